/*
 * Binds tracking entries: the accept time split into two parts at spaces, and the station text, or
 * the remark when the station text is empty.
 */
package com.dorrivik.healthwealthmall.myAdapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myBean.wuliuBean;

import java.util.List;

public class wuliu_Adapter extends BaseQuickAdapter<wuliuBean.wuliuxiangxiBean, BaseViewHolder> {
    public wuliu_Adapter(List<wuliuBean.wuliuxiangxiBean> data) {
        super(R.layout.item_wuliu_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, wuliuBean.wuliuxiangxiBean item) {
        // The time is split at each space, and pieces 0 and 1 go to text1 and text2. For "A B"
        // that gives "A" and "B", so the value needs at least one space.
        helper.setText(R.id.text1, item.getAcceptTime().split(" ")[0]);
        helper.setText(R.id.text2, item.getAcceptTime().split(" ")[1]);
        if (!TextUtils.isEmpty(item.getAcceptStation())) {
            helper.setText(R.id.text3, item.getAcceptStation());
        } else {
            helper.setText(R.id.text3, item.getRemark());
        }
    }
}
