/*
 * Shows a grid of picked media from a LocalMedia list, plus a trailing add tile while fewer than
 * selectMax items are held. getItemCount and getItemViewType together make the slot at index
 * list.size() the add tile, and every other slot binds one LocalMedia. Tapping the add tile calls
 * onAddPicClickListener. The delete badge removes the item from the shared list and notifies the
 * RecyclerView before telling OnItemDeleteClickListener. A tap on a picture goes to
 * OnItemClickListener if one was set. setList and setSelectMax only replace fields, so the caller
 * has to refresh the adapter after using them.
 */
package com.dorrivik.healthwealthmall.myAdapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.dorrivik.healthwealthmall.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final String TAG = "PictureSelector";
    /**
     * Kept by reference after setList, so removals made by the delete badge also change the
     * caller's list.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private LayoutInflater mInflater;
    private onAddPicClickListener mOnAddPicClickListener;
    /**
     * Cap on the number of media shown. Once list size reaches it, getItemCount drops the add
     * tile. Defaults to 9.
     */
    private int selectMax = 9;
    /**
     * Read once at construction. When true, media that are neither cut nor compressed are loaded
     * as parsed Uris instead of plain paths.
     */
    private boolean isAndroidQ;
    boolean isvideo;
    /**
     * View types returned by getItemViewType. Both inflate the same layout and differ only in how
     * onBindViewHolder fills it.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    protected OnItemClickListener mItemClickListener;
    protected OnItemDeleteClickListener mItemDeleteClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
        this.isAndroidQ = SdkVersionUtils.checkedAndroid_Q();
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener, boolean isvideo) {
        this(context, mOnAddPicClickListener);
        this.isvideo = isvideo;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }




    @Override
    public int getItemCount() {
        // Example: with selectMax 9 and 3 items the count is 4, and the fourth slot is the add
        // tile; with 9 items the count is 9 and no add tile appears.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    /**
     * True only for the slot just past the last media item, which exists only while the list is
     * below selectMax.
     */
    private boolean isShowAddItem(int position) {
        return position == list.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_CAMERA) {
            // The add tile reuses the picture layout, so the delete badge is hidden rather than
            // left out.
            holder.mImg.setImageResource(R.mipmap.updata_img);
            holder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            holder.mIvDel.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvDel.setVisibility(View.VISIBLE);
            holder.mIvDel.setOnClickListener(v -> {
                // The position is read at click time instead of using the bound position, because
                // earlier deletions shift items. NO_POSITION, or an index past the end, is
                // ignored.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && list.size() > index) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Rebinds everything after the removed slot so that later holders and the add
                    // tile get their new positions. The delete listener receives the index the
                    // item had before removal.
                    notifyItemRangeChanged(index, list.size());
                    if (mItemDeleteClickListener != null) {
                        mItemDeleteClickListener.onItemDeleteClick(index);
                    }
                }
            });
            LocalMedia media = list.get(position);
            // An item with no path only gets its delete badge refreshed, and keeps whatever image
            // and duration the recycled holder last showed.
            if (media == null
                    || TextUtils.isEmpty(media.getPath())) {
                return;
            }
            int mimeType = media.getChooseModel();
            final String path;
            // A compressed file wins over a cut one, a cut file wins over the original, and media
            // that are neither use getPath.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            Log.i(TAG, "原图地址::" + media.getPath());
            if (media.isCut()) {
                Log.i(TAG, "裁剪地址::" + media.getCutPath());
            }
            if (media.isCompressed()) {
                Log.i(TAG, "压缩地址::" + media.getCompressPath());
                Log.i(TAG, "压缩后文件大小::" + new File(media.getCompressPath()).length() / 1024 + "k");
            }
            if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                Log.i(TAG, "Android Q特有地址::" + media.getAndroidQToPath());
            }
            if (media.isOriginal()) {
                Log.i(TAG, "是否开启原图功能::" + true);
                Log.i(TAG, "开启原图功能后地址::" + media.getOriginalPath());
            }

            // The duration label shows for video mime types and always for audio. Its icon
            // switches between the audio and video drawables, and its text comes from
            // DateUtils.formatDurationTime.
            long duration = media.getDuration();
            holder.tvDuration.setVisibility(PictureMimeType.isHasVideo(media.getMimeType())
                    ? View.VISIBLE : View.GONE);
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.tvDuration.setVisibility(View.VISIBLE);
                holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_audio,
                        0, 0, 0);
            } else {
                holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_video,
                        0, 0, 0);
            }
            holder.tvDuration.setText(DateUtils.formatDurationTime(duration));
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.mImg.setImageResource(R.drawable.picture_audio_placeholder);
            } else {
                // Audio gets a fixed placeholder instead. Cut or compressed files load as plain
                // file paths, while an untouched item on Android Q is passed to Glide as a Uri.
                Glide.with(holder.itemView.getContext())
                        .load(isAndroidQ && !media.isCut() && !media.isCompressed() ?
                                Uri.parse(path) : path)
                        .centerCrop()
                        .placeholder(R.color.gray_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.mImg);
            }

            //itemView 的点击事件
            if (mItemClickListener != null) {
                // Attached only when a listener was set before this bind. The position is read
                // when the click happens.
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(adapterPosition, v);
                });
            }


        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;
        TextView tvDuration;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
            tvDuration = view.findViewById(R.id.tv_duration);
        }
    }

    /**
     * Called by the add tile without a null check, so the constructor argument must not be null.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * 删除图片的点击事件
     */
    public interface OnItemDeleteClickListener {
        /**
         * Receives the index the removed item held before it was taken out of the list.
         */
        void onItemDeleteClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Set this before items are bound, because binding attaches the item click handler only when a
     * listener exists.
     */
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener mItemDeleteClickListener) {
        this.mItemDeleteClickListener = mItemDeleteClickListener;
    }
}
