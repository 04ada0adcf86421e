/*
 * Binds cart rows: a checkbox tied to the item's isselect flag, a rounded goods icon, names, the
 * rounded SKU price and count, and minus and plus buttons. Selection and count taps are reported
 * to gouwuche_interface, which handles totals and quantity changes. The only data this adapter
 * writes back is the selection flag in the bean.
 */
package com.dorrivik.healthwealthmall.myAdapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myBean.gouwucheListBean;
import com.dorrivik.healthwealthmall.myInterface.gouwuche_interface;
import com.dorrivik.healthwealthmall.util.GlideUtils;
import com.dorrivik.healthwealthmall.utils.Utils;

import java.util.List;

public class gouwucheAdapter extends BaseQuickAdapter<gouwucheListBean, BaseViewHolder> {
    gouwuche_interface mListener;

    public gouwucheAdapter(List<gouwucheListBean> data, gouwuche_interface listener) {
        super(R.layout.item_gouwuche_layout, data);
        this.mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, gouwucheListBean item) {

        CheckBox check = helper.getView(R.id.check);
        // A recycled row still carries the listener of the item it showed before, so that listener
        // is removed, the box is set from the bean, and only then is this item's listener attached.
        check.setOnCheckedChangeListener(null);
        check.setChecked(item.isIsselect());
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The bean is updated before the listener is notified, so onxuanze sees the new
                // flag.
                item.setIsselect(isChecked);
                if (mListener != null) {
                    mListener.onxuanze(item);
                }
            }
        });


        helper.getView(R.id.line1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping line1 toggles the box, which runs the change listener above just as a
                // direct tap on the box would.
                check.setChecked(!check.isChecked());
            }
        });

        ImageView img1 = helper.getView(R.id.img1);
        ImageView img2 = helper.getView(R.id.img2);
        ImageView img3 = helper.getView(R.id.img3);

        GlideUtils.loaderRound(item.getGoodsIcon(), img1);
        helper.setText(R.id.text1, item.getGoodsName());
        helper.setText(R.id.text2, item.getSkuName());
        helper.setText(R.id.text3, "￥" + Utils.round(item.getSkuPrice()));
        // Joined with an empty string so setText always receives text, whatever type getSkuCount
        // returns.
        helper.setText(R.id.text4, "" + item.getSkuCount());

        if (mListener != null) {
            // Minus and plus only report the item; the count shown changes only when the caller
            // updates the data.
            img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onJian(item);
                }
            });

            img3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onJia(item);
                }
            });
        }


    }
}
