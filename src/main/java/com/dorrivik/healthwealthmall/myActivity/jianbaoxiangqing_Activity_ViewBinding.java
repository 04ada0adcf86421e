/*
 * Fills the target activity's four view fields, a title bar, a WebView and two RecyclerViews, from
 * the layout under the given root, and Butterknife throws if any id is missing or has the wrong
 * type. No click listeners are bound, so unbind only nulls the fields; a second unbind throws.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;

public class jianbaoxiangqing_Activity_ViewBinding implements Unbinder {
  private jianbaoxiangqing_Activity target;

  public jianbaoxiangqing_Activity_ViewBinding(jianbaoxiangqing_Activity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public jianbaoxiangqing_Activity_ViewBinding(jianbaoxiangqing_Activity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.myrecycle = Utils.findRequiredViewAsType(source, R.id.myrecycle, "field 'myrecycle'", RecyclerView.class);
    target.myrecycle2 = Utils.findRequiredViewAsType(source, R.id.myrecycle2, "field 'myrecycle2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    jianbaoxiangqing_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.webview = null;
    target.myrecycle = null;
    target.myrecycle2 = null;
  }
}
