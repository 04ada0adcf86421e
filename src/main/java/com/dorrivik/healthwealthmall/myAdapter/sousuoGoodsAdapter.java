/*
 * Binds goods in search results: a rounded icon, the name, the lowest sku price, the sales, and
 * the original price struck through with a "￥" prefix. The description row lines2 is shown only
 * when the description is non-empty.
 */
package com.dorrivik.healthwealthmall.myAdapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myBean.goodsBean;
import com.dorrivik.healthwealthmall.util.GlideUtils;

import java.util.List;

public class sousuoGoodsAdapter extends BaseQuickAdapter<goodsBean, BaseViewHolder> {
    public sousuoGoodsAdapter(List<goodsBean> data) {
        super(R.layout.item_sousuo_goods_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, goodsBean item) {
        ImageView img1 = helper.getView(R.id.img1);
        GlideUtils.loaderRound(item.getIcon(),img1);
        helper.setText(R.id.text2,item.getName());
        helper.setText(R.id.text3,item.getLowPriceSku());
        helper.setText(R.id.text4,item.getSale());
        TextView text5 = helper.getView(R.id.text5);
        // Applied on every bind, so each reused row shows the original price struck through.
        text5.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        text5.setText("￥" + item.getOriginalPrice());
        LinearLayout lines2 = helper.getView(R.id.lines2);
        // text1 is written only when its row is visible, so a hidden row may still hold an older
        // description that cannot be seen.
        if (TextUtils.isEmpty(item.getDiscribe())){
            lines2.setVisibility(View.GONE);
        }else {
            lines2.setVisibility(View.VISIBLE);
            helper.setText(R.id.text1,item.getDiscribe());
        }
    }
}
