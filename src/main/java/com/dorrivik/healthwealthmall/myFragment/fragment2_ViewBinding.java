/*
 * Binds fragment2's list and refresh layout by id from its view, and drops both on unbind.
 */
package com.dorrivik.healthwealthmall.myFragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.healthwealthmall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class fragment2_ViewBinding implements Unbinder {
  private fragment2 target;

  @UiThread
  public fragment2_ViewBinding(fragment2 target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws, and the message names the field.
    target.myrecycle = Utils.findRequiredViewAsType(source, R.id.myrecycle, "field 'myrecycle'", RecyclerView.class);
    target.mSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'mSwiperefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    fragment2 target = this.target;
    // Only the first unbind passes; it sets target to null, so later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myrecycle = null;
    target.mSwiperefreshlayout = null;
  }
}
