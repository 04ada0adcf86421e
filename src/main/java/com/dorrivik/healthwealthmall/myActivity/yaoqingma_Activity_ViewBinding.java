/*
 * Binds yaoqingma_Activity's title bar and input field, and sends clicks on login_bt to clickView.
 * login_bt has no field in the activity, so only its listener is attached. unbind clears the two
 * fields and the listener once and throws on a second call.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;

public class yaoqingma_Activity_ViewBinding implements Unbinder {
  private yaoqingma_Activity target;

  private View loginBtView;

  public yaoqingma_Activity_ViewBinding(yaoqingma_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public yaoqingma_Activity_ViewBinding(final yaoqingma_Activity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed1'", EditText.class);
    View view;
    // The view is required even without a field, so a missing login_bt id throws here.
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
    yaoqingma_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null makes any later unbind call throw.
    this.target = null;

    target.titlebar = null;
    target.ed1 = null;

    loginBtView.setOnClickListener(null);
    loginBtView = null;
  }
}
