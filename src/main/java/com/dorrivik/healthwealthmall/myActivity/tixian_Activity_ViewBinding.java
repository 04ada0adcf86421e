/*
 * Connects tixian_Activity to its layout. Each bound field is looked up by id under the given root
 * view and cast to its declared type. The seven clickable views get a DebouncingOnClickListener
 * that forwards to target.clickView, which then switches on the view id. Lookups go through
 * findRequiredView, so a missing id or a wrong type fails at binding time rather than later.
 * References to the clickable views are kept so that unbind can detach their listeners; unbind
 * then nulls every field, and the binding cannot be used again.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;

public class tixian_Activity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, which uses null to detect a second call.
     */
    private tixian_Activity target;

    /**
     * Each of these fields holds one clickable view so that unbind can remove its listener. Plain
     * fields such as ed1 need no such reference.
     */
    private View view7f09018e;
    private View view7f09018f;
    private View view7f090191;
    private View view7f090306;
    private View view7f090154;
    private View view7f090155;
    private View view7f09009e;

    public tixian_Activity_ViewBinding(tixian_Activity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public tixian_Activity_ViewBinding(final tixian_Activity target, View source) {
        this.target = target;

        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        // A view with both a field and a click handler is looked up once, cast for the field and
        // then given the listener.
        view = Utils.findRequiredView(source, R.id.line1, "field 'line1' and method 'clickView'");
        target.line1 = Utils.castView(view, R.id.line1, "field 'line1'", LinearLayout.class);
        view7f09018e = view;
        // The debouncing listener filters rapid repeated clicks before calling clickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.line2, "field 'line2' and method 'clickView'");
        target.line2 = Utils.castView(view, R.id.line2, "field 'line2'", LinearLayout.class);
        view7f09018f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        // line3 has no click handler, so it is bound as a plain field with no stored reference.
        target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.line4, "field 'line4' and method 'clickView'");
        target.line4 = Utils.castView(view, R.id.line4, "field 'line4'", LinearLayout.class);
        view7f090191 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
        target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text4, "field 'text4' and method 'clickView'");
        target.text4 = Utils.castView(view, R.id.text4, "field 'text4'", TextView.class);
        view7f090306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.text5 = Utils.findRequiredViewAsType(source, R.id.text5, "field 'text5'", TextView.class);
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'clickView'");
        target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
        view7f090154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img3, "field 'img3' and method 'clickView'");
        target.img3 = Utils.castView(view, R.id.img3, "field 'img3'", ImageView.class);
        view7f090155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed1'", EditText.class);
        target.ed2 = Utils.findRequiredViewAsType(source, R.id.ed2, "field 'ed2'", EditText.class);
        target.ed3 = Utils.findRequiredViewAsType(source, R.id.ed3, "field 'ed3'", EditText.class);
        // but1 has a click handler but no field in the activity, so its view is kept only here,
        // for unbind.
        view = Utils.findRequiredView(source, R.id.but1, "method 'clickView'");
        view7f09009e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        tixian_Activity target = this.target;
        // A second unbind fails at once instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to its views.
        target.titlebar = null;
        target.line1 = null;
        target.line2 = null;
        target.line3 = null;
        target.line4 = null;
        target.text1 = null;
        target.text2 = null;
        target.text3 = null;
        target.text4 = null;
        target.text5 = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.ed1 = null;
        target.ed2 = null;
        target.ed3 = null;

        // Each stored view loses its listener, so later clicks no longer call into the activity.
        view7f09018e.setOnClickListener(null);
        view7f09018e = null;
        view7f09018f.setOnClickListener(null);
        view7f09018f = null;
        view7f090191.setOnClickListener(null);
        view7f090191 = null;
        view7f090306.setOnClickListener(null);
        view7f090306 = null;
        view7f090154.setOnClickListener(null);
        view7f090154 = null;
        view7f090155.setOnClickListener(null);
        view7f090155 = null;
        view7f09009e.setOnClickListener(null);
        view7f09009e = null;
    }
}
