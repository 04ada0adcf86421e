/*
 * Binds the activity's title bar and list fields from a view tree and sends clicks on the but1
 * view to clickView through a debouncing listener. The one-argument constructor searches the
 * window's decor view, so the activity's content must already be set. The required-view lookups
 * throw if an id is missing or has the wrong type. unbind later clears both fields and the
 * listener.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;

public class shouhuodizhi_Activity_ViewBinding implements Unbinder {
  private shouhuodizhi_Activity target;

  private View but1View;

  @UiThread
  public shouhuodizhi_Activity_ViewBinding(shouhuodizhi_Activity target) {
    // Searching the decor view covers the whole window, including the title bar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public shouhuodizhi_Activity_ViewBinding(final shouhuodizhi_Activity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.myrecycle = Utils.findRequiredViewAsType(source, R.id.myrecycle, "field 'myrecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.but1, "method 'clickView'");
    but1View = view;
    // DebouncingOnClickListener drops further taps that arrive while a click is still being
    // handled, so a quick double tap calls clickView once.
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
    shouhuodizhi_Activity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.myrecycle = null;

    // Detaching the listener drops the listener's hold on the activity.
    but1View.setOnClickListener(null);
    but1View = null;
  }
}
