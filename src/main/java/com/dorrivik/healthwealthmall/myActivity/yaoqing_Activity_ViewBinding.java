/*
 * Connects yaoqing_Activity's title bar, QR image, root scroll view and three buttons to views
 * found by id. Clicks on all three buttons go to one clickView method, which switches on the view
 * id. The one-argument constructor searches the activity's decor view. A lookup throws, naming the
 * field, when an id is missing or the view has another type. unbind runs once: it clears the
 * activity's fields and detaches the listeners, and a second call throws.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;

public class yaoqing_Activity_ViewBinding implements Unbinder {
  private yaoqing_Activity target;

  /**
   * The three button views are kept so unbind can remove their listeners.
   */
  private View but1View;

  private View but2View;

  private View but3View;

  public yaoqing_Activity_ViewBinding(yaoqing_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public yaoqing_Activity_ViewBinding(final yaoqing_Activity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", NestedScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.but1, "field 'but1' and method 'clickView'");
    target.but1 = Utils.castView(view, R.id.but1, "field 'but1'", Button.class);
    but1View = view;
    // Each button gets its own debouncing listener, but every one forwards the clicked view to the
    // same clickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but2, "field 'but2' and method 'clickView'");
    target.but2 = Utils.castView(view, R.id.but2, "field 'but2'", Button.class);
    but2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but3, "field 'but3' and method 'clickView'");
    target.but3 = Utils.castView(view, R.id.but3, "field 'but3'", Button.class);
    but3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    yaoqing_Activity target = this.target;
    // A repeated unbind fails here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.img1 = null;
    target.rootview = null;
    target.but1 = null;
    target.but2 = null;
    target.but3 = null;

    // Listeners are removed through the stored views, since the activity's button fields were
    // already set to null above.
    but1View.setOnClickListener(null);
    but1View = null;
    but2View.setOnClickListener(null);
    but2View = null;
    but3View.setOnClickListener(null);
    but3View = null;
  }
}
