/*
 * Fills the target activity's five view fields from its layout and sends clicks on line1 and but1
 * to the activity's onClick method. Butterknife throws if an id is missing or has the wrong type.
 * The two clickable views are also kept here so that unbind can remove their listeners after the
 * activity's fields are nulled; a second unbind throws.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;

public class gerenziliao_Activity_ViewBinding implements Unbinder {
  private gerenziliao_Activity target;

  private View line1ClickView;

  private View but1ClickView;

  public gerenziliao_Activity_ViewBinding(gerenziliao_Activity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public gerenziliao_Activity_ViewBinding(final gerenziliao_Activity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    // Split lookup and cast let the untyped view receive the listener as well as fill the field.
    view = Utils.findRequiredView(source, R.id.line1, "field 'line1' and method 'onClick'");
    target.line1 = Utils.castView(view, R.id.line1, "field 'line1'", LinearLayout.class);
    line1ClickView = view;
    // Butterknife's debouncing listener drops clicks that follow too closely, so a double tap
    // opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed1'", EditText.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.but1, "field 'but1' and method 'onClick'");
    target.but1 = Utils.castView(view, R.id.but1, "field 'but1'", Button.class);
    but1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    gerenziliao_Activity target = this.target;
    // Fails on a second call instead of writing to an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.line1 = null;
    target.ed1 = null;
    target.img1 = null;
    target.but1 = null;

    // Each listener captures target, so clearing it removes the view's path back to the activity.
    line1ClickView.setOnClickListener(null);
    line1ClickView = null;
    but1ClickView.setOnClickListener(null);
    but1ClickView = null;
  }
}
