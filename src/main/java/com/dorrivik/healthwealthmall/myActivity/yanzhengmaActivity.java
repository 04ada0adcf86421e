/*
 * Requests a verification code for a phone number, collects it in a separated input box and
 * submits it to the "login" endpoint in one of two modes chosen by the launching Intent. Mode 0
 * sends the code alone, while mode 1 also sends an MD5 digest of a new password. initView reads
 * and checks the extras, initData asks for the first code, and each successful code request starts
 * the countdown shown on text1. A login response either hands the returned uid to the invite-code
 * screen for new users, or stores it and leaves MainActivity as the only remaining activity.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hjq.bar.TitleBar;
import com.kenny.separatededittext.SeparatedEditText;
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

public class yanzhengmaActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.login_bt)
    Button login_bt;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.ed1)
    SeparatedEditText ed1;


    /**
     * Holds 0 or 1, read from the "type" extra; it picks the button label and which request
     * parameters clickView sends.
     */
    int type;
    String phone;
    /**
     * Read only in mode 1, and kept as entered; it is digested with MD5 only when the request is
     * built.
     */
    String newPassword;
    /**
     * Created in initView on text1, started after each successful code request and cancelled in
     * onDestroy.
     */
    CountDownTimerUtils countdownutils;


    /**
     * Mode 0 launcher: only the phone is passed, so the screen logs in with the code.
     */
    public static void launch(Context context, String phone) {
        Intent intent = new Intent(context, yanzhengmaActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    /**
     * Mode 1 launcher: the new password travels as an Intent extra, and initView finishes the
     * activity if it is empty.
     */
    public static void launch(Context context, String phone, String newPassword) {
        Intent intent = new Intent(context, yanzhengmaActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("phone", phone);
        intent.putExtra("newPassword", newPassword);
        context.startActivity(intent);
    }


    @OnClick({R.id.login_bt, R.id.text1})
    public void clickView(View v) {
        // Any click is ignored while RAUtils.isNotLegal() reports true.
        if (RAUtils.isNotLegal()) {
            return;
        }
        switch (v.getId()) {

            case R.id.login_bt:
                // An empty code stops here with a prompt toast, so no request is sent.
                if (TextUtils.isEmpty(ed1.getText())) {
                    ToastUtils.showToast(this, "请输入验证码");
                    return;
                }
                // Both branches send the entered code under the "password" key and the JPush
                // registration ID as "token". They differ only in the "type" value and the extra
                // "newPassword" digest. The string "loadRe" matches the response handler below.
                if (type == 0) {
                    mPresenter.urldata(new BaseObjectBean<login_user_bean>(), "login",
                            Utils.getmp("phone", phone, "password", ed1.getText().toString(), "type", "1",
                                    "token", JPushInterface.getRegistrationID(this)), "loadRe");
                } else {
                    mPresenter.urldata(new BaseObjectBean<login_user_bean>(), "login",
                            Utils.getmp("phone", phone, "password", ed1.getText().toString(), "type", "4",
                                    "newPassword", Utils.stringToMD5(newPassword),
                                    "token", JPushInterface.getRegistrationID(this)), "loadRe");
                }
                break;
            // Tapping text1 asks for a new code; the countdown started in getyzmRe is what changes
            // this view afterwards.
            case R.id.text1:
                getyzm();
                break;
        }
    }


    public void loadRe(BaseObjectBean<login_user_bean> obj) {
        // When isNew is 1 the uid is not cached here; yaoqingma_Activity stores it only after an
        // invite code is submitted.
        if (obj.getData().getIsNew() == 1) {
            yaoqingma_Activity.launch(yanzhengmaActivity.this, obj.getData().getUid());
            return;
        }
        cacheUtils.saveUid(obj.getData().getUid());
        MainActivity.launch(this);
        // Closes every other activity so the back stack holds only MainActivity after login.
        JActivityManager.getInstance().popAllActivityExceptOne(MainActivity.class);
    }


    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void initView() {
        // -1 marks a missing extra, and any negative type closes the screen before the views are
        // filled in.
        type = getIntent().getIntExtra("type", -1);
        if (type < 0) {
            finish();
            return;
        }
        phone = getIntent().getStringExtra("phone");
        if (TextUtils.isEmpty(phone)) {
            finish();
            return;
        }
        if (type == 1) {
            newPassword = getIntent().getStringExtra("newPassword");
            if (TextUtils.isEmpty(newPassword)) {
                finish();
                return;
            }
        }
        // Shows a space and the last four characters of the phone, so a number ending in 1234
        // shows " 1234"; substring needs at least four characters here.
        text2.setText(" " + phone.substring(phone.length() - 4));
        if (type==0){
            login_bt.setText("登录");
        }else {
            login_bt.setText("下一步");
        }
        countdownutils = new CountDownTimerUtils(text1);
    }

    @Override
    public void initData() {
        // The first code is requested as soon as the screen opens, without a tap on text1.
        getyzm();
    }

    @Override
    public void initListener() {

    }


    private void getyzm() {
        // Only the phone is sent; "getyzmRe" matches the success handler that starts the
        // countdown.
        mPresenter.urldata(new BaseResponse(), "getyzm", Utils.getmp("phone", phone), "getyzmRe");
    }


    public void getyzmRe(BaseResponse obj) {
        ToastUtils.showToast(this, "验证码已发送");
        countdownutils.start();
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
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null when initView returned early before creating it. Cancelling it stops
        // further ticks on text1 once the screen is gone.
        if (countdownutils != null) {
            countdownutils.cancel();
            countdownutils = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.yanzhengma_layout;
    }

}
