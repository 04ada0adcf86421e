/*
 * Binds qianbao_Activity's four view fields and routes clicks on both rows to clickView. Each
 * row's listener is a DebouncingOnClickListener, so a tap that comes right after another is
 * ignored rather than opening a screen twice. The row views are kept in their own fields so that
 * unbind can detach the listeners after the activity's fields are cleared.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;

public class qianbao_Activity_ViewBinding implements Unbinder {
  private qianbao_Activity target;

  private View line1ClickView;

  private View line2ClickView;

  @UiThread
  public qianbao_Activity_ViewBinding(qianbao_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public qianbao_Activity_ViewBinding(final qianbao_Activity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    // The row is looked up once and used for both the line1 field and the click listener. The
    // description names both, so an error for a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.line1, "field 'line1' and method 'clickView'");
    target.line1 = Utils.castView(view, R.id.line1, "field 'line1'", LinearLayout.class);
    line1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line2, "field 'line2' and method 'clickView'");
    target.line2 = Utils.castView(view, R.id.line2, "field 'line2'", LinearLayout.class);
    line2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    qianbao_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.text1 = null;
    target.line1 = null;
    target.line2 = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer hold onto it after unbinding.
    line1ClickView.setOnClickListener(null);
    line1ClickView = null;
    line2ClickView.setOnClickListener(null);
    line2ClickView = null;
  }
}
