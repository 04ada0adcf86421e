/*
 * Wallet screen that shows the cached user's balance and opens the withdrawal or wallet-detail
 * screen from two rows. The balance is read in onResume rather than initView, so it is read again
 * each time the screen comes back to the front, such as after the withdrawal screen closes. Both
 * rows send their clicks to clickView through the binding class.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myBean.userinfoBean;
import com.dorrivik.healthwealthmall.util.RAUtils;
import com.dorrivik.healthwealthmall.utils.Utils;
import com.dorrivik.healthwealthmall.utils.cacheUtils;

public class qianbao_Activity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.line2)
    LinearLayout line2;

    /**
     * User info last read from cacheUtils in onResume. When it is null, the screen closes.
     */
    userinfoBean info;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, qianbao_Activity.class));
    }

    @OnClick({R.id.line1, R.id.line2})
    public void clickView(View v) {
        // When RAUtils.isNotLegal() returns true, the click is dropped and no screen opens.
        if (RAUtils.isNotLegal()) {
            return;
        }
        switch (v.getId()) {
            case R.id.line1://提现
                tixian_Activity.launch(this);
                break;
            case R.id.line2://钱包明细
                qianbaomingxi_Activity.launch(this);
                break;
        }
    }

    @Override
    public void showError(Throwable e, int index) {

    }

    @Override
    public void initView() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        titlebar.getTitleView().getPaint().setFakeBoldText(true);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.qianbao_layout;
    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onRightClickListener(View v) {

    }

    @Override
    protected void retryStart() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        info = cacheUtils.getUserInfoBean();
        // Without cached user info there is no balance to show, so the screen finishes. The return
        // keeps text1 from being set from a null object.
        if (info == null) {
            finish();
            return;
        }
        text1.setText(Utils.round(info.getBalance()));
    }
}
