package com.dorrivik.healthwealthmall.myInterface;

/**
 * Receives two counts together in one call, so both displays can be refreshed at once.
 */
public interface fensi_interface {

    void onsetnum( int tuijianNum,int couponsNum);
}
