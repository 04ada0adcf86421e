/*
 * List adapter for reward records. Each row shows a PromoteBean.DataListBean's content, its price
 * prefixed with "+￥", and its adtime. A ViewHolder is kept in each row view's tag so the child
 * lookups happen once per view.
 */
package com.dorrivik.healthwealthmall.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.bean.PromoteBean;

import java.util.List;

/**
 * 奖励记录：说明、金额、时间
 */
public class RewardAdapter extends BaseAdapter {

    private Context context;
    private List<PromoteBean.DataListBean> lists;

    public RewardAdapter(Context context, List<PromoteBean.DataListBean> lists) {
        this.context = context;
        // Keeps the caller's list by reference, so changes to it show after notifyDataSetChanged.
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a fresh inflation builds a holder. A recycled row carries its holder in the tag set
        // below, so findViewById runs once per row view, not once per bind.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_reward, viewGroup, false);
            holder = new ViewHolder();
            holder.tvContent = view.findViewById(R.id.tvContent);
            holder.tvPrice = view.findViewById(R.id.tvPrice);
            holder.tvTime = view.findViewById(R.id.tvTime);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        PromoteBean.DataListBean bean = lists.get(i);
        holder.tvContent.setText(bean.content);
        // Built by string concatenation, so a price of 12.5 shows as "+￥12.5".
        holder.tvPrice.setText("+￥" + bean.price);
        holder.tvTime.setText(bean.adtime);
        return view;
    }

    class ViewHolder {
        TextView tvContent, tvPrice, tvTime;
    }
}
