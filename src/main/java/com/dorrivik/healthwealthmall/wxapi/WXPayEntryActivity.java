/*
 * Shows the result of a WeChat Pay request. initView registers with the WeChat SDK and hands it
 * the launching intent; onNewIntent does the same for later intents. In both cases handleIntent
 * calls back onResp, which sorts the response into success, cancel or failure. updateDisplay then
 * posts that outcome on the EventBus, sets the title, icon and text, and finishes the activity.
 */
package com.dorrivik.healthwealthmall.wxapi;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myActivity.BaseActivity;
import com.dorrivik.healthwealthmall.util.RAUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    /**
     * Created in initView; onNewIntent uses it, so it relies on initView having run first.
     */
    private IWXAPI api;
    @BindView(R.id.act_pay_result_iv)
    public ImageView mResultIv;
    @Override
    public void initView() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The launching intent is handled at once, so a result carried at launch reaches onResp
        // during initView.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before that intent is parsed
        // the same way as the first.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void retryStart() {

    }

    @Override
    public void showError(Throwable e, int type) {

    }

    @Override
    protected void onRightClickListener(View v) {

    }

    @OnClick({R.id.act_pay_result_submit_tv})
    public void onViewClick(View v) {
        // When RAUtils.isNotLegal() returns true, the click does nothing.
        if (RAUtils.isNotLegal()) return;
        if (R.id.act_pay_result_submit_tv == v.getId()) {
            finish();
        }
    }



    @BindView(R.id.act_pay_result_tv)
    public TextView mResultTv;

    /**
     * The event is posted first, so subscribers learn the outcome even though the activity
     * finishes at the end. isCancel is checked before success, so any call with isCancel true
     * shows the cancel state whatever success holds.
     */
    private void updateDisplay(boolean success,boolean isCancel){
        EventBus.getDefault().post(new respdo(success,isCancel));
        if (isCancel){
            titlebar.setTitle("支付取消");
            mResultIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_submit_fail));
            mResultTv.setText("支付取消");
        }else {
            titlebar.setTitle(success?"成功":"失败");
            mResultIv.setImageDrawable(getResources().getDrawable(success ? R.mipmap.ic_submit_success : R.mipmap.ic_submit_fail));
            mResultTv.setText(success ? "支付成功" : "支付失败");
        }
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        //type==5支付类型
        if (baseResp != null) {
            // Only a payment response is read; any other type, or a null response, is shown as a
            // failure.
            if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

                int errCode = baseResp.errCode;

                // ERR_OK counts as success and ERR_USER_CANCEL as cancel; every other code counts
                // as a failure.
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {//支付成功
                    updateDisplay(true,false);
                } else if (BaseResp.ErrCode.ERR_USER_CANCEL == errCode) {//支付取消
                    updateDisplay(false,true);
                } else {//支付错误
                    updateDisplay(false,false);
                }
            } else {
                updateDisplay(false,false);
            }
        }else {
            updateDisplay(false,false);
        }
    }

    /**
     * The EventBus event for each result. A successful payment arrives as (true,false), a cancel
     * as (false,true), and anything else as (false,false).
     */
    public static class respdo{
        boolean success;
        boolean cancel;

        public respdo(boolean success, boolean cancel) {
            this.success = success;
            this.cancel = cancel;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public boolean isCancel() {
            return cancel;
        }

        public void setCancel(boolean cancel) {
            this.cancel = cancel;
        }
    }
}
