/*
 * Fills a list with promotion tiers: each row shows a name chosen from the tier's type code, its
 * description, its price and a radio icon that is on only for the row at choosePosition. setChoose
 * moves the selection and redraws all rows.
 */
package com.dorrivik.healthwealthmall.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.bean.PromoteBean;

import java.util.List;

public class DlTypeAdapter extends BaseAdapter {
    private Context context;
    private List<PromoteBean.DataListBean> list;
    private ViewHolder holder = null;
    /**
     * -1 selects no row, since positions start at 0.
     */
    private int choosePosition = -1;

    public DlTypeAdapter(Context context, List<PromoteBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setChoose(int choosePosition) {
        this.choosePosition = choosePosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null, so callers read tiers from their own list rather than through getItem.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;

    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        holder = new ViewHolder();
        // A new row gets its children looked up once and stored as its tag; a recycled row takes
        // the holder back from the tag.
        if (view == null) {
            view = View.inflate(context, R.layout.item_gl_type, null);
            holder.tvName = view.findViewById(R.id.tvName);
            holder.tvMoney = view.findViewById(R.id.tvMoney);
            holder.tvDes = view.findViewById(R.id.tvDes);
            holder.ivChoose = view.findViewById(R.id.ivChoose);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Types "1", "2" and "3" map to three tier names; any other type sets no name.
        switch (list.get(i).type) {
            case "1":
                holder.tvName.setText("管理");
                break;
            case "2":
                holder.tvName.setText("高级管理");
                break;
            case "3":
                holder.tvName.setText("合作管理");
                break;
        }
        holder.tvDes.setText(list.get(i).content);
        holder.tvMoney.setText("￥" + list.get(i).price);

        // After setChoose(2), for example, only the third row shows radio_button_on.
        if (i == choosePosition) {
            holder.ivChoose.setImageResource(R.mipmap.radio_button_on);
        } else {
            holder.ivChoose.setImageResource(R.mipmap.radio_button_off);
        }

        return view;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvMoney;
        TextView tvDes;
        ImageView ivChoose;
    }
}
