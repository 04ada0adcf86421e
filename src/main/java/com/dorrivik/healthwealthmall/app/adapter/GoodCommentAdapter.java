/*
 * Shows product comments in a RecyclerView, each row with the commenter's avatar, nickname, time,
 * text and a non-scrolling grid of attached pictures. onBindViewHolder gives every row a fresh
 * GoodCommentGVAdaapter fed with that comment's picture list. A tap on a grid cell opens
 * SeePhotoViewUtil's viewer on the same list, at the tapped index. The comment list is read by
 * reference on every bind and count.
 */
package com.dorrivik.healthwealthmall.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.bean.GoodDetailBean;
import com.dorrivik.healthwealthmall.app.util.SeePhotoViewUtil;
import com.dorrivik.healthwealthmall.app.view.CircleImageView;
import com.dorrivik.healthwealthmall.app.view.NoScrollGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GoodCommentAdapter extends RecyclerView.Adapter<GoodCommentAdapter.MyViewHolder> {

    private Context context;
    private List<GoodDetailBean.GoodDetailCommentListBean> list;

    public GoodCommentAdapter(Context context, List<GoodDetailBean.GoodDetailCommentListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //LayoutInflater.from指定写法
        View view = LayoutInflater.from(context).inflate(R.layout.item_good_comment, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The entry is held in a final local so the anonymous listener can use it. Because the
        // listener is replaced on every bind, a tap always acts on the comment last bound to this
        // holder.
        final GoodDetailBean.GoodDetailCommentListBean bean = list.get(position);

        holder.gv_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the index of the tapped grid cell. For example, tapping the third picture
                // opens the viewer at index 2 of the same userCommentPics list.
                SeePhotoViewUtil.toPhotoView(context, bean.userCommentPics, i);
            }
        });
        // A new grid adapter is created on every bind rather than reusing holder.adaapter. This
        // means pictures from the comment previously shown in this recycled row are not carried
        // over.
        holder.adaapter = new GoodCommentGVAdaapter(context);
        holder.gv_image.setAdapter(holder.adaapter);
        // The list is set only after the adapter is attached, so the notifyDataSetChanged call is
        // what makes the grid read it.
        holder.adaapter.setList(bean.userCommentPics);
        holder.adaapter.notifyDataSetChanged();

        ImageLoader.getInstance().displayImage(bean.userIcon, holder.img_icon);
        holder.txt_userNickName.setText(bean.userNickName);
        holder.txt_userCommentTime.setText(bean.userCommentTime);
        holder.txt_userCommentConent.setText(bean.userCommentConent);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        NoScrollGridView gv_image;
        CircleImageView img_icon;
        TextView txt_userNickName;
        TextView txt_userCommentTime;
        TextView txt_userCommentConent;
        /**
         * The grid adapter for this row, reassigned on every bind.
         */
        GoodCommentGVAdaapter adaapter;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_icon = itemView.findViewById(R.id.img_icon);
            txt_userNickName = itemView.findViewById(R.id.txt_userNickName);
            txt_userCommentTime = itemView.findViewById(R.id.txt_userCommentTime);
            txt_userCommentConent = itemView.findViewById(R.id.txt_userCommentConent);
            gv_image = itemView.findViewById(R.id.gv_image);
        }
    }
}
