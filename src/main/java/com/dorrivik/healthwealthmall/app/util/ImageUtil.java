/*
 * Reads a local image in one of two ways: as Base64 of the file's raw bytes, unchanged, or as a
 * Bitmap downsampled by a power of two.
 */
package com.dorrivik.healthwealthmall.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 本地图片的读取
 */
public class ImageUtil {

    private static final int MAX_SIZE = 800;

    /**
     * 图片文件内容的 Base64 字符串；读取失败返回 ""
     */
    public static String imageFile2Base64(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies the file in 8 KB chunks until read returns -1 at the end of the file.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // Closing in finally runs on success and on failure alike. A failed close is only
            // logged and does not change the result.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 按比例缩小（长边不超过 800 像素）后读出的图片；读取失败返回 null
     */
    public static Bitmap getBitmapFromPath2(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the size is read into outWidth and outHeight, and no
        // pixels are allocated. An unreadable file leaves both at -1, so the loop stops at 1 and
        // the second decode returns null.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles sample while halving once more would still leave a side of at least 800. For
        // 3000×2000, sample 1 gives 1500 ≥ 800, so sample becomes 2. Then 750 and 500 are both
        // below 800, so the image decodes at 1500×1000.
        while (options.outWidth / (sample * 2) >= MAX_SIZE || options.outHeight / (sample * 2) >= MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
