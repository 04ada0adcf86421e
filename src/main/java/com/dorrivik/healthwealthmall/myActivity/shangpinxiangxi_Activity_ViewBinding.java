/*
 * Connects the product detail activity to its layout. The constructor looks up each view by id,
 * stores it in the activity's matching field, and sends clicks from six views to `clickView`;
 * `unbind` reverses all of this. The bindings must exist before the activity touches any of these
 * fields, and `unbind` may be called only once.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;
import com.youth.banner.Banner;

public class shangpinxiangxi_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which is how a second call is detected.
   */
  private shangpinxiangxi_Activity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so `unbind` can remove their
   * listeners; `but1` and `gg_line` have no field in the activity at all.
   */
  private View line1View;

  private View line2View;

  private View plLineView;

  private View but2View;

  private View but1View;

  private View ggLineView;

  public shangpinxiangxi_Activity_ViewBinding(shangpinxiangxi_Activity target) {
    // Uses the window's decor view as the root, so every id is searched for across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public shangpinxiangxi_Activity_ViewBinding(final shangpinxiangxi_Activity target,
      View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws an exception naming the field when the id is missing or the
    // view has another type, so a layout mismatch shows up at bind time.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    target.text5 = Utils.findRequiredViewAsType(source, R.id.text5, "field 'text5'", TextView.class);
    target.mywebView = Utils.findRequiredViewAsType(source, R.id.mywebView, "field 'mywebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.line1, "field 'line1' and method 'clickView'");
    target.line1 = Utils.castView(view, R.id.line1, "field 'line1'", LinearLayout.class);
    line1View = view;
    // DebouncingOnClickListener drops taps that follow in quick succession, then forwards the view
    // so `clickView` can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line2, "field 'line2' and method 'clickView'");
    target.line2 = Utils.castView(view, R.id.line2, "field 'line2'", LinearLayout.class);
    line2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pl_line, "field 'pl_line' and method 'clickView'");
    target.pl_line = Utils.castView(view, R.id.pl_line, "field 'pl_line'", CardView.class);
    plLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.pl_recycle = Utils.findRequiredViewAsType(source, R.id.pl_recycle, "field 'pl_recycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.but2, "field 'but2' and method 'clickView'");
    target.but2 = Utils.castView(view, R.id.but2, "field 'but2'", Button.class);
    but2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.pl_img1 = Utils.findRequiredViewAsType(source, R.id.pl_img1, "field 'pl_img1'", ImageView.class);
    target.pl_text1 = Utils.findRequiredViewAsType(source, R.id.pl_text1, "field 'pl_text1'", TextView.class);
    target.pl_text2 = Utils.findRequiredViewAsType(source, R.id.pl_text2, "field 'pl_text2'", TextView.class);
    target.pl_text3 = Utils.findRequiredViewAsType(source, R.id.pl_text3, "field 'pl_text3'", TextView.class);
    // `but1` and `gg_line` are bound only for their click, so the description names the method
    // alone.
    view = Utils.findRequiredView(source, R.id.but1, "method 'clickView'");
    but1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gg_line, "method 'clickView'");
    ggLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    shangpinxiangxi_Activity target = this.target;
    // Throws on a second call because `target` was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.banner = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.text5 = null;
    target.mywebView = null;
    target.line1 = null;
    target.line2 = null;
    target.pl_line = null;
    target.pl_recycle = null;
    target.but2 = null;
    target.pl_img1 = null;
    target.pl_text1 = null;
    target.pl_text2 = null;
    target.pl_text3 = null;

    // Listeners are removed from the stored views so taps no longer reach the activity after
    // unbinding.
    line1View.setOnClickListener(null);
    line1View = null;
    line2View.setOnClickListener(null);
    line2View = null;
    plLineView.setOnClickListener(null);
    plLineView = null;
    but2View.setOnClickListener(null);
    but2View = null;
    but1View.setOnClickListener(null);
    but1View = null;
    ggLineView.setOnClickListener(null);
    ggLineView = null;
  }
}
