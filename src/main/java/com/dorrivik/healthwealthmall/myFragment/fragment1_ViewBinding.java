/*
 * Looks up fragment1's two lists and its refresh layout by id under the given view, and sets those
 * fields back to null on unbind.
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

public class fragment1_ViewBinding implements Unbinder {
  private fragment1 target;

  @UiThread
  public fragment1_ViewBinding(fragment1 target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view there is of another class.
    target.myrecycle1 = Utils.findRequiredViewAsType(source, R.id.myrecycle1, "field 'myrecycle1'", RecyclerView.class);
    target.myrecycle2 = Utils.findRequiredViewAsType(source, R.id.myrecycle2, "field 'myrecycle2'", RecyclerView.class);
    target.mSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'mSwiperefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    fragment1 target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myrecycle1 = null;
    target.myrecycle2 = null;
    target.mSwiperefreshlayout = null;
  }
}
