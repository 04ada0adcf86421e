/*
 * Collects an invite code for a newly registered user whose uid arrives in the launching Intent,
 * and posts it to the "setyqm" endpoint. On success it caches that uid and leaves MainActivity as
 * the only activity. initView closes the screen when no uid was passed. This screen completes
 * login for new users, since the uid is stored only after the code is accepted.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.lixin.commonlibrary.base.BaseResponse;
import com.lixin.commonlibrary.utils.DialogUtils;
import com.lixin.commonlibrary.utils.JActivityManager;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.util.RAUtils;
import com.dorrivik.healthwealthmall.util.ToastUtils;
import com.dorrivik.healthwealthmall.utils.Utils;
import com.dorrivik.healthwealthmall.utils.cacheUtils;

public class yaoqingma_Activity extends BaseActivity {


    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.ed1)
    EditText ed1;

    /**
     * Passed in by launch, and cached as the signed-in user only in tjRe.
     */
    String uid;

    public static void launch(Context context, String uid) {
        Intent intent = new Intent(context, yaoqingma_Activity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }


    /**
     * login_bt is bound only for clicks; the activity holds no field for it.
     */
    @OnClick(R.id.login_bt)
    public void clickView(View v) {
        if (RAUtils.isNotLegal()) {
            return;
        }
        switch (v.getId()) {

            case R.id.login_bt:
                if (TextUtils.isEmpty(ed1.getText())) {
                    // The toast reuses the input's hint text as the prompt.
                    ToastUtils.showToast(this, ed1.getHint().toString());
                    return;
                }
                // The typed code is sent as "inviter", and "tjRe" matches the success handler
                // below.
                mPresenter.urldata(new BaseResponse(), "setyqm", Utils.getmp("uid", uid,
                        "inviter", ed1.getText().toString()), "tjRe");
                break;
        }
    }


    // 提交邀请码返回
    public void tjRe(BaseResponse obj) {
        // Because the uid is stored here and not earlier, leaving this screen without a code
        // leaves no uid cached by this flow.
        cacheUtils.saveUid(uid);
        MainActivity.launch(this);
        // Clears the back stack down to MainActivity, so back does not return to the login
        // screens.
        JActivityManager.getInstance().popAllActivityExceptOne(MainActivity.class);
    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void initView() {
        uid = getIntent().getStringExtra("uid");
        if (TextUtils.isEmpty(uid)) {
            finish();
            return;
        }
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
        return R.layout.yaoqingma_layout;
    }

}
