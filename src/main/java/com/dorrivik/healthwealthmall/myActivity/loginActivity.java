/*
 * Runs password login. initData first initializes App and goes straight to MainActivity when a uid
 * is already cached. Otherwise clickView opens the agreement pages, password recovery,
 * registration or code login, or toggles the agreement box. It can also validate the form and send
 * a "login" request whose result goes to loadRe by name. loadRe either sends a new user to the
 * invitation-code screen with their uid, or caches the uid and clears every screen except
 * MainActivity.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lixin.commonlibrary.utils.DialogUtils;
import com.lixin.commonlibrary.utils.JActivityManager;
import com.dorrivik.healthwealthmall.App;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myBean.BaseObjectBean;
import com.dorrivik.healthwealthmall.myBean.login_user_bean;
import com.dorrivik.healthwealthmall.util.RAUtils;
import com.dorrivik.healthwealthmall.util.ToastUtils;
import com.dorrivik.healthwealthmall.utils.Utils;
import com.dorrivik.healthwealthmall.utils.cacheUtils;

public class loginActivity extends BaseActivity {


    @BindView(R.id.ed1)
    EditText ed1;
    @BindView(R.id.ed2)
    EditText ed2;
    @BindView(R.id.check)
    CheckBox check;


    public static void launch(Context context) {
        Intent intent = new Intent(context, loginActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.login_layout;
    }

    @Override
    protected int getTitleBar() {
        // Returns 0 where other screens return their title bar's view id.
        return 0;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // App initialization happens before the cached uid check, and finish() keeps Back from
        // returning to login.
        App.getInstance().init();
        if (!TextUtils.isEmpty(cacheUtils.getUid())) {
            MainActivity.launch(this);
            finish();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onRightClickListener(View view) {

    }

    @Override
    protected void retryStart() {

    }

    @Override
    public void showError(Throwable e, int status) {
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

    @OnClick({R.id.yhxy, R.id.ysxy, R.id.wjmm, R.id.text1, R.id.text2, R.id.line, R.id.login_bt})
    public void clickView(View view) {

        // Taps are ignored whenever RAUtils.isNotLegal() reports true.
        if (RAUtils.isNotLegal()) {
            return;
        }


        switch (view.getId()) {
            case R.id.yhxy:
                // The index 0 or 1 passed to launchcon selects which agreement page
                // webviewActivity opens.
                webviewActivity.launchcon(this, 0);
                break;
            case R.id.ysxy:
                webviewActivity.launchcon(this, 1);
                break;
            case R.id.wjmm:
                wangjimimaActivity.launch(this);
                break;
            case R.id.text1:
                zhuce_Activity.launch(this);
                break;
            case R.id.text2:
                login_yzm_Activity.launch(this);
                break;
            case R.id.line:
                // Tapping the whole row flips the checkbox, making it a larger tap target.
                check.setChecked(!check.isChecked());
                break;
            case R.id.login_bt:
                // Checks run in order: agreement ticked, phone not empty (the toast shows the
                // field's hint), phone exactly 11 characters, password not empty. The first
                // failure shows a toast and stops, so a 10-digit number such as 1380000000 never
                // reaches the request.
                if (!check.isChecked()) {
                    ToastUtils.showToast(this, "请阅读用户协议及隐私协议，并选择同意后登陆");
                    return;
                }
                if (TextUtils.isEmpty(ed1.getText())) {
                    ToastUtils.showToast(this, ed1.getHint().toString());
                    return;
                }
                if (ed1.getText().length() != 11) {
                    ToastUtils.showToast(this, "请输入正确的手机号");
                    return;
                }
                // Once the password is present, the request sends the phone, the MD5 of the
                // password, type "0" and the JPush registration id as token, and the result
                // arrives in loadRe.
                if (TextUtils.isEmpty(ed2.getText())) {
                    ToastUtils.showToast(this, ed2.getHint().toString());
                    return;
                }
                mPresenter.urldata(new BaseObjectBean(), "login", Utils.getmp("phone",
                        ed1.getText().toString(), "password", Utils.stringToMD5(ed2.getText().toString()),
                        "type", "0", "token", JPushInterface.getRegistrationID(this)), "loadRe");
                break;
        }
    }


    public void loadRe(BaseObjectBean<login_user_bean> obj) {
        // When isNew equals 1, the uid is only passed to yaoqingma_Activity and not cached, so the
        // next start still shows login.
        if(obj.getData().getIsNew() == 1){
            yaoqingma_Activity.launch(this,obj.getData().getUid());
        }else{
            cacheUtils.saveUid(obj.getData().getUid());
            MainActivity.launch(this);
            // This removes every other activity, including this login screen, so MainActivity
            // becomes the only one on the stack.
            JActivityManager.getInstance().popAllActivityExceptOne(MainActivity.class);
        }


    }
}
