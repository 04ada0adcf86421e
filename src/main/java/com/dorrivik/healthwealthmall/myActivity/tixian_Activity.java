/*
 * Withdrawal screen: it shows the cached balance, lets the user pick one of two payout kinds and
 * submits an amount of at least 10 to the "tixian" request. The type field records the pick. Type
 * 0 needs an openid, which comes from the WEIXIN authorization started on line4 and is stored by
 * mAuthListener; type 1 needs the account and name typed in ed2 and ed3. clickView checks the
 * inputs and builds the request map. On success, tjRe lowers the cached balance, remembers a typed
 * account and closes the screen.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.lixin.commonlibrary.base.BaseResponse;
import com.lixin.commonlibrary.utils.DialogUtils;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myBean.userinfoBean;
import com.dorrivik.healthwealthmall.util.GlideUtils;
import com.dorrivik.healthwealthmall.util.LogUtils;
import com.dorrivik.healthwealthmall.util.RAUtils;
import com.dorrivik.healthwealthmall.util.ToastUtils;
import com.dorrivik.healthwealthmall.utils.Utils;
import com.dorrivik.healthwealthmall.utils.cacheUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class tixian_Activity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.line2)
    LinearLayout line2;
    @BindView(R.id.line4)
    LinearLayout line4;
    @BindView(R.id.line3)
    LinearLayout line3;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.text5)
    TextView text5;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.ed1)
    EditText ed1;
    @BindView(R.id.ed2)
    EditText ed2;
    @BindView(R.id.ed3)
    EditText ed3;

    /**
     * Cached user record loaded in initView. The screen finishes when it is null, so clickView and
     * tjRe use it without checking.
     */
    userinfoBean info;
    /**
     * Payout kind sent as the request's type: 0 (until line2 is clicked) sends openid, and 1 sends
     * account and realName.
     */
    int type = 0;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, tixian_Activity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.tixian_layout;
    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void initView() {
        titlebar.getTitleView().getPaint().setFakeBoldText(true);
        // The share API is set up here, before any click, because the line4 click calls
        // mShareAPI.getPlatformInfo.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        mShareAPI = UMShareAPI.get(this);
        mShareAPI.setShareConfig(config);

        info = cacheUtils.getUserInfoBean();
        // Without cached user info there is no balance to show or deduct, so the screen closes at
        // once.
        if (info == null) {
            finish();
            return;
        }
        text5.setText("￥" + Utils.round(info.getBalance()));

        String[] strings = cacheUtils.getzfb();
        // The fields are filled only when exactly two values were saved, in the order tjRe passes
        // them to savezfb: account, then name.
        if (strings != null && strings.length == 2) {
            ed2.setText(strings[0]);
            ed3.setText(strings[1]);
        }

    }

    @Override
    public void initData() {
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


    @OnClick({R.id.but1, R.id.line1, R.id.line2, R.id.line4, R.id.text4, R.id.img2, R.id.img3})
    public void clickView(View view) {
        if (RAUtils.isNotLegal()) return;
        switch (view.getId()) {
            case R.id.but1://提现
                if (TextUtils.isEmpty(ed1.getText())) {
                    ToastUtils.showToast(this, "请输入提现金额");
                    return;
                }
                double money = 0;
                // Text that does not parse leaves money at 0, which the minimum check below
                // rejects; for example "abc" gives 0, and 0 < 10.
                try {
                    money = Double.parseDouble(ed1.getText().toString());
                } catch (Exception e) {
                }
                if (money < 10) {
                    ToastUtils.showToast(this, "提现金额不能小于10元");
                    return;
                }
                // type and money are sent as strings, so an input of "10" parses to 10.0 and goes
                // out as "10.0".
                Map<String, String> map = Utils.getmp("uid", cacheUtils.getUid(), "type", type + "", "money", money + "");
                if (type == 0) {
                    // openId is set only by mAuthListener.onComplete, so the user must finish the
                    // line4 authorization before a type 0 submit.
                    if (TextUtils.isEmpty(openId)) {
                        ToastUtils.showToast(this, "请先获取微信提现账号");
                        return;
                    }
                    map.put("openid", openId);
                } else {
                    if (TextUtils.isEmpty(ed2.getText())) {
                        // The field's own hint is used as the prompt for the missing value.
                        ToastUtils.showToast(this, ed2.getHint().toString());
                        return;
                    }
                    if (TextUtils.isEmpty(ed3.getText())) {
                        ToastUtils.showToast(this, ed3.getHint().toString());
                        return;
                    }
                    map.put("account", ed2.getText().toString());
                    map.put("realName", ed3.getText().toString());
                }
                // The string "tjRe" matches the success method below by name. money is passed
                // along so tjRe deducts the same amount that was sent.
                mPresenter.urldata(new BaseResponse(), "tixian", map, "tjRe", money, true);
                break;
            case R.id.line1:
                // Selecting line1 highlights it, greys out line2 and shows the line4 row in place
                // of line3; the line2 case does the mirror image.
                line1.setBackgroundResource(R.drawable.bg_round_4_bdf_kuang);
                text1.setTextColor(Color.parseColor("#25dd94"));
                line2.setBackgroundResource(R.drawable.bg_round_4_d4_kuang);
                text2.setTextColor(Color.parseColor("#333333"));
                type = 0;
                line4.setVisibility(View.VISIBLE);
                line3.setVisibility(View.GONE);
                break;
            case R.id.line2:
                line2.setBackgroundResource(R.drawable.bg_round_4_bdf_kuang);
                text2.setTextColor(Color.parseColor("#25dd94"));
                line1.setBackgroundResource(R.drawable.bg_round_4_d4_kuang);
                text1.setTextColor(Color.parseColor("#333333"));
                type = 1;
                line3.setVisibility(View.VISIBLE);
                line4.setVisibility(View.GONE);
                break;
            case R.id.line4://获取微信账号
                mShareAPI.getPlatformInfo(tixian_Activity.this, SHARE_MEDIA.WEIXIN, mAuthListener);
                break;
            case R.id.text4://全部
                // Fills the amount with the full rounded balance, the same text that text5 shows.
                ed1.setText(Utils.round(info.getBalance()));
                break;
            case R.id.img2:
                ed2.setText("");
                break;
            case R.id.img3:
                ed3.setText("");
                break;
        }
    }

    /**
     * Runs after a successful submit and lowers the cached balance locally instead of reloading
     * it; a balance of 50.0 minus 20.0 leaves 30.0.
     */
    public void tjRe(BaseResponse response, Double money) {
        info.setBalance(info.getBalance() - money);
        cacheUtils.saveUserInfoBean(info);
        // Only a type 1 payout stores the typed account, so that initView can fill ed2 and ed3
        // next time.
        if (type == 1) {
            cacheUtils.savezfb(ed2.getText().toString(), ed3.getText().toString());
        }
        ToastUtils.showToast(this, "提交成功");
        finish();
    }


    //微信授权返回的openid
    String openId;

    //第三方授权
    private UMShareAPI mShareAPI;
    /**
     * Receives the result of the line4 request. Only onComplete changes state; the other callbacks
     * just show a toast.
     */
    private UMAuthListener mAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            ToastUtils.showToast(tixian_Activity.this, "开始授权申请");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogUtils.showLog("onComplete", "data=" + (data == null ? "null" : data.keySet().toString()));
            if (data != null) {
                // openId is assigned before the check, so a reply without an openid clears one
                // stored by an earlier success and blocks a type 0 submit.
                openId = data.get("openid");//微信平台授权成功后得到的openid
                if (TextUtils.isEmpty(openId)) {
                    ToastUtils.showToast(tixian_Activity.this, "授权失败");
                } else {
                    // Avatar and nickname are shown only for the WEIXIN platform. A missing name
                    // leaves text3 unchanged.
                    if (SHARE_MEDIA.WEIXIN == platform) {
                        //获得微信头像
                        String iconurl = data.get("iconurl");
                        GlideUtils.loaderCircle(iconurl, img1, R.mipmap.weixinlogo);
                        //获得微信昵称
                        String name = data.get("name");
                        if (!TextUtils.isEmpty(name)) {
                            text3.setText(name);
                        }
                    }
                }
            } else {
                ToastUtils.showToast(tixian_Activity.this, "授权失败，data=null");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.showToast(tixian_Activity.this, "授权失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.showToast(tixian_Activity.this, "取消授权申请");
        }
    };

    @Override
    public void showError(Throwable e, int code) {
        // Failures are passed to the handleThrowable method inherited from BaseActivity.
        handleThrowable(e);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // The base loading hook runs first and then the shared dialog is shown; dismissLoading
        // hides it in the same order.
        DialogUtils.getInstance().showLoading(this);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        DialogUtils.getInstance().hideLoading();
    }
}
