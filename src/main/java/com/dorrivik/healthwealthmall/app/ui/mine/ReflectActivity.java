/*
 * Sends a withdrawal of wallet money to an Alipay account. initData shows the "money" intent extra
 * as the balance and keeps it in the static balance field. The amount field's TextWatcher caps
 * input at 1000. On submit, onClick checks that the amount, account and name are present, then
 * submit posts a JSON body. When the reply's result is "0", a ReflectDialog is built whose confirm
 * dismisses it and finishes the activity; any other result shows resultNote as a toast.
 */
package com.dorrivik.healthwealthmall.app.ui.mine;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.MyApplication;
import com.dorrivik.healthwealthmall.app.ui.BaseActivity;
import com.dorrivik.healthwealthmall.app.util.ProgressDialogs;
import com.dorrivik.healthwealthmall.app.util.StrCallback;
import com.dorrivik.healthwealthmall.app.util.ToastUtil;
import com.dorrivik.healthwealthmall.app.view.ReflectDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现
 */
public class ReflectActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    /**
     * The field is static, so it outlives this activity instance and other classes can read it. It
     * is overwritten with the "money" extra, possibly null, each time initData runs.
     */
    public static String balance = null;
    private TextView tv_all_money, tv_submit;
    /**
     * Sent as depositType. It starts at "0" and nothing in this class reassigns it.
     */
    private String type = "0";
    private EditText et_alipay;
    private EditText et_alipayName;
    private EditText et_money;
    private String money;
    private String fee = "1";
    private String bank;
    private String bank_num;
    private String type_num;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reflect);
        initTitle("提现");
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        tv_submit = findViewById(R.id.tv_submit);
        et_alipay = findViewById(R.id.et_alipay);
        et_alipayName = findViewById(R.id.et_alipayName);
        et_money = findViewById(R.id.et_money);
        tv_all_money = findViewById(R.id.tv_all_money);
        // Replaces the default "1" with the intent extra, which becomes null when the extra is
        // absent.
        fee = getIntent().getStringExtra("fee");

        TextView tv_rule = findViewById(R.id.tv_rule);
        tv_rule.setText(getResources().getString(R.string.rule) + getResources().getString(R.string.rule2));

    }



    private void initData() {
        balance = getIntent().getStringExtra("money");
        if (balance != null) {
            tv_all_money.setText("钱包总金额：￥" + balance);
        } else {
            tv_all_money.setText("钱包总金额：￥0" );
        }

    }

    private void initEvent() {
        tv_submit.setOnClickListener(this);
        et_money.addTextChangedListener(this);

    }

    private void submit(String money, String num, String name) {
        String json;
        try {
            // Building the body with JSONObject escapes quotes in user-typed names and accounts.
            // The amount is sent as typed, without numeric parsing. A JSONException aborts before
            // the progress dialog appears.
            JSONObject params = new JSONObject();
            params.put("cmd", "withdrawDeposit");
            params.put("uid", String.valueOf(MyApplication.uId));
            params.put("depositPcie", String.valueOf(money));
            params.put("depositType", String.valueOf(type));
            params.put("depositNum", String.valueOf(num));
            params.put("depositName", String.valueOf(name));
            json = params.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ProgressDialogs.showProgressDialog(this, "");
        Log.e("提现json", json);

        OkHttpUtils.post()
                .url("https://203.0.113.10/service.action?")
                .addParams("json", json)
                .build()
                .execute(new StrCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        try {
                            JSONObject obj = new JSONObject(response);
                            // A result of "0" means success. On success the activity finishes only
                            // through the dialog's confirm callback.
                            if (obj.getString("result").equals("0")) {
                                ReflectDialog.Builder builder = new ReflectDialog.Builder(ReflectActivity.this);
                                final ReflectDialog dialog = builder.create();
                                dialog.setOnDialogClickListener(new ReflectDialog.OnDialogClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                            }
                            else {
                                ToastUtil.showToast(obj.getString("resultNote"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:

                if (TextUtils.isEmpty(type)) {
                    ToastUtil.showToast("请选择提现方式");
                    return;
                }
                String money = et_money.getText().toString();
                if (TextUtils.isEmpty(money)) {
                    ToastUtil.showToast("请输入提现金额");
                    return;
                }
                // The account is checked before the name, so with both empty the user sees the
                // account toast first.
                String alipayName = et_alipayName.getText().toString();
                String alipayAccount = et_alipay.getText().toString();
                if (TextUtils.isEmpty(alipayAccount)) {
                    ToastUtil.showToast("请输入支付宝账号");
                    return;
                }

                if (TextUtils.isEmpty(alipayName)) {
                    ToastUtil.showToast("请输入支付宝账号绑定真实姓名");
                    return;
                }
                submit(money, alipayAccount, alipayName);

                break;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String s = editable.toString();
        // "." alone is skipped because Double.valueOf(".") throws NumberFormatException, while a
        // partial entry such as "12." parses. The jine != 0 test adds nothing beyond jine > 1000.
        if (!TextUtils.isEmpty(s) && !".".equals(s)) {
            Double jine = Double.valueOf(s);
            if (jine != 0 && jine > 1000) {
                ToastUtil.showToast("提现金额不能超过1000元");
                // Example: typing "1200" gives 1200 > 1000, so the text is replaced by "1000" and
                // the cursor goes to index 4, the end. setText fires this watcher again with
                // "1000", which is not above 1000, so it does not loop.
                et_money.setText("1000");
                et_money.setSelection(4);
                return;
            }
        }


    }
}
