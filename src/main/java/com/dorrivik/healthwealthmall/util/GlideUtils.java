package com.dorrivik.healthwealthmall.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dorrivik.healthwealthmall.utils.Utils;

/**
 * Glide loads into an ImageView; url may be a web address or a local file path.
 */
public class GlideUtils {

    public static void loader(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * Centre-cropped with 5dp rounded corners.
     */
    public static void loaderRound(String url, ImageView imageView) {
        Glide.with(imageView).load(url)
                .transform(new CenterCrop(), new RoundedCorners(Utils.dp2px(imageView.getContext(), 5)))
                .into(imageView);
    }

    /**
     * Cropped to a circle; placeholder shows while loading and when the url is empty or fails.
     */
    public static void loaderCircle(String url, ImageView imageView, int placeholder) {
        Glide.with(imageView).load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .fallback(placeholder)
                .circleCrop()
                .into(imageView);
    }
}
