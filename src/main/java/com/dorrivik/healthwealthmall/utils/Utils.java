package com.dorrivik.healthwealthmall.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myInterface.dia_log_interface;
import com.dorrivik.healthwealthmall.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.util.HashMap;

/**
 * Small static helpers shared by the screens.
 */
public class Utils {

    /**
     * Builds a mutable request map from alternating keys and values:
     * getmp("uid", "7", "type", "0") gives {uid=7, type=0}. A null value (or a missing last value)
     * is stored as "", because Retrofit rejects null map values.
     */
    public static HashMap<String, String> getmp(String... keyValues) {
        HashMap<String, String> map = new HashMap<>();
        if (keyValues == null) {
            return map;
        }
        for (int i = 0; i < keyValues.length; i += 2) {
            String value = i + 1 < keyValues.length ? keyValues[i + 1] : null;
            map.put(keyValues[i], value == null ? "" : value);
        }
        return map;
    }

    /**
     * Money text with two decimals, rounded half up: 25.5 gives "25.50", 2.675 gives "2.68".
     */
    public static String round(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0.00";
        }
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Two-button confirm dialog: the cancelText button calls onquxiao, the okText button
     * onQueding. Both buttons close the dialog first.
     */
    public static void DiaLog(Context context, String msg, String cancelText, String okText, dia_log_interface listener) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setNegativeButton(cancelText, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) listener.onquxiao();
                })
                .setPositiveButton(okText, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) listener.onQueding();
                })
                .show();
    }

    /**
     * Shares a web link (title, description, thumbnail) through the Umeng share board, offering
     * WeChat friends and moments. A null thumb uses the app icon; listener may be null.
     */
    public static void shareWeb(Activity activity, UMImage thumb, String url, String title, String description, UMShareListener listener) {
        if (activity == null) {
            return;
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        web.setThumb(thumb != null ? thumb : new UMImage(activity, R.mipmap.icon));
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(listener)
                .open();
    }

    /**
     * The installed versionName, or "" when it cannot be read.
     */
    public static String GetVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * True when the server's version number is higher than the installed versionCode.
     */
    public static boolean isNew(Context context, int num) {
        PackageInfo info = packageInfo(context);
        return info != null && num > info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Opens the dialer with the number filled in (no CALL_PHONE permission needed).
     */
    public static void callPhone(String phone) {
        if (phone == null || phone.trim().isEmpty()) {
            return;
        }
        Context context = com.blankj.utilcode.util.Utils.getApp();
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast(context, "无法拨打电话");
        }
    }

    /**
     * Lower-case 32-character hex MD5 of the UTF-8 bytes; null gives "".
     */
    public static String stringToMD5(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static void copyContentToClipboard(String content, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", content == null ? "" : content));
        }
    }

    /**
     * Feedback after a product was added to the cart.
     */
    public static void Gouwuche(Activity activity) {
        ToastUtils.showToast(activity, "已加入购物车");
    }
}
