/*
 * Runs a settings screen that shows the app version and cache size, with six clickable views. They
 * lead to the version check, cache clearing, the two agreement pages, logout and account deletion.
 * Logout and deletion are confirmed in a dialog and then sent through mPresenter.urldata, which
 * names outRe as the handler. outRe clears the login cache, opens loginActivity and pops the other
 * activities. showError also calls outRe when errorCode is 1, the value the logout request passes.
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
import com.lixin.commonlibrary.base.BaseResponse;
import com.lixin.commonlibrary.utils.DialogUtils;
import com.lixin.commonlibrary.utils.JActivityManager;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myInterface.dia_log_interface;
import com.dorrivik.healthwealthmall.util.DataCleanManager;
import com.dorrivik.healthwealthmall.util.RAUtils;
import com.dorrivik.healthwealthmall.util.ToastUtils;
import com.dorrivik.healthwealthmall.utils.Utils;
import com.dorrivik.healthwealthmall.utils.cacheUtils;

public class shezhi_Activity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.line2)
    LinearLayout line2;
    @BindView(R.id.line3)
    LinearLayout line3;
    @BindView(R.id.line4)
    LinearLayout line4;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, shezhi_Activity.class));
    }

    @Override
    public void initView() {
        // setFakeBoldText bolds the title by drawing it through its Paint instead of changing the
        // typeface.
        titlebar.getTitleView().getPaint().setFakeBoldText(true);

        text1.setText(Utils.GetVersion(this));

        // getTotalCacheSize may throw. The label is then left blank instead of the exception
        // ending initView.
        try {
            text2.setText(DataCleanManager.getTotalCacheSize(this)+"");
        } catch (Exception e) {
            text2.setText("");
        }
    }

    @OnClick({R.id.line1, R.id.line2, R.id.line3, R.id.line4, R.id.but1, R.id.line5})
    public void clickView(View v) {
        // Returns without acting whenever RAUtils.isNotLegal() reports true, so no row responds on
        // that call.
        if (RAUtils.isNotLegal()) {
            return;
        }
        switch (v.getId()) {
            case R.id.line1://检查更新
                jianchagengxinActivity.launch(this);
                break;

            case R.id.line2://清理缓存
                try {
                    // The size is read again after clearing so the label shows what remains. The
                    // toast appears even when the try ended in the catch.
                    DataCleanManager.clearAllCache(this);
                    text2.setText(DataCleanManager.getTotalCacheSize(this)+"");
                } catch (Exception e) {
                    text2.setText("");
                }
                ToastUtils.showToast(this, "已清理");
                break;
            case R.id.line3://用户协议
                // 0 and 1 select the two agreement pages in webviewActivity and match the links on
                // shengming_Activity.
                webviewActivity.launchcon(this, 0);
                break;
            case R.id.line4://隐私政策
                webviewActivity.launchcon(this, 1);
                break;
            case R.id.but1://退出
                Utils.DiaLog(this, "确定退出吗？", "取消", "确定", new dia_log_interface() {
                    @Override
                    public void onquxiao() {

                    }

                    @Override
                    public void onQueding() {
                        // The trailing 1 is the code that showError tests. The deletion request
                        // below passes 2, so a deletion error only reaches handleThrowable.
                        mPresenter.urldata(new BaseResponse(), "tuichu", Utils.getmp("uid", cacheUtils.getUid()), "outRe", true, 1);
                    }
                });
                break;
            case R.id.line5://注销
                Utils.DiaLog(this, "确定要注销当前账号吗？", "取消", "确定", new dia_log_interface() {
                    @Override
                    public void onquxiao() {

                    }

                    @Override
                    public void onQueding() {
                        mPresenter.urldata(new BaseResponse(), "zhuxiao", Utils.getmp("uid", cacheUtils.getUid()), "outRe", true, 2);
                    }
                });
                break;
        }
    }

    /**
     * The response argument is never read, which lets showError pass null. popAllActivityExceptOne
     * then removes every activity except those of the loginActivity class.
     */
    public void outRe(BaseResponse b) {
        cacheUtils.loginOut();

        loginActivity.launch(this);
        JActivityManager.getInstance().popAllActivityExceptOne(loginActivity.class);
    }

    @Override
    public void showError(Throwable e, int errorCode) {
        // handleThrowable runs for every error code, before the logout check.
        handleThrowable(e);
        if (errorCode == 1) {
            outRe(null);
        }
    }

    @Override
    public void showLoading() {
        // The base behaviour runs first, then the shared DialogUtils loading dialog appears;
        // dismissLoading mirrors this order.
        super.showLoading();
        DialogUtils.getInstance().showLoading(this);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        DialogUtils.getInstance().hideLoading();
    }

    @Override
    protected void onRightClickListener(View v) {

    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.shezhi_layout;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void retryStart() {

    }
}
