/*
 * Shows each search keyword string unchanged as one row of item_sousuo_layout, in the view with id
 * text, with no click handling in this class.
 */
package com.dorrivik.healthwealthmall.myAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.healthwealthmall.R;

import java.util.List;

public class sousuo_adapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public sousuo_adapter(List<String> data) {
        super(R.layout.item_sousuo_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.text,item);
    }
}
