/*
 * Connects yanzhengmaActivity's fields to views found by id and forwards clicks on login_bt and
 * text1 to its clickView. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches any given root. Each required lookup throws an exception naming the
 * field when the id is absent or the view has the wrong type. unbind reverses all of this once and
 * throws if called again.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.kenny.separatededittext.SeparatedEditText;
import com.dorrivik.healthwealthmall.R;

public class yanzhengmaActivity_ViewBinding implements Unbinder {
  private yanzhengmaActivity target;

  private View loginBtView;

  private View text1View;

  public yanzhengmaActivity_ViewBinding(yanzhengmaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public yanzhengmaActivity_ViewBinding(final yanzhengmaActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login_bt, "field 'login_bt' and method 'clickView'");
    target.login_bt = Utils.castView(view, R.id.login_bt, "field 'login_bt'", Button.class);
    // Kept so unbind can detach the listener after the target field has been cleared.
    loginBtView = view;
    // The debouncing listener drops repeat clicks until the current one has been handled, so a
    // double tap reaches clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text1, "field 'text1' and method 'clickView'");
    target.text1 = Utils.castView(view, R.id.text1, "field 'text1'", TextView.class);
    text1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed1'", SeparatedEditText.class);
  }

  @Override
  public void unbind() {
    yanzhengmaActivity target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.login_bt = null;
    target.text1 = null;
    target.text2 = null;
    target.ed1 = null;

    loginBtView.setOnClickListener(null);
    loginBtView = null;
    text1View.setOnClickListener(null);
    text1View = null;
  }
}
