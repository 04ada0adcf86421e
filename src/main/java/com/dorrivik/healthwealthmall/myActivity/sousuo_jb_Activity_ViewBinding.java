/*
 * Binds the fields of the second search screen from a view tree: title bar, history grid, search
 * box, clear button, results list, history panel, loading view and heading. Clicks on the clear
 * button go to clickView through a debouncing listener. The single-argument constructor searches
 * the window's decor view, so the content view must be set first. Each required lookup throws on a
 * missing id or a wrong type. unbind clears it all once.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myView.NormalLvLoadingView;

public class sousuo_jb_Activity_ViewBinding implements Unbinder {
  private sousuo_jb_Activity target;

  private View dellView;

  @UiThread
  public sousuo_jb_Activity_ViewBinding(sousuo_jb_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sousuo_jb_Activity_ViewBinding(final sousuo_jb_Activity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.lishi_recycle = Utils.findRequiredViewAsType(source, R.id.lishi_recycle, "field 'lishi_recycle'", RecyclerView.class);
    target.searchinput = Utils.findRequiredViewAsType(source, R.id.searchinput, "field 'searchinput'", SearchView.class);
    // One lookup for dell feeds both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.dell, "field 'dell' and method 'clickView'");
    target.dell = Utils.castView(view, R.id.dell, "field 'dell'", LinearLayout.class);
    dellView = view;
    // Debouncing means a quick double tap on the clear button calls clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.myrecycle = Utils.findRequiredViewAsType(source, R.id.myrecycle, "field 'myrecycle'", RecyclerView.class);
    target.search_line = Utils.findRequiredViewAsType(source, R.id.search_line, "field 'search_line'", LinearLayout.class);
    // The loading view comes from the no_loading_lay id, not from an id named after the field.
    target.mLoadingLay = Utils.findRequiredViewAsType(source, R.id.no_loading_lay, "field 'mLoadingLay'", NormalLvLoadingView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sousuo_jb_Activity target = this.target;
    // A repeated unbind throws, because target becomes null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.lishi_recycle = null;
    target.searchinput = null;
    target.dell = null;
    target.myrecycle = null;
    target.search_line = null;
    target.mLoadingLay = null;
    target.text2 = null;

    // The stored dellView reference lets the listener be removed even though target.dell is
    // already null.
    dellView.setOnClickListener(null);
    dellView = null;
  }
}
