package com.dorrivik.healthwealthmall.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * Picture helpers.
 */
public class GalleryUtils {

    /**
     * Saves the bitmap to the system gallery as "name_time" and toasts the outcome.
     */
    public static void saveBmp2Gallery(Context context, Bitmap bmp, String name) {
        if (context == null || bmp == null) {
            ToastUtils.showToast(context, "保存失败");
            return;
        }
        String uri = null;
        try {
            uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp,
                    name + "_" + System.currentTimeMillis(), name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtils.showToast(context, uri != null ? "图片已保存到相册" : "保存失败");
    }
}
