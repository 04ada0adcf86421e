/*
 * Binds the title bar, refresh layout, list and loading view of qianbaomingxi_Activity by id, and
 * unbind sets them back to null. If any of the four ids is missing from the layout or has another
 * view type, the constructor throws. Renaming an id or a field here therefore needs the same
 * change in the activity and the layout. No click listeners are bound, so unbind only clears
 * fields.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myView.NormalLvLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class qianbaomingxi_Activity_ViewBinding implements Unbinder {
  private qianbaomingxi_Activity target;

  @UiThread
  public qianbaomingxi_Activity_ViewBinding(qianbaomingxi_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public qianbaomingxi_Activity_ViewBinding(qianbaomingxi_Activity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.mSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'mSwiperefreshlayout'", SmartRefreshLayout.class);
    target.myrecycle = Utils.findRequiredViewAsType(source, R.id.myrecycle, "field 'myrecycle'", RecyclerView.class);
    target.mLoadingLay = Utils.findRequiredViewAsType(source, R.id.no_loading_lay, "field 'mLoadingLay'", NormalLvLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    qianbaomingxi_Activity target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.mSwiperefreshlayout = null;
    target.myrecycle = null;
    target.mLoadingLay = null;
  }
}
