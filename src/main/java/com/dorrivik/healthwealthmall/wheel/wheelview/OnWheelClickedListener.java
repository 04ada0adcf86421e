/*
 * Callback told which item index was clicked on a given wheel.
 */
package com.dorrivik.healthwealthmall.wheel.wheelview;

public interface OnWheelClickedListener {

    public void onItemClicked(WheelView wheel, int itemIndex);
}
