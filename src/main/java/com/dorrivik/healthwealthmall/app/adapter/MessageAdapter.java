/*
 * Lists messages in a RecyclerView, each row showing a title, body text and a time.
 * onCreateViewHolder inflates item_message once per holder, and the holder caches its three text
 * views. onBindViewHolder copies the three fields of the entry at the given position into those
 * views. The list is kept by reference and its size is the item count, so the caller must issue a
 * notify call after changing it.
 */
package com.dorrivik.healthwealthmall.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyViewHolder> {

    private Context context;
    private List<MessageBean.MessageListBean> list;

    public MessageAdapter(Context context, List<MessageBean.MessageListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //LayoutInflater.from指定写法
        View view = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Only text is set here, so rebinding a recycled holder fully overwrites the previous
        // row's content.
        holder.txt_messageTitle.setText(list.get(position).messageTitle);
        holder.txt_messageContent.setText(list.get(position).messageContent);
        holder.txt_userCommentTime.setText(list.get(position).userCommentTime);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the three text views, found once in the constructor, so that each bind only has to set
     * text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_messageTitle;
        TextView txt_messageContent;
        TextView txt_userCommentTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_messageTitle = itemView.findViewById(R.id.txt_messageTitle);
            txt_messageContent = itemView.findViewById(R.id.txt_messageContent);
            txt_userCommentTime = itemView.findViewById(R.id.txt_userCommentTime);
        }
    }
}
