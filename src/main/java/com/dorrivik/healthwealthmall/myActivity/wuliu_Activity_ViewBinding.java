/*
 * Binds the four views of wuliu_Activity's layout to its fields by id and nulls them on unbind.
 * Each lookup requires the id to exist with the declared type under the root view, which defaults
 * to the activity's window decor view. unbind may run only once: it clears the stored target
 * first, so a second call finds null and throws IllegalStateException.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;

public class wuliu_Activity_ViewBinding implements Unbinder {
  private wuliu_Activity target;

  public wuliu_Activity_ViewBinding(wuliu_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public wuliu_Activity_ViewBinding(wuliu_Activity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.myrecycle = Utils.findRequiredViewAsType(source, R.id.myrecycle, "field 'myrecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    wuliu_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.text1 = null;
    target.text2 = null;
    target.myrecycle = null;
  }
}
