/*
 * Binds zhifuchenggong_Activity's titlebar field and routes taps on but1 and but2 to its clickView
 * method, keeping references to both buttons so unbind can detach their listeners.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;

public class zhifuchenggong_Activity_ViewBinding implements Unbinder {
  private zhifuchenggong_Activity target;

  private View but1View;

  private View but2View;

  @UiThread
  public zhifuchenggong_Activity_ViewBinding(zhifuchenggong_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public zhifuchenggong_Activity_ViewBinding(final zhifuchenggong_Activity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    // The description names the method this view serves, so a missing but1 fails with that text.
    view = Utils.findRequiredView(source, R.id.but1, "method 'clickView'");
    but1View = view;
    // The debouncing listener drops a tap that arrives right after another, then forwards the
    // tapped view so clickView can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but2, "method 'clickView'");
    but2View = view;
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
    zhifuchenggong_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;

    // Removing the listeners drops each anonymous listener's hold on the activity it captured as
    // target.
    but1View.setOnClickListener(null);
    but1View = null;
    but2View.setOnClickListener(null);
    but2View = null;
  }
}
