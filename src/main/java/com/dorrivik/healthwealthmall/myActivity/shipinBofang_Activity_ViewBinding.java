/*
 * Binds shipinBofang_Activity's titlebar and jz_video inside source. No view here takes clicks, so
 * no Views or listeners are stored. unbind nulls both fields and throws if called a second time.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;

public class shipinBofang_Activity_ViewBinding implements Unbinder {
  private shipinBofang_Activity target;

  public shipinBofang_Activity_ViewBinding(shipinBofang_Activity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public shipinBofang_Activity_ViewBinding(shipinBofang_Activity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.jz_video = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jz_video'", JzvdStd.class);
  }

  @Override
  public void unbind() {
    shipinBofang_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.jz_video = null;
  }
}
