/*
 * Lets the user write a refund reason, attach photos, and submit a refund request for the order
 * passed in the "orderId" extra. imageList feeds ImageGVAdaapter. Its entry 0 is an empty
 * placeholder added in initView, onActivityResult appends picked photo paths for request code 303,
 * and the adapter's remove callback deletes entries. submitWork skips the placeholder,
 * Base64-encodes each photo with ImageUtil, and posts a Gson-serialized OrderRequestBean. A result
 * of "0" closes the screen.
 */
package com.dorrivik.healthwealthmall.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.MyApplication;
import com.dorrivik.healthwealthmall.app.adapter.ImageGVAdaapter;
import com.dorrivik.healthwealthmall.app.bean.OrderRequestBean;
import com.dorrivik.healthwealthmall.app.bean.WalletBean;
import com.dorrivik.healthwealthmall.app.ui.BaseActivity;
import com.dorrivik.healthwealthmall.app.util.AbStrUtil;
import com.dorrivik.healthwealthmall.app.util.ImageUtil;
import com.dorrivik.healthwealthmall.app.util.ProgressDialogs;
import com.dorrivik.healthwealthmall.app.util.StrCallback;
import com.dorrivik.healthwealthmall.app.util.ToastUtil;
import com.dorrivik.healthwealthmall.app.view.MyGridView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：申请退款
 */
public class ApplyRefundActivity extends BaseActivity implements View.OnClickListener, ImageGVAdaapter.RemoveImage {

    private String orderId;//订单id
    private EditText et;//申请原因
    private MyGridView gv_image;
    /**
     * Entry 0 is the placeholder and the rest are file paths. submitWork reads from index 1, so
     * the placeholder has to stay first.
     */
    private List<String> imageList = new ArrayList<>();
    private ImageGVAdaapter imageAdaapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund);
        orderId = getIntent().getStringExtra("orderId");
        initTitle("申请退款");
        initView();
    }

    private void initView() {
        GoneRightImage();

        TextView tv_right = findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("提交");
        tv_right.setOnClickListener(this);

        et = findViewById(R.id.et);
        gv_image = findViewById(R.id.gv_image);
        // Added once, before the adapter is created, so the grid starts with only the placeholder.
        imageList.add("");
        imageAdaapter = new ImageGVAdaapter(this, imageList, this);
        gv_image.setAdapter(imageAdaapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right://提交
                // An empty reason stops the submit with a toast; photos are optional.
                String s = AbStrUtil.etTostr(et);
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.showToast("请输入退款原因");
                    return;
                }
                submitWork(s);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that returns no Intent, leaves the grid unchanged.
        if (data == null || resultCode != RESULT_OK) return;
        //请求相册
        if (requestCode == 303) {
            List<String> list = data.getStringArrayListExtra("SELECTED_PHOTOS");
            // New paths go after the existing ones, so the placeholder stays at index 0 and a
            // second pick adds to the first.
            imageList.addAll(list);
            // A new adapter replaces the old one. Because the field is reassigned, remove notifies
            // the adapter that is actually attached.
            imageAdaapter = new ImageGVAdaapter(this, imageList, this);
            gv_image.setAdapter(imageAdaapter);
        }
    }

    //提交退款申请，第一项为添加按钮占位，图片从第二项开始
    private void submitWork(String pingjia) {
        ProgressDialogs.showProgressDialog(this, "正在提交...");
        final OrderRequestBean mOrderRequestBean = new OrderRequestBean();
        mOrderRequestBean.cmd = "drawbackOrComment";
        mOrderRequestBean.uid = MyApplication.uId;
        mOrderRequestBean.orderId = orderId;
        // The same cmd serves other submissions; commintType "0" is the value this screen sends
        // with the reason text.
        mOrderRequestBean.commintType = "0";
        mOrderRequestBean.commintContent = pingjia;

        List<String> bitIn = new ArrayList<>();
        // Starting at 1 skips the placeholder. For ["", "/a.jpg", "/b.jpg"], two Base64 strings
        // are sent, in that order.
        for (int i = 1; i < imageList.size(); i++) {
            String image = ImageUtil.imageFile2Base64(imageList.get(i));
            bitIn.add(image);
        }
        mOrderRequestBean.commintImgs = bitIn;

        // Gson writes the bean's fields, with commintImgs as a JSON array, into the single "json"
        // form field.
        String params = new Gson().toJson(mOrderRequestBean);
        OkHttpUtils.post().url("https://203.0.113.10/service.action?")
                .addParams("json", params)
                .build().
                execute(new StrCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        // Only result and resultNote are read from the response, so WalletBean
                        // serves here as a plain status holder.
                        WalletBean mWalletBean = new Gson().fromJson(response, WalletBean.class);
                        if (mWalletBean.result.equals("0")) {
                            ToastUtil.showToast(mWalletBean.resultNote);
                            finish();
                        } else {
                            ToastUtil.showToast(mWalletBean.resultNote);
                        }
                    }
                });
    }

    @Override
    public void remove(int position) {
        // position is used directly as an index into imageList, the same list the adapter
        // displays.
        imageList.remove(position);
        imageAdaapter.notifyDataSetChanged();
    }
}
