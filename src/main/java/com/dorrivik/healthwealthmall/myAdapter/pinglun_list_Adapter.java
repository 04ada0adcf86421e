/*
 * Binds comments: the user's circular avatar (falling back to R.mipmap.icon), name, date and text,
 * plus a three-column grid of the comment's pictures. Each picture becomes an img_adapter row
 * using img_70_layout, so tapping a thumbnail opens the full preview through the held Activity.
 */
package com.dorrivik.healthwealthmall.myAdapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myBean.pinglunBean;
import com.dorrivik.healthwealthmall.util.GlideUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class pinglun_list_Adapter extends BaseQuickAdapter<pinglunBean, BaseViewHolder> {

    Activity act;

    public pinglun_list_Adapter(Activity con, List<pinglunBean> data) {
        super(R.layout.item_pinglun_layout, data);
        this.act = con;
    }

    @Override
    protected void convert(BaseViewHolder helper, pinglunBean item) {
        ImageView img1 = helper.getView(R.id.img1);
        GlideUtils.loaderCircle(item.getUserIcon(), img1, R.mipmap.icon);
        helper.setText(R.id.text1, item.getUserName());
        helper.setText(R.id.text2, item.getCreateDate());
        helper.setText(R.id.text3, item.getContent());
        RecyclerView myrecycle = helper.getView(R.id.myrecycle);
        myrecycle.setLayoutManager(new GridLayoutManager(mContext, 3));
        // A new layout manager and adapter are set on every bind, so a recycled row shows only
        // this comment's images. For example, "a|b" gives two thumbnails, a string with no "|"
        // gives one, and an empty or missing string none.
        myrecycle.setAdapter(new img_adapter(act, R.layout.img_70_layout, TextUtils.isEmpty(item.getPic()) ? new ArrayList<>() : Arrays.asList(item.getPic().split("\\|"))));
    }
}
