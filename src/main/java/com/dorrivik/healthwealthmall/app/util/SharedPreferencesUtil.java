/*
 * Reads and writes string values in one private preferences file named NAME, so every key lives in
 * that same file.
 */
package com.dorrivik.healthwealthmall.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储（文件名 NAME）
 */
public class SharedPreferencesUtil {

    public static final String NAME = "healthwealthmall_app";

    public static String getSharePreStr(Context context, String key) {
        // A key that was never stored reads back as the empty string, not null.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putSharePre(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // apply() saves in the background and returns at once.
        sp.edit().putString(key, value).apply();
    }
}
