/*
 * Shows the details of one order, whose id arrives as the "orderId" intent extra. onCreate binds
 * the views first and then calls getData, because the response callback writes straight into those
 * views. getData posts an orderDetailInfo command and fills the receiver, commodity and time
 * fields from the parsed OrderDetailBean, or shows the server's resultNote when the result is not
 * "0".
 */
package com.dorrivik.healthwealthmall.app.ui.mine;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.MyApplication;
import com.dorrivik.healthwealthmall.app.bean.OrderDetailBean;
import com.dorrivik.healthwealthmall.app.ui.BaseActivity;
import com.dorrivik.healthwealthmall.app.util.ProgressDialogs;
import com.dorrivik.healthwealthmall.app.util.StrCallback;
import com.dorrivik.healthwealthmall.app.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 类的用途：订单详情
 */
public class ConfirmOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set once in onCreate from the intent; used both in the request and as the displayed order
     * number.
     */
    private String orderId;

    private TextView txt_name;
    private TextView txt_phone;
    private TextView txt_address;
    private ImageView img_commodityPic;
    private TextView txt_title;
    private TextView txt_num;
    private TextView txt_price;
    private TextView txt_orderId, txt_payTime, txt_sendTime;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order_detail);
        orderId = getIntent().getStringExtra("orderId");
        initView();
        getData();
    }

    private void initView() {
        initTitle("订单详情");

        txt_name = findViewById(R.id.txt_name);
        txt_phone = findViewById(R.id.txt_phone);
        txt_address = findViewById(R.id.txt_address);

        img_commodityPic = findViewById(R.id.img_commodityPic);
        txt_title = findViewById(R.id.txt_title);
        txt_num = findViewById(R.id.txt_num);
        txt_price = findViewById(R.id.txt_price);

        txt_orderId = findViewById(R.id.txt_orderId);
        txt_payTime = findViewById(R.id.txt_payTime);
        txt_sendTime = findViewById(R.id.txt_sendTime);

    }


    private void getData() {
        // Shown before the request is posted.
        ProgressDialogs.showProgressDialog(this, "");
        // The orderId value is inserted into the JSON string as it arrived in the intent.
        String json = "{\"cmd\":\"orderDetailInfo\",\"uid\":\"" + MyApplication.uId + "\",\"orderId\":\"" + orderId + "\"}";
        OkHttpUtils.post().url("http://203.0.113.10/service.action?")
                .addParams("json", json)
                .build()
                .execute(new StrCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        OrderDetailBean bean = new Gson().fromJson(response, OrderDetailBean.class);
                        if (bean.result.equals("0")) {
                            txt_name.setText(bean.receiverName);
                            txt_phone.setText(bean.receiverPhone);
                            // The full address shown is the region text followed by the detailed
                            // address, with no separator between them.
                            txt_address.setText(bean.receiverAddress + bean.receiverDetailAddress);

                            // Image loading goes through the shared ImageLoader instance, which
                            // fetches the picture from bean.commodityPic and sets it on the view.
                            ImageLoader.getInstance().displayImage(bean.commodityPic, img_commodityPic);
                            txt_title.setText(bean.commodityTitle);
                            // Quantity and price are shown as the server sends them, after the "×"
                            // and "￥" prefixes; no number formatting is applied.
                            txt_num.setText("×" + bean.commodityBuyNum);
                            txt_price.setText("￥" + bean.commodityPrice);


                            // The order number comes from the intent extra, not from the response.
                            txt_orderId.setText("订单号： " + orderId);
                            txt_payTime.setText("付款时间：" + bean.payTime);
                            txt_sendTime.setText("发货时间：" + bean.sendTime);
                        } else {
                            ToastUtil.showToast(bean.resultNote);
                        }
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // Only the back control is handled, which closes the screen; every other view id does
        // nothing.
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            default:
                break;
        }
    }
}
