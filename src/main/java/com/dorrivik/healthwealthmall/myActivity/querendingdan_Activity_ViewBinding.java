/*
 * Wires querendingdan_Activity's @BindView fields and @OnClick method to the views of its layout.
 * The constructor looks up each view under a root, assigns it to the activity's package-private
 * field and attaches a DebouncingOnClickListener to each of the six clickable views; every
 * listener forwards to clickView. The clickable views are also kept in this object so that unbind
 * can clear both the activity's fields and those listeners; unbind can succeed only once.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;

public class querendingdan_Activity_ViewBinding implements Unbinder {
  private querendingdan_Activity target;

  private View ybBut1View;
  private View ybBut2View;
  private View dzLineView;
  private View but1View;
  private View zhifuLine1View;
  private View zhifuLine2View;

  public querendingdan_Activity_ViewBinding(querendingdan_Activity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  public querendingdan_Activity_ViewBinding(final querendingdan_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // description string names the field in that error.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    // A view that is both a field and a click target is looked up once, cast for the field and
    // kept in ybBut1View so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.yb_but1, "field 'yb_but1' and method 'clickView'");
    target.yb_but1 = Utils.castView(view, R.id.yb_but1, "field 'yb_but1'", Button.class);
    ybBut1View = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the next frame, so a
    // double tap reaches clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yb_but2, "field 'yb_but2' and method 'clickView'");
    target.yb_but2 = Utils.castView(view, R.id.yb_but2, "field 'yb_but2'", Button.class);
    ybBut2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed1'", EditText.class);
    target.myrecycle = Utils.findRequiredViewAsType(source, R.id.myrecycle, "field 'myrecycle'", RecyclerView.class);
    target.check1 = Utils.findRequiredViewAsType(source, R.id.check1, "field 'check1'", CheckBox.class);
    target.check2 = Utils.findRequiredViewAsType(source, R.id.check2, "field 'check2'", CheckBox.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    target.text5 = Utils.findRequiredViewAsType(source, R.id.text5, "field 'text5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dz_line, "field 'dz_line' and method 'clickView'");
    target.dz_line = Utils.castView(view, R.id.dz_line, "field 'dz_line'", CardView.class);
    dzLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.ps_line = Utils.findRequiredViewAsType(source, R.id.ps_line, "field 'ps_line'", LinearLayout.class);
    // but1 has no field in the activity; only its click listener is bound, and the view is kept so
    // the listener can be removed.
    view = Utils.findRequiredView(source, R.id.but1, "method 'clickView'");
    but1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // zhifu_line1 and zhifu_line2 are also click-only; clickView checks the matching box.
    view = Utils.findRequiredView(source, R.id.zhifu_line1, "method 'clickView'");
    zhifuLine1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifu_line2, "method 'clickView'");
    zhifuLine2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    querendingdan_Activity target = this.target;
    // target is cleared first, so a second call throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the activity must not touch these views after unbind.
    target.titlebar = null;
    target.line1 = null;
    target.yb_but1 = null;
    target.yb_but2 = null;
    target.ed1 = null;
    target.myrecycle = null;
    target.check1 = null;
    target.check2 = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.text5 = null;
    target.dz_line = null;
    target.ps_line = null;

    // Removing the listeners drops their references to the activity, and clearing the stored views
    // releases them.
    ybBut1View.setOnClickListener(null);
    ybBut1View = null;
    ybBut2View.setOnClickListener(null);
    ybBut2View = null;
    dzLineView.setOnClickListener(null);
    dzLineView = null;
    but1View.setOnClickListener(null);
    but1View = null;
    zhifuLine1View.setOnClickListener(null);
    zhifuLine1View = null;
    zhifuLine2View.setOnClickListener(null);
    zhifuLine2View = null;
  }
}
