/*
 * Handles the first step of verification-code login. It checks the agreement box and the phone
 * number, then opens yanzhengmaActivity with that number, and sends no request itself. Other taps
 * open the agreement pages, toggle the checkbox, or finish this screen to return to the previous
 * one.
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

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.util.RAUtils;
import com.dorrivik.healthwealthmall.util.ToastUtils;

public class login_yzm_Activity extends BaseActivity {


    @BindView(R.id.ed1)
    EditText ed1;
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.titlebar)
    TitleBar titlebar;


    public static void launch(Context context) {
        Intent intent = new Intent(context, login_yzm_Activity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Shares login_mima_layout, so the ids used in @OnClick must exist in that layout.
        return R.layout.login_mima_layout;
    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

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
    }


    @OnClick({R.id.yhxy, R.id.ysxy, R.id.mmdl, R.id.line, R.id.login_bt,})
    public void clickView(View view) {

        // Any tap is ignored while RAUtils.isNotLegal() returns true.
        if (RAUtils.isNotLegal()) {
            return;
        }

        switch (view.getId()) {
            case R.id.yhxy:
                webviewActivity.launchcon(this, 0);
                break;
            case R.id.ysxy:
                webviewActivity.launchcon(this, 1);
                break;
            // Finishing returns to whichever screen launched this one.
            case R.id.mmdl:
                finish();
                break;
            case R.id.line:
                check.setChecked(!check.isChecked());
                break;
            case R.id.login_bt:
                // These are the same agreement and 11-character phone checks used for password
                // login, with no password check, and the first failure shows a toast and stops.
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
                // The phone text is passed as a plain string to the next screen.
                yanzhengmaActivity.launch(this,ed1.getText().toString());
                break;
        }
    }
}
