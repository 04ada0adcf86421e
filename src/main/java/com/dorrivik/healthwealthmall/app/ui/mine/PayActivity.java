/*
 * Lets the user pay an order by account balance, Alipay or WeChat, using the amount, order id and
 * applicant details passed in the launching intent. On submit, if an ID-card image path was
 * passed, it first posts an application request whose response supplies a new order id, and then
 * starts payment; otherwise it starts payment directly. Balance payment is a single server request
 * that opens PaySuccessActivity on success. Alipay and WeChat go through the BeeCloud SDK, whose
 * result arrives in bcCallback and is passed through mHandler to show a toast and navigate. The
 * fields type, amount, orderId and toastMsg carry state between these steps.
 */
package com.dorrivik.healthwealthmall.app.ui.mine;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.beecloud.BCPay;
import cn.beecloud.BeeCloud;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.MyApplication;
import com.dorrivik.healthwealthmall.app.ui.BaseActivity;
import com.dorrivik.healthwealthmall.app.util.ProgressDialogs;
import com.dorrivik.healthwealthmall.app.util.StrCallback;
import com.dorrivik.healthwealthmall.app.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付方式
 */
public class PayActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Balance text from the intent, shown verbatim in the balance option's label.
     */
    private String userLoose;
    private TextView txt_amount,tv_submit;
    /**
     * type is the chosen payment code: "0" balance, "1" Alipay, "2" WeChat. It stays null until a
     * radio button is checked, and onClick tests for that. amount is a decimal yuan string.
     */
    private String amount,type;
    /**
     * glType holds the intent extra "type" and is sent as the payOrder "type" field, separate from
     * the payment code in type.
     */
    private String name,phone,cardID,code,pathUp,pathDown,pathHand,needs,glType;
    /**
     * Starts as the intent extra; submit() replaces it with the server's order id before payment
     * begins.
     */
    private String orderId;
    /**
     * Written by bcCallback and read by mHandler when the message is handled.
     */
    private String toastMsg;
    /**
     * Only dismissed, in bcCallback, in the WeChat-unavailable branch and in onResume.
     */
    private ProgressDialog loadingDialog;
    private RadioButton rb_yue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        initTitle("支付方式");
        initView();
        orderId=getIntent().getStringExtra("orderId");
        txt_amount = (TextView) findViewById(R.id.txt_amount);
        name= getIntent().getStringExtra("name");
        cardID=getIntent().getStringExtra("cardID");
        phone=getIntent().getStringExtra("phone");
        code=getIntent().getStringExtra("code");
        pathUp=getIntent().getStringExtra("pathUp");
        pathDown=getIntent().getStringExtra("pathDown");
        pathHand=getIntent().getStringExtra("pathHand");
        amount=getIntent().getStringExtra("amount");
        needs=getIntent().getStringExtra("needs");
        glType= getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(amount)){
            txt_amount.setText("￥" + amount);
        }
        userLoose = getIntent().getStringExtra("userLoose");
        rb_yue= (RadioButton) findViewById(R.id.rb_yue);
        // Both the label and the amount text are filled only after initView, which runs first.
        rb_yue.setText("余额支付 (" + userLoose + ") ");
    }

    private void initView() {
        // APPID change to yours
        BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID", "YOUR_BEECLOUD_APP_SECRET");
        // A non-null return is taken as a WeChat setup error and its text is shown; payment setup
        // still continues.
        String errMsg = BCPay.initWechatPay(MyApplication.getContext(), "YOUR_WECHAT_APP_ID");
        if (errMsg != null) {
            ToastUtil.showToast("微信初始化失败：" + errMsg);
        }
        loadingDialog = new ProgressDialog(MyApplication.getContext());
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        // Maps the checked button to the payment code kept in type; ids not listed leave type
        // unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_alipay) {
                    type = "1";
                } else if (checkedId == R.id.rb_wx) {
                    type = "2";
                } else if (checkedId == R.id.rb_yue) {
                    type = "0";
                }
            }
        });
    }

    /**
     * 支付接口
     */
    private void pay() {
        ProgressDialogs.showProgressDialog(this,"");
        // The amount goes out twice: payLoose as the raw yuan string and amount in cents. For
        // example "12.5" becomes 1250, and the int cast drops any fraction.
        String json="{\"cmd\":\"payOrder\",\"uid\":\""+MyApplication.uId+"\",\"orderId\":\""+orderId+"\"," +
                "\"type\":\""+glType+"\",\"payType\":\"" + type + "\",\"payLoose\":\"" + amount + "\",\"amount\":\"" + (int)(Double.parseDouble(amount)*100) + "\"}";
        Log.e("json",json);
        OkHttpUtils.post().url("https://203.0.113.10/service.action?").addParams("json",json).build().execute(new StrCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                try {
                    JSONObject obj = new JSONObject(response);
                    // A result of "0" means success, with no toast. Any other result shows the
                    // server's resultNote. pay() is only reached with type "0", so the balance
                    // branch runs here.
                    if (obj.getString("result").equals("0")){
                        if (type.equals("0")) {
                            Bundle bundle=new Bundle();
                            bundle.putString("orderId",orderId);
                            MyApplication.openActivity(PayActivity.this,PaySuccessActivity.class,bundle);
                        }
                    }else{
                        ToastUtil.showToast(obj.getString("resultNote"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 提交接口
     */
    private void submit() {
        ProgressDialogs.showProgressDialog(this,"");
        // Sends the applicant's name, ID number, phone, invite code, needs and the three ID-card
        // image paths, along with the same payment fields as payOrder.
        String json="{\"cmd\":\"applyCommission\",\"uid\":\""+MyApplication.uId+"\",\"applerName\":\""+name+"\",\"applerCardID\":\"" +
                ""+cardID+"\",\"applerPhone\":\""+phone+"\",\"inviteNum\":\""+code+"\",\"needs\":\""+needs+"\"," +
                "\"certificateIdCardUp\":\""+pathUp+"\",\"certificateIdCardDown\":\""+pathDown+"\",\"certificateIdCardHand\":\""+pathHand+"\"," +
                "\"payType\":\"" + type + "\",\"payLoose\":\"" + amount + "\",\"amount\":\"" + (int)(Double.parseDouble(amount)*100) + "\"}";
        OkHttpUtils.post().url("https://203.0.113.10/service.action?").addParams("json",json).build().execute(new StrCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getString("result").equals("0")){
                        ToastUtil.showToast(obj.getString("resultNote"));
                        // The server's order id must replace the intent value before dispatch,
                        // because both pay() overloads read orderId.
                        orderId=obj.getString("orderId");
                        // A code other than "0", "1" or "2" matches no case, so nothing further
                        // happens after the toast.
                        switch (type){
                            case "0":
                                pay();
                                break;
                            case "1":
                                pay("alipay");
                                break;
                            case "2":
                                pay("wechat");
                                break;
                        }
                    }else{
                        ToastUtil.showToast(obj.getString("resultNote"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // With no method checked, only a prompt is shown and no request is made.
                if (TextUtils.isEmpty(type)){
                    ToastUtil.showToast("请选择支付方式");
                }else{
                    // A non-empty pathUp marks the application flow, which must go through
                    // submit() first to obtain an order id.
                    if (!TextUtils.isEmpty(pathUp)){
                        submit();
                    }else{
                        switch (type){
                            case "0":
                                pay();
                                break;
                            case "1":
                                pay("alipay");
                                break;
                            case "2":
                                pay("wechat");
                                break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Turns the SDK result into toastMsg and a message code. It does not touch views itself, so UI
     * work happens in mHandler's callback.
     */
    BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(BCResult bcResult) {
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            loadingDialog.dismiss();
            String result = bcPayResult.getResult();

            Message msg = mHandler.obtainMessage();
            // The default code 2 only shows the toast. Only "SUCCESS" switches it to 1, which
            // navigates.
            msg.what = 2;

            if (result.equals("SUCCESS")){
                msg.what = 1;
                toastMsg = "用户支付成功";
            }else if (result.equals("CANCEL")){
                toastMsg = "用户取消支付";
            }else if (result.equals("FAIL")){
                // Error code -12 gets a dedicated message; any other code shows the code, error
                // message and detail info.
                if (bcPayResult.getErrCode() == -12) {
                    toastMsg = "您尚未安装支付宝";
                }else {
                    toastMsg = "支付失败, 原因: " + bcPayResult.getErrCode() +
                            " # " + bcPayResult.getErrMsg() +
                            " # " + bcPayResult.getDetailInfo();
                }
                // This check runs after the message above and overrides it for this specific error
                // and detail prefix.
                if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET") && bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
                    toastMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                }
                Log.e("error",toastMsg);
            }else if (result.equals("UNKNOWN")){
                toastMsg = "订单状态未知";
            }else{
                toastMsg = "invalid return";
            }
            mHandler.sendMessage(msg);
        }
    };
    /**
     * Created with the activity, so it handles messages on the thread that built the activity.
     * Every message first shows toastMsg.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Toast.makeText(MyApplication.getContext(),toastMsg,Toast.LENGTH_SHORT).show();
            switch (msg.what) {
                case 1:
                    // The application flow closes this screen, while a plain order payment opens
                    // PaySuccessActivity with orderId.
                    if (!TextUtils.isEmpty(pathUp)){
                        ToastUtil.showToast("支付成功！");
                        finish();
                    }else{
                        Bundle bundle=new Bundle();
                        bundle.putString("orderId",orderId);
                        MyApplication.openActivity(PayActivity.this,PaySuccessActivity.class,bundle);
                    }
                    break;
            }
            return true;
        }
    });

    /**
     * @param channel 选择的支付渠道
     */
    private void pay(String channel) {
        // Only "alipay" and "wechat" are handled; any other channel does nothing.
        switch (channel) {
            case "alipay":
                // 初始化支付渠道
                BCPay.PayParams aliParam = new BCPay.PayParams();
                aliParam.channelType = BCReqParams.BCChannelTypes.ALI_APP;
                aliParam.billTitle = "会员订单支付";
                double aliAllPrice = Double.parseDouble(amount);
                // The fee is in cents, truncated by the cast; for example "9.9" becomes 990.
                aliParam.billTotalFee = (int) (aliAllPrice * 100);//支付价格：以分为单位
                // A random suffix is appended to the bill number: (random·9+1)·1000 lies in [1000,
                // 10000), so the cast yields 1000–9999, e.g. orderId "A1" gives "A15372".
                aliParam.billNum = orderId+(int) ((Math.random() * 9 + 1) * 1000);//订单号：自定义

                // 调用支付接口
                BCPay.getInstance(PayActivity.this).reqPaymentAsync(
                        aliParam,
                        bcCallback);
                break;
            case "wechat":
                // WeChat must be installed and must also support payment; if either check fails,
                // the user gets a toast and no request is sent.
                if (BCPay.isWXAppInstalledAndSupported() && BCPay.isWXPaySupported()) {
                    // 初始化支付渠道
                    BCPay.PayParams wxParam = new BCPay.PayParams();
                    wxParam.channelType = BCReqParams.BCChannelTypes.WX_APP;
                    wxParam.billTitle = "会员订单支付";
                    double wxAllPrice = Double.parseDouble(amount);
                    wxParam.billTotalFee = (int) (wxAllPrice * 100);//支付价格：以分为单位
                    wxParam.billNum = orderId+(int) ((Math.random() * 9 + 1) * 1000);//订单号：自定义

                    // 调用支付接口
                    BCPay.getInstance(PayActivity.this).reqPaymentAsync(
                            wxParam,
                            bcCallback);
                } else {
                    Toast.makeText(MyApplication.getContext(),"您尚未安装微信或者安装的微信版本不支持",Toast.LENGTH_LONG).show();
                    loadingDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Covers returning from an external payment app while the dialog is still up.
        if (loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }
}
