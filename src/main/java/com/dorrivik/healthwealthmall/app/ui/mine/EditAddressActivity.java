/*
 * Edits an existing shipping address. The id, default flag and current field values arrive as
 * intent extras and prefill the form. Tapping the region row opens a CityPopWindow, which reports
 * the choice back through saveCity and writes it to txt_address. Tapping submit checks the name,
 * phone and detail fields, then posts a changeReceiving command. The screen closes only when the
 * server returns result "0".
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
 * 类的用途：编辑收货地址
 */
public class EditAddressActivity extends BaseActivity implements View.OnClickListener, CityPopWindow.PopInterface {

    private EditText et_name;
    private EditText et_phone;
    private EditText et_address_1;
    private RelativeLayout rl_address;
    private CityPopWindow cityPopWindow;
    private TextView txt_address;


    /**
     * Region parts from the last saveCity call. Submit does not read these fields; it uses the
     * combined text in txt_address.
     */
    private String province;
    private String city;
    private String county;
    /**
     * Receiver id from the intent; it is sent as receiverId so the server knows which address to
     * update.
     */
    private String id;
    /**
     * Passed through to the request unchanged; this screen has no control that changes it.
     */
    private String isDefault;

    private String name;
    private String phone;
    private String receiverAddress;
    private String receiverDetailAddress;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);

        id = getIntent().getStringExtra("id");
        isDefault = getIntent().getStringExtra("isDefault");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        receiverAddress = getIntent().getStringExtra("receiverAddress");
        receiverDetailAddress = getIntent().getStringExtra("receiverDetailAddress");

        initTitle("编辑收货地址");
        initView();
    }

    private void initView() {
        // Calls GoneRightImage before any view is bound.
        GoneRightImage();
        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        et_address_1 = findViewById(R.id.et_address_1);

        rl_address = findViewById(R.id.rl_address);
        rl_address.setOnClickListener(this);
        txt_address = findViewById(R.id.txt_address);

        TextView tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);

        // If an extra is missing, its getStringExtra result is null and it is passed to setText
        // unchanged.
        et_name.setText(name);
        et_phone.setText(phone);
        txt_address.setText(receiverAddress);
        et_address_1.setText(receiverDetailAddress);
    }

    /**
     * Posts the edited address. The four arguments are the values read and checked in onClick.
     */
    private void submit(String name, String phone, String receiverAddress, String receiverDetailAddress) {
        ProgressDialogs.showProgressDialog(this, "");
        // 用户输入的字段经转义后再拼入JSON
        String json = "{\"cmd\":\"changeReceiving\",\"uid\":\"" + MyApplication.uId + "\",\"receiverName\":" + JSONObject.quote(name) +
                ",\"receiverPhone\":" + JSONObject.quote(phone) + ",\"receiverAddress\":" + JSONObject.quote(receiverAddress) +
                ",\"receiverDetailAddress\":" + JSONObject.quote(receiverDetailAddress) + ",\"isDefault\":\"" + isDefault + "\",\"receiverId\":\"" + id + "\"}";
        // The progress dialog is shown before the request. Success shows resultNote and then
        // closes the screen; failure shows resultNote and keeps the form open so the user can
        // retry.
        OkHttpUtils.post().url("http://203.0.113.10/service.action?")
                .addParams("json", json)
                .build()
                .execute(new StrCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("result").equals("0")) {
                                ToastUtil.showToast(obj.getString("resultNote"));
                                finish();
                            } else {
                                ToastUtil.showToast(obj.getString("resultNote"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_address:
                // The popup is built on first use and reused afterwards. The listener is set again
                // on every tap, and the popup is shown only when it is not already visible, so
                // repeated taps do not open it twice.
                if (cityPopWindow == null) {
                    cityPopWindow = new CityPopWindow(this);
                }
                cityPopWindow.setOnCityListener(this);
                if (!cityPopWindow.isShowing()) {
                    // Anchored at the bottom centre of ll_main with no offset.
                    cityPopWindow.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.tv_submit:
                // Checks run in form order, name, then phone, then detail address, and stop at the
                // first empty field with a toast.
                String name = AbStrUtil.etTostr(et_name);
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast("请输入姓名");
                    return;
                }

                String phone = AbStrUtil.etTostr(et_phone);
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入电话");
                    return;
                }

                // The region text is not checked; an edit can submit whatever txt_address shows,
                // including the prefilled value from the intent.
                String receiverAddress = txt_address.getText().toString();
                String receiverDetailAddress = AbStrUtil.etTostr(et_address_1);
                if (TextUtils.isEmpty(receiverDetailAddress)) {
                    ToastUtil.showToast("请输入您的详细地址");
                    return;
                }
                submit(name, phone, receiverAddress, receiverDetailAddress);
                break;
        }
    }

    @Override
    public void saveCity(String province, String city, String county) {
        // Closes the popup before storing the choice. The region text is the three parts joined
        // with no separator; for example, province A, city B and county C give "ABC".
        if (cityPopWindow.isShowing()) {
            cityPopWindow.dismiss();
        }
        this.province = province;
        this.city = city;
        this.county = county;
        txt_address.setText(province + city + county);
    }
}
