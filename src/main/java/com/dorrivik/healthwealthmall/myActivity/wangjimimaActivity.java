/*
 * Runs two server calls from one screen. but1 validates the phone in ed1, sends "getyzm" and, on
 * success, starts a countdown on that button. but2 validates all three fields and sends "login"
 * with type "3", ed2 as "password", an MD5 hash of ed3 as "newPassword" and the JPush registration
 * id. loadRe then either opens yaoqingma_Activity or saves the uid and goes to MainActivity.
 * initView must create the countdown before getyzmRe runs, and onDestroy cancels it.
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

import cn.jpush.android.api.JPushInterface;

import com.hjq.bar.TitleBar;
import com.lixin.commonlibrary.base.BaseResponse;
import com.lixin.commonlibrary.utils.DialogUtils;
import com.lixin.commonlibrary.utils.JActivityManager;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myBean.BaseObjectBean;
import com.dorrivik.healthwealthmall.myBean.login_user_bean;
import com.dorrivik.healthwealthmall.util.CountDownTimerUtils;
import com.dorrivik.healthwealthmall.util.RAUtils;
import com.dorrivik.healthwealthmall.util.ToastUtils;
import com.dorrivik.healthwealthmall.utils.Utils;
import com.dorrivik.healthwealthmall.utils.cacheUtils;

public class wangjimimaActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.ed1)
    EditText ed1;
    @BindView(R.id.ed2)
    EditText ed2;
    @BindView(R.id.ed3)
    EditText ed3;
    @BindView(R.id.but1)
    Button but1;
    /**
     * Countdown bound to but1, created in initView and cancelled in onDestroy.
     */
    CountDownTimerUtils countdownutils;

    public static void launch(Context context) {
        Intent intent = new Intent(context, wangjimimaActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.but1, R.id.but2})
    public void clickView(View view) {
        // When RAUtils.isNotLegal() is true the click is ignored.
        if (RAUtils.isNotLegal()) return;
        switch (view.getId()) {
            case R.id.but1:
                // An empty field shows its own hint as the toast, and the phone must be exactly 11
                // characters.
                if (TextUtils.isEmpty(ed1.getText())) {
                    ToastUtils.showToast(this, ed1.getHint().toString());
                } else if (ed1.getText().length() != 11) {
                    ToastUtils.showToast(this, "请输入正确的手机号");
                } else {
                    // The last argument matches the name of getyzmRe below.
                    mPresenter.urldata(new BaseResponse(), "getyzm", Utils.getmp("phone", ed1.getText().toString()), "getyzmRe");

                }

                break;
            case R.id.but2:
                // Repeats but1's phone checks, then requires ed2 and ed3 to be non-empty, stopping
                // at the first failure.
                if (TextUtils.isEmpty(ed1.getText())) {
                    ToastUtils.showToast(this, ed1.getHint().toString());
                } else if (ed1.getText().length() != 11) {
                    ToastUtils.showToast(this, "请输入正确的手机号");
                } else if (TextUtils.isEmpty(ed2.getText())) {
                    ToastUtils.showToast(this, ed2.getHint().toString());
                } else if (TextUtils.isEmpty(ed3.getText())) {
                    ToastUtils.showToast(this, ed3.getHint().toString());
                } else {
                    // ed2 is sent as typed while ed3 is hashed with Utils.stringToMD5; the result
                    // is handled by loadRe.
                    mPresenter.urldata(new BaseObjectBean<login_user_bean>(), "login", Utils.getmp("phone",
                            ed1.getText().toString(), "password", ed2.getText().toString(), "type", "3", "newPassword",
                            Utils.stringToMD5(ed3.getText().toString()), "token", JPushInterface.getRegistrationID(this)), "loadRe");
                }

                break;
        }
    }


    public void getyzmRe(BaseResponse basebean) {
        ToastUtils.showToast(this, "验证码已发送");
        // The countdown starts only after the server accepts the request, not when the button is
        // tapped.
        countdownutils.start();
    }

    public void loadRe(BaseObjectBean<login_user_bean> bean) {
        // When isNew is 1, the uid goes to yaoqingma_Activity without being saved; otherwise it is
        // cached before MainActivity opens.
        if (bean.getData().getIsNew() == 1) {
            yaoqingma_Activity.launch(this, bean.getData().getUid());
        } else {
            cacheUtils.saveUid(bean.getData().getUid());
            MainActivity.launch(this);
            // Closes every other activity, so Back cannot return to this screen.
            JActivityManager.getInstance().popAllActivityExceptOne(MainActivity.class);
        }
    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wangjimima_layout;
    }

    @Override
    public void initView() {
        // Must run before any click can lead to getyzmRe, which calls start() on this object.
        countdownutils = new CountDownTimerUtils(but1);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void retryStart() {

    }

    @Override
    public void showError(Throwable e, int what) {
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
    protected void onRightClickListener(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled when the screen is destroyed, so the countdown stops updating the button.
        countdownutils.cancel();
        countdownutils = null;
    }
}
