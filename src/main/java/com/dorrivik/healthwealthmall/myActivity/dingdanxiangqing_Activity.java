/*
 * Shows one order's detail screen and runs the actions allowed for its status. The order is loaded
 * by id or by order number through mPresenter.urldata. The method name passed with each request
 * ("daRe", "quxiaoRe", "zfRe") matches one of the callbacks below. daRe stores the order in
 * dingdanbean, which every button handler and the payment dialog then read. Cancel,
 * confirm-receipt and cancel-refund confirm in a dialog, post the request, and reload. Payment is
 * chosen in a bottom dialog. One SDK reports its result through an EventBus event to getweixinreq;
 * the other reports from a background thread through handler. Both reload the order on success.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.lixin.commonlibrary.base.BaseResponse;
import com.lixin.commonlibrary.utils.DialogUtils;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myAdapter.dingdan_goods_Adapter;
import com.dorrivik.healthwealthmall.myBean.BaseObjectBean;
import com.dorrivik.healthwealthmall.myBean.PayResult;
import com.dorrivik.healthwealthmall.myBean.dingdanBean;
import com.dorrivik.healthwealthmall.myBean.zhifuBean;
import com.dorrivik.healthwealthmall.myInterface.dia_log_interface;
import com.dorrivik.healthwealthmall.myView.ButtomDialogView;
import com.dorrivik.healthwealthmall.util.ToastUtils;
import com.dorrivik.healthwealthmall.utils.Utils;
import com.dorrivik.healthwealthmall.utils.cacheUtils;
import com.dorrivik.healthwealthmall.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class dingdanxiangqing_Activity extends BaseActivity {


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
    @BindView(R.id.text5)
    TextView text5;
    @BindView(R.id.text6)
    TextView text6;
    @BindView(R.id.text7)
    TextView text7;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.but1)
    Button but1;
    @BindView(R.id.but2)
    Button but2;
    @BindView(R.id.but3)
    Button but3;
    @BindView(R.id.but4)
    Button but4;
    @BindView(R.id.text8)
    TextView text8;
    @BindView(R.id.text9)
    TextView text9;
    @BindView(R.id.but5)
    Button but5;
    @BindView(R.id.line2)
    LinearLayout line2;
    @BindView(R.id.text10)
    TextView text10;
    @BindView(R.id.but6)
    Button but6;
    @BindView(R.id.line3)
    LinearLayout line3;
    @BindView(R.id.text11)
    TextView text11;
    @BindView(R.id.but7)
    Button but7;
    @BindView(R.id.but8)
    Button but8;

    /**
     * Set from the launch extras. At least one of id and orderNum must be non-empty, or initView
     * closes the screen. When both are set, loaddata uses id.
     */
    String id;
    @BindView(R.id.myrecycle)
    RecyclerView myrecycle;
    String orderNum;
    @BindView(R.id.liuyan)
    TextView liuyan;
    @BindView(R.id.liuyan_line)
    CardView liuyan_line;


    /**
     * Null until the first daRe call. Every click handler and the pay dialog dereference it, so
     * they depend on a completed detail load.
     */
    dingdanBean dingdanbean;


    /**
     * Either id or orderNum may be null or empty, but not both, because initView finishes the
     * activity in that case.
     */
    public static void launch(Context context, String id, String orderNum) {
        Intent intent = new Intent(context, dingdanxiangqing_Activity.class);
        intent.putExtra("id", id);
        intent.putExtra("orderNum", orderNum);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dingdanxiangqing_layout;
    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    /**
     * but1, but4 and but6 ask for confirmation, then post the order id and route the reply to
     * quxiaoRe, which reloads the order. but2 opens the payment chooser. The other buttons open
     * screens for the refund reason, adding a review, logistics and viewing the review.
     */
    @OnClick({R.id.but1, R.id.but2, R.id.but3, R.id.but4, R.id.but5, R.id.but6, R.id.but7,R.id.but8})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.but1:
                Utils.DiaLog(dingdanxiangqing_Activity.this, "确定取消该订单?", "取消", "确定", new dia_log_interface() {
                    @Override
                    public void onquxiao() {

                    }

                    @Override
                    public void onQueding() {
                        // The cancel button does nothing beyond closing the dialog; only the
                        // confirm button sends the request.
                        mPresenter.urldata(new BaseResponse(), "dingdanquxiao", Utils.getmp("id", dingdanbean.getId()), "quxiaoRe");

                    }
                });

                break;
            case R.id.but2:
                ShowzhifuPop();
                break;
            case R.id.but3:
                tuikuanyuanyin_Activity.launch(dingdanxiangqing_Activity.this, dingdanbean.getId());
                break;
            case R.id.but4:
                Utils.DiaLog(dingdanxiangqing_Activity.this, "确定已收货?", "取消", "确定", new dia_log_interface() {
                    @Override
                    public void onquxiao() {

                    }

                    @Override
                    public void onQueding() {
                        mPresenter.urldata(new BaseResponse(), "dingdanquerenshouhuo", Utils.getmp("id", dingdanbean.getId()), "quxiaoRe");

                    }
                });
                break;
            case R.id.but5:
                pingjia_add_Activity.launch(dingdanxiangqing_Activity.this, dingdanbean.getId());
                break;
            case R.id.but6:
                Utils.DiaLog(dingdanxiangqing_Activity.this, "取消退款后订单将会确认收货", "再想想", "确定", new dia_log_interface() {
                    @Override
                    public void onquxiao() {

                    }

                    @Override
                    public void onQueding() {
                        mPresenter.urldata(new BaseResponse(), "dingdanquxiaotuikuan", Utils.getmp("id", dingdanbean.getId()), "quxiaoRe");

                    }
                });
                break;
            case R.id.but7:
                // The logistics screen gets the carrier and tracking number. daRe shows but7 only
                // when both are present.
                wuliu_Activity.launch(dingdanxiangqing_Activity.this, dingdanbean.getDeliverCompany(), dingdanbean.getDeliverNum());
                break;
            case R.id.but8:
                wodepingjia_Activity.launch(dingdanxiangqing_Activity.this,dingdanbean.getAppraiseId());
                break;
        }
    }

    @Override
    public void initView() {
        // Alpha 0 with no offset view makes the status bar fully transparent over the layout.
        StatusBarUtil.setTranslucentForImageView(dingdanxiangqing_Activity.this, 0, null);

        titlebar.getTitleView().getPaint().setFakeBoldText(true);
        id = getIntent().getStringExtra("id");
        orderNum = getIntent().getStringExtra("orderNum");

        // Returns before EventBus registration. This is why onDestroy checks isRegistered before
        // unregistering.
        if (TextUtils.isEmpty(id) && TextUtils.isEmpty(orderNum)) {
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        // These rows hold the pay time and delivery time. They stay hidden until daRe finds a
        // status high enough to show them.
        line2.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);
        myrecycle.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the status after returning from the refund, review
        // or logistics screens. It also covers returning from a payment app.
        loaddata();
    }

    /**
     * The final argument 1 is the api tag that showError checks, so a failed detail load closes
     * the screen. Any other request tag only reports the error.
     */
    private void loaddata() {
        if (!TextUtils.isEmpty(id))
            mPresenter.urldata(new BaseObjectBean(), "dingdanxiangxi", Utils.getmp("id", id), "daRe", true, 1);
        else if (!TextUtils.isEmpty(orderNum))
            mPresenter.urldata(new BaseObjectBean(), "dingdanxiangxi2", Utils.getmp("orderNum", orderNum), "daRe", true, 1);
    }

    /**
     * Runs on the first load and again after every action or payment. It therefore first resets
     * img1 and but1–but7 before applying the current status.
     */
    public void daRe(BaseObjectBean<dingdanBean> bean) {
        dingdanbean = bean.getData();

        img1.setVisibility(View.VISIBLE);
        but1.setVisibility(View.GONE);
        but2.setVisibility(View.GONE);
        but3.setVisibility(View.GONE);
        but4.setVisibility(View.GONE);
        but5.setVisibility(View.GONE);
        but6.setVisibility(View.GONE);
        but7.setVisibility(View.GONE);

        // Status 0 shows cancel and pay; 1 only an image; 2 the refund button; 3 refund and
        // confirm-receipt; 4 only cancel-refund and leaves img1's image unchanged; 6 the review
        // button; 7 only an image. Any other value, such as 5, hides img1.
        switch (dingdanbean.getStatus()) {
            case 0:
                img1.setImageResource(R.mipmap.daifukuan_img);
                but1.setVisibility(View.VISIBLE);
                but2.setVisibility(View.VISIBLE);
                break;
            case 1:
                img1.setImageResource(R.mipmap.yiquxiao_img);
                break;
            case 2:
                img1.setImageResource(R.mipmap.daifahuo_img);
                but3.setVisibility(View.VISIBLE);
                break;
            case 3:
                img1.setImageResource(R.mipmap.daishouhuo_img);
                but3.setVisibility(View.VISIBLE);
                but4.setVisibility(View.VISIBLE);
                break;
            case 4:
                but6.setVisibility(View.VISIBLE);
                break;
            case 6:
                img1.setImageResource(R.mipmap.yiwancheng_img);
                but5.setVisibility(View.VISIBLE);
                break;
            case 7:
                img1.setImageResource(R.mipmap.yiwancheng_img);

                break;
            default:
                img1.setVisibility(View.GONE);
                break;
        }

        // Tracking needs a non-empty tracking number and a non-null carrier; an empty carrier
        // string still passes.
        if (!TextUtils.isEmpty(dingdanbean.getDeliverNum()) && dingdanbean.getDeliverCompany() != null) {
            but7.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(dingdanbean.getAppraiseId())) {
            but8.setVisibility(View.VISIBLE);
        }
        // Runs after the switch, so a wantGoods of 0 shows the refund button even for a status
        // whose case hid it, such as status 1.
        if (dingdanbean.getWantGoods() ==0) {
            but3.setVisibility(View.VISIBLE);
        }




        text1.setText(dingdanbean.getStatusSr());
        text2.setText(dingdanbean.getAddressName());
        text3.setText(dingdanbean.getAddressPhone());
        text4.setText(dingdanbean.getAddressDetail());
        // Amounts pass through Utils.round before display. The discount is shown with a leading
        // minus sign.
        text5.setText("￥" + Utils.round(dingdanbean.getOldPrice()));
        text6.setText("-￥" + Utils.round(dingdanbean.getSubtractPrice()));
        text7.setText("￥" + Utils.round(dingdanbean.getSum()));
        text8.setText(dingdanbean.getOrderNum());
        text9.setText(dingdanbean.getCreateDate());

        // The thresholds stack: status 2 reveals only the pay-time row, while status 3 and above
        // reveal both rows.
        if (dingdanbean.getStatus() > 1) {
            line2.setVisibility(View.VISIBLE);
            text10.setText(dingdanbean.getPayTime());
        }
        if (dingdanbean.getStatus() > 2) {
            line3.setVisibility(View.VISIBLE);
            text11.setText(dingdanbean.getDeliverTime());
        }

        // A new adapter is built on every load from the order's line items; the second argument
        // selects the adapter's mode 1.
        myrecycle.setAdapter(new dingdan_goods_Adapter(dingdanbean.getYfOrderDetailList(), 1));

        // The remark card appears only for a non-empty remark and is hidden otherwise, so a reload
        // clears a stale remark.
        if (!TextUtils.isEmpty(dingdanbean.getRemarks())) {
            liuyan.setText(dingdanbean.getRemarks());
            liuyan_line.setVisibility(View.VISIBLE);
        } else {
            liuyan_line.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(Throwable e, int whichApi) {
        handleThrowable(e);
        if (whichApi == 1) finish();
    }

    @Override
    protected void retryStart() {

    }

    @Override
    public void showLoading() {
        super.showLoading();
        DialogUtils.getInstance().showLoading(dingdanxiangqing_Activity.this);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        DialogUtils.getInstance().hideLoading();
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

    Dialog dialog;

    /**
     * Builds a fresh bottom dialog with two checkboxes, one for each payment method. Pressing
     * confirm sends a payment request whose tag tells zfRe which SDK to start.
     */
    private void ShowzhifuPop() {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        View view = LayoutInflater.from(dingdanxiangqing_Activity.this).inflate(R.layout.dia_xuanzezhifu_layout, null);

        ImageView imgquxiao = view.findViewById(R.id.guanbi);
        Button butquxiao = view.findViewById(R.id.but1);
        Button butquedidng = view.findViewById(R.id.but2);

        LinearLayout line1 = view.findViewById(R.id.line1);
        LinearLayout line2 = view.findViewById(R.id.line2);
        CheckBox check1 = view.findViewById(R.id.check1);
        CheckBox check2 = view.findViewById(R.id.check2);


        // These two listeners keep the checkboxes mutually exclusive. If neither box is checked,
        // confirm closes the dialog without sending a request.
        check1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) check2.setChecked(false);
            }
        });
        check2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) check1.setChecked(false);
            }
        });

        // Tapping anywhere on a method's row checks its box, and the listener above then unchecks
        // the other one.
        line1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check1.setChecked(true);
            }
        });
        line2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check2.setChecked(true);
            }
        });


        Dialog dia_log = new ButtomDialogView(dingdanxiangqing_Activity.this, view, false, false, 1);
        dia_log.show();
        // The close icon and the cancel button share this listener, which only dismisses the
        // dialog.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia_log.dismiss();
            }
        };
        butquxiao.setOnClickListener(onClickListener);
        imgquxiao.setOnClickListener(onClickListener);

        butquedidng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dia_log.dismiss();
                // Sends the user id, the order number, and the order total as the string form of
                // getSum(). The payment method is added below.
                Map<String, String> map = Utils.getmp("uid", cacheUtils.getUid(), "orderNum", dingdanbean.getOrderNum(), "money", dingdanbean.getSum() + "");

                // Method 0 sends payType "0" and tag 0; method 1 sends payType "1" and tag 1. zfRe
                // receives the tag as type.
                if (check1.isChecked()) {
                    map.put("payType", "0");

                    mPresenter.urldata(new BaseObjectBean(), "zhifu", map, "zfRe", 0, true);
                } else if (check2.isChecked()) {
                    map.put("payType", "1");
                    mPresenter.urldata(new BaseObjectBean(), "zhifu", map, "zfRe", 1, true);
                }


            }
        });
    }


    /**
     * For type 0, builds a PayReq from the response body and hands it to IWXAPI. Any other type
     * treats the body as an order string for PayTask.
     */
    public void zfRe(BaseObjectBean<zhifuBean> object, Integer type) {

        if (type == 0) {
            try {
                Gson gson = new Gson();
                // Serialising the body back to JSON and parsing it as a HashMap gives plain key
                // access whatever the body's class is. Each value is then cast to String, and any
                // exception here is only printed, so no payment starts.
                HashMap map = gson.fromJson(gson.toJson(object.getData().getBody()), HashMap.class);
                PayReq payReq = new PayReq();
                payReq.appId = (String) map.get("appid");
                payReq.partnerId = (String) map.get("partnerid");
                payReq.prepayId = (String) map.get("prepayid");
                // Fixed package value the SDK expects for app payments; it is not taken from the
                // server response.
                payReq.packageValue = "Sign=WXPay";
                payReq.nonceStr = (String) map.get("noncestr");
                payReq.timeStamp = (String) map.get("timestamp");
                payReq.sign = (String) map.get("sign");
                IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
                api.registerApp("YOUR_WX_APP_ID");
                // No result comes back here; the outcome arrives later as the EventBus event
                // handled by getweixinreq.
                api.sendReq(payReq);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String payInfo = object.getData().getBody().toString();
            if (!TextUtils.isEmpty(payInfo)) {

                // Any earlier payment thread is interrupted before a new one replaces it in thr,
                // so onDestroy only ever holds the latest one.
                if (thr != null) thr.interrupt();
                // payV2 blocks until the payment UI finishes, so it runs off the main thread. Its
                // result map is posted to handler as message 1.
                thr = new Thread(() -> {
                    PayTask alipay = new PayTask(dingdanxiangqing_Activity.this);
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                });
                thr.start();
            }
        }
    }

    Thread thr;

    /**
     * Created during field initialisation on the main thread, so handleMessage runs there and may
     * touch views and call loaddata.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {

                // PayResult wraps the map returned by payV2. Only its status is checked;
                // resultInfo is read but not used.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showToast(dingdanxiangqing_Activity.this, "支付成功");

                    loaddata();
                } else {
                    ToastUtils.showToast(dingdanxiangqing_Activity.this, "支付失败");

                }

            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check covers the early finish in initView, where registration never happened.
        if (EventBus.getDefault().isRegistered(dingdanxiangqing_Activity.this)) {
            EventBus.getDefault().unregister(this);
        }
        if (thr != null) thr.interrupt();
    }

    /**
     * ThreadMode.MAIN delivers each respdo event on the main thread, so it can show a toast and
     * reload directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getweixinreq(WXPayEntryActivity.respdo re) {
        if (re.isSuccess()) {
            ToastUtils.showToast(dingdanxiangqing_Activity.this, "支付成功");
            loaddata();
        } else {
            ToastUtils.showToast(dingdanxiangqing_Activity.this, "支付失败");
        }

    }

    /**
     * Shared reply handler for cancel, confirm-receipt and cancel-refund. It ignores the reply's
     * content and simply reloads, so the status and buttons reflect the server's current state.
     */
    public void quxiaoRe(BaseResponse re) {
        loaddata();
    }

}
