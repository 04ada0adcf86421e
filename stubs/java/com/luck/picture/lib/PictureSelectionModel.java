// Stand-in for PictureSelector 2.x (com.luck.picture.lib), which Maven Central does not serve; written from this app's callers.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/** The options of one picker or preview launch. */
public class PictureSelectionModel {
    /** The engine of the latest chain; the preview screen reads it (an engine cannot travel in an Intent). */
    static volatile ImageEngine imageEngine;

    private final PictureSelector selector;
    private final int mimeType;
    int themeStyleId;
    private int selectionMode = PictureConfig.MULTIPLE, maxSelectNum = 9, cropWidth, cropHeight;
    private boolean compress, androidQTransform = true, enableCrop, circleDimmedLayer, notPreviewDownload;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) { imageEngine = engine; return this; }

    public PictureSelectionModel selectionMode(int mode) { selectionMode = mode; return this; }

    public PictureSelectionModel maxSelectNum(int max) { maxSelectNum = max; return this; }

    public PictureSelectionModel isCompress(boolean compress) { this.compress = compress; return this; }

    public PictureSelectionModel isAndroidQTransform(boolean transform) { androidQTransform = transform; return this; }

    public PictureSelectionModel isEnableCrop(boolean enableCrop) { this.enableCrop = enableCrop; return this; }

    /** Round crop frame: only the look of the real cropper; the output stays rectangular. */
    public PictureSelectionModel circleDimmedLayer(boolean circle) { circleDimmedLayer = circle; return this; }

    public PictureSelectionModel cropImageWideHigh(int width, int height) { cropWidth = width; cropHeight = height; return this; }

    /** Long-press download in the preview; kept, the stand-in preview has no download. */
    public PictureSelectionModel isNotPreviewDownload(boolean notPreviewDownload) { this.notPreviewDownload = notPreviewDownload; return this; }

    public void forResult(int requestCode) {
        Intent i = new Intent(selector.activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MIME_TYPE, mimeType)
                .putExtra(PictureSelectorActivity.EXTRA_SELECTION_MODE, selectionMode)
                .putExtra(PictureSelectorActivity.EXTRA_MAX, maxSelectNum)
                .putExtra(PictureSelectorActivity.EXTRA_COMPRESS, compress)
                .putExtra(PictureSelectorActivity.EXTRA_Q_TRANSFORM, androidQTransform)
                .putExtra(PictureSelectorActivity.EXTRA_CROP, enableCrop)
                .putExtra(PictureSelectorActivity.EXTRA_CROP_W, cropWidth)
                .putExtra(PictureSelectorActivity.EXTRA_CROP_H, cropHeight);
        selector.activity.startActivityForResult(i, requestCode);
    }

    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Intent i = new Intent(selector.activity, PictureExternalPreviewActivity.class)
                .putExtra(PictureExternalPreviewActivity.EXTRA_POSITION, position)
                .putParcelableArrayListExtra(PictureExternalPreviewActivity.EXTRA_MEDIAS,
                        medias == null ? new ArrayList<LocalMedia>() : new ArrayList<>(medias));
        selector.activity.startActivity(i);
    }
}
