/*
 * Shows product specs as tappable chips and keeps one spec as the chosen one. The choice starts as
 * the constructor's xzdata. A tap replaces it, reports it through guige_interface.onggxz and
 * rebinds every row, so only the new choice is highlighted. When type is above zero, specs that do
 * not match the buyer's membership are greyed and cannot be tapped.
 */
package com.dorrivik.healthwealthmall.myAdapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myBean.shangpinGuigeBean;
import com.dorrivik.healthwealthmall.myInterface.guige_interface;

import java.util.List;

public class guige_Adapter extends BaseQuickAdapter<shangpinGuigeBean, BaseViewHolder> {

    guige_interface mListener;
    /**
     * The chosen spec is compared with each row by equals. When it is null, no row is highlighted.
     */
    shangpinGuigeBean xzdata;

    int type;
    ///type>0时生效，true代表会员，false代表非会员
    boolean isVIP;


    public guige_Adapter(List<shangpinGuigeBean> data, int type,boolean isVIP,
                         shangpinGuigeBean xzdata, guige_interface listener) {
        super(R.layout.item_guige_layout, data);
        this.xzdata = xzdata;
        this.mListener = listener;
        this.type = type;
        this.isVIP = isVIP;
    }

    @Override
    protected void convert(BaseViewHolder helper, shangpinGuigeBean item) {
        TextView text1 = helper.getView(R.id.text1);
        if (xzdata != null && item.equals(xzdata)) {
            //选中状态
            text1.setBackgroundResource(R.drawable.bg_round_gg_bg1);
            text1.setTextColor(Color.parseColor("#25dd94"));
        } else {
            text1.setBackgroundResource(R.drawable.bg_round_gg_bg2);
            text1.setTextColor(Color.parseColor("#333333"));
        }
        text1.setText(item.getName());
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xzdata = item;
                if (mListener != null) {
                    mListener.onggxz(item);
                }
                // Rebinding all rows is what clears the highlight from the previously chosen chip.
                notifyDataSetChanged();
            }
        });
        // A VIP sees specs with isIshydl true greyed, and a non-VIP sees those with false greyed.
        // The grey text color overrides the highlight color, but the background set above stays.
        if (type > 0) {
            //不可选的规格置灰并取消点击
            if (isVIP) {
                if (item.isIshydl()) {
                    text1.setTextColor(Color.parseColor("#999999"));
                    text1.setOnClickListener(null);
                }
            } else {
                if (!item.isIshydl()) {
                    text1.setTextColor(Color.parseColor("#999999"));
                    text1.setOnClickListener(null);
                }
            }
        }
    }
}
