/*
 * Binds product rows on the home list in a RecyclerView, showing picture, title, price and detail
 * for each commodity. Only the price is checked for emptiness; the other text fields are set as
 * given.
 */
package com.dorrivik.healthwealthmall.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.bean.ShouyeBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShouYeAdapter extends RecyclerView.Adapter<ShouYeAdapter.MyViewHolder> {
    private Context context;
    private List<ShouyeBean.CommodityList> list;

    public ShouYeAdapter(Context context, List<ShouyeBean.CommodityList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shouye, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The picture URL is loaded asynchronously into the recycled ImageView by the shared
        // ImageLoader instance.
        ImageLoader.getInstance().displayImage(list.get(position).commodityPic, holder.img_commodityPic);
        holder.txt_commodityTitle.setText(list.get(position).commodityTitle);
        // For example, "99.00" shows as "￥99.00". A null or empty price gives blank text, so no
        // bare currency sign appears and a recycled row drops its old price.
        if (!TextUtils.isEmpty(list.get(position).commodityPrice)){
            holder.txt_commodityPrice.setText("￥" + list.get(position).commodityPrice);
        } else {
            holder.txt_commodityPrice.setText("");
        }
        holder.txt_commodityDetail.setText(list.get(position).commodityDetail);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_commodityPic;
        TextView txt_commodityTitle, txt_commodityPrice, txt_commodityDetail;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_commodityPic = itemView.findViewById(R.id.img_commodityPic);
            txt_commodityTitle = itemView.findViewById(R.id.txt_commodityTitle);
            txt_commodityPrice = itemView.findViewById(R.id.txt_commodityPrice);
            txt_commodityDetail = itemView.findViewById(R.id.txt_commodityDetail);
        }
    }
}
