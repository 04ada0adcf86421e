/*
 * Lets the user write a comment on one order, with optional photos, and submits both as one JSON
 * request. imageList keeps an empty-string placeholder at index 0; photos returned under request
 * code 303 are appended after it, and the adapter's remove callback deletes entries. On submit,
 * every entry after the placeholder is read as a file and Base64-encoded. The request carries cmd
 * "drawbackOrComment" and commintType "1", and the screen closes when the server answers "0".
 */
package com.dorrivik.healthwealthmall.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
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

public class CommentActivity extends BaseActivity implements View.OnClickListener,ImageGVAdaapter.RemoveImage{

    private MyGridView gv_image;
    private EditText et;
    private ImageGVAdaapter imageAdaapter;
    private List<String> imageList = new ArrayList<>();
    /**
     * Taken from the "orderId" intent extra and sent unchanged; it is null if the caller did not
     * supply one.
     */
    private String orderId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        orderId = getIntent().getStringExtra("orderId");
        initTitle("评价");
        initView();
    }

    private void initView() {
        GoneRightImage();
        TextView tv_right = findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("发表评价");
        tv_right.setOnClickListener(this);

        et = findViewById(R.id.et);
        gv_image = findViewById(R.id.gv_image);
        // The placeholder sits at index 0, and submitWork starts its loop at 1 so it is never
        // uploaded.
        imageList.add("");
        // The activity passes itself as the RemoveImage callback, so the adapter's delete actions
        // land in remove().
        imageAdaapter = new ImageGVAdaapter(this, imageList, this);
        gv_image.setAdapter(imageAdaapter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                String content = AbStrUtil.etTostr(et);
                submitWork(content);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that carries no Intent is ignored before any extras are read.
        if (data != null) {
            // Only results that match request code 303 and RESULT_OK are handled; the chosen paths
            // arrive under "SELECTED_PHOTOS".
            if (resultCode == RESULT_OK && requestCode == 303) {
                //存放照片的集合
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // New paths are appended after the existing ones, so the placeholder stays at
                // index 0; repeated paths are not filtered out.
                imageList.addAll(photos);
                // A fresh adapter is created and attached instead of notifying the old one, and it
                // shares the same imageList.
                imageAdaapter = new ImageGVAdaapter(this, imageList, this);
                gv_image.setAdapter(imageAdaapter);
            }
        }
    }

    /**
     * 提交评价
     */
    private void submitWork(String content) {
        ProgressDialogs.showProgressDialog(this, "正在提交...");
        OrderRequestBean requestBean = new OrderRequestBean();
        requestBean.cmd = "drawbackOrComment";
        requestBean.uid = MyApplication.uId;
        requestBean.orderId = orderId;
        requestBean.commintType = "1";
        requestBean.commintContent = content;
        List<String> urls = new ArrayList<>();
        // For example, the list ["", a.jpg, b.jpg] yields two Base64 strings in that order, and
        // the placeholder is skipped.
        for (int i = 1; i < imageList.size(); i++) {
            String str = ImageUtil.imageFile2Base64(imageList.get(i));
            urls.add(str);
        }
        requestBean.commintImgs = urls;
        String json = new Gson().toJson(requestBean);
        String url = "http://203.0.113.10/service.action?";
        OkHttpUtils.post().url(url)
                .addParams("json", json)
                .build()
                .execute(new StrCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        WalletBean bean = new Gson().fromJson(response, WalletBean.class);
                        // Both outcomes show resultNote as a toast; only a result of "0" closes
                        // the screen, so on failure the text and photos stay for another attempt.
                        if (bean.result.equals("0")) {
                            ToastUtil.showToast(bean.resultNote);
                            finish();
                        } else {
                            ToastUtil.showToast(bean.resultNote);
                        }
                    }
                });
    }

    @Override
    public void remove(int i) {
        imageList.remove(i);
        imageAdaapter.notifyDataSetChanged();
    }
}
