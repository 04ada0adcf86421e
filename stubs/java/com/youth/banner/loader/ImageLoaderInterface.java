// Stand-in for Banner 1.x (com.youth.banner), which Maven Central serves only as the incompatible 2.x; written from this app's callers.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/** Creates a banner page view and shows one item (the element of the images list) in it. */
public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
