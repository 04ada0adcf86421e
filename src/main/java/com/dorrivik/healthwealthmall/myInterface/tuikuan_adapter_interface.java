/*
 * Single-method callback that passes a dingdanBean to its implementer.
 */
package com.dorrivik.healthwealthmall.myInterface;

import com.dorrivik.healthwealthmall.myBean.dingdanBean;

public interface tuikuan_adapter_interface {

    void onQuxiaotuikuan(dingdanBean bean);
}
