// Stand-in for PictureSelector 2.x (com.luck.picture.lib), which Maven Central does not serve; written from this app's callers.
package com.luck.picture.lib.tools;

import android.os.Build;

public final class SdkVersionUtils {
    private SdkVersionUtils() {
    }

    public static boolean checkedAndroid_Q() { return Build.VERSION.SDK_INT >= 29; }
}
