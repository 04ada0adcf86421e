/*
 * Runs an order-confirmation screen. It takes a dingdantjBean from the intent, shows its goods and
 * totals, and lets the user choose whether goods are wanted (type 3 only), a delivery address and
 * a payment method before submitting. Submitting sends "tjdingdan" with addRe named as the
 * callback; addRe keeps orderNum and requests "zhifu", whose reply reaches zfRe, which starts a
 * WeChat or Alipay payment. A WeChat outcome arrives as an EventBus respdo event and an Alipay
 * outcome as a Handler message; on success either path opens the success screen with orderNum,
 * finishes the product-detail activity and closes this one.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.lixin.commonlibrary.utils.DialogUtils;
import com.lixin.commonlibrary.utils.JActivityManager;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myAdapter.dingdan_goods_Adapter;
import com.dorrivik.healthwealthmall.myBean.BaseListObject;
import com.dorrivik.healthwealthmall.myBean.BaseObjectBean;
import com.dorrivik.healthwealthmall.myBean.PayResult;
import com.dorrivik.healthwealthmall.myBean.dingdantjBean;
import com.dorrivik.healthwealthmall.myBean.dizhiBean;
import com.dorrivik.healthwealthmall.myBean.orderReBean;
import com.dorrivik.healthwealthmall.myBean.zhifuBean;
import com.dorrivik.healthwealthmall.util.RAUtils;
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

public class querendingdan_Activity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.yb_but1)
    Button yb_but1;
    @BindView(R.id.yb_but2)
    Button yb_but2;
    @BindView(R.id.ed1)
    EditText ed1;
    @BindView(R.id.myrecycle)
    RecyclerView myrecycle;
    @BindView(R.id.check1)
    CheckBox check1;
    @BindView(R.id.check2)
    CheckBox check2;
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
    @BindView(R.id.dz_line)
    CardView dz_line;
    @BindView(R.id.ps_line)
    LinearLayout ps_line;
    /**
     * Chosen delivery address. It stays null until daRe finds a default or the picker returns one,
     * and submitting with wantGoods 1 is refused while it is null.
     */
    dizhiBean dzbean;
    dingdan_goods_Adapter adapter;
    /**
     * Order draft shared by every handler. Its wantGoods, payType, addressId, remarks and, for
     * type 3, the first good's price are changed in place before the order is sent.
     */
    dingdantjBean tjBean;

    /**
     * initView reads the bean back with getSerializableExtra under the same "tjBean" key, so the
     * two keys must stay equal.
     */
    public static void launch(Context context, dingdantjBean bean) {
        Intent intent = new Intent(context, querendingdan_Activity.class);
        intent.putExtra("tjBean", bean);
        context.startActivity(intent);
    }

    /**
     * All six bound views route here; nothing happens when RAUtils.isNotLegal() returns true.
     */
    @OnClick({R.id.yb_but1, R.id.yb_but2, R.id.dz_line, R.id.but1, R.id.zhifu_line1, R.id.zhifu_line2})
    public void clickView(View view) {
        if (RAUtils.isNotLegal()) {
            return;
        }
        switch (view.getId()) {
            case R.id.yb_but1:
                yb_but1.setBackgroundResource(R.drawable.bg_round_17_25d_kuang);
                yb_but1.setTextColor(getResources().getColor(R.color.color_theme));

                yb_but2.setBackgroundResource(R.drawable.bg_round_17_d4_kuang);
                yb_but2.setTextColor(Color.parseColor("#333333"));

                // Choosing 1 shows the address and delivery rows. updataPrice then switches the
                // totals to the bean's sum and subtractPrice.
                tjBean.setWantGoods(1);
                dz_line.setVisibility(View.VISIBLE);
                ps_line.setVisibility(View.VISIBLE);
                updataPrice();
                break;
            case R.id.yb_but2:
                yb_but2.setBackgroundResource(R.drawable.bg_round_17_25d_kuang);
                yb_but2.setTextColor(getResources().getColor(R.color.color_theme));

                yb_but1.setBackgroundResource(R.drawable.bg_round_17_d4_kuang);
                yb_but1.setTextColor(Color.parseColor("#333333"));

                // Choosing 0 hides the address row, so no addressId is required or sent.
                // updataPrice switches the totals to the first good's price3Sec.
                tjBean.setWantGoods(0);
                dz_line.setVisibility(View.GONE);
                ps_line.setVisibility(View.GONE);
                updataPrice();
                break;
            case R.id.dz_line:
                // Request code 100 is the one onActivityResult matches to read the picked address.
                shouhuodizhi_Activity.launch(querendingdan_Activity.this, 100);
                break;
            case R.id.zhifu_line1:
                // Checking a box fires its listener from initView, which unchecks the other box
                // and sets payType. Tapping the row again leaves the box checked.
                check1.setChecked(true);
                break;
            case R.id.zhifu_line2:
                check2.setChecked(true);
                break;
            case R.id.but1:
                // wantGoods is still -1 only for a type 3 order where neither yb button has been
                // pressed; initView sets 1 for every other type.
                if (tjBean.getWantGoods() < 0) {
                    ToastUtils.showToast(querendingdan_Activity.this, "请选择是否要货");
                    break;
                }
                if (!check1.isChecked() && !check2.isChecked()) {
                    ToastUtils.showToast(querendingdan_Activity.this, "请选择支付方式");
                    break;
                }
                if (tjBean.getWantGoods() == 1) {
                    if (dzbean == null) {
                        ToastUtils.showToast(querendingdan_Activity.this, "请选择收货地址");
                        break;
                    }
                    tjBean.setAddressId(dzbean.getId());
                }
                if (!TextUtils.isEmpty(ed1.getText())) {
                    tjBean.setRemarks(ed1.getText().toString());
                }
                // For type 3 the first good's price is overwritten before the goods are serialised
                // below. The server therefore sees price3Sec when goods are not wanted and
                // price2Sec when they are. Only index 0 is repriced.
                if (tjBean.getType() == 3) {
                    if (tjBean.getWantGoods() == 0)
                        tjBean.getGoods().get(0).setPrice(tjBean.getGoods().get(0).getPrice3Sec());
                    else
                        tjBean.getGoods().get(0).setPrice(tjBean.getGoods().get(0).getPrice2Sec());
                }
                // Numeric fields are sent as strings. goods is the Gson JSON of the goods list,
                // including any price just overwritten.
                Map map = Utils.getmp("uid", tjBean.getUid(), "type", "" + tjBean.getType()
                        , "isVIP", "" + tjBean.getIsVIP(), "wantGoods", "" + tjBean.getWantGoods()
                        , "payType", "" + tjBean.getPayType(), "oldPrice", Utils.round(tjBean.getOldPrice())
                        , "isVipPlusAdmin", "" + tjBean.getIsVipPlusAdmin(), "goods", new Gson().toJson(tjBean.getGoods()));
                // addressId is sent only when goods are wanted, which matches the dzbean check
                // above.
                if (tjBean.getWantGoods() == 1) {
                    map.put("addressId", tjBean.getAddressId());
                }
                // Example for type 3 with goods not wanted: oldPrice 100 and price3Sec 80 give sum
                // 80 and subtractPrice 20, each passed through Utils.round. With goods wanted, sum
                // is price2Sec and subtractPrice comes from the bean.
                if (tjBean.getType() == 3) {
                    if (tjBean.getWantGoods() == 0) {
                        map.put("sum", Utils.round(tjBean.getGoods().get(0).getPrice3Sec()));
                        map.put("subtractPrice", Utils.round(tjBean.getOldPrice() - tjBean.getGoods().get(0).getPrice3Sec()));
                    } else {
                        map.put("sum", Utils.round(tjBean.getGoods().get(0).getPrice2Sec()));
                        map.put("subtractPrice", Utils.round(tjBean.getSubtractPrice()));
                    }
                } else {
                    map.put("sum", Utils.round(tjBean.getSum()));
                    map.put("subtractPrice", Utils.round(tjBean.getSubtractPrice()));
                }
                if (!TextUtils.isEmpty(tjBean.getRemarks())) {
                    map.put("remarks", tjBean.getRemarks());
                }
                // The string "addRe" names the method that receives the reply, so renaming addRe
                // would break the payment flow.
                mPresenter.urldata(new BaseObjectBean<orderReBean>(), "tjdingdan", map, "addRe");
                break;
        }
    }

    /**
     * Only the yb buttons call this. With wantGoods 0 the discount is oldPrice minus the first
     * good's price3Sec and the total is price3Sec; otherwise both fall back to the bean's
     * subtractPrice and sum. text4 copies text3, and the adapter is told the mode.
     */
    private void updataPrice() {
        if (tjBean.getWantGoods() == 0) {
            text2.setText("-" + Utils.round((tjBean.getOldPrice() - tjBean.getGoods().get(0).getPrice3Sec())));
            text3.setText("￥" + Utils.round(tjBean.getGoods().get(0).getPrice3Sec()));
            text4.setText(text3.getText());
            adapter.setWantGoods(0);
        } else {
            text2.setText("-" + Utils.round(tjBean.getSubtractPrice()));
            text3.setText("￥" + Utils.round(tjBean.getSum()));
            text4.setText(text3.getText());
            adapter.setWantGoods(1);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.querendingdan_layout;
    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void initView() {
        // If the extra is missing, the screen finishes before EventBus registration; onDestroy
        // checks isRegistered before unregistering, which covers this early exit.
        tjBean = (dingdantjBean) getIntent().getSerializableExtra("tjBean");
        if (tjBean == null) {
            finish();
            return;
        }
        // Registration is required for getweixinreq to receive the WeChat payment result.
        EventBus.getDefault().register(this);
        titlebar.getTitleView().getPaint().setFakeBoldText(true);//加粗
        // A type 3 order starts undecided (-1) with the choice row visible, and submitting is
        // refused until a choice is made. Other types are fixed to wanting goods.
        if (tjBean.getType() == 3) {
            line1.setVisibility(View.VISIBLE);
            tjBean.setWantGoods(-1);
        } else {
            line1.setVisibility(View.GONE);
            tjBean.setWantGoods(1);
        }
        myrecycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new dingdan_goods_Adapter(tjBean.getGoods(), 1);
        myrecycle.setAdapter(adapter);
        // The two listeners keep check1 and check2 mutually exclusive. Checking check1 sets
        // payType 1 and checking check2 sets 0; unchecking changes nothing.
        check1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    check2.setChecked(false);
                    tjBean.setPayType(1);//0：微信，1：支付宝
                }
            }
        });
        check2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    check1.setChecked(false);
                    tjBean.setPayType(0);//0：微信，1：支付宝
                }
            }
        });
        // The initial totals come straight from the bean. For type 3, updataPrice replaces them
        // once the user picks a yb button.
        text1.setText(("￥" + Utils.round(tjBean.getOldPrice())));
        text2.setText("-" + Utils.round(tjBean.getSubtractPrice()));
        text3.setText(("￥" + Utils.round(tjBean.getSum())));
        text4.setText(text3.getText());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // The string "daRe" names the method that receives the address list.
        mPresenter.urldata(new BaseListObject<dizhiBean>(), "addresslist"
                , Utils.getmp("uid", cacheUtils.getUid()), "daRe");
    }

    /**
     * Takes the first address whose isDefault is 1. When there is none, dzbean stays null and the
     * user must pick an address.
     */
    public void daRe(BaseListObject<dizhiBean> bean) {
        for (dizhiBean bean1 : bean.getDataList()) {
            if (bean1.getIsDefault() == 1) {
                setdz(bean1);
                break;
            }
        }
    }

    private void setdz(dizhiBean bean) {
        dzbean = bean;
        // Province, city, county and detail are joined with no separator.
        text5.setText(dzbean.getProvince() + dzbean.getCity() + dzbean.getCounty() + dzbean.getDetail());
    }

    /**
     * orderNum is stored for the success screen that both payment paths open. The money sent is
     * the sum returned by the server, not the locally computed one; payType comes from tjBean.
     */
    public void addRe(BaseObjectBean<orderReBean> bean) {
        orderNum = bean.getData().getOrderNum();
        mPresenter.urldata(new BaseObjectBean<zhifuBean>(), "zhifu"
                , Utils.getmp("uid", cacheUtils.getUid(), "orderNum", bean.getData().getOrderNum()
                        , "money", bean.getData().getSum() + "", "payType", tjBean.getPayType() + "")
                , "zfRe");
    }

    String orderNum;

    public void zfRe(BaseObjectBean<zhifuBean> bean) {
        if (tjBean.getPayType() == 0) {//微信
            try {
                // The body goes through Gson to JSON and back into a HashMap, whatever its
                // declared type. A missing key gives a null field, and a non-string value throws
                // ClassCastException, which the catch turns into the failure toast.
                String json = new Gson().toJson(bean.getData().getBody());
                HashMap map = new Gson().fromJson(json, HashMap.class);
                PayReq req = new PayReq();
                req.appId = (String) map.get("appid");
                req.partnerId = (String) map.get("partnerid");
                req.prepayId = (String) map.get("prepayid");
                // packageValue is fixed in code and is not read from the body.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = (String) map.get("noncestr");
                req.timeStamp = (String) map.get("timestamp");
                req.sign = (String) map.get("sign");
                IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                api.registerApp("YOUR_WECHAT_APP_ID");
                // No result is returned here; this screen learns the outcome only through the
                // respdo event handled by getweixinreq.
                api.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast(this, "支付失败");
            }
        } else {//支付宝
            // For Alipay, the body's toString() is used as the order string, and an empty string
            // starts nothing.
            String payInfo = bean.getData().getBody().toString();
            if (!TextUtils.isEmpty(payInfo)) {
                // Any earlier payment thread is interrupted before a new one starts, so thr only
                // tracks the latest one.
                if (thr != null) {
                    thr.interrupt();
                }
                // payV2 blocks until the payment finishes, so it runs off the main thread. Its
                // result map is sent to handler with what set to 1.
                thr = new Thread(() -> {
                    PayTask alipay = new PayTask(querendingdan_Activity.this);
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

    @Override
    protected void onRightClickListener(View v) {

    }

    @Override
    protected void retryStart() {

    }

    @Override
    public void showError(Throwable t, int whichApi) {
        // Every API failure, whichever call it came from, goes to the base class's
        // handleThrowable.
        handleThrowable(t);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 100 is handled; a cancelled picker keeps the current address,
        // and a null "data" extra is ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 100:
                        dizhiBean bean = (dizhiBean) data.getSerializableExtra("data");
                        if (bean != null) {
                            setdz(bean);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * The latest Alipay worker thread. It is interrupted when a new payment starts or when the
     * activity is destroyed.
     */
    Thread thr;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (thr != null) {
            thr.interrupt();
        }
    }

    /**
     * Delivered on the main thread, so it can start activities and finish. Success follows the
     * same steps as the Alipay branch of handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getweixinreq(WXPayEntryActivity.respdo re) {
        if (re.isSuccess()) {
            zhifuchenggong_Activity.launch(querendingdan_Activity.this, orderNum);
            setResult(RESULT_OK);
            JActivityManager.getInstance().finishActivity(shangpinxiangxi_Activity.class);
            finish();
        } else {
            ToastUtils.showToast(this, "支付失败");
        }
    }

    /**
     * The Handler is created during field initialisation on the main thread, so handleMessage runs
     * there and may touch the UI and finish the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // PayResult wraps the map from payV2; only resultStatus decides success, and
                    // resultInfo is read but not used.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        zhifuchenggong_Activity.launch(querendingdan_Activity.this, orderNum);
                        setResult(RESULT_OK);
                        JActivityManager.getInstance().finishActivity(shangpinxiangxi_Activity.class);
                        finish();
                    } else {
                        ToastUtils.showToast(querendingdan_Activity.this, "支付失败");
                    }
                    break;
            }
        }
    };
}
