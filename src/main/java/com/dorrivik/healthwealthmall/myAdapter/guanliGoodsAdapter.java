/*
 * Binds product cards with a rounded icon, the name, the lowest SKU price and the sales figure.
 * Items of type 0 get a plain rounded card and a struck-through original price. Every other type
 * shows the lines2 band with the description, and picks one of three backgrounds by adapter
 * position.
 */
package com.dorrivik.healthwealthmall.myAdapter;

import android.graphics.Paint;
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

public class guanliGoodsAdapter extends BaseQuickAdapter<goodsBean, BaseViewHolder> {
    public guanliGoodsAdapter(List<goodsBean> data) {
        super(R.layout.item_guanligoods_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, goodsBean item) {
        ImageView img1 = helper.getView(R.id.img1);
        GlideUtils.loaderRound(item.getIcon(),img1);
        helper.setText(R.id.text2,item.getName());
        helper.setText(R.id.text3,item.getLowPriceSku());
        helper.setText(R.id.text4,item.getSale());

        LinearLayout lines1 = helper.getView(R.id.lines1);
        LinearLayout lines2 = helper.getView(R.id.lines2);
        TextView text5 = helper.getView(R.id.text5);

        if (item.getType()==0){
            // Visibility and background are both reset here because a recycled view may come from
            // a patterned card.
            lines2.setVisibility(View.GONE);
            lines1.setBackgroundResource(R.drawable.bg_round_10_ff);
            text5.setVisibility(View.VISIBLE);
            // setFlags replaces all of the paint's flags with the strike-through flag alone.
            text5.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            text5.setText("￥"+item.getOriginalPrice());
        }else {
            lines2.setVisibility(View.VISIBLE);
            text5.setVisibility(View.GONE);
            helper.setText(R.id.text1,item.getDiscribe());

            // cycle through three background styles by position
            switch (helper.getAdapterPosition()%3){
                // For example, position 4 gives 4 % 3 = 1 and so jb_bg_2, and position 6 gives 0
                // and so jb_bg_1.
                case 0:
                    lines1.setBackgroundResource(R.drawable.jb_bg_1);
                    break;
                case 1:
                    lines1.setBackgroundResource(R.drawable.jb_bg_2);
                    break;
                case 2:
                    lines1.setBackgroundResource(R.drawable.jb_bg_3);
                    break;
            }

        }


    }
}
