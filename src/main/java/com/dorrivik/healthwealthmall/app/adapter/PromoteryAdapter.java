/*
 * Feeds a ListView of promotion members, one row per entry in lists. Each row shows an avatar, the
 * nickname with a role suffix chosen by type, and a count whose colour turns red once totalNum
 * reaches the threshold upNum. setUpNum changes that threshold and redraws the rows. Each row's
 * record button opens MyRewardActivity for that row's userId.
 */
package com.dorrivik.healthwealthmall.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.MyApplication;
import com.dorrivik.healthwealthmall.app.bean.PromoteBean;
import com.dorrivik.healthwealthmall.app.ui.mine.MyRewardActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PromoteryAdapter extends BaseAdapter {

    private Context context;
    private List<PromoteBean.DataListBean> lists;

    /**
     * Threshold compared against totalNum in getView; the 10000 default applies until setUpNum is
     * called.
     */
    private int upNum = 10000;// 高亮

    public PromoteryAdapter(Context context, List<PromoteBean.DataListBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    /**
     * notifyDataSetChanged makes the visible rows run getView again, so their colours follow the
     * new threshold at once.
     */
    public void setUpNum(int upNum) {
        this.upNum = upNum;
        notifyDataSetChanged();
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated only when the ListView offers no recycled view, and its ViewHolder is
        // kept in the view's tag for reuse.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_promotery, null);
            holder = new ViewHolder();
            holder.ivHead = view.findViewById(R.id.ivHead);
            holder.tvName = view.findViewById(R.id.tvName);
            holder.tvNum = view.findViewById(R.id.tvNum);
            holder.tvRecord = view.findViewById(R.id.tvRecord);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ImageLoader.getInstance().displayImage(lists.get(i).icon, holder.ivHead);
        holder.tvName.setText(lists.get(i).nickname);
        // The text shows infiniteNum, but the colour below is decided by a different field,
        // totalNum.
        holder.tvNum.setText(lists.get(i).infiniteNum);

        // The plain nickname set above is replaced by a suffixed one for types "0" to "3". A null
        // type, or any other value, keeps the plain nickname.
        if (lists.get(i).type != null) {
            switch (lists.get(i).type) {
                case "0":
                    holder.tvName.setText(lists.get(i).nickname + "(奖励)");
                    break;
                case "1":
                    holder.tvName.setText(lists.get(i).nickname + "(管理)");
                    break;
                case "2":
                    holder.tvName.setText(lists.get(i).nickname + "(高级管理)");
                    break;
                case "3":
                    holder.tvName.setText(lists.get(i).nickname + "(合作管理)");
                    break;
                default:
                    break;
            }
        }
        // totalNum is parsed on every bind; with upNum 10000, "12000" gives red and "9999" gives
        // txt_26. A null or non-numeric totalNum throws NumberFormatException. Both branches set a
        // colour, so a recycled row never keeps a previous row's red.
        if ((Integer.parseInt(lists.get(i).totalNum) >= upNum)) {
            holder.tvNum.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.tvNum.setTextColor(context.getResources().getColor(R.color.txt_26));
        }

        holder.tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The row's userId is passed under the key "uid".
                bundle.putString("uid", lists.get(i).userId);
                MyApplication.openActivity(context, MyRewardActivity.class, bundle);
            }
        });

        return view;
    }

    class ViewHolder {
        ImageView ivHead;
        TextView tvName, tvNum, tvRecord;
    }

}
