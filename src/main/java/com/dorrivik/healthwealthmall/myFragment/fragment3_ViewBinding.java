/*
 * Connects a fragment3 instance to its inflated layout. The constructor looks up each required
 * view by id and stores it in the fragment's fields. It also wires the message row and the search
 * row to clickView through debouncing click listeners. unbind reverses this by nulling the fields
 * and detaching both listeners, and it can run only once per binding.
 */
package com.dorrivik.healthwealthmall.myFragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.healthwealthmall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class fragment3_ViewBinding implements Unbinder {
  private fragment3 target;

  /**
   * Kept so that unbind can remove the click listener that was set on this view.
   */
  private View xiaopxiLineView;

  private View sousuoLineView;

  public fragment3_ViewBinding(final fragment3 target, View source) {
    this.target = target;

    View view;
    target.point = Utils.findRequiredView(source, R.id.point, "field 'point'");
    target.myrecycle = Utils.findRequiredViewAsType(source, R.id.myrecycle, "field 'myrecycle'", RecyclerView.class);
    target.mSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'mSwiperefreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.xiaopxi_line, "method 'clickView'");
    xiaopxiLineView = view;
    // Both rows call the same clickView, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sousuo_line, "method 'clickView'");
    sousuoLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    fragment3 target = this.target;
    // target is cleared at the first unbind, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.point = null;
    target.myrecycle = null;
    target.mSwiperefreshlayout = null;

    xiaopxiLineView.setOnClickListener(null);
    xiaopxiLineView = null;
    sousuoLineView.setOnClickListener(null);
    sousuoLineView = null;
  }
}
