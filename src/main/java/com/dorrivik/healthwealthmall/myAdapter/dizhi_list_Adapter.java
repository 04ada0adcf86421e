/*
 * Lists addresses, each showing the joined province, city, county and detail text, plus the phone
 * and the name. A default address shows the text2 marker and hides line1. Other addresses show
 * line1, which asks the listener to make them the default. Edit, delete and set-default taps go to
 * dizhi_interface with the address, and when type is 1 a tap on the whole row also reports the
 * address.
 */
package com.dorrivik.healthwealthmall.myAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myBean.dizhiBean;
import com.dorrivik.healthwealthmall.myInterface.dizhi_interface;

import java.util.List;

public class dizhi_list_Adapter extends BaseQuickAdapter<dizhiBean, BaseViewHolder> {
    dizhi_interface mListener;
    /**
     * A value of 1 makes the row itself clickable through onitemClick. With any other value this
     * class attaches no row handler.
     */
    int type;

    public dizhi_list_Adapter(List<dizhiBean> data, dizhi_interface listener, int type) {
        super(R.layout.item_dizhi_layout, data);
        this.type = type;
        this.mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, dizhiBean item) {
        // The parts are joined with no separator, and a null part appears as the text null.
        helper.setText(R.id.text1, item.getProvince() + item.getCity() + item.getCounty() + item.getDetail());
        TextView text2 = helper.getView(R.id.text2);
        LinearLayout line1 = helper.getView(R.id.line1);

        // Only isDefault 1 counts as the default; any other value is treated as not default.
        if (item.getIsDefault() == 1) {
            text2.setVisibility(View.VISIBLE);
            line1.setVisibility(View.GONE);
        } else {
            text2.setVisibility(View.GONE);
            line1.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.text3, item.getPhone());
        helper.setText(R.id.text4, item.getName());

        // All handlers depend on the listener, so without one the icons and line1 stay inert.
        if (mListener != null) {
            helper.getView(R.id.img1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onxiugai(item);
                }
            });
            helper.getView(R.id.img2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.ondell(item);
                }
            });
            line1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.setmoren(item);
                }
            });

            if (type==1){
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onitemClick(item);
                    }
                });
            }


        }


    }
}
