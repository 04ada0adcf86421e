/*
 * Callback receiving a wheel together with its old and new values.
 */
package com.dorrivik.healthwealthmall.wheel.wheelview;

public interface OnWheelChangedListener {

    public void onChanged(WheelView wheel, int oldValue, int newValue);
}
