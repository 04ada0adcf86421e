/*
 * Lists the user's shipping addresses in a RecyclerView and handles the dizhi_interface callbacks
 * from dizhi_list_Adapter. Edit opens add_shouhuodizhi_Activity, and delete or set-default confirm
 * in a dialog before sending a request. Tapping an item returns that address to the caller. The
 * list reloads in onResume and after each successful delete or default change. Results of
 * mPresenter.urldata are routed by the named method string to daRe, dellRe or setRe.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.lixin.commonlibrary.base.BaseResponse;
import com.lixin.commonlibrary.utils.DialogUtils;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myAdapter.dizhi_list_Adapter;
import com.dorrivik.healthwealthmall.myBean.BaseListObject;
import com.dorrivik.healthwealthmall.myBean.dizhiBean;
import com.dorrivik.healthwealthmall.myInterface.dia_log_interface;
import com.dorrivik.healthwealthmall.myInterface.dizhi_interface;
import com.dorrivik.healthwealthmall.util.RAUtils;
import com.dorrivik.healthwealthmall.util.ToastUtils;
import com.dorrivik.healthwealthmall.utils.Utils;
import com.dorrivik.healthwealthmall.utils.cacheUtils;

public class shouhuodizhi_Activity extends BaseActivity implements dizhi_interface {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.myrecycle)
    RecyclerView myrecycle;
    /**
     * 0 with the plain launch and 1 with the picker launch; it is passed on to the adapter.
     */
    int type;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, shouhuodizhi_Activity.class));
    }

    //选择地址
    public static void launch(Activity context, int code) {
        Intent intent = new Intent(context, shouhuodizhi_Activity.class);
        intent.putExtra("type", 1);
        // The caller gets the picked address through its own request code, under the data extra.
        context.startActivityForResult(intent, code);
    }

    dizhi_list_Adapter adapter;

    @Override
    public void initView() {
        type = getIntent().getIntExtra("type", 0);

        titlebar.getTitleView().getPaint().setFakeBoldText(true);

        myrecycle.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data; daRe fills it after the first load in onResume.
        adapter = new dizhi_list_Adapter(null, this,type);
        myrecycle.setAdapter(adapter);
    }

    @OnClick({R.id.but1})
    public void clickView(View v) {
        if (RAUtils.isNotLegal()) {
            return;
        }
        switch (v.getId()) {
            case R.id.but1:
                // Passing null starts the add screen without an existing address to edit.
                add_shouhuodizhi_Activity.launch(this, null);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Loading here rather than in initData refreshes the list each time the screen comes back
        // to the foreground, including after the add/edit screen closes.
        super.onResume();
        loaddata();
    }

    private void loaddata() {
        mPresenter.urldata(new BaseListObject(), "addresslist", Utils.getmp("uid", cacheUtils.getUid()), "daRe");
    }

    public void daRe(BaseListObject<dizhiBean> baseListObject) {
        // setNewData replaces the whole list with the response's items.
        adapter.setNewData(baseListObject.getDataList());
    }

    @Override
    public void onxiugai(dizhiBean dizhiBean) {
        add_shouhuodizhi_Activity.launch(this, dizhiBean);
    }

    @Override
    public void onitemClick(dizhiBean dizhiBean) {
        // Sets RESULT_OK with the address under data, then finish returns to the caller. This
        // happens whichever launch opened the screen.
        Intent intent = new Intent();
        intent.putExtra("data", dizhiBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showError(Throwable e, int errorCode) {
        // Errors only go to handleThrowable; the list keeps its last loaded data.
        handleThrowable(e);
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

    @Override
    protected void onRightClickListener(View v) {

    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.shouhuodizhi_layout;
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

    @Override
    public void ondell(dizhiBean dizhiBean) {
        Utils.DiaLog(this, "确定删除该地址？", "取消", "确定", new dia_log_interface() {
            @Override
            public void onquxiao() {

            }

            @Override
            public void onQueding() {
                // Only the address id is sent; on success dellRe shows a toast and reloads.
                mPresenter.urldata(new BaseResponse(), "addressdell", Utils.getmp("addressId", dizhiBean.getId()), "dellRe");
            }
        });
    }

    public void dellRe(BaseResponse b) {
        ToastUtils.showToast(this, "删除成功");
        // Reloading fetches the full list again instead of removing the row locally.
        loaddata();
    }

    public void setRe(BaseResponse b) {
        ToastUtils.showToast(this, "设置成功");
        // Reloads so the list reflects the server's state after the change.
        loaddata();
    }

    @Override
    public void setmoren(dizhiBean dizhiBean) {
        Utils.DiaLog(this, "确定设置该地址为默认地址吗？", "取消", "确定", new dia_log_interface() {
            @Override
            public void onquxiao() {

            }

            @Override
            public void onQueding() {
                // Sends both the uid and the address's getId(); the handler named here is setRe.
                mPresenter.urldata(new BaseResponse(), "addressmoren", Utils.getmp("uid", cacheUtils.getUid(), "addressId", dizhiBean.getId()), "setRe");
            }
        });
    }
}
