/*
 * Binds the title bar and four text views to the activity, and routes debounced clicks on the
 * first three texts to its onclick method. unbind nulls the fields and detaches the three
 * listeners, and it works only once.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;

public class kefuzhongxin_Activity_ViewBinding implements Unbinder {
  private kefuzhongxin_Activity target;

  /**
   * The three clickable views are kept in fields so unbind can remove their listeners.
   */
  private View text1View;

  private View text2View;

  private View text3View;

  public kefuzhongxin_Activity_ViewBinding(kefuzhongxin_Activity target) {
    // Searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public kefuzhongxin_Activity_ViewBinding(final kefuzhongxin_Activity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    // A single lookup serves both the field and the click listener, and castView fails if the view
    // is not a TextView.
    view = Utils.findRequiredView(source, R.id.text1, "field 'text1' and method 'onclick'");
    target.text1 = Utils.castView(view, R.id.text1, "field 'text1'", TextView.class);
    text1View = view;
    // All three listeners call the same onclick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text2, "field 'text2' and method 'onclick'");
    target.text2 = Utils.castView(view, R.id.text2, "field 'text2'", TextView.class);
    text2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text3, "field 'text3' and method 'onclick'");
    target.text3 = Utils.castView(view, R.id.text3, "field 'text3'", TextView.class);
    text3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // text4 is bound as a field only, so it has no stored view and no listener to remove.
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
  }

  @Override
  public void unbind() {
    kefuzhongxin_Activity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;

    // Detaching the listeners stops the views from keeping the activity reachable after unbind.
    text1View.setOnClickListener(null);
    text1View = null;
    text2View.setOnClickListener(null);
    text2View = null;
    text3View.setOnClickListener(null);
    text3View = null;
  }
}
