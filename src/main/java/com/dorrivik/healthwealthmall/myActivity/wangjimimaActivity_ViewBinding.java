/*
 * Connects the four view fields of wangjimimaActivity and sends clicks on both but1 and but2 to
 * the same clickView, which tells them apart by id; unbind reverses all of it.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;

public class wangjimimaActivity_ViewBinding implements Unbinder {
  private wangjimimaActivity target;

  private View but1View;

  private View but2View;

  public wangjimimaActivity_ViewBinding(wangjimimaActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public wangjimimaActivity_ViewBinding(final wangjimimaActivity target, View source) {
    this.target = target;

    View view;
    // Utils here is ButterKnife's helper; each required lookup throws if the id is missing or the
    // view has a different type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed1'", EditText.class);
    target.ed2 = Utils.findRequiredViewAsType(source, R.id.ed2, "field 'ed2'", EditText.class);
    target.ed3 = Utils.findRequiredViewAsType(source, R.id.ed3, "field 'ed3'", EditText.class);
    // but1 is both a field and a click target, so it is stored in the activity and also kept in
    // but1View for unbind.
    view = Utils.findRequiredView(source, R.id.but1, "field 'but1' and method 'clickView'");
    target.but1 = Utils.castView(view, R.id.but1, "field 'but1'", Button.class);
    but1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // but2 has no field in the activity; it is kept only in but2View so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.but2, "method 'clickView'");
    but2View = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach clickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    wangjimimaActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.ed1 = null;
    target.ed2 = null;
    target.ed3 = null;
    target.but1 = null;

    // Both listeners are removed so neither button keeps a reference to the activity.
    but1View.setOnClickListener(null);
    but1View = null;
    but2View.setOnClickListener(null);
    but2View = null;
  }
}
