/*
 * Confirms a completed payment and offers one button that opens MyOrderActivity with an "index"
 * extra of "1". It also reads the orderId passed in by PayActivity.
 */
package com.dorrivik.healthwealthmall.app.ui.mine;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.MyApplication;
import com.dorrivik.healthwealthmall.app.ui.BaseActivity;

/**
 * 支付成功
 */
public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

    private String orderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        initTitle("");
        initView();
        // The intent extra is read after initView, so it is not set while the button listener is
        // being attached.
        orderId=getIntent().getStringExtra("orderId");
    }

    private void initView() {
        TextView tv_submit= findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_submit:
                Bundle bundle=new Bundle();
                // The index is passed as the string "1", not as an int extra.
                bundle.putString("index","1");
                MyApplication.openActivity(this,MyOrderActivity.class,bundle);
                break;
        }
    }
}
