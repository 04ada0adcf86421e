package com.dorrivik.healthwealthmall.myInterface;

/**
 * Receives the total count of one fan list together with the type of that list.
 */
public interface fensi_interface {

    void onsetnum( int type,int count);
}
