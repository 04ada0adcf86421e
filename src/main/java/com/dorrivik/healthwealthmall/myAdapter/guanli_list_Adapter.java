/*
 * Binds each guanli_fensi_Bean to one row of item_guanli_layout. The row gets a circular icon
 * loaded through GlideUtils, with R.mipmap.icon as the fallback image, and then the role name,
 * phone and count in three text views.
 */
package com.dorrivik.healthwealthmall.myAdapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myBean.guanli_fensi_Bean;
import com.dorrivik.healthwealthmall.util.GlideUtils;

import java.util.List;

public class guanli_list_Adapter extends BaseQuickAdapter<guanli_fensi_Bean, BaseViewHolder> {

    /**
     * The list passed in becomes the adapter's data, so the rows follow that list's order.
     */
    public guanli_list_Adapter(List<guanli_fensi_Bean> data) {
        super(R.layout.item_guanli_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, guanli_fensi_Bean item) {
        ImageView img1 = helper.getView(R.id.img1);
        GlideUtils.loaderCircle(item.getIcon(),img1,R.mipmap.icon);
        helper.setText(R.id.text1,item.getRoleName());
        helper.setText(R.id.text2,item.getPhone());
        helper.setText(R.id.text3,item.getCount());
    }
}
