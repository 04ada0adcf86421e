/*
 * Connects shengming_Activity to its layout. The constructor finds text1 and both buttons inside
 * source and stores text1 on the activity. It makes each button forward clicks to clickView
 * through a DebouncingOnClickListener. unbind reverses this and may run only once.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.healthwealthmall.R;

public class shengming_Activity_ViewBinding implements Unbinder {
  private shengming_Activity target;

  private View view2131296414;

  private View view2131296415;

  public shengming_Activity_ViewBinding(shengming_Activity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public shengming_Activity_ViewBinding(final shengming_Activity target, View source) {
    this.target = target;

    View view;
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.but1, "method 'clickView'");
    // The View is kept so unbind can later detach its listener.
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but2, "method 'clickView'");
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    shengming_Activity target = this.target;
    // target is nulled first, so a second unbind call throws instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;

    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
  }
}
