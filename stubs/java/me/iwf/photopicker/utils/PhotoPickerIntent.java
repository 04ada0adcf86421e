// Stand-in for PhotoPicker (me.iwf.photopicker), which Maven Central does not serve; written from this app's callers.
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import me.iwf.photopicker.PhotoPickerActivity;

/** An Intent that opens PhotoPickerActivity with its options as extras. */
public class PhotoPickerIntent extends Intent {
    public PhotoPickerIntent(Context context) {
        super(context, PhotoPickerActivity.class);
    }

    public void setPhotoCount(int photoCount) { putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount); }

    public void setShowCamera(boolean showCamera) { putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera); }
}
