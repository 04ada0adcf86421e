/*
 * Binds a list of summary report entries to list rows, choosing between two row layouts by how
 * many pictures each entry has. getItemViewType maps each entry's bulletinPics count to a type.
 * getView inflates a layout for that type and tags it with a holder the first time, then takes the
 * holder back from the tag when a view is recycled. Rows with one picture or none show one image,
 * a title and a detail line; rows with more pictures show up to three images and a title, loaded
 * through the ImageLoader singleton with options from ImageFileUtil.
 */
package com.dorrivik.healthwealthmall.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.bean.SummaryReportBean;
import com.dorrivik.healthwealthmall.app.util.ImageFileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SummaryViewAdapter extends BaseAdapter {
    private ConsultantViewHolder holder = null;
    private Context context;
    /**
     * Kept by reference from the constructor, and getCount and every bind read it directly; each
     * entry's bulletinPics must be non-null, since both getItemViewType and getView call methods
     * on it.
     */
    private List<SummaryReportBean.SummaryReportListBean> list;

    public SummaryViewAdapter(Context context, List<SummaryReportBean.SummaryReportListBean> list){
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns (0 and 1), so the list
        // recycles views only within one type and the tag casts in getView match.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Entries with exactly one picture, and also entries with none, stay at type 0, and two or
        // more give type 1: 0 pictures gives 0, 1 gives 0, 3 gives 1.
        int type = 0;
        if (list.get(position).bulletinPics.size() == 1) {
            type = 0;
        } else if (list.get(position).bulletinPics.size() > 1) {
            type = 1;
        }
        return type;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The type picks both the layout to inflate and the holder class the tag is cast to, so
        // the two switch branches must stay paired with the two layouts.
        int currentType = getItemViewType(position);
        ConsultantViewHolder holder = null;
        ConsultantMoreViewHolder moreHolder=null;
        switch (currentType) {
            case 0:
                if (view == null) {
                    holder = new ConsultantViewHolder();
                    view = View.inflate(context, R.layout.item_summary_report, null);

                    holder.img_bulletinPic = view.findViewById(R.id.img_bulletinPic);
                    holder.txt_bulletinTitle = view.findViewById(R.id.txt_bulletinTitle);
                    holder.txt_bulletinDetail = view.findViewById(R.id.txt_bulletinDetail);


                    // Keeping the holder as the tag lets later binds of this recycled view skip
                    // the findViewById lookups.
                    view.setTag(holder);
                } else {
                    holder = (ConsultantViewHolder) view.getTag();
                }

                // Uses a bundled drawable when there is no picture or the first entry is empty;
                // checking isEmpty first keeps get(0) from being called on an empty list.
                if (list.get(position).bulletinPics.isEmpty() || TextUtils.isEmpty(list.get(position).bulletinPics.get(0))) {
                    holder.img_bulletinPic.setImageResource(R.drawable.anli_tupian);
                } else {
                    ImageLoader.getInstance().displayImage(list.get(position).bulletinPics
                            .get(0), holder.img_bulletinPic, ImageFileUtil.getImageLoaderOptions(R.drawable.img));
                }


                holder.txt_bulletinTitle.setText(list.get(position).bulletinTitle);
                holder.txt_bulletinDetail.setText(list.get(position).bulletinDetail);


                break;
            case 1:

                if (view == null) {
                    moreHolder = new ConsultantMoreViewHolder();
                    view = View.inflate(context, R.layout.item_summary_report1, null);

                    moreHolder.img1 = view.findViewById(R.id.img1);
                    moreHolder.img2 = view.findViewById(R.id.img2);
                    moreHolder.img3 = view.findViewById(R.id.img3);
                    moreHolder.txt_bulletinTitle = view.findViewById(R.id.txt_bulletinTitle);

                    view.setTag(moreHolder);
                } else {
                    moreHolder = (ConsultantMoreViewHolder) view.getTag();
                }

                // Each branch sets the visibility of all three image slots, so a recycled row
                // never keeps an image from an earlier entry; unused slots are INVISIBLE rather
                // than GONE, so they still take up their space in the row.
                switch (list.get(position).bulletinPics.size()){
                    case 1:
                        ImageLoader.getInstance().displayImage(list.get(position).bulletinPics
                                .get(0), moreHolder.img1, ImageFileUtil.getImageLoaderOptions(R.drawable.img));
                        moreHolder.img1.setVisibility(View.VISIBLE);
                        moreHolder.img2.setVisibility(View.INVISIBLE);
                        moreHolder.img3.setVisibility(View.INVISIBLE);

                        break;
                    case 2:
                        ImageLoader.getInstance().displayImage(list.get(position).bulletinPics
                                .get(0), moreHolder.img1, ImageFileUtil.getImageLoaderOptions(R.drawable.img));
                        ImageLoader.getInstance().displayImage(list.get(position).bulletinPics
                                .get(1), moreHolder.img2, ImageFileUtil.getImageLoaderOptions(R.drawable.img));
                        moreHolder.img1.setVisibility(View.VISIBLE);
                        moreHolder.img2.setVisibility(View.VISIBLE);
                        moreHolder.img3.setVisibility(View.INVISIBLE);
                        break;
                    // Three or more pictures: only items 0 to 2 are shown, so with 5 pictures img1
                    // to img3 get items 0, 1 and 2 and the last two are not displayed.
                    default:
                        ImageLoader.getInstance().displayImage(list.get(position).bulletinPics
                                .get(0), moreHolder.img1, ImageFileUtil.getImageLoaderOptions(R.drawable.img));
                        ImageLoader.getInstance().displayImage(list.get(position).bulletinPics
                                .get(1), moreHolder.img2, ImageFileUtil.getImageLoaderOptions(R.drawable.img));
                        ImageLoader.getInstance().displayImage(list.get(position).bulletinPics
                                .get(2), moreHolder.img3, ImageFileUtil.getImageLoaderOptions(R.drawable.img));
                        moreHolder.img1.setVisibility(View.VISIBLE);
                        moreHolder.img2.setVisibility(View.VISIBLE);
                        moreHolder.img3.setVisibility(View.VISIBLE);
                        break;

                }

                moreHolder.txt_bulletinTitle.setText(list.get(position).bulletinTitle);

                break;
        }
        return view;
    }
    /**
     * Caches the views of item_summary_report for type 0 rows.
     */
    class ConsultantViewHolder {
        ImageView img_bulletinPic;
        TextView txt_bulletinTitle;
        TextView txt_bulletinDetail;
    }

    /**
     * Caches the views of item_summary_report1 for type 1 rows; that layout has no detail text.
     */
    class ConsultantMoreViewHolder {
        ImageView img1,img2,img3;
        TextView txt_bulletinTitle;
    }
}
