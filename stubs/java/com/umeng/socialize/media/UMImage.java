// Stand-in for Umeng share/sign-in (com.umeng.socialize), which Maven Central does not serve; written from this app's callers. Nothing is shared or authorised.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** A share thumbnail given as a url, a Bitmap or a drawable resource. */
public class UMImage {
    private final Object source;

    public UMImage(Context context, String url) { source = url; }

    public UMImage(Context context, Bitmap bitmap) { source = bitmap; }

    public UMImage(Context context, int resId) { source = resId; }
}
