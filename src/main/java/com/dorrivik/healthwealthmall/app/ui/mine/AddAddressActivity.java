/*
 * Collects a recipient name, phone, region and detailed address, and posts them to the service as
 * a new receiving address. onCreate reads the "orderId" extra and calls initView, which routes
 * taps on the region row and the submit button to onClick. The region row shows a CityPopWindow,
 * whose saveCity callback writes the chosen region into txt_address. Submitting checks three
 * fields, then submit builds the JSON body and closes the screen when the server returns result
 * "0".
 */
package com.dorrivik.healthwealthmall.app.ui.mine;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.MyApplication;
import com.dorrivik.healthwealthmall.app.ui.BaseActivity;
import com.dorrivik.healthwealthmall.app.util.AbStrUtil;
import com.dorrivik.healthwealthmall.app.util.ProgressDialogs;
import com.dorrivik.healthwealthmall.app.util.StrCallback;
import com.dorrivik.healthwealthmall.app.util.ToastUtil;
import com.dorrivik.healthwealthmall.wheel.CityPopWindow;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：添加地址
 */
public class AddAddressActivity extends BaseActivity implements View.OnClickListener, CityPopWindow.PopInterface {

    private RelativeLayout rl_address;
    private EditText et_name;//收件人姓名
    private EditText et_phone;//收件人电话
    private EditText et_address_1;//详细地址
    /**
     * Created on the first tap of the region row and reused after that, so saveCity can only be
     * reached once this field is set.
     */
    private CityPopWindow cityPopWindow;
    private TextView txt_address;
    /**
     * province, city and county keep the last region from saveCity, but submit sends the joined
     * text read from txt_address.
     */
    private String province;
    private String city;
    private String county;
    private String orderId;//订单id

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // Null when the starting Intent carries no "orderId" extra.
        orderId = getIntent().getStringExtra("orderId");
        initTitle("添加收货地址");

        initView();
    }

    private void initView() {
        GoneRightImage();

        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        et_address_1 = findViewById(R.id.et_address_1);

        rl_address = findViewById(R.id.rl_address);
        rl_address.setOnClickListener(this);

        txt_address = findViewById(R.id.txt_address);

        TextView tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_address://选择区域

                if (cityPopWindow == null) {
                    cityPopWindow = new CityPopWindow(this);
                }
                // The listener is set again on every tap, so it is always this activity even if
                // the popup was created earlier.
                cityPopWindow.setOnCityListener(this);
                // Tapping the row while the popup is open does nothing, so the popup is never
                // shown twice at once.
                if (!cityPopWindow.isShowing()) {
                    cityPopWindow.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }

                break;
            case R.id.tv_submit://提交
                String addressName = AbStrUtil.etTostr(et_name);
                // The fields are checked in this order: name, phone, detailed address. The first
                // empty one shows a toast and stops the submit.
                if (TextUtils.isEmpty(addressName)) {
                    ToastUtil.showToast("请输入姓名");
                    return;
                }

                String phone = AbStrUtil.etTostr(et_phone);
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入电话");
                    return;
                }


                // The region has no empty check, so whatever txt_address currently shows is sent.
                String adress = txt_address.getText().toString();

                String address1 = AbStrUtil.etTostr(et_address_1);
                if (TextUtils.isEmpty(address1)) {
                    ToastUtil.showToast("请输入您的详细地址");
                    return;
                }

                submit(addressName, phone, adress, address1);
                break;
        }
    }

    private void submit(String addressName, String phone, String adress, String address1) {
        ProgressDialogs.showProgressDialog(this, "");
        // JSONObject.quote wraps each user value in quotes and escapes any quote, backslash or
        // control character inside it. For example, Li "A" becomes "Li \"A\"", so typed text
        // cannot break the JSON. uid is concatenated without quote.
        String params = "{\"cmd\":\"addReceiving\",\"uid\":\"" + MyApplication.uId + "\",\"receiverName\":" + JSONObject.quote(addressName) + ",\"receiverPhone\":" + JSONObject.quote(phone) + ",\"receiverAddress\":"
                + JSONObject.quote(adress) + ",\"receiverDetailAddress\":" + JSONObject.quote(address1) + "}";
        // The whole request travels as one form field named "json".
        OkHttpUtils.post().url("http://203.0.113.10/service.action?")
                .addParams("json", params)
                .build().
                execute(new StrCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Both branches show the server's resultNote; only result "0" closes
                            // the screen. A body that is not JSON, or lacks these keys, is only
                            // logged and the screen stays open.
                            if (jsonObject.getString("result").equals("0")) {
                                ToastUtil.showToast(jsonObject.getString("resultNote"));
                                finish();
                            } else {
                                ToastUtil.showToast(jsonObject.getString("resultNote"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public void saveCity(String provinces, String cities, String countys) {
        // The popup is closed first, unless it has already been dismissed.
        if (cityPopWindow.isShowing()) {
            cityPopWindow.dismiss();
        }
        this.province = provinces;
        this.city = cities;
        this.county = countys;
        // The three names are joined with no separator, so "A", "B" and "C" display as "ABC".
        txt_address.setText(provinces + cities + countys);
    }
}
