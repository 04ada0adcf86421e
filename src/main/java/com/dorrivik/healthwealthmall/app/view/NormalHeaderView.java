/*
 * Header for the pull-down-to-refresh layout. It builds one centred TextView in code and rewrites
 * its text on each state change the base header reports. LOOSEN and REFRESHING each have their own
 * text, and every other state falls back to the pull prompt.
 */
package com.dorrivik.healthwealthmall.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.ybao.pullrefreshview.layout.BaseHeaderView;

/**
 * 下拉刷新的头部：显示当前状态的文字
 */
public class NormalHeaderView extends BaseHeaderView {

    private TextView textView;

    public NormalHeaderView(Context context) {
        this(context, null);
    }

    public NormalHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // A 60dp minimum height in pixels, for example 120 px at density 2.
        textView.setMinHeight((int) (60 * getResources().getDisplayMetrics().density));
        textView.setText("下拉刷新");
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onStateChange(int state) {
        // Returns early while textView is still unset, which is the case until the constructor
        // body has run.
        if (textView == null) {
            return;
        }
        switch (state) {
            case LOOSEN:
                textView.setText("松开刷新");
                break;
            case REFRESHING:
                textView.setText("正在刷新...");
                break;
            default:
                textView.setText("下拉刷新");
                break;
        }
    }
}
