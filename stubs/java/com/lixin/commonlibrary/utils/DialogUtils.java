// Stand-in for the in-house library com.lixin.commonlibrary, which is not published; written from this app's callers.
package com.lixin.commonlibrary.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** One modal loading dialog at a time; repeated shows and hides are harmless. */
public class DialogUtils {
    private static final DialogUtils INSTANCE = new DialogUtils();
    private Dialog dialog;

    public static DialogUtils getInstance() {
        return INSTANCE;
    }

    public void showLoading(Context context) {
        if (dialog != null && dialog.isShowing() && dialog.getContext() == context) {
            return;
        }
        hideLoading();
        try {
            dialog = new Dialog(context);
            dialog.setContentView(new ProgressBar(context));
            dialog.setCancelable(false);
            dialog.show();
        } catch (RuntimeException e) {
            dialog = null;
        }
    }

    public void hideLoading() {
        if (dialog == null) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (RuntimeException ignored) {
            // the window may already be gone
        }
        dialog = null;
    }
}
