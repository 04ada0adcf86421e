/*
 * Builds Universal Image Loader display options that use one placeholder for every non-loaded
 * state, and turns a Bitmap into a single-line Base64 JPEG string.
 */
package com.dorrivik.healthwealthmall.app.util;

import android.graphics.Bitmap;
import android.util.Base64;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.ByteArrayOutputStream;

/**
 * 图片显示参数与图片转字符串
 */
public class ImageFileUtil {

    /**
     * 加载中、失败和地址为空时都显示 placeholderRes
     */
    public static DisplayImageOptions getImageLoaderOptions(int placeholderRes) {
        // Caching in both memory and disk lets a reused URL show without another download.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderRes)
                .showImageForEmptyUri(placeholderRes)
                .showImageOnFail(placeholderRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * 图片压成 JPEG 后的 Base64 字符串；bitmap 为空时返回 ""
     */
    public static String bitmaptoString(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Uses quality 80 of 100. NO_WRAP leaves out line breaks, so the result is one line.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
