/*
 * Connects a fragment4 instance to its inflated layout. The constructor finds the title bar, list,
 * refresh layout, checkbox and both text views by id and stores them in the fragment's fields. It
 * wires the select-all row and the checkout button to clickView through debouncing click
 * listeners. unbind reverses this by nulling the fields and detaching both listeners. It can run
 * only once per binding.
 */
package com.dorrivik.healthwealthmall.myFragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class fragment4_ViewBinding implements Unbinder {
  private fragment4 target;

  /**
   * Kept so unbind can remove the click listener set on the select-all row.
   */
  private View line1View;

  /**
   * Kept so unbind can remove the click listener set on the checkout button.
   */
  private View but1View;

  public fragment4_ViewBinding(final fragment4 target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.myrecycle = Utils.findRequiredViewAsType(source, R.id.myrecycle, "field 'myrecycle'", RecyclerView.class);
    target.mSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'mSwiperefreshlayout'", SmartRefreshLayout.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    // The line1 row and the but1 button both call clickView, which switches on the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.line1, "method 'clickView'");
    line1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.but1, "method 'clickView'");
    but1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    fragment4 target = this.target;
    // target is cleared at the first unbind, so a second call finds it null and throws instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.myrecycle = null;
    target.mSwiperefreshlayout = null;
    target.check = null;
    target.text1 = null;
    target.text2 = null;

    // Detaching the listeners lets a later click on these views no longer reach a fragment whose
    // fields are now null.
    line1View.setOnClickListener(null);
    line1View = null;
    but1View.setOnClickListener(null);
    but1View = null;
  }
}
