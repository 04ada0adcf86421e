/*
 * Callback contract of three methods, each passed the gouwucheListBean it concerns, returning
 * nothing.
 */
package com.dorrivik.healthwealthmall.myInterface;

import com.dorrivik.healthwealthmall.myBean.gouwucheListBean;

public interface gouwuche_interface {

    void onxuanze(gouwucheListBean bean);
    void onJian(gouwucheListBean bean);
    void onJia(gouwucheListBean bean);

}
