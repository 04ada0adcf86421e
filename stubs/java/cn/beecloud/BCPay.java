// Stand-in for BeeCloud pay (cn.beecloud), which Maven Central does not serve; written from this app's callers. No payment happens.
package cn.beecloud;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

/**
 * Checks the request like the SDK does, then reports FAIL: there is no payment channel in this
 * build. The error code -12 means the payment app (Alipay / WeChat) is not installed.
 */
public class BCPay {
    private static volatile Context appContext;
    private static volatile String wechatAppId;
    private final Activity activity;

    private BCPay(Activity activity) { this.activity = activity; }

    public static BCPay getInstance(Activity activity) {
        if (appContext == null && activity != null) appContext = activity.getApplicationContext();
        return new BCPay(activity);
    }

    /** Returns null when set up, otherwise the reason. */
    public static String initWechatPay(Context context, String wxAppId) {
        if (context == null) return "context is null";
        if (wxAppId == null || wxAppId.isEmpty()) return "wechat app id is empty";
        appContext = context.getApplicationContext();
        wechatAppId = wxAppId;
        return null;
    }

    public static boolean isWXAppInstalledAndSupported() { return wechatAppId != null && installed("com.tencent.mm"); }

    public static boolean isWXPaySupported() { return isWXAppInstalledAndSupported(); }

    public static class PayParams {
        public BCReqParams.BCChannelTypes channelType;
        public String billTitle;
        public Integer billTotalFee;
        public String billNum;
    }

    public void reqPaymentAsync(final PayParams params, final BCCallback callback) {
        if (callback == null) return;
        new Thread(() -> callback.done(check(params)), "BCPay").start();
    }

    private static BCPayResult check(PayParams p) {
        if (BeeCloud.appId == null || BeeCloud.appSecret == null)
            return fail(-10, "APP_INTERNAL_PARAMS_ERR", "请先调用BeeCloud.setAppIdAndSecret");
        if (p == null || p.channelType == null) return fail(-10, "PAY_PARAMS_ERR", "channelType为空");
        if (p.billTitle == null || p.billTitle.isEmpty()) return fail(-10, "PAY_PARAMS_ERR", "billTitle为空");
        if (p.billTotalFee == null || p.billTotalFee <= 0) return fail(-10, "PAY_PARAMS_ERR", "billTotalFee必须大于0");
        if (p.billNum == null || !p.billNum.matches("[0-9A-Za-z]{8,32}"))
            return fail(-10, "PAY_PARAMS_ERR", "billNum须为8到32位字母或数字");
        boolean ali = p.channelType == BCReqParams.BCChannelTypes.ALI_APP;
        if (ali ? !installed("com.eg.android.AlipayGphone") : !isWXAppInstalledAndSupported())
            return fail(-12, "FAIL_PLUGIN_NOT_INSTALLED", ali ? "未安装支付宝客户端" : "未安装微信客户端或版本不支持");
        // Even when every check passes and the payment app is installed, this stub answers FAIL
        // with code -1 and starts no payment, where the BeeCloud SDK would hand the bill to Alipay
        // or WeChat.
        return fail(-1, "CHANNEL_NOT_AVAILABLE", (ali ? "支付宝" : "微信") + "支付在此版本中不可用");
    }

    private static BCPayResult fail(int code, String msg, String detail) { return new BCPayResult("FAIL", code, msg, detail); }

    private static boolean installed(String pkg) {
        Context c = appContext;
        if (c == null) return false;
        try {
            c.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
