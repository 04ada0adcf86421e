package com.dorrivik.healthwealthmall.app.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorrivik.healthwealthmall.R;

/**
 * 类的用途：待发货订单详情: the order's detail before it is sent, so without a send time.
 */
public class NotOfferOrderDetailActivity extends ConfirmOrderDetailActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.txt_sendTime).setVisibility(View.GONE);
    }
}
