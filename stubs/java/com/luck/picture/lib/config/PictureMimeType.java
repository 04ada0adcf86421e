// Stand-in for PictureSelector 2.x (com.luck.picture.lib), which Maven Central does not serve; written from this app's callers.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() { return 1; }

    public static int ofAudio() { return 3; }

    public static boolean isHasVideo(String mimeType) { return mimeType != null && mimeType.startsWith("video"); }
}
