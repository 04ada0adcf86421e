/*
 * Grid adapter showing one image per URL string. setList swaps the list, and getView loads each
 * URL through Universal Image Loader, with the drawable img shown while loading, on failure and
 * for an empty URL.
 */
package com.dorrivik.healthwealthmall.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.util.ImageFileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价图片宫格
 */
public class GoodCommentGVAdaapter extends BaseAdapter {

    private Context context;
    private List<String> list = new ArrayList<>();

    public GoodCommentGVAdaapter(Context context) {
        this.context = context;
    }

    public void setList(List<String> list) {
        // A null list becomes empty, so getCount returns 0 instead of throwing. setList does not
        // call notifyDataSetChanged, so the caller must.
        this.list = list == null ? new ArrayList<String>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled cells are reused without a holder, so each call looks up iv_image again before
        // loading into it.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_good_comment_image, viewGroup, false);
        }
        ImageLoader.getInstance().displayImage(list.get(i), (ImageView) view.findViewById(R.id.iv_image),
                ImageFileUtil.getImageLoaderOptions(R.drawable.img));
        return view;
    }
}
