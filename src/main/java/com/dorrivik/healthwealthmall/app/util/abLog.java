/*
 * Logs at error level, passing the text "null" in place of a null message.
 */
package com.dorrivik.healthwealthmall.app.util;

import android.util.Log;

/**
 * 日志（空内容不会抛异常）
 */
public class abLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
