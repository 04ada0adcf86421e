/*
 * Loads customer-service contact details when the screen starts, shows them in four text views,
 * and dials a number when one of the first three is tapped. initData sends the "kefu" request
 * naming daRe, which fills the views and stores the bean in data. The click handler reads that
 * field, so taps made before the response arrives do nothing. An error reported with status 1 also
 * closes the screen.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.lixin.commonlibrary.utils.DialogUtils;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myBean.BaseObjectBean;
import com.dorrivik.healthwealthmall.myBean.kefuBean;
import com.dorrivik.healthwealthmall.utils.Utils;

public class kefuzhongxin_Activity extends BaseActivity {


    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
    /**
     * Stays null until daRe runs, and the click handler checks it before dialing.
     */
    kefuBean data;


    public static void launch(Context context) {
        context.startActivity(new Intent(context, kefuzhongxin_Activity.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.kefuzhongxin_layout;
    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void initView() {
        // Makes the status bar fully translucent with alpha 0, with no view to offset.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        titlebar.getTitleView().getPaint().setFakeBoldText(true);

    }

    /**
     * Requests the "kefu" data with no parameters, and the result is delivered to daRe, named by
     * the fourth argument.
     */
    @Override
    public void initData() {
        mPresenter.urldata(new BaseObjectBean(), "kefu",
                null, "daRe", true, 1);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onRightClickListener(View view) {

    }

    @Override
    protected void retryStart() {

    }

    @Override
    public void showError(Throwable e, int status) {
        handleThrowable(e);
        // For status 1 the activity finishes after the error is handled; other statuses keep it
        // open.
        if (status == 1) {
            finish();
        }
    }


    @Override
    public void showLoading() {
        super.showLoading();
        DialogUtils.getInstance().showLoading(this);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        DialogUtils.getInstance().hideLoading();
    }

    /**
     * text1, text2 and text3 each dial the matching stored field (phone, day, night), while text4
     * holds the address and is not clickable.
     */
    @OnClick({R.id.text1, R.id.text2, R.id.text3})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.text1:
                if (data != null) {
                    Utils.callPhone(data.getPhone());
                }
                break;
            case R.id.text2:
                if (data != null) {
                    Utils.callPhone(data.getDay());
                }
                break;
            case R.id.text3:
                if (data != null) {
                    Utils.callPhone(data.getNight());
                }
                break;
        }
    }

    /**
     * Each response rewrites all four texts and replaces the stored bean, so later taps dial the
     * latest numbers.
     */
    public void daRe(BaseObjectBean<kefuBean> bean) {
        text1.setText(bean.getData().getPhone());
        text2.setText(bean.getData().getDay());
        text3.setText(bean.getData().getNight());
        text4.setText(bean.getData().getAddress());
        data = bean.getData();
    }
}
