/*
 * Binds the goods lines of one order: a rounded icon, the name, the SKU name, the quantity
 * prefixed with X, and a price whose source depends on wantGoods. setWantGoods redraws every row,
 * so a changed mode shows at once.
 */
package com.dorrivik.healthwealthmall.myAdapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myBean.dingdan_list_goods_bean;
import com.dorrivik.healthwealthmall.util.GlideUtils;
import com.dorrivik.healthwealthmall.utils.Utils;

import java.util.List;

public class dingdan_goods_Adapter extends BaseQuickAdapter<dingdan_list_goods_bean, BaseViewHolder> {
    /**
     * Price mode. A value of 1 shows getPrice, and any other value shows getPrice3Sec. Both are
     * passed through Utils.round and prefixed with the yuan sign.
     */
    int wantGoods;

    public dingdan_goods_Adapter(List<dingdan_list_goods_bean> data, int wantGoods) {
        super(R.layout.item_dingdan_goods_layout, data);
        this.wantGoods = wantGoods;
    }

    public int getWantGoods() {
        return wantGoods;
    }

    public void setWantGoods(int wantGoods) {
        this.wantGoods = wantGoods;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, dingdan_list_goods_bean item) {

        ImageView img1 = helper.getView(R.id.img1);
        GlideUtils.loaderRound(item.getIcon(), img1);
        helper.setText(R.id.text1, item.getName());
        helper.setText(R.id.text2, item.getSkuName());
        if (wantGoods == 1) {
            helper.setText(R.id.text3, "￥" + Utils.round(item.getPrice()));
        } else {
            helper.setText(R.id.text3, "￥" + Utils.round(item.getPrice3Sec()));
        }
        helper.setText(R.id.text4, "X" + item.getCount());


    }
}
