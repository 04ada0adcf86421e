/*
 * Connects shezhi_Activity to its layout inside source. Seven views become activity fields, and
 * six views get a DebouncingOnClickListener that forwards to clickView. Four rows, line1 to line4,
 * are both fields and click targets. text1, text2 and titlebar are fields only. but1 and line5 are
 * click targets only. Each clickable View is also kept in its own field so unbind can detach its
 * listener. unbind clears the activity fields and listeners and fails if called twice.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;

public class shezhi_Activity_ViewBinding implements Unbinder {
  private shezhi_Activity target;

  private View view2131296654;

  private View view2131296655;

  private View view2131296656;

  private View view2131296657;

  private View view2131296414;

  private View view2131296658;

  public shezhi_Activity_ViewBinding(shezhi_Activity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public shezhi_Activity_ViewBinding(final shezhi_Activity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener share the same View.
    view = Utils.findRequiredView(source, R.id.line1, "field 'line1' and method 'clickView'");
    target.line1 = Utils.castView(view, R.id.line1, "field 'line1'", LinearLayout.class);
    // The View is kept so unbind can detach its listener.
    view2131296654 = view;
    // Each accepted click goes to clickView, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line2, "field 'line2' and method 'clickView'");
    target.line2 = Utils.castView(view, R.id.line2, "field 'line2'", LinearLayout.class);
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line3, "field 'line3' and method 'clickView'");
    target.line3 = Utils.castView(view, R.id.line3, "field 'line3'", LinearLayout.class);
    view2131296656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line4, "field 'line4' and method 'clickView'");
    target.line4 = Utils.castView(view, R.id.line4, "field 'line4'", LinearLayout.class);
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // text1 and text2 take no clicks, so they are typed lookups only, with no stored View or
    // listener.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    // but1 and line5 get listeners but no activity field; their stored Views are the only
    // references unbind has to them.
    view = Utils.findRequiredView(source, R.id.but1, "method 'clickView'");
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line5, "method 'clickView'");
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    shezhi_Activity target = this.target;
    // target is nulled first, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared so it no longer refers to the layout after unbinding.
    target.titlebar = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.text1 = null;
    target.text2 = null;

    // Each listener is removed before its View reference is dropped, because the anonymous
    // listener holds the activity.
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296656.setOnClickListener(null);
    view2131296656 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
  }
}
