/*
 * Shows a grid of image paths with rounded corners and opens a full-screen preview when one is
 * tapped. The caller supplies the row layout id, and that layout must contain a view with id img.
 * The Activity given to the constructor is the one the preview is opened from.
 */
package com.dorrivik.healthwealthmall.myAdapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.util.GlideEngine;
import com.dorrivik.healthwealthmall.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class img_adapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Activity act;

    public img_adapter(Activity con, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.act = con;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView img1 = helper.getView(R.id.img);
        GlideUtils.loaderRound(item, img1);

        // Each tap rebuilds a LocalMedia list from every path in the current data, so the preview
        // can swipe through all images. It opens at mData.indexOf(item); if one path appears
        // twice, both rows start the preview at its first copy.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<LocalMedia> selectList = new ArrayList<>();
                for (String s : mData) {
                    LocalMedia m = new LocalMedia();
                    m.setPath(s);
                    selectList.add(m);
                }
                // 预览图片
                PictureSelector.create(act)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(mData.indexOf(item), selectList);
            }
        });
    }
}
