/*
 * Looks up the title bar, the version text and the check button in a view tree, and routes
 * debounced button clicks to clickView. unbind clears the references and detaches the listener,
 * and it can succeed only once.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;

public class jianchagengxinActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the binding as released.
   */
  private jianchagengxinActivity target;

  private View but1View;

  public jianchagengxinActivity_ViewBinding(jianchagengxinActivity target) {
    // Uses the window's decor view as the tree to search.
    this(target, target.getWindow().getDecorView());
  }

  public jianchagengxinActivity_ViewBinding(final jianchagengxinActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has the wrong type, and the quoted description appears in the
    // error message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.but1, "method 'clickView'");
    but1View = view;
    // Ignores rapid repeat taps before they reach clickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    jianchagengxinActivity target = this.target;
    // A second unbind fails here instead of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.text1 = null;

    but1View.setOnClickListener(null);
    but1View = null;
  }
}
