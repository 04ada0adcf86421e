/*
 * Lets the signed-in user type feedback text and submit it with the cached uid to the
 * "yijianfankui" endpoint. Empty text is rejected with a toast before any request is made. A
 * successful response shows a confirmation toast and closes the screen. Loading and error display
 * go through the shared dialog helper and the base class.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.lixin.commonlibrary.base.BaseResponse;
import com.lixin.commonlibrary.utils.DialogUtils;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.util.RAUtils;
import com.dorrivik.healthwealthmall.util.ToastUtils;
import com.dorrivik.healthwealthmall.utils.Utils;
import com.dorrivik.healthwealthmall.utils.cacheUtils;

public class yijianfankui_Activity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.ed1)
    EditText ed1;
    @BindView(R.id.but1)
    Button but1;


    public static void launch(Context context) {
        context.startActivity(new Intent(context, yijianfankui_Activity.class));
    }


    @OnClick(R.id.but1)
    public void clickView(View v) {
        if (RAUtils.isNotLegal()) {
            return;
        }
        switch (v.getId()) {

            case R.id.but1:
                // Nothing is sent for empty input.
                if (TextUtils.isEmpty(ed1.getText())) {
                    ToastUtils.showToast(this, "请输入内容");
                    return;
                }
                // The uid comes from the cache at click time, not from the launching Intent;
                // "daRe" matches the success handler below.
                mPresenter.urldata(new BaseResponse(), "yijianfankui",
                        Utils.getmp("uid", cacheUtils.getUid(),
                                "content", ed1.getText().toString()), "daRe");


                break;
        }
    }

    public void daRe(BaseResponse obj) {
        ToastUtils.showToast(this, "提交成功！");
        // Finishing returns to whichever screen launched this one.
        finish();
    }


    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void initView() {
        // Draws the title text in fake bold.
        titlebar.getTitleView().getPaint().setFakeBoldText(true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    @Override
    protected void onRightClickListener(View rightView) {

    }

    @Override
    protected void retryStart() {

    }

    @Override
    public void showError(Throwable e, int errorCode) {
        handleThrowable(e);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        DialogUtils.getInstance().showLoading(this);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        DialogUtils.getInstance().hideLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.yijianfankui_layout;
    }

}
