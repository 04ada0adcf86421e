// Stand-in for PictureSelector 2.x (com.luck.picture.lib), which Maven Central does not serve; written from this app's callers.
package com.luck.picture.lib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import standin.SwatchAlbumActivity;

/**
 * There is no media library here: the "album" is a grid of colour swatches. Each picked swatch is
 * written as a real JPEG in the cache dir, then cropped and/or compressed into further files as
 * requested, and returned as LocalMedia under PictureConfig.EXTRA_RESULT_SELECTION.
 */
public class PictureSelectorActivity extends SwatchAlbumActivity {
    static final String EXTRA_MIME_TYPE = "mimeType", EXTRA_SELECTION_MODE = "selectionMode", EXTRA_MAX = "maxSelectNum",
            EXTRA_COMPRESS = "isCompress", EXTRA_Q_TRANSFORM = "isAndroidQTransform", EXTRA_CROP = "enableCrop",
            EXTRA_CROP_W = "cropWidth", EXTRA_CROP_H = "cropHeight";
    private static final int SIDE = 800;

    private boolean single;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        single = in.getIntExtra(EXTRA_SELECTION_MODE, PictureConfig.MULTIPLE) == PictureConfig.SINGLE;
        max = single ? 1 : Math.max(1, in.getIntExtra(EXTRA_MAX, 9));
        showAlbum("相机胶卷", "picture", !single);
    }

    @Override
    protected void onTile(int index) {
        Integer boxed = index;
        if (single) {
            selected.clear();
            selected.add(boxed);
            finishWithSelection();
            return;
        }
        if (selected.contains(boxed)) selected.remove(boxed);
        else if (selected.size() >= max) Toast.makeText(this, "你最多可以选择" + max + "张图片", Toast.LENGTH_SHORT).show();
        else selected.add(boxed);
        refresh();
    }

    @Override
    protected void finishWithSelection() {
        Intent in = getIntent();
        boolean compress = in.getBooleanExtra(EXTRA_COMPRESS, false), crop = in.getBooleanExtra(EXTRA_CROP, false);
        boolean qTransform = in.getBooleanExtra(EXTRA_Q_TRANSFORM, true) && Build.VERSION.SDK_INT >= 29;
        int cropW = in.getIntExtra(EXTRA_CROP_W, 0), cropH = in.getIntExtra(EXTRA_CROP_H, 0);
        ArrayList<LocalMedia> result = new ArrayList<>();
        try {
            File dir = new File(getCacheDir(), "PictureSelector");
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            long stamp = System.currentTimeMillis();
            for (int i = 0; i < selected.size(); i++) {
                String name = stamp + "_" + i + ".jpg";
                Bitmap bmp = Bitmap.createBitmap(SIDE, SIDE, Bitmap.Config.ARGB_8888);
                bmp.eraseColor(COLORS[selected.get(i)]);
                File file = write(bmp, new File(dir, "IMG_" + name), 95);
                LocalMedia m = new LocalMedia();
                m.setPath(file.getAbsolutePath());
                m.setMimeType("image/jpeg");
                m.setChooseModel(in.getIntExtra(EXTRA_MIME_TYPE, 1));
                if (qTransform) m.setAndroidQToPath(file.getAbsolutePath());
                // The crop here is an automatic centre crop to the requested size (800 by 800 when
                // a side is 0), unlike the library, which opens a crop screen where the user
                // frames the picture.
                if (crop) {
                    Bitmap cut = centerCrop(bmp, cropW > 0 ? cropW : SIDE, cropH > 0 ? cropH : SIDE);
                    file = write(cut, new File(dir, "CROP_" + name), 95);
                    cut.recycle();
                    m.setCut(true);
                    m.setCutPath(file.getAbsolutePath());
                }
                bmp.recycle();
                // Compression in this stub only decodes the cropped or original file at half size
                // and re-encodes it as JPEG at quality 60; the library runs its own compression
                // step instead.
                if (compress) {
                    BitmapFactory.Options o = new BitmapFactory.Options();
                    o.inSampleSize = 2;
                    Bitmap src = BitmapFactory.decodeFile(file.getAbsolutePath(), o);
                    if (src == null) throw new IOException("cannot read " + file);
                    file = write(src, new File(dir, "COMPRESS_" + name), 60);
                    src.recycle();
                    m.setCompressed(true);
                    m.setCompressPath(file.getAbsolutePath());
                }
                result.add(m);
            }
        } catch (IOException e) {
            Toast.makeText(this, "图片保存失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        finish();
    }

    private static Bitmap centerCrop(Bitmap src, int w, int h) {
        float scale = Math.max(w / (float) src.getWidth(), h / (float) src.getHeight());
        int cw = Math.min(src.getWidth(), Math.round(w / scale)), ch = Math.min(src.getHeight(), Math.round(h / scale));
        Bitmap part = Bitmap.createBitmap(src, (src.getWidth() - cw) / 2, (src.getHeight() - ch) / 2, cw, ch);
        Bitmap out = Bitmap.createScaledBitmap(part, w, h, true);
        if (part != out && part != src) part.recycle();
        return out;
    }

    private static File write(Bitmap bmp, File f, int quality) throws IOException {
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, quality, out)) throw new IOException("cannot encode " + f);
        }
        return f;
    }
}
