/*
 * Callback pair marking the start and end of a wheel's scrolling.
 */
package com.dorrivik.healthwealthmall.wheel.wheelview;

public interface OnWheelScrollListener {

    public void onScrollingStarted(WheelView wheel);

    public void onScrollingFinished(WheelView wheel);
}
