/*
 * Binds each message to one row of item_xiaoxi_list_layout: its type label from getTypeSr, its
 * creation date and its title, with no further logic.
 */
package com.dorrivik.healthwealthmall.myAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myBean.xiaoxiBean;

import java.util.List;

public class xiaoxi_Adapter extends BaseQuickAdapter<xiaoxiBean, BaseViewHolder> {
    public xiaoxi_Adapter(List<xiaoxiBean> data) {
        super(R.layout.item_xiaoxi_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, xiaoxiBean item) {
        helper.setText(R.id.text1, item.getTypeSr());
        helper.setText(R.id.text2, item.getCreateDate());
        helper.setText(R.id.text3, item.getTitle());
    }
}
