/*
 * Renders orders, each with a nested list of its goods, the status text, the rounded total and up
 * to eight action buttons. convert first hides every button, then shows those that the order's
 * status and fields allow. Each button is wired to one method of dingdan_list_interface, which
 * receives the order. The nested goods list gets a new dingdan_goods_Adapter on every bind, always
 * in price mode 1.
 */
package com.dorrivik.healthwealthmall.myAdapter;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myBean.dingdanBean;
import com.dorrivik.healthwealthmall.myInterface.dingdan_list_interface;
import com.dorrivik.healthwealthmall.utils.Utils;

import java.util.List;

public class dingdan_list_Adapter extends BaseQuickAdapter<dingdanBean, BaseViewHolder> {
    dingdan_list_interface mListener;

    public dingdan_list_Adapter(List<dingdanBean> data, dingdan_list_interface listener) {
        super(R.layout.item_wd_dingdan_layout, data);
        this.mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, dingdanBean item) {
        RecyclerView myrecycle = helper.getView(R.id.myrecycle);
        // A new layout manager and adapter are set on each bind because the nested RecyclerView
        // belongs to a recycled row and still holds the previous order's goods.
        myrecycle.setLayoutManager(new LinearLayoutManager(mContext));

        // Mode 1 makes the goods rows show getPrice rather than getPrice3Sec.
        dingdan_goods_Adapter mAdapter = new dingdan_goods_Adapter(item.getYfOrderDetailList(),1);
        myrecycle.setAdapter(mAdapter);

        myrecycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on the nested list are handed to the row view, so the goods area still
                // reaches the row's own touch handling. The row's result decides whether the event
                // is consumed.
                return helper.itemView.onTouchEvent(event);
            }
        });



        helper.setText(R.id.text1, item.getStatusSr());
        helper.setText(R.id.text2, "￥" + Utils.round(item.getSum()));

        Button but1 = helper.getView(R.id.but1);
        Button but2 = helper.getView(R.id.but2);
        Button but3 = helper.getView(R.id.but3);
        Button but4 = helper.getView(R.id.but4);
        Button but5 = helper.getView(R.id.but5);
        Button but6 = helper.getView(R.id.but6);
        Button but7 = helper.getView(R.id.but7);
        Button but8 = helper.getView(R.id.but8);

        // Every button starts hidden because rows are recycled. Without this step, a button shown
        // for an earlier order would stay visible.
        but1.setVisibility(View.GONE);
        but2.setVisibility(View.GONE);
        but3.setVisibility(View.GONE);
        but4.setVisibility(View.GONE);
        but5.setVisibility(View.GONE);
        but6.setVisibility(View.GONE);
        but7.setVisibility(View.GONE);
        but8.setVisibility(View.GONE);

        // Status to buttons: 0 shows but1 and but2, 2 shows but3, 3 shows but3 and but4, 6 shows
        // but5, and 4 shows but6. Any other status shows none of them.
        if (item.getStatus() == 0) {
            but1.setVisibility(View.VISIBLE);
            but2.setVisibility(View.VISIBLE);
        } else if (item.getStatus() == 2) {
            but3.setVisibility(View.VISIBLE);
        } else if (item.getStatus() == 3) {
            but3.setVisibility(View.VISIBLE);
            but4.setVisibility(View.VISIBLE);
        } else if (item.getStatus() == 6) {
            but5.setVisibility(View.VISIBLE);
        } else if (item.getStatus() == 4) {
            but6.setVisibility(View.VISIBLE);
        }

        // The tracking button needs both a non-empty delivery number and a non-null company.
        if (!TextUtils.isEmpty(item.getDeliverNum()) && item.getDeliverCompany() != null) {
            but7.setVisibility(View.VISIBLE);
        }

        // but8 appears only when the order carries a non-empty appraise id.
        if (!TextUtils.isEmpty(item.getAppraiseId())) {
            but8.setVisibility(View.VISIBLE);
        }

        // This check runs after the status checks, so wantGoods 0 shows but3 whatever the status
        // is. For example, status 0 then shows but1, but2 and but3.
        if(item.getWantGoods()==0){
            but3.setVisibility(View.VISIBLE);
        }



        // Handlers are attached to all eight buttons whatever their visibility, and each one
        // passes the whole order to the listener.
        if (mListener != null) {
            but1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.dingdanquxiao(item);
                }
            });
            but2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.dingdanfukuan(item);
                }
            });
            but3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.dingdantuikuan(item);
                }
            });
            but4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.dingdanshouhuo(item);
                }
            });
            but5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.dingdanpingjia(item);
                }
            });
            but6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.dingdanquxiaotuikuan(item);
                }
            });
            but7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.dingdanwuliu(item);
                }
            });

            but8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.chakanpingjia(item);
                }
            });
        }

    }
}
