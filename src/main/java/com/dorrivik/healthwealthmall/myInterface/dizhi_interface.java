/*
 * Callback contract of four methods, each receiving the dizhiBean it concerns and returning
 * nothing.
 */
package com.dorrivik.healthwealthmall.myInterface;

import com.dorrivik.healthwealthmall.myBean.dizhiBean;

public interface dizhi_interface {
    void onitemClick(dizhiBean addressBean);

    void setmoren(dizhiBean addressBean);

    void ondell(dizhiBean addressBean);

    void onxiugai(dizhiBean addressBean);
}
