/*
 * Builds an order-confirmation screen from intent extras (id, title, num, price, url), such as
 * those GoodInfoActivity sends. It shows the item and its total and fetches the user's default
 * shipping address with a tolerantAddress request. Tapping the address area opens AddressActivity
 * for a result, and a returned address replaces the default along with its receiverId. Submitting
 * requires name, phone and address text. It then posts a buyCommodity request with quantity,
 * receiverId, total and message, and on success opens PayActivity with the returned orderId,
 * userLoose and the amount.
 */
package com.dorrivik.healthwealthmall.app.ui.shouye;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.MyApplication;
import com.dorrivik.healthwealthmall.app.ui.BaseActivity;
import com.dorrivik.healthwealthmall.app.ui.mine.AddressActivity;
import com.dorrivik.healthwealthmall.app.ui.mine.PayActivity;
import com.dorrivik.healthwealthmall.app.util.AbStrUtil;
import com.dorrivik.healthwealthmall.app.util.ProgressDialogs;
import com.dorrivik.healthwealthmall.app.util.StrCallback;
import com.dorrivik.healthwealthmall.app.util.ToastUtil;
import com.dorrivik.healthwealthmall.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：商品详情->立即购买->填写订单
 */

public class GoodBuyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * receiverId starts null and is set by the default-address reply or by onActivityResult;
     * submit sends whatever value it holds at that moment.
     */
    private String id, title, num, price, url, receiverId;

    private TextView txt_title, txt_num, txt_price,txt_total;
    private ImageView image;
    private EditText et_content;
    private TextView txt_name,txt_phone,txt_address;//默认地址

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_buy);

        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        num = getIntent().getStringExtra("num");
        price = getIntent().getStringExtra("price");
        url = getIntent().getStringExtra("url");
        Log.e("num",num);

        Log.e("num",num);
        Log.e("price",price);
        Log.e("url",url);


        // These address views are looked up before requestData, so its callback and
        // onActivityResult can write into them.
        txt_name=findViewById(R.id.txt_name);
        txt_phone=findViewById(R.id.txt_phone);
        txt_address=findViewById(R.id.txt_address);
        initTitle("立即购买");
        init();
        requestData();
    }

    private void init(){
        txt_title = findViewById(R.id.txt_title);
        txt_title.setText(title);

        image = findViewById(R.id.image);
        ImageLoader.getInstance().displayImage(url, image);

        txt_num = findViewById(R.id.txt_num);
        txt_num.setText("×" + num);

        txt_price = findViewById(R.id.txt_price);
        txt_price.setText("￥" + price);

        et_content = findViewById(R.id.et_content);
        txt_total = findViewById(R.id.txt_total);
        // Total is quantity times unit price, e.g. num "2" and price "9.90" give 19.8 before
        // Utils.round; submit and the PayActivity amount strip the first character, so the text
        // must keep its one-character "￥" prefix.
        txt_total.setText("￥" + Utils.round(Double.parseDouble(num) * Double.parseDouble(price)));

        LinearLayout ll_address = findViewById(R.id.ll_address);
        ll_address.setOnClickListener(this);

        TextView tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
    }

    private void requestData(){
        // Only the uid is sent; the reply holds one address in flat fields, and receiverAddress
        // and receiverDetailAddress are joined with no separator for display.
        String json = "{\"cmd\":\"tolerantAddress\",\"uid\":\"" + MyApplication.uId + "\"}";
        Log.e("json",json);
        OkHttpUtils.post().url("http://203.0.113.1/service.action?").addParams("json", json).build().execute(new StrCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getString("result").equals("0")) {
                        txt_name.setText(obj.getString("receiverName"));
                        txt_phone.setText(obj.getString("receiverPhone"));
                        txt_address.setText(obj.getString("receiverAddress") + obj.getString("receiverDetailAddress"));
                        receiverId=obj.getString("receiverId");
                    } else {
                        ToastUtil.showToast(obj.getString("resultNote"));
                    }

                } catch (JSONException e) {
                    // A reply that is not JSON, or lacks a key read above, only prints the stack
                    // trace; the address views keep their previous text.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The order total is read back from txt_total, so the price sent matches what the user saw on
     * screen.
     */
    private void submit(String content){
        ProgressDialogs.showProgressDialog(this, "");
        // the user's message is quoted so that quotes or backslashes in it keep the request valid
        String json = "{\"cmd\":\"buyCommodity\",\"uid\":\"" + MyApplication.uId + "\",\"commodityId\":\"" + id + "\",\"commodityBuyNum\":\"" + num + "\",\"receiverId\":\"" + receiverId + "\",\"oderAllPrice\":\"" + txt_total.getText().toString().substring(1) + "\",\"leaveMessage\":" + JSONObject.quote(content) + "}";
        Log.e("json", json);
        OkHttpUtils.post().url("http://203.0.113.1/service.action?").addParams("json", json).build().execute(new StrCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                try {
                    JSONObject obj = new JSONObject((response));
                    if (obj.getString("result").equals("0")) {
                        // Both orderId and userLoose must be present; if either key is missing,
                        // getString throws and no payment screen opens.
                        String orderId = obj.getString("orderId");
                        String userLoose = obj.getString("userLoose");
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        bundle.putString("userLoose", userLoose);
                        // This is the same value sent as oderAllPrice: the total text without its
                        // leading "￥".
                        bundle.putString("amount", txt_total.getText().toString().substring(1, txt_total.getText().toString().length()));
                        MyApplication.openActivity(GoodBuyActivity.this, PayActivity.class, bundle);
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                //收货地址
                Intent intent = new Intent(GoodBuyActivity.this, AddressActivity.class);
                // Flag "1" and request code 6000 go with onActivityResult, which accepts this
                // request only when the result code is 7000.
                intent.putExtra("flag", "1");
                startActivityForResult(intent, 6000);
                break;

            case R.id.tv_submit:
                // All three address views must hold text; both the default address from
                // requestData and one picked in AddressActivity fill them and set receiverId too.
                if (TextUtils.isEmpty(txt_name.getText().toString()) || TextUtils.isEmpty(txt_phone.getText().toString()) || TextUtils.isEmpty(txt_address.getText().toString())) {
                    ToastUtil.showToast("请选择或填写收货地址");
                } else {
                    String content = AbStrUtil.etTostr(et_content);
                    submit(content);
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as backing out of AddressActivity, keeps the current address and
        // receiverId.
        if (requestCode == 6000 && resultCode == 7000) {
            receiverId = data.getStringExtra("receiverId");
            txt_name.setText(data.getStringExtra("name"));
            txt_phone.setText(data.getStringExtra("phone"));
            txt_address.setText(data.getStringExtra("receiverAddress") + data.getStringExtra("receiverDetailAddress"));
        }
    }
}
