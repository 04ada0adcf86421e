/*
 * Binds the six views of wodepingjia_Activity's layout to its fields by id, and clears them again
 * on unbind. The constructor looks up each id under the given root view and casts the view to the
 * field's type. unbind drops the target and nulls every field, and it may be called only once.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;

public class wodepingjia_Activity_ViewBinding implements Unbinder {
  private wodepingjia_Activity target;

  /**
   * Uses the activity's window decor view as the root, so the activity's layout must already be
   * set when this runs.
   */
  public wodepingjia_Activity_ViewBinding(wodepingjia_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public wodepingjia_Activity_ViewBinding(wodepingjia_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or holds another view type; the quoted
    // text names the field in that error.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.myrecycle = Utils.findRequiredViewAsType(source, R.id.myrecycle, "field 'myrecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    wodepingjia_Activity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call set the target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.img1 = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.myrecycle = null;
  }
}
