/*
 * Connects pingjia_zhongxin_Activity's three view fields to the views with matching ids, and
 * clears them again on unbind. The one-argument constructor searches from the activity window's
 * decor view. findRequiredViewAsType throws if a view is missing or has the wrong type, so the
 * layout must contain all three ids.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;

public class pingjia_zhongxin_Activity_ViewBinding implements Unbinder {
  private pingjia_zhongxin_Activity target;

  @UiThread
  public pingjia_zhongxin_Activity_ViewBinding(pingjia_zhongxin_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public pingjia_zhongxin_Activity_ViewBinding(pingjia_zhongxin_Activity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.frag_page = Utils.findRequiredViewAsType(source, R.id.frag_page, "field 'frag_page'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    pingjia_zhongxin_Activity target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tab_layout = null;
    target.frag_page = null;
  }
}
