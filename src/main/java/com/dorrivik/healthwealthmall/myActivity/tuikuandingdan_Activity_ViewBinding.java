/*
 * Binds the four views that tuikuandingdan_Activity uses, each looked up by id under the given
 * root and cast to its field type, failing at bind time if any is missing. None of them has a
 * click listener here, so unbind only rejects a repeat call and nulls the fields.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myView.NormalLvLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class tuikuandingdan_Activity_ViewBinding implements Unbinder {
    private tuikuandingdan_Activity target;

    public tuikuandingdan_Activity_ViewBinding(tuikuandingdan_Activity target) {
        // The decor view is the root, so binding must come after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public tuikuandingdan_Activity_ViewBinding(tuikuandingdan_Activity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.mSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'mSwiperefreshlayout'", SmartRefreshLayout.class);
        target.myrecycle = Utils.findRequiredViewAsType(source, R.id.myrecycle, "field 'myrecycle'", RecyclerView.class);
        target.mLoadingLay = Utils.findRequiredViewAsType(source, R.id.no_loading_lay, "field 'mLoadingLay'", NormalLvLoadingView.class);
    }

    @Override
    public void unbind() {
        tuikuandingdan_Activity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.mSwiperefreshlayout = null;
        target.myrecycle = null;
        target.mLoadingLay = null;
    }
}
