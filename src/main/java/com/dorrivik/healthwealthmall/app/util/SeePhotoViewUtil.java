/*
 * Opens a full-screen preview of image URLs starting at a given position. Each URL is wrapped in a
 * LocalMedia, and the list is handed to PictureSelector's external preview, with Glide loading the
 * images.
 */
package com.dorrivik.healthwealthmall.app.util;

import android.app.Activity;
import android.content.Context;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.util.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图查看：从第 index 张开始浏览 urls
 */
public class SeePhotoViewUtil {

    public static void toPhotoView(Context context, List<String> urls, int index) {
        // The preview needs an Activity. A null or non-Activity context, such as the application
        // context, or a null or empty list returns without doing anything.
        if (!(context instanceof Activity) || urls == null || urls.isEmpty()) {
            return;
        }
        List<LocalMedia> medias = new ArrayList<>();
        for (String url : urls) {
            LocalMedia media = new LocalMedia();
            media.setPath(url);
            medias.add(media);
        }
        // index is not checked against the list here, so keeping it within 0..urls.size()-1 is the
        // caller's job.
        PictureSelector.create((Activity) context)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(index, medias);
    }
}
