/*
 * Keeps at most one ProgressDialog in a static field. Showing a new one first closes the previous
 * one.
 */
package com.dorrivik.healthwealthmall.app.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * 加载中的对话框，同一时间只显示一个
 */
public class ProgressDialogs {

    private static ProgressDialog dialog;

    public static void showProgressDialog(Context context, String msg) {
        dismissDialog();
        // A finishing activity cannot show a window, so nothing is shown; the old dialog is
        // already closed.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismissDialog() {
        if (dialog != null) {
            // dismiss can throw once the activity's window is gone. The error is logged and the
            // reference is dropped anyway.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog = null;
        }
    }
}
