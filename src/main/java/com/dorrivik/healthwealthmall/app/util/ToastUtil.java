package com.dorrivik.healthwealthmall.app.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.dorrivik.healthwealthmall.App;

/**
 * 短提示
 */
public class ToastUtil {

    public static void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
