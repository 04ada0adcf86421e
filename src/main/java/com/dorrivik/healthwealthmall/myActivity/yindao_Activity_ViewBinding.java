/*
 * Connects yindao_Activity's four @BindView fields to views looked up by id under a source view,
 * and clears them again in unbind.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.healthwealthmall.R;

public class yindao_Activity_ViewBinding implements Unbinder {
  private yindao_Activity target;

  @UiThread
  public yindao_Activity_ViewBinding(yindao_Activity target) {
    // Uses the activity window's decor view as the root to search from.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public yindao_Activity_ViewBinding(yindao_Activity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id fails with the quoted field description instead of
    // leaving the field null.
    target.myViewpage = Utils.findRequiredViewAsType(source, R.id.myViewpage, "field 'myViewpage'", ViewPager.class);
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
  }

  @Override
  public void unbind() {
    yindao_Activity target = this.target;
    // Nulling target first makes a second unbind call throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myViewpage = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
  }
}
