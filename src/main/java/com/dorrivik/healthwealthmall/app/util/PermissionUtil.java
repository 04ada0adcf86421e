/*
 * Checks the camera and storage permissions and asks only for those not yet granted.
 */
package com.dorrivik.healthwealthmall.app.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限
 */
public class PermissionUtil {

    /**
     * The calling activity's onRequestPermissionsResult receives this code, 100, for this request.
     */
    private static final int REQUEST_ALBUM = 100;

    private static final String[] ALBUM_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 相册和拍照权限：都已授予时返回 true，否则申请缺少的（请求码 REQUEST_ALBUM）并返回 false
     */
    public static boolean ApplyPermissionAlbum(Activity activity) {
        // Collecting only ungranted permissions means a partial grant asks just for the rest. For
        // example, if the camera is granted, only the two storage permissions are requested.
        List<String> missing = new ArrayList<>();
        for (String permission : ALBUM_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // The request is asynchronous, so false means "not granted yet". The caller acts on the
        // result in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_ALBUM);
        return false;
    }
}
