// Stand-in for PictureSelector 2.x (com.luck.picture.lib), which Maven Central does not serve; written from this app's callers.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/** Loads a picture (file path or url) into an ImageView; the preview screen uses it. */
public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
