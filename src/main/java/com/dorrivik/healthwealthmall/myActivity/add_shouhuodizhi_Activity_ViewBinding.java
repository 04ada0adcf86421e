/*
 * Connects the address page's fields and click handlers to its layout. The constructor finds each
 * view by id and assigns the fields. It routes clicks on dz_text, line1 and but1 to clickView,
 * which branches on the view id. The three clickable views are kept in fields so that unbind can
 * remove their listeners after clearing the target's fields.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;

public class add_shouhuodizhi_Activity_ViewBinding implements Unbinder {
  private add_shouhuodizhi_Activity target;

  private View dzTextView;

  private View lineView;

  private View butView;

  @UiThread
  public add_shouhuodizhi_Activity_ViewBinding(add_shouhuodizhi_Activity target) {
    // The decor view is the search root, so ids are resolved across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public add_shouhuodizhi_Activity_ViewBinding(final add_shouhuodizhi_Activity target,
      View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    // dz_text is both a bound field and a click source, so it is found once and then cast. A
    // missing id or a wrong type throws, and the message names the field and method.
    view = Utils.findRequiredView(source, R.id.dz_text, "field 'dz_text' and method 'clickView'");
    target.dz_text = Utils.castView(view, R.id.dz_text, "field 'dz_text'", TextView.class);
    dzTextView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, which keeps a double tap on the
    // submit button from sending the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed1'", EditText.class);
    target.ed2 = Utils.findRequiredViewAsType(source, R.id.ed2, "field 'ed2'", EditText.class);
    target.ed3 = Utils.findRequiredViewAsType(source, R.id.ed3, "field 'ed3'", EditText.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    // line1 and but1 are not fields of the activity. They are looked up only to attach the click
    // handler, and the view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.line1, "method 'clickView'");
    lineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but1, "method 'clickView'");
    butView = view;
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
    add_shouhuodizhi_Activity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.dz_text = null;
    target.ed1 = null;
    target.ed2 = null;
    target.ed3 = null;
    target.img1 = null;

    // Removing the listeners drops the handlers that hold the activity, after which the stored
    // views are released.
    dzTextView.setOnClickListener(null);
    dzTextView = null;
    lineView.setOnClickListener(null);
    lineView = null;
    butView.setOnClickListener(null);
    butView = null;
  }
}
