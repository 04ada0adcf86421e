/*
 * Callback contract of eight methods, each handed the dingdanBean it concerns; none returns a
 * value, so any result is the implementer's own doing.
 */
package com.dorrivik.healthwealthmall.myInterface;

import com.dorrivik.healthwealthmall.myBean.dingdanBean;

public interface dingdan_list_interface {

    void dingdanquxiao(dingdanBean bean);
    void dingdanfukuan(dingdanBean bean);
    void dingdanshouhuo(dingdanBean bean);
    void dingdanwuliu(dingdanBean bean);
    void dingdanpingjia(dingdanBean bean);
    void chakanpingjia(dingdanBean bean);
    void dingdanquxiaotuikuan(dingdanBean bean);
    void dingdantuikuan(dingdanBean bean);

}
