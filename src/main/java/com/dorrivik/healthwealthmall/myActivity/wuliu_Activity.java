/*
 * Shows the tracking history of a shipment. The carrier bean and tracking number arrive in the
 * launching intent, appear in the header, and are sent to the "wuliuchaxun" request. The reply's
 * data is a JSON string that daRe parses into wuliuBean. On success its traces fill a vertical
 * list; on failure the carrier's reason is shown in a dialog, or a fixed toast when no reason is
 * given. Both extras are required: the screen closes when either is missing, and initData reads
 * both fields.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.lixin.commonlibrary.utils.DialogUtils;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myAdapter.wuliu_Adapter;
import com.dorrivik.healthwealthmall.myBean.BaseObjectBean;
import com.dorrivik.healthwealthmall.myBean.wuliuBean;
import com.dorrivik.healthwealthmall.myBean.wuliugongsiBean;
import com.dorrivik.healthwealthmall.myInterface.dia_log_interface;
import com.dorrivik.healthwealthmall.util.ToastUtils;
import com.dorrivik.healthwealthmall.utils.Utils;

public class wuliu_Activity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.myrecycle)
    RecyclerView myrecycle;
    String emsNo;
    wuliugongsiBean wuliugongsi;
    /**
     * The carrier bean is read back in initView with getSerializableExtra, so it has to travel as
     * a Serializable extra.
     */
    public static void launch(Context context,wuliugongsiBean wuliugongsi,String emsNo){
        Intent intent = new Intent(context, wuliu_Activity.class);
        intent.putExtra("wuliugongsi",wuliugongsi);
        intent.putExtra("emsNo",emsNo);
        context.startActivity(intent);
    }
    @Override
    public void initView() {
        titlebar.getTitleView().getPaint().setFakeBoldText(true);
        wuliugongsi= (wuliugongsiBean) getIntent().getSerializableExtra("wuliugongsi");
        // The carrier is checked first; if it is missing, the tracking number is never read.
        if(wuliugongsi==null){
            finish();
            return;
        }
        emsNo=getIntent().getStringExtra("emsNo");
        // An empty tracking number also closes the screen, before any header text is set.
        if(TextUtils.isEmpty(emsNo)){
            finish();
            return;
        }
        text1.setText(wuliugongsi.getCorp());
        text2.setText(emsNo);
        // The list gets its adapter only when a successful reply with traces arrives.
        myrecycle.setLayoutManager(new LinearLayoutManager(this));
    }
    /**
     * Sends the carrier's id as emsCode and the tracking number as emsNo, the two values initView
     * required.
     */
    @Override
    public void initData() {
        //查询物流
        mPresenter.urldata(new BaseObjectBean(), "wuliuchaxun", Utils.getmp("emsCode",wuliugongsi.getId(),"emsNo",emsNo),"daRe");
    }
    /**
     * The data field carries raw JSON text, so it is parsed here with Gson into wuliuBean.
     */
    public void daRe(BaseObjectBean<String> stringBaseObjectBean){
        wuliuBean wuliuBeans = new Gson().fromJson(stringBaseObjectBean.getData(), wuliuBean.class);
        if(wuliuBeans.isSuccess()){
            // With zero traces no adapter is set, so the list stays empty and no message is shown.
            if(wuliuBeans.getTraces().size()>0){
              wuliu_Adapter adapter = new wuliu_Adapter(wuliuBeans.getTraces());
              myrecycle.setAdapter(adapter);
            }
        }else {
            // With no reason text a fixed toast is shown; otherwise the reason appears in a
            // two-button dialog whose callbacks are empty.
            if(TextUtils.isEmpty(wuliuBeans.getReason())){
                ToastUtils.showToast(this, "查询失败，请稍后重试");
            }else {
                Utils.DiaLog(this, wuliuBeans.getReason(), "取消",
                        "知道了", new dia_log_interface() {
                            @Override
                            public void onQueding() {

                            }

                            @Override
                            public void onquxiao() {

                            }
                        });
            }
        }
    }
    @Override
    public void initListener() {

    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    protected void onRightClickListener(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.wuliu_layout;
    }

    @Override
    protected void retryStart() {

    }
    /**
     * Unlike the review screen, an error here leaves the screen open after handleThrowable.
     */
    @Override
    public void showError(Throwable e, int errorType) {
        handleThrowable(e);
    }

    /**
     * Calls the base version, then shows the shared DialogUtils spinner that dismissLoading hides.
     */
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
}
