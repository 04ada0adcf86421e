/*
 * Binds the four views of xiaoxi_list_Activity's layout, including the refresh layout and the
 * empty-state view, to its fields by id, and nulls them on unbind. The one-argument constructor
 * uses the activity's window decor view as the root, so the content view must already be set. Each
 * lookup throws if an id is missing or holds another view type. unbind clears the target first, so
 * a second call throws IllegalStateException.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myView.NormalLvLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class xiaoxi_list_Activity_ViewBinding implements Unbinder {
  private xiaoxi_list_Activity target;

  public xiaoxi_list_Activity_ViewBinding(xiaoxi_list_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public xiaoxi_list_Activity_ViewBinding(xiaoxi_list_Activity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.mSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'mSwiperefreshlayout'", SmartRefreshLayout.class);
    target.myrecycle = Utils.findRequiredViewAsType(source, R.id.myrecycle, "field 'myrecycle'", RecyclerView.class);
    target.mLoadingLay = Utils.findRequiredViewAsType(source, R.id.no_loading_lay, "field 'mLoadingLay'", NormalLvLoadingView.class);
  }

  @Override
  public void unbind() {
    xiaoxi_list_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.mSwiperefreshlayout = null;
    target.myrecycle = null;
    target.mLoadingLay = null;
  }
}
