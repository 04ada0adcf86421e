/*
 * Shows a dialog with a message and two actions, cancel and settings. Settings opens this app's
 * system details page, where permissions denied earlier can be granted.
 */
package com.dorrivik.healthwealthmall.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.healthwealthmall.R;

/**
 * 权限被拒绝时的提示：可去系统设置里打开
 */
public class PermissionsDialog {

    public static void dialog(final Activity activity, String message) {
        final Dialog dialog = new Dialog(activity, R.style.YHAlertDialogStyle);
        // Inflated with no parent, so the root's layout_ attributes are ignored and the dialog's
        // window decides its size.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_permissions, null);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.txt_message)).setText(message);
        view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.txt_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before leaving, so the dialog is not still showing when the user
                // returns.
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package: URI carrying this app's package name selects its own details page.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }
        });
        dialog.show();
    }
}
