/*
 * Contract for detectors that consume MotionEvents, report whether a scale gesture is active, and
 * notify an OnGestureListener.
 */
package com.dorrivik.healthwealthmall.photoView.gestures;

import android.view.MotionEvent;

public interface GestureDetector {
    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);
}
