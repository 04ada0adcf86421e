/*
 * Connects the refund-reason screen's views to the activity's fields and sends clicks on but1 to
 * clickView; unbind clears the fields and removes the listener.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;

public class tuikuanyuanyin_Activity_ViewBinding implements Unbinder {
  private tuikuanyuanyin_Activity target;

  private View but1View;

  public tuikuanyuanyin_Activity_ViewBinding(tuikuanyuanyin_Activity target) {
    // Looks views up under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public tuikuanyuanyin_Activity_ViewBinding(final tuikuanyuanyin_Activity target, View source) {
    this.target = target;

    View view;
    // Utils here is ButterKnife's helper, not the app's; each required lookup throws if the id is
    // missing or the view has a different type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.myrecycle1 = Utils.findRequiredViewAsType(source, R.id.myrecycle1, "field 'myrecycle1'", RecyclerView.class);
    target.myrecycle2 = Utils.findRequiredViewAsType(source, R.id.myrecycle2, "field 'myrecycle2'", RecyclerView.class);
    target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.but1, "field 'but1' and method 'clickView'");
    target.but1 = Utils.castView(view, R.id.but1, "field 'but1'", Button.class);
    but1View = view;
    // Clicks go through DebouncingOnClickListener, which drops rapid repeat taps before they reach
    // clickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    tuikuanyuanyin_Activity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.myrecycle1 = null;
    target.myrecycle2 = null;
    target.ed1 = null;
    target.but1 = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    but1View.setOnClickListener(null);
    but1View = null;
  }
}
