package com.dorrivik.healthwealthmall.util;

import android.view.View;

public class WidgetUtils {

    /**
     * VISIBLE when visible is true, otherwise GONE.
     */
    public static void setViewVisible(View view, boolean visible) {
        setViewVisibility(view, visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the visibility only when it differs, so no needless relayout is requested.
     */
    public static void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
