/*
 * Connects WXPayEntryActivity to its layout. The constructor looks up the result icon, the result
 * text and the title bar by id and fails if any is missing. It also attaches a debounced listener
 * that forwards clicks on the submit view to onViewClick. unbind undoes this once by clearing the
 * activity's view fields and the listener.
 */
package com.dorrivik.healthwealthmall.wxapi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  private WXPayEntryActivity target;

  private View submitView;

  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    // With only an activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;

    View view;
    target.mResultIv = Utils.findRequiredViewAsType(source, R.id.act_pay_result_iv, "field 'mResultIv'", ImageView.class);
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.act_pay_result_tv, "field 'mResultTv'", TextView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.act_pay_result_submit_tv, "method 'onViewClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WXPayEntryActivity target = this.target;
    // target doubles as the bound flag: it is nulled first, so a second unbind throws here instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResultIv = null;
    target.mResultTv = null;
    target.titlebar = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
