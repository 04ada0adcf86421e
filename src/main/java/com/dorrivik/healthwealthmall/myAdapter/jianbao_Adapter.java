/*
 * Lists posts, each with a title, a date, a nested media grid and a share button. Each row splits
 * its pic string at "|" and hands the pieces to a yingshiAdapter. With no pictures it falls back
 * to the single video, and with neither it hides the grid. The nested adapter is built with the
 * Fragment when one was given and with the Activity otherwise; the share call always uses the
 * Activity.
 */
package com.dorrivik.healthwealthmall.myAdapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lixin.commonlibrary.utils.SpaceItemDecoration;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myBean.jianbaoListBean;
import com.dorrivik.healthwealthmall.utils.Utils;

import java.util.Arrays;
import java.util.List;

public class jianbao_Adapter extends BaseQuickAdapter<jianbaoListBean, BaseViewHolder> {

    /**
     * Set only by the Fragment constructor. When it is null, act is used for the nested adapter
     * instead.
     */
    Fragment frg;
    Activity act;

    public jianbao_Adapter(List<jianbaoListBean> data, Fragment f) {
        super(R.layout.item_jianbao_layout, data);
        this.frg = f;

        // The activity is read once at construction. If the fragment is not yet attached,
        // getActivity returns null and act stays null.
        act = frg.getActivity();
    }

    public jianbao_Adapter(List<jianbaoListBean> data, Activity act) {
        super(R.layout.item_jianbao_layout, data);
        this.act = act;
    }

    @Override
    protected void convert(BaseViewHolder helper, jianbaoListBean item) {
        helper.setText(R.id.text1, item.getTitle());
        helper.setText(R.id.text2, item.getCreateDate());
        RecyclerView myrecycle = helper.getView(R.id.myrecycle);
        //复用的条目已有间距，不再重复添加
        if (myrecycle.getItemDecorationCount() == 0) {
            myrecycle.addItemDecoration(new SpaceItemDecoration(Utils.dp2px(mContext, 5), Utils.dp2px(mContext, 5)));
        }
        // Reset to visible on each bind, because a recycled row may have been hidden by the
        // no-media case below.
        myrecycle.setVisibility(View.VISIBLE);
        // Splitting drops trailing empty pieces, so a string made only of separators, such as
        // "||", gives length 0 and falls through to the video branch.
        if (!TextUtils.isEmpty(item.getPic()) && item.getPic().split("\\|").length > 0) {
            //展示图片
            String[] tps = item.getPic().split("\\|");
            // Three or more pictures use three columns, and one or two use two. For example,
            // "a|b|c" gives 3 pieces and a three-column grid, while "a|b" gives two columns.
            if (tps.length > 2) {
                myrecycle.setLayoutManager(new GridLayoutManager(mContext, 3));
            } else {
                myrecycle.setLayoutManager(new GridLayoutManager(mContext, 2));
            }
            if (frg != null) {
                myrecycle.setAdapter(new yingshiAdapter(Arrays.asList(tps), frg));
            } else {
                myrecycle.setAdapter(new yingshiAdapter(Arrays.asList(tps), act));
            }
        } else {
            //展示视频
            if (!TextUtils.isEmpty(item.getVideo())) {
                //有视频
                myrecycle.setLayoutManager(new GridLayoutManager(mContext, 2));
                if (frg != null) {
                    myrecycle.setAdapter(new yingshiAdapter(Arrays.asList(item.getVideo()), frg));
                } else {
                    myrecycle.setAdapter(new yingshiAdapter(Arrays.asList(item.getVideo()), act));
                }
            } else {
                myrecycle.setVisibility(View.GONE);
            }
        }
        LinearLayout fenxiang = helper.getView(R.id.fenxiang);
        fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a web page whose address ends with the item id, using the title and
                // content as the share text, through the Activity held in act.
                Utils.shareWeb(act, null, "https://share.example/details/?id=" + item.getId(), item.getTitle(), item.getContent(), null);
            }
        });
    }
}
