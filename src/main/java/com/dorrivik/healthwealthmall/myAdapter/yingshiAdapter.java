/*
 * Shows a briefing's pictures or its video in a grid. A picture opens the full-screen preview; a
 * video shows its poster frame and plays in shipinBofang_Activity when tapped. Briefings pass
 * pictures and videos in separate lists, so each item is told apart by its file type.
 */
package com.dorrivik.healthwealthmall.myAdapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myActivity.shipinBofang_Activity;
import com.dorrivik.healthwealthmall.util.GlideEngine;
import com.dorrivik.healthwealthmall.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row binds one URL string from mData. The same list feeds the picture preview, so its order
 * decides the swipe order there.
 */
public class yingshiAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Only one of frg and act is set, depending on which constructor was used; activity() picks
     * whichever is present.
     */
    private Fragment frg;
    private Activity act;

    public yingshiAdapter(List<String> data, Fragment frg) {
        super(R.layout.yingshi_item, data);
        this.frg = frg;
    }

    public yingshiAdapter(List<String> data, Activity act) {
        super(R.layout.yingshi_item, data);
        this.act = act;
    }

    private Activity activity() {
        // For a Fragment host, the Activity is looked up when a row is clicked, not when the
        // adapter is built.
        return act != null ? act : frg.getActivity();
    }

    /**
     * Decides by the URL's ending only, ignoring case. For example, "A.MP4" counts as a video, and
     * any other ending is treated as a picture.
     */
    private static boolean isVideo(String url) {
        String u = url.toLowerCase();
        return u.endsWith(".mp4") || u.endsWith(".3gp") || u.endsWith(".mov") || u.endsWith(".m3u8");
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView img = helper.getView(R.id.img);
        boolean video = isVideo(item);
        // The play icon appears only on video rows.
        helper.getView(R.id.play).setVisibility(video ? View.VISIBLE : View.GONE);
        if (video) {
            // frame() takes a time in microseconds, so 1000 * 1000 asks for the frame one second
            // into the video as the poster.
            Glide.with(img.getContext()).setDefaultRequestOptions(new RequestOptions().frame(1000 * 1000).centerCrop())
                    .load(item).into(img);
        } else {
            GlideUtils.loaderRound(item, img);
        }
        // video and item are captured on each bind, so a recycled view always acts on the row it
        // currently shows.
        helper.itemView.setOnClickListener(v -> {
            if (video) {
                shipinBofang_Activity.launch(activity(), item);
                return;
            }
            List<LocalMedia> selectList = new ArrayList<>();
            // The whole data list goes into the preview, so the user can swipe through every item
            // from the one tapped.
            for (String s : mData) {
                LocalMedia m = new LocalMedia();
                m.setPath(s);
                selectList.add(m);
            }
            // indexOf returns the first match, so when a URL appears twice the preview opens at
            // its first copy.
            PictureSelector.create(activity())
                    .themeStyle(R.style.picture_default_style)
                    .isNotPreviewDownload(true)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(mData.indexOf(item), selectList);
        });
    }
}
