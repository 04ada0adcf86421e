/*
 * Binds work summary and bulletin rows in a RecyclerView. Each row shows the first picture of its
 * bulletinPics list together with the bulletin's title and detail text.
 */
package com.dorrivik.healthwealthmall.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.bean.SummaryReportBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 工作总结与通报
 */

public class SummaryReportAdapter extends RecyclerView.Adapter<SummaryReportAdapter.MyViewHolder> {
    private Context context;
    private List<SummaryReportBean.SummaryReportListBean> list;

    public SummaryReportAdapter(Context context, List<SummaryReportBean.SummaryReportListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_summary_report, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only the first picture is shown. An empty list passes null instead of calling get(0),
        // which would throw IndexOutOfBoundsException; bulletinPics itself must be non-null.
        ImageLoader.getInstance().displayImage(list.get(position).bulletinPics.isEmpty() ? null : list.get(position).bulletinPics.get(0), holder.img_bulletinPic);
        holder.txt_bulletinTitle.setText(list.get(position).bulletinTitle);
        holder.txt_bulletinDetail.setText(list.get(position).bulletinDetail);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the picture and the two text views once per inflated row so binding only sets
     * content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_bulletinPic;
        TextView txt_bulletinTitle, txt_bulletinDetail;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_bulletinPic = itemView.findViewById(R.id.img_bulletinPic);
            txt_bulletinTitle = itemView.findViewById(R.id.txt_bulletinTitle);
            txt_bulletinDetail = itemView.findViewById(R.id.txt_bulletinDetail);
        }
    }
}
