/*
 * Backs a grid for choosing comment pictures. The first cell is always an add button, and every
 * later cell shows the image at its list path along with a delete control. Tapping the add cell
 * starts the photo picker for result with code 303, but only when the list has fewer than max
 * entries and album permission is granted. The hosting Activity must therefore handle request 303
 * and update the list. Deletion is passed to the RemoveImage callback by position, and the adapter
 * itself never changes the list.
 */
package com.dorrivik.healthwealthmall.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.util.ImageUtil;
import com.dorrivik.healthwealthmall.app.util.PermissionUtil;
import com.dorrivik.healthwealthmall.app.util.ToastUtil;

import java.util.List;

import me.iwf.photopicker.PhotoPickerActivity;

/**
 * 评论图片适配
 */
public class ImageGVAdaapter extends BaseAdapter {

    private Activity context;
    private List<String> list;
    private int count = 0;
    /**
     * Upper bound on the number of list entries, with position 0 included. The picker is asked for
     * at most max minus the current size.
     */
    private int max = 9;
    /**
     * Receives the position of a tapped delete control. The implementer decides what to remove and
     * must refresh the grid itself.
     */
    public RemoveImage removeImage;
    private int index = 0;

    public ImageGVAdaapter(Activity context, List<String> list, RemoveImage removeImage) {
        this.context = context;
        this.list = list;
        this.removeImage = removeImage;
        Log.e("list.siz()。。。。。。。", list.size() + "");
    }

    @Override
    public int getCount() {
        // The count equals the list size, so position 0 also takes up one list entry, and that
        // entry is never drawn as an image.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        ViewHoler holder = null;
        if (view == null) {
            holder = new ViewHoler();
            view = LayoutInflater.from(context).inflate(R.layout.activity_add_disease_item, viewGroup, false);
            holder.image = view.findViewById(R.id.iv_image);
            holder.tv_delete = view.findViewById(R.id.tv_delete);
            view.setTag(holder);
        } else {
            holder = (ViewHoler) view.getTag();
        }
        // Position 0 shows the add icon regardless of what the list holds at that index, and its
        // delete control is hidden.
        if (i == 0) {
            holder.image.setImageResource(R.drawable.tianjia);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.tv_delete.setVisibility(View.GONE);
        } else {
            // The bitmap is decoded inside this getView call through ImageUtil.getBitmapFromPath2,
            // once for each time the cell is drawn.
            holder.image.setImageBitmap(ImageUtil.getBitmapFromPath2(list.get(i)));
            // a recycled cell may still be set up as the add button
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.tv_delete.setVisibility(View.VISIBLE);
            // Clearing the listener stops a recycled add-button cell from still opening the picker
            // once it is reused to show an image.
            holder.image.setOnClickListener(null);
        }
        if (i == 0) {
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: with max 9 and 4 entries, the picker receives MAX_COUNT 5. With 9
                    // entries, only the toast appears.
                    if (list.size() >= max) {
                        ToastUtil.showToast("你最多可以选择8张图片");
                        return;
                    }
                    // The picker opens only when PermissionUtil reports album permission;
                    // otherwise the tap does nothing more here.
                    if (PermissionUtil.ApplyPermissionAlbum(context)) {

                        Intent intent = new Intent(context, PhotoPickerActivity.class);
                        intent.putExtra("SHOW_CAMERA", true);
                        intent.putExtra("MAX_COUNT", max - list.size());
                        context.startActivityForResult(intent, 303);
                    }
                }
            });
        }
        // The listener captures the bound position i. It is set even for position 0, whose delete
        // control is hidden.
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeImage.remove(i);
            }
        });
        return view;
    }

    /**
     * Holder stored in the view tag, which lets a recycled cell skip its findViewById lookups.
     */
    private class ViewHoler {
        ImageView image;
        TextView tv_delete;

    }

    public interface RemoveImage {
        void remove(int position);
    }

}
