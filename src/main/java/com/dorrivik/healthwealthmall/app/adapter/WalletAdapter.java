/*
 * Shows wallet account records in a RecyclerView, one item_wallet row per record.
 * onCreateViewHolder inflates a row, and MyViewHolder looks up its three text views once.
 * onBindViewHolder maps each record's accountType code to a label and an amount colour, then fills
 * in the time and amount. The list passed to the constructor is used directly, so the caller owns
 * its contents.
 */
package com.dorrivik.healthwealthmall.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.bean.WalletBean;

import java.util.ArrayList;
import java.util.List;

public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.MyViewHolder> {
    private Context context;
    /**
     * The constructor replaces this empty list with its argument, so getItemCount counts the
     * caller's list.
     */
    private List<WalletBean.WalletListBean> list=new ArrayList<>();


    public WalletAdapter(Context context, List<WalletBean.WalletListBean> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_wallet, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // accountType is a string code from "0" to "6". Codes 0, 1, 3 and 6 (spending, withdrawal,
        // withdrawal pending, applying for management) use the red price colour, and codes 2, 4
        // and 5 (income from downline spending, withdrawal refused, refund) use txt_wallet. equals
        // is called on accountType, so it must be non-null.
        if(list.get(position).accountType.equals("0")){
            holder.txt_type.setText("消费");
            holder.txt_money.setTextColor((context.getResources().getColor(R.color.txt_shouye_price_red)));

        }else  if(list.get(position).accountType.equals("1")){
            holder.txt_type.setText("提现");
            holder.txt_money.setTextColor((context.getResources().getColor(R.color.txt_shouye_price_red)));

        }else  if(list.get(position).accountType.equals("2")){
            holder.txt_money.setTextColor((context.getResources().getColor(R.color.txt_wallet)));
            holder.txt_type.setText("下级消费获得");

        }else  if(list.get(position).accountType.equals("3")){
            holder.txt_money.setTextColor((context.getResources().getColor(R.color.txt_shouye_price_red)));
            holder.txt_type.setText("提现中");

        }else  if(list.get(position).accountType.equals("4")){
            holder.txt_money.setTextColor((context.getResources().getColor(R.color.txt_wallet)));
            holder.txt_type.setText("提现拒绝");

        }else  if(list.get(position).accountType.equals("5")){
            holder.txt_money.setTextColor((context.getResources().getColor(R.color.txt_wallet)));
            holder.txt_type.setText("退款");

        }else  if(list.get(position).accountType.equals("6")){
            holder.txt_money.setTextColor((context.getResources().getColor(R.color.txt_shouye_price_red)));
            holder.txt_type.setText("申请管理");

        }

        holder.txt_time.setText(list.get(position).accountTime);
        // The amount is shown as the string received, with no formatting added.
        holder.txt_money.setText(list.get(position).accountMoney);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once at creation, so binds only set text and colour.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_type;
        TextView txt_time;
        TextView txt_money;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_type = itemView.findViewById(R.id.txt_type);
            txt_time = itemView.findViewById(R.id.txt_time);
            txt_money = itemView.findViewById(R.id.txt_money);

        }
    }

}
