/*
 * Renders order rows in a RecyclerView and routes taps by order state. onBindViewHolder maps each
 * order's orderState code to a status label and decides which action buttons show. The
 * refund/comment button and the row itself open different screens, each passing the orderId in a
 * Bundle. The confirm-receipt button asks for confirmation through YHAlertDialog, then calls
 * submit, which posts a confirm-receipt command to the server and toasts the reply. The adapter
 * keeps a reference to the caller's list, so the caller must notify it after changing that list.
 */
package com.dorrivik.healthwealthmall.app.adapter;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.MyApplication;
import com.dorrivik.healthwealthmall.app.bean.OrderBean;
import com.dorrivik.healthwealthmall.app.ui.mine.ApplyRefundActivity;
import com.dorrivik.healthwealthmall.app.ui.mine.CommentActivity;
import com.dorrivik.healthwealthmall.app.ui.mine.CommentOrderDetailActivity;
import com.dorrivik.healthwealthmall.app.ui.mine.ConfirmOrderDetailActivity;
import com.dorrivik.healthwealthmall.app.ui.mine.NotOfferOrderDetailActivity;
import com.dorrivik.healthwealthmall.app.ui.mine.RefoundOrderDetailActivity;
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
 * 订单适配器
 */

public class OrderAdapterRec extends RecyclerView.Adapter<OrderAdapterRec.MyViewHolder> {
    /**
     * Used to inflate rows, launch activities, and build the confirmation and progress dialogs.
     */
    private Context context;
    private List<OrderBean.OrderListBean> list;

