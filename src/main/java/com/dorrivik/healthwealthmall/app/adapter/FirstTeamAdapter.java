/*
 * Binds a list of first-team members into RecyclerView rows, each showing a name, a spending
 * figure, a member count and a round avatar. onCreateViewHolder inflates item_first_team, and the
 * holder looks up its four views once. onBindViewHolder then fills those views from the list entry
 * at the given position. The adapter keeps the caller's list object itself, so the caller must
 * call a notify method after changing it.
 */
package com.dorrivik.healthwealthmall.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.bean.FirstTeamBean;
import com.dorrivik.healthwealthmall.app.util.ImageFileUtil;
import com.dorrivik.healthwealthmall.app.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FirstTeamAdapter extends RecyclerView.Adapter<FirstTeamAdapter.MyViewHolder> {

    private Context context;
    /**
     * This is the backing data, and getItemCount reads its size directly, so the list must not be
     * null.
     */
    private List<FirstTeamBean.FirstTeamListBean> list;

    public FirstTeamAdapter(Context context, List<FirstTeamBean.FirstTeamListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //LayoutInflater.from指定写法
        View view = LayoutInflater.from(context).inflate(R.layout.item_first_team, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.txt_memberName.setText(list.get(position).memberName);
        // Each value is appended as-is to a fixed Chinese label prefix, with no formatting.
        holder.txt_memberExpense.setText("消费额：" + list.get(position).memberExpense);
        holder.txt_memberNum.setText("成员数：" + list.get(position).memberNum);
        // Only a non-empty icon URL is passed to the image loader, with options built around the
        // same default drawable used in the else branch.
        if (!TextUtils.isEmpty(list.get(position).memberIcon)) {

            ImageLoader.getInstance().displayImage(list.get(position).memberIcon, holder.img_memberIcon, ImageFileUtil.getImageLoaderOptions(R.drawable.gerenxinxi));
        } else {
            // The load is cancelled first because holders are recycled. A load still pending for a
            // previous row's icon could otherwise finish later and replace the default avatar set
            // below.
            ImageLoader.getInstance().cancelDisplayTask(holder.img_memberIcon);
            holder.img_memberIcon.setImageResource(R.drawable.gerenxinxi);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches one row's views so that each bind avoids repeated findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView img_memberIcon;
        TextView txt_memberName;
        TextView txt_memberExpense;
        TextView txt_memberNum;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_memberIcon = itemView.findViewById(R.id.img_memberIcon);
            txt_memberName = itemView.findViewById(R.id.txt_memberName);
            txt_memberExpense = itemView.findViewById(R.id.txt_memberExpense);
            txt_memberNum = itemView.findViewById(R.id.txt_memberNum);
        }
    }
}
