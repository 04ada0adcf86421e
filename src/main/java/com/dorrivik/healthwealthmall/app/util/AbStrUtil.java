/*
 * Reads an EditText's or TextView's text with leading and trailing whitespace removed, so "  12 "
 * gives "12".
 */
package com.dorrivik.healthwealthmall.app.util;

import android.widget.EditText;
import android.widget.TextView;

/**
 * 取输入框文字（去掉首尾空格）
 */
public class AbStrUtil {

    public static String etTostr(EditText et) {
        return et.getText().toString().trim();
    }

    public static String tvTostr(TextView tv) {
        return tv.getText().toString().trim();
    }
}
