/*
 * Binds the order screen's title bar, tab layout and ViewPager by id into the activity's fields,
 * and clears them on unbind.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;

public class wodedingdan_Activity_ViewBinding implements Unbinder {
  private wodedingdan_Activity target;

  @UiThread
  public wodedingdan_Activity_ViewBinding(wodedingdan_Activity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public wodedingdan_Activity_ViewBinding(wodedingdan_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.frag_page = Utils.findRequiredViewAsType(source, R.id.frag_page, "field 'frag_page'", ViewPager.class);
  }

  @Override
  public void unbind() {
    wodedingdan_Activity target = this.target;
    // A second unbind throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tab_layout = null;
    target.frag_page = null;
  }
}
