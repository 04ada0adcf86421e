/*
 * Binds yijianfankui_Activity's title bar, text field and submit button by id, and forwards button
 * clicks to clickView through a debouncing listener. The one-argument constructor looks up views
 * in the decor view. unbind clears the fields and the listener once and throws on a repeated call.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;

public class yijianfankui_Activity_ViewBinding implements Unbinder {
  private yijianfankui_Activity target;

  private View but1View;

  public yijianfankui_Activity_ViewBinding(yijianfankui_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public yijianfankui_Activity_ViewBinding(final yijianfankui_Activity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed1'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.but1, "field 'but1' and method 'clickView'");
    target.but1 = Utils.castView(view, R.id.but1, "field 'but1'", Button.class);
    but1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    yijianfankui_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.ed1 = null;
    target.but1 = null;

    // The listener is removed through the stored view because target.but1 was already set to null
    // above.
    but1View.setOnClickListener(null);
    but1View = null;
  }
}
