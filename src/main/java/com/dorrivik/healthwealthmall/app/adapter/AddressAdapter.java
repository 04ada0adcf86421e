/*
 * Shows delivery addresses in a RecyclerView and lets each row be edited, deleted, made the
 * default or picked. Binding attaches four click handlers to each row. Edit opens an editor filled
 * with the row's fields, and picking sends those fields back to the calling activity. Delete and
 * set-default both go through submit, which posts a command to the server and, only on success,
 * changes AddressActivity.addressList and redraws. The redraw shows the change only if the list
 * given to the constructor is that same list object.
 */
package com.dorrivik.healthwealthmall.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.MyApplication;
import com.dorrivik.healthwealthmall.app.bean.AddressBean;
import com.dorrivik.healthwealthmall.app.ui.mine.AddressActivity;
import com.dorrivik.healthwealthmall.app.ui.mine.EditAddressActivity;
import com.dorrivik.healthwealthmall.app.util.ProgressDialogs;
import com.dorrivik.healthwealthmall.app.util.SharedPreferencesUtil;
import com.dorrivik.healthwealthmall.app.util.StrCallback;
import com.dorrivik.healthwealthmall.app.util.ToastUtil;
import com.dorrivik.healthwealthmall.app.view.YHAlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.MyViewHolder> {
    /**
     * Host activity, used to inflate rows, build dialogs, open the editor and return the picked
     * address through setResult.
     */
    private Activity context;
    /**
     * Rows to draw, read by each bind and by getItemCount; submit edits
     * AddressActivity.addressList, so this is expected to be the same object.
     */
    private List<AddressBean.AddressListBean> list;

    public AddressAdapter(Activity context, List<AddressBean.AddressListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txt_name.setText(list.get(position).receiverName);
        holder.txt_phone.setText(list.get(position).receiverPhone);
        // Region and detail are joined with no separator, so "CityA" plus "Road 5" shows as
        // "CityARoad 5".
        holder.txt_address.setText(list.get(position).receiverAddress + list.get(position).receiverDetailAddress);

        //0：否 1：是（默认地址）
        if (list.get(position).isDefault.equals("1")) {
            holder.checkbox.setChecked(true);
            // Stores the default row's index under the key "pos", for example "2" when row 2 is
            // the default. It is written only when that row is bound, so it holds the last default
            // index that was drawn.
            SharedPreferencesUtil.putSharePre(context, "pos", position + "");
            holder.txt_is_default.setVisibility(View.VISIBLE);
        } else {
            holder.checkbox.setChecked(false);
            holder.txt_is_default.setVisibility(View.GONE);
        }

        //编辑
        holder.txt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each field goes under a fixed key so the editor can prefill its form, and these
                // keys must match the ones the editor reads.
                Bundle bundle = new Bundle();
                bundle.putString("id", list.get(position).receiverId);
                bundle.putString("isDefault", list.get(position).isDefault);
                bundle.putString("name", list.get(position).receiverName);
                bundle.putString("phone", list.get(position).receiverPhone);
                bundle.putString("receiverAddress", list.get(position).receiverAddress);
                bundle.putString("receiverDetailAddress", list.get(position).receiverDetailAddress);
                MyApplication.openActivity(context, EditAddressActivity.class, bundle);
            }
        });

        //删除
        holder.txt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YHAlertDialog dialog = new YHAlertDialog.Builder(context)
                        .setCancel("取消")
                        .setConfirm("确定")
                        .setMessage("确定要删除收货地址？")
                        .setTitle("提示").create();
                // The delete request is sent only after the user confirms; handleType "0" tells
                // submit to remove the row.
                dialog.setOnDialogClickListener(new YHAlertDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        submit("0", list.get(position).receiverId, position);
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
            }
        });

        //设为默认
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap always asks the server to make this row the default, even if it is already
                // checked; after a successful reply the box state comes from the rebind.
                submit("1", list.get(position).receiverId, position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row body picks this address and returns its id, name, phone and both
                // address parts to the caller.
                Intent intent = new Intent();
                intent.putExtra("receiverId", list.get(position).receiverId);
                intent.putExtra("name", list.get(position).receiverName);
                intent.putExtra("phone", list.get(position).receiverPhone);
                intent.putExtra("receiverAddress", list.get(position).receiverAddress);
                intent.putExtra("receiverDetailAddress", list.get(position).receiverDetailAddress);
                // Result code 7000 is what the starting activity must test for in its result
                // handler; finish then closes the list right away.
                context.setResult(7000, intent);
                context.finish();
            }
        });
    }


    /**
     * Sends handleType "0" to delete, or "1" to make the given receiver id the default. pos is the
     * row index captured at bind time and is used only after the server answers.
     */
    private void submit(final String type, String id, final int pos) {
        ProgressDialogs.showProgressDialog(context, "");
        String json = "{\"cmd\":\"handleReceiving\",\"uid\":\"" + MyApplication.uId + "\",\"handleType\":\"" + type + "\",\"receiverId\":\"" + id + "\"}";
        OkHttpUtils.post().url("http://203.0.113.10/service.action?").addParams("json", json).build().execute(new StrCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                try {
                    JSONObject obj = new JSONObject(response);
                    // A result of "0" means success. Any other value only shows resultNote and
                    // leaves the list unchanged.
                    if (obj.getString("result").equals("0")) {
                        ToastUtil.showToast(obj.getString("resultNote"));
                        if (type.equals("0")) {
                            // Removal by index assumes pos still points to the same row.
                            // notifyDataSetChanged then rebinds every row, so each listener
                            // captures its new position; for example, deleting row 1 of 3 makes
                            // the old row 2 bind as row 1.
                            AddressActivity.addressList.remove(pos);
                            notifyDataSetChanged();
                        } else {
                            // Every flag is cleared first, so exactly one row is left with "1"
                            // after the chosen row is set.
                            for (AddressBean.AddressListBean address : AddressActivity.addressList) {
                                address.isDefault = "0";
                            }
                            AddressActivity.addressList.get(pos).isDefault="1";
                            notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.showToast(obj.getString("resultNote"));
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed is only logged, with no toast and no change to
                    // the list.
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count tracks the shared list, so it drops as soon as a delete removes an entry.
        return list.size();
    }

    /**
     * Looks up each row's views once at creation, so binding does no repeated lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkbox;
        TextView txt_name, txt_phone, txt_address, txt_edit, txt_delete;
        LinearLayout ll_container;
        TextView txt_is_default;

        public MyViewHolder(View itemView) {
            super(itemView);
            checkbox = itemView.findViewById(R.id.checkbox);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_phone = itemView.findViewById(R.id.txt_phone);
            txt_address = itemView.findViewById(R.id.txt_address);
            txt_edit = itemView.findViewById(R.id.txt_edit);
            txt_delete = itemView.findViewById(R.id.txt_delete);
            ll_container = itemView.findViewById(R.id.ll_container);
            txt_is_default = itemView.findViewById(R.id.txt_is_default);
        }
    }
}
