package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;

public class wodefensi_Activity_ViewBinding implements Unbinder {
  private wodefensi_Activity target;

  @UiThread
  public wodefensi_Activity_ViewBinding(wodefensi_Activity target) {
    // Falls back to the decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public wodefensi_Activity_ViewBinding(wodefensi_Activity target, View source) {
    this.target = target;

    // A missing or mistyped view throws during construction.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.frag_page = Utils.findRequiredViewAsType(source, R.id.frag_page, "field 'frag_page'", ViewPager.class);
  }

  @Override
  public void unbind() {
    wodefensi_Activity target = this.target;
    // Unbinding twice throws; the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tab_layout = null;
    target.frag_page = null;
  }
}
