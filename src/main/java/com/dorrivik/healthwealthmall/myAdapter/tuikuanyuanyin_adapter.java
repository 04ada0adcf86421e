/*
 * Shows refund reasons as a checkbox list with a single choice. The chosen reason is held in
 * selectcon. Checking a box stores its text and unchecking it clears the choice; either way all rows
 * are rebound, so only the row equal to selectcon stays checked. A tap on the row checks its box.
 */
package com.dorrivik.healthwealthmall.myAdapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.healthwealthmall.R;

import java.util.List;

public class tuikuanyuanyin_adapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Holds the chosen reason text. It stays null until a box is checked, so no row starts
     * checked.
     */
    String selectcon;

    public tuikuanyuanyin_adapter(List<String> data) {
        super(R.layout.item_tuikuanyuanyin_layout, data);
    }

    public String getSelectcon() {
        // Returns an empty string when nothing has been chosen yet.
        return selectcon == null ? "" : selectcon;
    }

    public void setSelectcon(String selectcon) {
        this.selectcon = selectcon;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        CheckBox check1 = helper.getView(R.id.check1);
        //先移除复用条目的旧监听，避免设置选中状态时改写选择
        check1.setOnCheckedChangeListener(null);
        check1.setChecked(item.equals(selectcon));
        check1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selectcon = isChecked ? item : null;
                notifyDataSetChanged();
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check1.setChecked(true);
                notifyDataSetChanged();
            }
        });
        helper.setText(R.id.text1, item);
    }
}
