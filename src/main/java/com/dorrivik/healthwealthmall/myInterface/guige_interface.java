/*
 * Single-method callback that hands a shangpinGuigeBean to its implementer.
 */
package com.dorrivik.healthwealthmall.myInterface;

import com.dorrivik.healthwealthmall.myBean.shangpinGuigeBean;

public interface guige_interface {
    void onggxz(shangpinGuigeBean bean);
}
