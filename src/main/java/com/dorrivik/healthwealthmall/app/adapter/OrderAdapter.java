/*
 * Fills an order list with one row per order, showing a picture, order number, title, quantity,
 * price, time and a status label. getView reuses rows through the view tag, then chooses the
 * status text and which action buttons show from the order's state code. The refund button picks
 * its target Activity from its own current text. The confirm-receipt button builds a confirmation
 * dialog whose confirm callback calls submit, which posts a receipt confirmation and toasts the
 * server's note.
 */
package com.dorrivik.healthwealthmall.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.MyApplication;
import com.dorrivik.healthwealthmall.app.bean.OrderBean;
import com.dorrivik.healthwealthmall.app.ui.mine.ApplyRefundActivity;
import com.dorrivik.healthwealthmall.app.ui.mine.CommentActivity;
import com.dorrivik.healthwealthmall.app.util.ProgressDialogs;
import com.dorrivik.healthwealthmall.app.util.StrCallback;
import com.dorrivik.healthwealthmall.app.util.ToastUtil;
import com.dorrivik.healthwealthmall.app.view.YHAlertDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单状态（No: 1.待发货 2.待收货 3.待评价 ）
 */
public class OrderAdapter extends BaseAdapter {
    /**
     * This single field is overwritten on every getView call; each row's own holder lives in its
     * view tag.
     */
    private ConsultantViewHolder holder = null;
    private Context context;
    private List<OrderBean.OrderListBean> list;

    public OrderAdapter(Context context, List<OrderBean.OrderListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position is also used as the item id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A fresh holder is made on every call, but it is replaced by the tagged holder when a row
        // is recycled, so only newly inflated rows keep it.
        holder = new ConsultantViewHolder();
        if (view == null) {
            // 填充布局
            view = View.inflate(context, R.layout.item_order, null);
            holder.img_commodityPic = view.findViewById(R.id.img_commodityPic);
            holder.txt_commodityid = view.findViewById(R.id.txt_commodityid);
            holder.txt_status = view.findViewById(R.id.txt_status);
            holder.txt_title = view.findViewById(R.id.txt_title);
            holder.txt_num = view.findViewById(R.id.txt_num);
            holder.txt_price = view.findViewById(R.id.txt_price);
            holder.txt_time = view.findViewById(R.id.txt_time);
            holder.ll = view.findViewById(R.id.ll);
            holder.txt_refund = view.findViewById(R.id.txt_refund);
            holder.txt_agree = view.findViewById(R.id.txt_agree);
            view.setTag(holder);
        } else {
            holder = (ConsultantViewHolder) view.getTag();
        }
        // orderState is compared by calling equals on the field, so it must not be null. Codes 1
        // and 4 hide the action bar with INVISIBLE, which keeps the space it occupies.
        if (list.get(i).orderState.equals("1")) {//待发货
            holder.ll.setVisibility(View.INVISIBLE);
            holder.txt_status.setText("待发货");

        } else if (list.get(i).orderState.equals("2")) {//待收货
            holder.txt_status.setText("待收货");
            holder.ll.setVisibility(View.VISIBLE);
            // recycled rows may still carry the "to comment" state
            holder.txt_agree.setVisibility(View.VISIBLE);
            // This label text is also the switch that the refund click listener below reads.
            holder.txt_refund.setText("申请退款");
        } else if (list.get(i).orderState.equals("3")) {//待评价
            holder.ll.setVisibility(View.VISIBLE);
            // In state 3 only the refund button remains, relabelled so that the same listener
            // opens the comment screen instead.
            holder.txt_agree.setVisibility(View.GONE);
            holder.txt_refund.setText("去评价");
            holder.txt_status.setText("待评价");
        } else if (list.get(i).orderState.equals("4")) {//退款/售后
            holder.ll.setVisibility(View.INVISIBLE);
            holder.txt_status.setText("退款售后");
        }
        // New listeners are set on every getView call, so they capture the current position i
        // rather than one from an earlier use of the recycled row.
        holder.txt_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", list.get(i).orderId);
                // the clicked view is this row's refund button
                if (((TextView) view).getText().toString().equals("申请退款")) {
                    MyApplication.openActivity(context, ApplyRefundActivity.class, bundle);
                } else {
                    MyApplication.openActivity(context, CommentActivity.class, bundle);
                }
            }
        });
        holder.txt_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built fresh on each tap. Confirm dismisses it and then calls
                // submit with this row's orderId, while cancel only dismisses it.
                final YHAlertDialog dialog = new YHAlertDialog.Builder(context).setCancel("取消")
                        .setConfirm("确定").setMessage("确认收货？")
                        .setTitle("提示").create();
                dialog.setOnDialogClickListener(new YHAlertDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        submit(list.get(i).orderId);
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
            }
        });
        ImageLoader.getInstance().displayImage(list.get(i).commodityPic, holder.img_commodityPic);
        holder.txt_commodityid.setText("订单号：" + list.get(i).orderId);
        holder.txt_title.setText(list.get(i).commodityTitle);
        holder.txt_num.setText("×" + list.get(i).commodityBuyNum);
        holder.txt_price.setText("￥" + list.get(i).commodityPrice);
        holder.txt_time.setText(list.get(i).orderTime);
        return view;


    }


    class ConsultantViewHolder {
        ImageView img_commodityPic;
        TextView txt_commodityid;
        TextView txt_status;
        TextView txt_title;
        TextView txt_num;
        TextView txt_price;
        TextView txt_time;
        TextView txt_refund;
        TextView txt_agree;
        LinearLayout ll;
    }

    /**
     * Sends the confirm-receipt command for one order, using the current user id from
     * MyApplication.uId.
     */
    private void submit(String orderId) {
        String json;
        try {
            JSONObject params = new JSONObject();
            params.put("cmd", "confirmeceipt");
            params.put("uid", String.valueOf(MyApplication.uId));
            params.put("orderId", String.valueOf(orderId));
            json = params.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ProgressDialogs.showProgressDialog(context, "");
        // The whole JSON string is sent in a POST as a single form field named json.
        OkHttpUtils.post().url("https://203.0.113.10/service.action?").addParams("json", json).build().execute(new StrCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Calling super first keeps whatever StrCallback does for every response before
                // this parsing runs.
                super.onResponse(response, id);
                try {
                    JSONObject obj = new JSONObject(response);
                    // Both branches only toast resultNote, so a result of 0 and any other result
                    // differ only in the server's text. A missing field or an unparsable body is
                    // printed and nothing is shown.
                    if (obj.getString("result").equals("0")) {
                        ToastUtil.showToast(obj.getString("resultNote"));

                    } else {
                        ToastUtil.showToast(obj.getString("resultNote"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
