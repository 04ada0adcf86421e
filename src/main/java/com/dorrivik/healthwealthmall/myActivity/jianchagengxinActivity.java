/*
 * Shows the installed app version and, when the check button is tapped, asks the presenter for the
 * latest version record. The record then either opens an update dialog or produces a toast saying
 * the app is current. The request passes the string "daRe", which matches the name of the handler
 * below that receives the record. The updateutil built there is kept in a field so onDestroy can
 * close it and onActivityResult can continue the install.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.hjq.bar.TitleBar;
import com.lixin.commonlibrary.utils.DialogUtils;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myBean.BaseObjectBean;
import com.dorrivik.healthwealthmall.myBean.banbengengxinBean;
import com.dorrivik.healthwealthmall.util.RAUtils;
import com.dorrivik.healthwealthmall.util.ToastUtils;
import com.dorrivik.healthwealthmall.util.updateutil;
import com.dorrivik.healthwealthmall.utils.Utils;

public class jianchagengxinActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.text1)
    TextView text1;
    /**
     * Stays null until daRe sees a newer version, and is cleared again in onDestroy.
     */
    updateutil update;


    public static void launch(Context context) {
        Intent intent = new Intent(context, jianchagengxinActivity.class);

        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.jianchagengxin_layout;
    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void initView() {
        titlebar.getTitleView().getPaint().setFakeBoldText(true);
        // Prefixes "V" to whatever Utils.GetVersion returns, so a version of 1.2 is shown as
        // "V1.2".
        text1.setText("V" + Utils.GetVersion(this));
    }

    @Override
    public void initData() {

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
        // The status code is ignored here, and every error goes to the shared handleThrowable.
        handleThrowable(e);
    }


    @Override
    public void showLoading() {
        super.showLoading();
        // This is paired with dismissLoading through the same DialogUtils singleton, so both must
        // keep using getInstance().
        DialogUtils.getInstance().showLoading(this);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        DialogUtils.getInstance().hideLoading();
    }


    @OnClick({R.id.but1,})
    public void clickView(View view) {

        // Any tap is dropped whenever RAUtils.isNotLegal() reports true.
        if (RAUtils.isNotLegal()) {
            return;
        }

        switch (view.getId()) {
            // The "banben" request sends no parameters, and its last argument names daRe as the
            // receiver of the result, so renaming daRe breaks this link.
            case R.id.but1:
                mPresenter.urldata(new BaseObjectBean(), "banben", null, "daRe");
                break;
        }
    }

    public void daRe(BaseObjectBean<banbengengxinBean> banbeng) {

        // A dialog sized to the screen width is built only when Utils.isNew reports the server's
        // num as newer. Otherwise the user only sees a toast.
        if (Utils.isNew(this, banbeng.getData().getNum())) {
            update = new updateutil(this, banbeng.getData(), ScreenUtils.getScreenWidth());
            update.showdia();
        } else {
            ToastUtils.showToast(this, "当前已是最新版本，无需更新");
        }
    }


    @Override
    protected void onDestroy() {
        // The helper is closed and the reference dropped, so no dialog outlives the activity.
        super.onDestroy();
        if (update != null) {
            update.closed();
            update = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_INSTALL together with RESULT_OK resumes the install on the helper that daRe
        // created; a screen rebuilt meanwhile has none, and the user checks again.
        if (requestCode == updateutil.REQUEST_INSTALL && resultCode == Activity.RESULT_OK && update != null) {
            update.installApk();
        }
    }


}
