/*
 * Lists refund orders. Each row nests a vertical list of the order's goods from
 * getYfOrderDetailList and shows the refund status text and the refund price. A cancel button
 * appears only while the refund status is 0, and pressing it calls
 * tuikuan_adapter_interface.onQuxiaotuikuan with that row's order.
 */
package com.dorrivik.healthwealthmall.myAdapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myBean.dingdanBean;
import com.dorrivik.healthwealthmall.myInterface.tuikuan_adapter_interface;
import com.dorrivik.healthwealthmall.utils.Utils;

import java.util.List;

public class tuikuan_list_Adapter extends BaseQuickAdapter<dingdanBean, BaseViewHolder> {
    tuikuan_adapter_interface mListener;

    public tuikuan_list_Adapter(List<dingdanBean> data, tuikuan_adapter_interface listener) {
        super(R.layout.item_tuikuan_list_layout, data);
        this.mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, dingdanBean item) {
        RecyclerView myrecycle = helper.getView(R.id.myrecycle);
        myrecycle.setLayoutManager(new LinearLayoutManager(mContext));
        // The value 1 is passed unchanged to dingdan_goods_Adapter along with the goods list.
        myrecycle.setAdapter(new dingdan_goods_Adapter(item.getYfOrderDetailList(), 1));
        // Touches on the nested list are forwarded to the row's itemView and its result is
        // returned. This way a press on the goods still reaches the row's own touch handling
        // instead of being kept by the inner list.
        myrecycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return helper.itemView.onTouchEvent(event);  //触摸事件交给条目处理
            }
        });
        helper.setText(R.id.text1, item.getRefundStatusSr());
        // The refund price is passed through Utils.round and given a "￥" prefix.
        helper.setText(R.id.text2, "￥" + Utils.round(item.getRefundPrice()));
        Button but1 = helper.getView(R.id.but1);
        if (item.getRefundStatus() == 0) {
            //可取消申请
            but1.setVisibility(View.VISIBLE);
            // When no listener was given, the button is still shown, but no new click listener is
            // attached to it.
            if (mListener != null) {
                but1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onQuxiaotuikuan(item);
                    }
                });
            }
        } else {
            but1.setVisibility(View.GONE);
        }
    }
}
