package com.dorrivik.healthwealthmall.app.util;

import com.dorrivik.healthwealthmall.App;
import com.dorrivik.healthwealthmall.util.ToastUtils;

/**
 * 短提示: the main code's ToastUtils on the application context.
 */
public class ToastUtil {
    public static void showToast(String msg) {
        ToastUtils.showToast(App.getInstance(), msg);
    }
}
