/*
 * Shows a screen tied to an order id passed as the "oid" extra, with two buttons: but1 just closes
 * it, and but2 opens dingdanxiangqing_Activity for that id and then closes it. launch puts the id
 * in the Intent, initView reads it back and clickView uses it.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.util.RAUtils;

public class zhifuchenggong_Activity extends BaseActivity {
    public static void launch(Context context, String oid) {
        Intent intent = new Intent(context, zhifuchenggong_Activity.class);
        intent.putExtra("oid", oid);
        context.startActivity(intent);
    }

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    String oid;

    @Override
    public int getLayoutId() {
        return R.layout.zhifuchenggong_layout;
    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void initView() {
        oid = getIntent().getStringExtra("oid");
        // A missing or empty id closes the screen, but finish() only requests closing, so the
        // title line below still runs.
        if (TextUtils.isEmpty(oid)) {
            finish();
        }
        //加粗标题
        titlebar.getTitleView().getPaint().setFakeBoldText(true);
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
    public void showError(Throwable e, int code) {

    }

    @Override
    protected void onRightClickListener(View view) {

    }

    @OnClick({R.id.but1, R.id.but2})
    public void clickView(View view) {
        // Checked before the switch, so both buttons share the same gate.
        if (RAUtils.isNotLegal()) {
            return;
        }
        switch (view.getId()) {
            case R.id.but1:
                finish();
                break;
            case R.id.but2:
                // Passes null as the second argument and the saved oid as the third; finishing
                // afterwards keeps this screen out of the back stack.
                dingdanxiangqing_Activity.launch(this, null, oid);
                finish();
                break;
        }
    }
}
