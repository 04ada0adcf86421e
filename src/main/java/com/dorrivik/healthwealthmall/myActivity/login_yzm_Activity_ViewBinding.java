/*
 * Binds the login activity's views to it. The constructor looks up the title bar, check box and
 * text field and stores them in the activity's fields. It also puts debouncing click listeners on
 * five views, and each of them forwards to the activity's single clickView handler. unbind
 * reverses all of this and may run only once per binding.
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

public class login_yzm_Activity_ViewBinding implements Unbinder {
  private login_yzm_Activity target;

  private View yhxyView;

  private View ysxyView;

  private View lineView;

  private View loginBtView;

  private View mmdlView;

  @UiThread
  public login_yzm_Activity_ViewBinding(login_yzm_Activity target) {
    // Lookups start from the window's decor view, so the activity's layout must already be set, or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public login_yzm_Activity_ViewBinding(final login_yzm_Activity target, View source) {
    this.target = target;

    View view;
    // The quoted description goes only into the exception message that is raised when the id is
    // missing or the view has the wrong type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed1'", EditText.class);
    // All five views share clickView, so that handler must tell them apart by view id. The View is
    // kept in a field so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.yhxy, "method 'clickView'");
    yhxyView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, which guards against double taps starting an action twice.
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
    view = Utils.findRequiredView(source, R.id.line, "method 'clickView'");
    lineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_bt, "method 'clickView'");
    loginBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mmdl, "method 'clickView'");
    mmdlView = view;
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
    login_yzm_Activity target = this.target;
    // A second unbind call fails here instead of silently clearing fields on an activity that has
    // already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.check = null;
    target.ed1 = null;

    // Clearing each listener breaks the anonymous listener's hold on the activity, so the views
    // can no longer call into it after unbinding.
    yhxyView.setOnClickListener(null);
    yhxyView = null;
    ysxyView.setOnClickListener(null);
    ysxyView = null;
    lineView.setOnClickListener(null);
    lineView = null;
    loginBtView.setOnClickListener(null);
    loginBtView = null;
    mmdlView.setOnClickListener(null);
    mmdlView = null;
  }
}
