/*
 * Footer for the pull-up-to-load layout. It builds one centred TextView in code and rewrites its
 * text whenever the base footer reports a new state. LOOSEN and LOADING each get their own text,
 * and any other state shows the idle prompt.
 */
package com.dorrivik.healthwealthmall.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.ybao.pullrefreshview.layout.BaseFooterView;

/**
 * 上拉加载的底部：显示当前状态的文字
 */
public class NormalFooterView extends BaseFooterView {

    private TextView textView;

    public NormalFooterView(Context context) {
        this(context, null);
    }

    public NormalFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // A 60dp minimum height converted to pixels, for example 180 px on a screen with density
        // 3.
        textView.setMinHeight((int) (60 * getResources().getDisplayMetrics().density));
        textView.setText("上拉加载更多");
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
                textView.setText("松开加载");
                break;
            case LOADING:
                textView.setText("正在加载...");
                break;
            default:
                textView.setText("上拉加载更多");
                break;
        }
    }
}
