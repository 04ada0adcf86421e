/*
 * Fills the target activity's view fields from its layout and sends clicks on eight buttons to the
 * activity's single onclick method, then undoes all of it in unbind. The two-argument constructor
 * looks up each id under the given root view, and Butterknife throws if a view is missing or has
 * the wrong type, so every id listed must exist in the layout. Each clickable view is also kept in
 * a field of this class so that unbind can remove its listener after the activity's own fields are
 * nulled. unbind works once: a second call throws because target is cleared first.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;

public class dingdanxiangqing_Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings were already
   * cleared.
   */
  private dingdanxiangqing_Activity target;

  /**
   * Holds the same view as target.but1, so its listener can still be removed once target.but1 is
   * null; but2ClickView to but8ClickView play the same role for their buttons.
   */
  private View but1ClickView;

  private View but2ClickView;

  private View but3ClickView;

  private View but4ClickView;

  private View but5ClickView;

  private View but6ClickView;

  private View but7ClickView;

  private View but8ClickView;

  public dingdanxiangqing_Activity_ViewBinding(dingdanxiangqing_Activity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public dingdanxiangqing_Activity_ViewBinding(final dingdanxiangqing_Activity target,
      View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.myrecycle = Utils.findRequiredViewAsType(source, R.id.myrecycle, "field 'myrecycle'", RecyclerView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    target.text5 = Utils.findRequiredViewAsType(source, R.id.text5, "field 'text5'", TextView.class);
    target.text6 = Utils.findRequiredViewAsType(source, R.id.text6, "field 'text6'", TextView.class);
    target.text7 = Utils.findRequiredViewAsType(source, R.id.text7, "field 'text7'", TextView.class);
    target.text8 = Utils.findRequiredViewAsType(source, R.id.text8, "field 'text8'", TextView.class);
    target.text9 = Utils.findRequiredViewAsType(source, R.id.text9, "field 'text9'", TextView.class);
    target.text10 = Utils.findRequiredViewAsType(source, R.id.text10, "field 'text10'", TextView.class);
    target.text11 = Utils.findRequiredViewAsType(source, R.id.text11, "field 'text11'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", LinearLayout.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", LinearLayout.class);
    // The description string only feeds the exception message; lookup and cast are separate steps
    // so the untyped view can also receive the listener.
    view = Utils.findRequiredView(source, R.id.but1, "field 'but1' and method 'onclick'");
    target.but1 = Utils.castView(view, R.id.but1, "field 'but1'", Button.class);
    but1ClickView = view;
    // Butterknife's debouncing listener ignores further clicks on any such listener until the main
    // thread re-enables them, so two quick taps run onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, which lets one handler serve all eight buttons.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but2, "field 'but2' and method 'onclick'");
    target.but2 = Utils.castView(view, R.id.but2, "field 'but2'", Button.class);
    but2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but3, "field 'but3' and method 'onclick'");
    target.but3 = Utils.castView(view, R.id.but3, "field 'but3'", Button.class);
    but3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but4, "field 'but4' and method 'onclick'");
    target.but4 = Utils.castView(view, R.id.but4, "field 'but4'", Button.class);
    but4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but5, "field 'but5' and method 'onclick'");
    target.but5 = Utils.castView(view, R.id.but5, "field 'but5'", Button.class);
    but5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but6, "field 'but6' and method 'onclick'");
    target.but6 = Utils.castView(view, R.id.but6, "field 'but6'", Button.class);
    but6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but7, "field 'but7' and method 'onclick'");
    target.but7 = Utils.castView(view, R.id.but7, "field 'but7'", Button.class);
    but7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but8, "field 'but8' and method 'onclick'");
    target.but8 = Utils.castView(view, R.id.but8, "field 'but8'", Button.class);
    but8ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.liuyan_line = Utils.findRequiredViewAsType(source, R.id.liuyan_line, "field 'liuyan_line'", CardView.class);
    target.liuyan = Utils.findRequiredViewAsType(source, R.id.liuyan, "field 'liuyan'", TextView.class);
  }

  @Override
  public void unbind() {
    dingdanxiangqing_Activity target = this.target;
    // Makes a repeated unbind fail loudly instead of writing to an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its view tree.
    target.titlebar = null;
    target.img1 = null;
    target.myrecycle = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.text5 = null;
    target.text6 = null;
    target.text7 = null;
    target.text8 = null;
    target.text9 = null;
    target.text10 = null;
    target.text11 = null;
    target.line2 = null;
    target.line3 = null;
    target.but1 = null;
    target.but2 = null;
    target.but3 = null;
    target.but4 = null;
    target.but5 = null;
    target.but6 = null;
    target.but7 = null;
    target.but8 = null;
    target.liuyan_line = null;
    target.liuyan = null;

    // Each listener captures target, so clearing it removes the view's path back to the activity;
    // the held view is used because target.but1 is already null.
    but1ClickView.setOnClickListener(null);
    but1ClickView = null;
    but2ClickView.setOnClickListener(null);
    but2ClickView = null;
    but3ClickView.setOnClickListener(null);
    but3ClickView = null;
    but4ClickView.setOnClickListener(null);
    but4ClickView = null;
    but5ClickView.setOnClickListener(null);
    but5ClickView = null;
    but6ClickView.setOnClickListener(null);
    but6ClickView = null;
    but7ClickView.setOnClickListener(null);
    but7ClickView = null;
    but8ClickView.setOnClickListener(null);
    but8ClickView = null;
  }
}
