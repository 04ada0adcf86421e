/*
 * Shows the customer service contacts. onCreate binds six text views and then posts a
 * serviceCenterInfo command with no other parameters. The JSON reply is read field by field with
 * org.json. When the result is "0" the phones, service hours and company address are written into
 * the views; otherwise the server's resultNote is shown as a toast.
 */
package com.dorrivik.healthwealthmall.app.ui.mine;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.ui.BaseActivity;
import com.dorrivik.healthwealthmall.app.util.StrCallback;
import com.dorrivik.healthwealthmall.app.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类的用途：客服中心
 */
public class CustomerServiceCenterActivity extends BaseActivity {


    /**
     * Daytime contact views; the night-time views are declared on the next line.
     */
    private TextView txt_nationwidePhone, txt_dayServeTime, txt_dayPhone;
    private TextView txt_nightServeTime, txt_nighttimePhone, txt_companyAddress;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service_center);
        initTitle("客服中心");
        initView();
        getData();
    }

    private void initView() {

        txt_nationwidePhone = findViewById(R.id.txt_nationwidePhone);
        txt_dayServeTime = findViewById(R.id.txt_dayServeTime);
        txt_dayPhone = findViewById(R.id.txt_dayPhone);

        txt_nightServeTime = findViewById(R.id.txt_nightServeTime);
        txt_nighttimePhone = findViewById(R.id.txt_nighttimePhone);
        txt_companyAddress = findViewById(R.id.txt_companyAddress);
    }


    private void getData() {
        String json = null;
        try {
            // The command is a fixed literal with no user input.
            json = "{\"cmd\":\"serviceCenterInfo\"}";
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.post().url("http://203.0.113.10/service.action?")
                .addParams("json", json)
                .build()
                .execute(new StrCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        try {
                            // Any JSONException, including one raised by getString for an absent
                            // key, ends the handler at that point. Views set before the failing
                            // key keep their new text, and later views keep their layout text.
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("result").equals("0")) {
                                txt_nationwidePhone.setText(obj.getString("nationwidePhone"));

                                // An empty day service time leaves the view's layout text in place
                                // instead of showing an empty "( 服务时间： )" label; the night value
                                // is treated the same way.
                                if (!TextUtils.isEmpty(obj.getString("dayServeTime")))
                                    txt_dayServeTime.setText("( 服务时间：" + obj.getString("dayServeTime") + " )");
                                txt_dayPhone.setText(obj.getString("dayPhone"));

                                if (!TextUtils.isEmpty(obj.getString("nightServeTime")))
                                    txt_nightServeTime.setText("( 服务时间：" + obj.getString("nightServeTime") + " )");
                                txt_nighttimePhone.setText(obj.getString("nighttimePhone"));

                                // The address is shown after a fixed label; unlike the service
                                // times, it is set even when the value is empty.
                                txt_companyAddress.setText("公司地址：" + obj.getString("companyAddress"));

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
