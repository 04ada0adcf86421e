package com.dorrivik.healthwealthmall.util;

import android.util.Log;

public class LogUtils {

    public static void showLog(String tag, String msg) {
        Log.d(tag, msg == null ? "null" : msg);
    }
}
