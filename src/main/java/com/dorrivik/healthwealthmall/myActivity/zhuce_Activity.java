/*
 * Collects a phone number in ed1 and a second value in ed2, requires the agreement checkbox, and
 * passes both strings to yanzhengmaActivity. All input handling sits in clickView, which the
 * binding class wires to four views; the lifecycle hooks are empty.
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

/**
 * 注册页面
 */
public class zhuce_Activity extends BaseActivity {
    public static void launch(Context context) {
        context.startActivity(new Intent(context, zhuce_Activity.class));
    }
    @BindView(R.id.ed1)
    EditText ed1;
    @BindView(R.id.ed2)
    EditText ed2;
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @Override
    public int getLayoutId() {
        return R.layout.zhuce_layout;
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
    protected void retryStart() {

    }

    @Override
    public void showError(Throwable e, int code) {

    }

    @Override
    protected void onRightClickListener(View view) {

    }

    @OnClick({R.id.login_bt, R.id.line, R.id.yhxy, R.id.ysxy})
    public void clickView(View view) {
        if (RAUtils.isNotLegal()) {
            return;
        }
        switch (view.getId()) {
            case R.id.login_bt://登录
                // Checks run in a fixed order and stop at the first failure: agreement, ed1 empty,
                // ed1 length, ed2 empty. With the box unticked, the agreement toast shows even if
                // both fields are blank.
                if (!check.isChecked()) {
                    ToastUtils.showToast(this, "请阅读用户协议及隐私协议，并选择同意后登陆");
                    return;
                }
                if (TextUtils.isEmpty(ed1.getText())) {
                    // The field's hint text doubles as the error message.
                    ToastUtils.showToast(this, ed1.getHint().toString());
                    return;
                }
                // Only the character count is checked here: 11 characters pass, while a
                // 10-character entry shows the wrong-number toast.
                if (ed1.getText().length() != 11) {
                    ToastUtils.showToast(this, "请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(ed2.getText())) {
                    ToastUtils.showToast(this, ed2.getHint().toString());
                    return;
                }
                yanzhengmaActivity.launch(this, ed1.getText().toString(), ed2.getText().toString());
                break;
            case R.id.line://协议勾选
                // Tapping the row toggles the checkbox, so the agreement can be changed without
                // hitting the box itself.
                check.setChecked(!check.isChecked());
                break;
            case R.id.yhxy:
                webviewActivity.launchcon(this, 0);
                break;
            case R.id.ysxy:
                webviewActivity.launchcon(this, 1);
                break;
        }
    }
}
