/*
 * Callback contract with two no-argument methods, onQueding and onquxiao, that an implementer must
 * supply.
 */
package com.dorrivik.healthwealthmall.myInterface;

public interface dia_log_interface {

    void onQueding();
    void onquxiao();

}
