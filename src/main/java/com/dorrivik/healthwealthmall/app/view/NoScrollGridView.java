/*
 * Adds no behaviour to MyGridView. Its constructors only pass through, so it measures to its full
 * content height in the same way.
 */
package com.dorrivik.healthwealthmall.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不滚动的 GridView: the same as MyGridView.
 */
public class NoScrollGridView extends MyGridView {
    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
