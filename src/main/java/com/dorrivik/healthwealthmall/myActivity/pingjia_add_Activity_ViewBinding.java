/*
 * Binds the add-content activity's title bar, picture grid, text field and submit button into its
 * fields. The button's clicks are routed through a debouncing listener to the activity's
 * clickView. unbind clears every field and the listener and may run only once.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;

public class pingjia_add_Activity_ViewBinding implements Unbinder {
  private pingjia_add_Activity target;

  private View but1View;

  @UiThread
  public pingjia_add_Activity_ViewBinding(pingjia_add_Activity target) {
    // Lookups start from the window's decor view, so the layout must already be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public pingjia_add_Activity_ViewBinding(final pingjia_add_Activity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.myrecycle1 = Utils.findRequiredViewAsType(source, R.id.myrecycle1, "field 'myrecycle1'", RecyclerView.class);
    target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed1'", EditText.class);
    // The button is both stored in a field and wired to clickView, which is why one lookup serves
    // both and the result is then cast.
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
  @CallSuper
  public void unbind() {
    pingjia_add_Activity target = this.target;
    // Calling unbind twice throws here instead of clearing an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.myrecycle1 = null;
    target.ed1 = null;
    target.but1 = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    but1View.setOnClickListener(null);
    but1View = null;
  }
}
