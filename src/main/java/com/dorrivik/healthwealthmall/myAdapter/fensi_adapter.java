/*
 * Shows fans from guanli_fensi_Bean with a circular avatar, role name, phone, count and inviter
 * phone. The avatar loader is also given R.mipmap.icon as its resource argument, and each field
 * goes straight into its text view.
 */
package com.dorrivik.healthwealthmall.myAdapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myBean.guanli_fensi_Bean;
import com.dorrivik.healthwealthmall.util.GlideUtils;

import java.util.List;

public class fensi_adapter extends BaseQuickAdapter<guanli_fensi_Bean, BaseViewHolder> {
    public fensi_adapter(List<guanli_fensi_Bean> data) {
        super(R.layout.item_fensi_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, guanli_fensi_Bean item) {
        ImageView img1 = helper.getView(R.id.img1);
        GlideUtils.loaderCircle(item.getIcon(), img1, R.mipmap.icon);

        helper.setText(R.id.text1, item.getRoleName());
        helper.setText(R.id.text2, item.getPhone());
        helper.setText(R.id.text3, item.getCount());
        helper.setText(R.id.text4, item.getInviterPhone());

    }
}
