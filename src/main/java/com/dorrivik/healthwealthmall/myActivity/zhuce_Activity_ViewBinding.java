/*
 * Binds zhuce_Activity's titlebar, ed1, ed2 and check fields, and sends taps on login_bt, line,
 * yhxy and ysxy to its single clickView method, which tells them apart by view id. It keeps each
 * clickable view in a field so unbind can remove the listeners it set.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;

public class zhuce_Activity_ViewBinding implements Unbinder {
  private zhuce_Activity target;

  private View loginBtView;

  private View lineView;

  private View yhxyView;

  private View ysxyView;

  @UiThread
  public zhuce_Activity_ViewBinding(zhuce_Activity target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public zhuce_Activity_ViewBinding(final zhuce_Activity target, View source) {
    this.target = target;

    View view;
    // Field lookups come first, and each is required with its type checked, so a missing or
    // mistyped view fails here before any listener is set.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed1'", EditText.class);
    target.ed2 = Utils.findRequiredViewAsType(source, R.id.ed2, "field 'ed2'", EditText.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_bt, "method 'clickView'");
    loginBtView = view;
    // All four listeners are the same debouncing wrapper forwarding to clickView; a rapid second
    // tap is dropped rather than running the checks again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line, "method 'clickView'");
    lineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yhxy, "method 'clickView'");
    yhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ysxy, "method 'clickView'");
    ysxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    zhuce_Activity target = this.target;
    // Clearing target before the fields means a repeated unbind throws instead of touching views
    // it already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.ed1 = null;
    target.ed2 = null;
    target.check = null;

    // Listeners are removed before the references are dropped, so the buttons no longer hold the
    // activity through them.
    loginBtView.setOnClickListener(null);
    loginBtView = null;
    lineView.setOnClickListener(null);
    lineView = null;
    yhxyView.setOnClickListener(null);
    yhxyView = null;
    ysxyView.setOnClickListener(null);
    ysxyView = null;
  }
}
