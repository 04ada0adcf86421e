/*
 * Binds wallet history rows: the description, the signed amount, the date, and the balance passed
 * through Utils.round.
 */
package com.dorrivik.healthwealthmall.myAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myBean.qianbaomingxiBean;
import com.dorrivik.healthwealthmall.utils.Utils;

import java.util.List;

public class qianbaomingxiAdapter extends BaseQuickAdapter<qianbaomingxiBean, BaseViewHolder> {
    public qianbaomingxiAdapter(List<qianbaomingxiBean> data) {
        super(R.layout.item_qianbaomingxi_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, qianbaomingxiBean item) {
        helper.setText(R.id.text1, item.getDescribeContent());
        // Type 0 is shown with "+" and any other type with "-". For example, type 0 with money 5
        // gives "+5", and type 1 gives "-5".
        helper.setText(R.id.text2, (item.getType() == 0 ? "+" : "-") + item.getMoney());
        helper.setText(R.id.text3, item.getCreateDate());
        helper.setText(R.id.text4, Utils.round(item.getBalance()));
    }
}