    public OrderAdapterRec(Context context, List<OrderBean.OrderListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving RecyclerView to attach it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int i) {
        // Each code gets a label, and the action row ll is shown only for "2" (confirm receipt
        // plus refund) and "3" (comment only). INVISIBLE rather than GONE keeps every row the same
        // height. orderState must be non-null here because equals is called on it. A code other
        // than 0–6 or 9 matches no branch, so the holder keeps the label and visibility from its
        // previous binding.
        if (list.get(i).orderState.equals("0")) {
            holder.ll.setVisibility(View.INVISIBLE);
            holder.txt_status.setText("未付款");
        } else if (list.get(i).orderState.equals("1")) {
            holder.ll.setVisibility(View.INVISIBLE);
            holder.txt_status.setText("待发货");
        } else if (list.get(i).orderState.equals("2")) {
            holder.txt_status.setText("待收货");
            holder.ll.setVisibility(View.VISIBLE);
            // recycled rows may still carry the "to comment" state
            holder.txt_agree.setVisibility(View.VISIBLE);
            holder.txt_refund.setText("申请退款");
        } else if (list.get(i).orderState.equals("3")) {
            holder.ll.setVisibility(View.VISIBLE);
            holder.txt_agree.setVisibility(View.GONE);
            // The button label also sets the click mode, because the listener below reads this
            // text to choose the screen to open.
            holder.txt_refund.setText("去评价");
            holder.txt_status.setText("待评价");
        } else if (list.get(i).orderState.equals("5")) {
            holder.ll.setVisibility(View.INVISIBLE);
            holder.txt_status.setText("已退款");
        } else if (list.get(i).orderState.equals("4")) {
            holder.txt_status.setText("待审核");
            holder.ll.setVisibility(View.INVISIBLE);
        }  else if (list.get(i).orderState.equals("6")) {
            holder.txt_status.setText("退款失败");
            holder.ll.setVisibility(View.INVISIBLE);
        }else if (list.get(i).orderState.equals("9")) {
            holder.txt_status.setText("已评价");
            holder.ll.setVisibility(View.INVISIBLE);
        }
        // A listener is set on every bind so it captures this row's position i. It opens
        // ApplyRefundActivity when the label is the refund text set for state "2", and
        // CommentActivity otherwise, for example for state "3" labelled 去评价.
        holder.txt_refund.setOnClickListener(new View.OnClickListener() {//申请退款、评价
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", list.get(i).orderId);
                if (holder.txt_refund.getText().toString().equals("申请退款")) {
                    MyApplication.openActivity(context, ApplyRefundActivity.class, bundle);
                } else {
                    MyApplication.openActivity(context, CommentActivity.class, bundle);
                }
            }
        });
        holder.txt_agree.setOnClickListener(new View.OnClickListener() {//确认收货
            @Override
            public void onClick(View view) {
                // Nothing is sent until the user picks confirm; cancel only dismisses the dialog.
                final YHAlertDialog dialog = new YHAlertDialog.Builder(context).setCancel("取消").setConfirm("确定").setMessage("确认收货？").setTitle("提示").create();
                dialog.setOnDialogClickListener(new YHAlertDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        // The dialog is dismissed before submit runs with this row's orderId.
                        // Nothing here changes list or rebinds the row, so the shown state changes
                        // only when the caller reloads the list.
                        submit(list.get(i).orderId);
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
            }
        });
        // commodityPic is loaded asynchronously into the recycled ImageView by the shared
        // ImageLoader instance.
        ImageLoader.getInstance().displayImage(list.get(i).commodityPic, holder.img_commodityPic);
        holder.txt_commodityid.setText("订单号：" + list.get(i).orderId);
        holder.txt_title.setText(list.get(i).commodityTitle);
        // The server strings are shown without formatting; for example, buy number 2 and price
        // "35" appear as "×2" and "￥35".
        holder.txt_num.setText("×" + list.get(i).commodityBuyNum);
        holder.txt_price.setText("￥" + list.get(i).commodityPrice);
        holder.txt_time.setText(list.get(i).orderTime);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", list.get(i).orderId);

                // Unlike the label mapping above, this tap path tolerates a null or empty state.
                // Only states "1" to "4" open a detail screen; any other state makes the tap do
                // nothing.
                if (!TextUtils.isEmpty(list.get(i).orderState)) {
                    if (list.get(i).orderState.equals("1")){
                       //待发货
                        MyApplication.openActivity(context,NotOfferOrderDetailActivity.class,bundle);
                    }else if (list.get(i).orderState.equals("2")){
                        //待收货
                        MyApplication.openActivity(context,ConfirmOrderDetailActivity.class,bundle);
                    }else if (list.get(i).orderState.equals("3")){
                        //待评价
                        MyApplication.openActivity(context,CommentOrderDetailActivity.class,bundle);
                    }else if (list.get(i).orderState.equals("4")){
                        //待审核
                        MyApplication.openActivity(context,RefoundOrderDetailActivity.class,bundle);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Builds the request {cmd, uid, orderId} as a JSON string and posts it as the single form
     * field "json". If building the JSON fails, the method returns before the progress dialog is
     * shown.
     */
    private void submit(String orderId) {
        //req={cmd:"confirmeceipt",uid,orderId}
        String json;
        try {
            JSONObject req = new JSONObject();
            req.put("cmd", "confirmeceipt");
            // uid comes from the global MyApplication.uId. String.valueOf turns a null orderId
            // into the text "null" rather than throwing.
            req.put("uid", String.valueOf(MyApplication.uId));
            req.put("orderId", String.valueOf(orderId));
            json = req.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The progress dialog appears only after the request body has been built.
        ProgressDialogs.showProgressDialog(context, "");
        OkHttpUtils.post().url("https://203.0.113.10/service.action?").addParams("json", json).build().execute(new StrCallback() {

            @Override
            public void onResponse(String response, int id) {
                // The superclass handler runs first; the reply is then parsed for its result and
                // resultNote fields.
                super.onResponse(response, id);
                try {
                    JSONObject object = new JSONObject(response);
                    // A result of "0" and any other result both toast the server's resultNote, so
                    // the user sees the server message either way. A reply that is not JSON, or
                    // lacks these keys, is only printed as a stack trace.
                    if (object.getString("result").equals("0")) {
                        ToastUtil.showToast(object.getString("resultNote"));

                    } else {
                        ToastUtil.showToast(object.getString("resultNote"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Looks up a row's views once per inflated row, so binding makes no findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_commodityPic;
        TextView txt_commodityid, txt_status, txt_title, txt_num, txt_price, txt_time, txt_refund, txt_agree;
        /**
         * ll is the action row whose visibility onBindViewHolder sets for each state.
         */
        LinearLayout ll;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_commodityPic = itemView.findViewById(R.id.img_commodityPic);
            txt_commodityid = itemView.findViewById(R.id.txt_commodityid);
            txt_status = itemView.findViewById(R.id.txt_status);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_num = itemView.findViewById(R.id.txt_num);
            txt_price = itemView.findViewById(R.id.txt_price);
            txt_time = itemView.findViewById(R.id.txt_time);
            ll = itemView.findViewById(R.id.ll);
            txt_refund = itemView.findViewById(R.id.txt_refund);
            txt_agree = itemView.findViewById(R.id.txt_agree);
        }
    }


}
