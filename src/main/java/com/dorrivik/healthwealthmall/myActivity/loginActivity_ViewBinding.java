/*
 * Binds the two input fields and the agreement checkbox to loginActivity. It also attaches
 * debounced listeners that send seven different views to the single clickView handler. unbind
 * nulls the fields and detaches every listener, and it can run only once.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.healthwealthmall.R;

public class loginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks these bindings as released.
   */
  private loginActivity target;

  /**
   * Each clickable view is held in its own field so unbind can detach its listener.
   */
  private View yhxyView;

  private View ysxyView;

  private View wjmmView;

  private View text1View;

  private View text2View;

  private View lineView;

  private View loginBtView;

  public loginActivity_ViewBinding(loginActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public loginActivity_ViewBinding(final loginActivity target, View source) {
    this.target = target;

    View view;
    // These three views are bound as fields only and get no listener.
    target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed1'", EditText.class);
    target.ed2 = Utils.findRequiredViewAsType(source, R.id.ed2, "field 'ed2'", EditText.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    // Each of the seven click ids here must also be in the @OnClick list, since clickView picks
    // its action by view id.
    view = Utils.findRequiredView(source, R.id.yhxy, "method 'clickView'");
    yhxyView = view;
    // The debouncing listener drops repeat taps that arrive too quickly.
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
    view = Utils.findRequiredView(source, R.id.wjmm, "method 'clickView'");
    wjmmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text1, "method 'clickView'");
    text1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text2, "method 'clickView'");
    text2View = view;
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
  }

  @Override
  public void unbind() {
    loginActivity target = this.target;
    // A second call throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed1 = null;
    target.ed2 = null;
    target.check = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    yhxyView.setOnClickListener(null);
    yhxyView = null;
    ysxyView.setOnClickListener(null);
    ysxyView = null;
    wjmmView.setOnClickListener(null);
    wjmmView = null;
    text1View.setOnClickListener(null);
    text1View = null;
    text2View.setOnClickListener(null);
    text2View = null;
    lineView.setOnClickListener(null);
    lineView = null;
    loginBtView.setOnClickListener(null);
    loginBtView = null;
  }
}
