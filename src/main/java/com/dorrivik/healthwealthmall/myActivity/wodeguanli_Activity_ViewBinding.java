/*
 * Binds the management screen's title bar, refresh layout, RecyclerView and loading view by id
 * into the activity's fields, and clears all four on unbind.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myView.NormalLvLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class wodeguanli_Activity_ViewBinding implements Unbinder {
  private wodeguanli_Activity target;

  @UiThread
  public wodeguanli_Activity_ViewBinding(wodeguanli_Activity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public wodeguanli_Activity_ViewBinding(wodeguanli_Activity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another type, and the quoted field name goes
    // into that error message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    // The ids don't match the field names here: refresh_lay fills mSwiperefreshlayout and
    // no_loading_lay fills mLoadingLay.
    target.mSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'mSwiperefreshlayout'", SmartRefreshLayout.class);
    target.myrecycle = Utils.findRequiredViewAsType(source, R.id.myrecycle, "field 'myrecycle'", RecyclerView.class);
    target.mLoadingLay = Utils.findRequiredViewAsType(source, R.id.no_loading_lay, "field 'mLoadingLay'", NormalLvLoadingView.class);
  }

  @Override
  public void unbind() {
    wodeguanli_Activity target = this.target;
    // A second unbind throws, because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.mSwiperefreshlayout = null;
    target.myrecycle = null;
    target.mLoadingLay = null;
  }
}
