/*
 * Shows one tab of a list of orders. Pages from the "dingdanlist" request, filtered by type, are
 * merged into datalist and shown by dingdan_list_Adapter inside a refresh layout that also pages.
 * The adapter calls back through dingdan_list_interface for row actions. Cancel, confirm receipt
 * and cancel refund each show a confirm dialog and then send a request whose reply refreshes the
 * list; the other actions open activities. For payment, the order is kept in dingdanbean and a
 * bottom sheet offers WeChat or Alipay. The server is then asked for payment data, which goes to
 * the chosen SDK, and the result comes back through EventBus or handler. Each string given to
 * mPresenter.urldata matches the name of the method here that takes the reply: daRe, quxiaoRe or
 * zfRe.
 */
package com.dorrivik.healthwealthmall.myFragment;

import android.app.Dialog;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lixin.commonlibrary.base.BaseResponse;
import com.lixin.commonlibrary.utils.DialogUtils;
import com.lixin.commonlibrary.utils.PageUtils;
import com.lixin.commonlibrary.utils.SpaceItemDecoration;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myActivity.dingdanxiangqing_Activity;
import com.dorrivik.healthwealthmall.myActivity.pingjia_add_Activity;
import com.dorrivik.healthwealthmall.myActivity.tuikuanyuanyin_Activity;
import com.dorrivik.healthwealthmall.myActivity.wodepingjia_Activity;
import com.dorrivik.healthwealthmall.myActivity.wuliu_Activity;
import com.dorrivik.healthwealthmall.myActivity.zhifuchenggong_Activity;
import com.dorrivik.healthwealthmall.myAdapter.dingdan_list_Adapter;
import com.dorrivik.healthwealthmall.myBean.BaseListBean;
import com.dorrivik.healthwealthmall.myBean.BaseObjectBean;
import com.dorrivik.healthwealthmall.myBean.PayResult;
import com.dorrivik.healthwealthmall.myBean.dingdanBean;
import com.dorrivik.healthwealthmall.myBean.zhifuBean;
import com.dorrivik.healthwealthmall.myInterface.dia_log_interface;
import com.dorrivik.healthwealthmall.myInterface.dingdan_list_interface;
import com.dorrivik.healthwealthmall.myView.ButtomDialogView;
import com.dorrivik.healthwealthmall.myView.NormalLvLoadingView;
import com.dorrivik.healthwealthmall.util.ToastUtils;
import com.dorrivik.healthwealthmall.utils.Utils;
import com.dorrivik.healthwealthmall.utils.cacheUtils;
import com.dorrivik.healthwealthmall.wxapi.WXPayEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class wodedingdan_fragment extends BaseFragment implements OnRefreshLoadMoreListener, dingdan_list_interface {
/**
 * Tab label; getTitle returns an empty string in place of null.
 */
String title;
    private List<dingdanBean> datalist;
    dingdan_list_Adapter adapter;
    @BindView(R.id.myrecycle)
    RecyclerView myrecycle;
    /**
     * Holds the page number sent as nowPage; onRefresh resets it and onLoadMore moves it forward.
     */
    private PageUtils mPageUtils = new PageUtils();
    private int pageSize = 10;
    /**
     * Page count recomputed by daRe from the server's total; onLoadMore stops asking once the
     * current page reaches it.
     */
    private int maxpage = 1;
    /**
     * Order filter sent as the type parameter; set once by the constructor.
     */
    int type;
    Dialog dialog;
    /**
     * Order chosen for payment; read when the pay request is built and when a payment result
     * arrives.
     */
    dingdanBean dingdanbean;
    @BindView(R.id.refresh_lay)
    SmartRefreshLayout mSwiperefreshlayout;

    @BindView(R.id.no_loading_lay)
    public NormalLvLoadingView mLoadingLay;
    /**
     * Each instance shows one tab; type decides which orders the server returns.
     */
    public wodedingdan_fragment(int type, String title){
        this.title=title;
        this.type = type;
    }
    @Override
    protected void onRightClickListener(View view) {

    }

    @Override
    protected int getTitleBar() {
        return 0;
    }
    public String getTitle() {
        if (title == null)
            return "";
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wodedingdan_fragment_layout;
    }

    @Override
    public void initView() {
        datalist = new ArrayList<>();
        // Both listeners are this fragment; the second call covers refresh and load-more together.
        mSwiperefreshlayout.setOnRefreshListener(this);
        mSwiperefreshlayout.setOnRefreshLoadMoreListener(this);
        // Registered so that getweixinreq receives WeChat payment results; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);

        myrecycle.addItemDecoration(new SpaceItemDecoration(0, 0));
        LinearLayoutManager mgr1 = new LinearLayoutManager(mContext);
        myrecycle.setLayoutManager(mgr1);
        adapter = new dingdan_list_Adapter(datalist, this);
        myrecycle.setAdapter(adapter);
        // Tapping a row opens the detail page for that order's id; a null item is ignored.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dingdanBean order = (dingdanBean) adapter.getItem(position);
                if (order != null) {
                    dingdanxiangqing_Activity.launch(mContext, order.getId(), null);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
     // Each resume starts a refresh, which runs onRefresh and reloads from the first page, so
     // changes made in the activities opened from here show up.
     mSwiperefreshlayout.autoRefresh();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void showError(Throwable e, int errorType) {
        // Stops whichever spinner was running; the list keeps the rows it already had.
        handleThrowable(e);
        mSwiperefreshlayout.finishRefresh();
        mSwiperefreshlayout.finishLoadMore();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        DialogUtils.getInstance().showLoading(mContext);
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
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the next page only while the current page is below maxpage; otherwise it shows
        // a no-more toast and tells the layout that nothing more will load.
        if (mPageUtils.getCurrentPageForString() < maxpage) {
            mPageUtils.nextPage();
            postData();
        } else {
            ToastUtils.showToast(mContext, "没有更多了");
            mSwiperefreshlayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets to the first page and empties the list before the request, so daRe fills it
        // afresh.
        mPageUtils.setFirstPage();
        datalist.clear();
        adapter.notifyDataSetChanged();
        postData();
    }

    public void postData() {
        // Arguments go in as alternating key and value; numbers are turned into strings first.
        HashMap<String, String> map = Utils.getmp("nowPage", mPageUtils.getCurrentPageForString() + "",
                "pageCount", pageSize + "",
                "type",type+"",
                "uid", cacheUtils.getUid()
        );
        // The false here and the true in the pay call are the only difference in how the two
        // presenter calls are made.
        mPresenter.urldata(new BaseObjectBean(), "dingdanlist", map, "daRe", false);
    }

    public void daRe(BaseObjectBean<BaseListBean<dingdanBean>> da) {
        // The spinners stop before the data checks, so they end even when the reply carries no
        // data.
        mSwiperefreshlayout.finishLoadMore();
        mSwiperefreshlayout.finishRefresh();
        if (da.getData() != null) {
            // Rounds up the division: a count of 23 with pageSize 10 gives 2 + 1 = 3 pages, and a
            // count of 20 gives exactly 2; null data leaves maxpage as it was.
            maxpage=(da.getData().getCount()/pageSize)+( da.getData().getCount()%pageSize>0?1:0 );
        }

        // contains uses dingdanBean's equals, so an order already in the list, such as one
        // repeated across a page boundary, is skipped.
        if (da.getData() != null && da.getData().getList().size() > 0){
            for ( dingdanBean order:da.getData().getList()) {
                if(!datalist.contains(order)){
                    datalist.add(order);
                }
            }
        }
        adapter.notifyDataSetChanged();

        // The empty tip shows only when no orders remain after the merge.
        if (adapter.getItemCount()==0) {
            mLoadingLay.showLvNullTips(false, true);
            mLoadingLay.setNullTipsString("无数据");
        } else {
            mLoadingLay.showLvNullTips(false, false);
        }
    }

    @Override
    public void dingdanquxiao(dingdanBean item) {
//取消订单
        Utils.DiaLog(mContext, "确定取消该订单?", "取消", "确定", new dia_log_interface() {
            @Override
            public void onquxiao() {

            }
            @Override
            public void onQueding() {
                // The reply goes to quxiaoRe, which cancel, confirm receipt and cancel refund all
                // share.
                mPresenter.urldata(new BaseResponse(), "dingdanquxiao", Utils.getmp("id", item.getId()), "quxiaoRe");
            }
        });

    }

    @Override
    public void dingdanfukuan(dingdanBean item) {
        // Kept here because the pay sheet, the result handler and getweixinreq read it later.
        dingdanbean = item;
        ShowzhifuPop();
    }
    @Override
    public void dingdantuikuan(dingdanBean item) {
        tuikuanyuanyin_Activity.launch(mContext, item.getId());
    }
    @Override
    public void dingdanshouhuo(dingdanBean item) {
        Utils.DiaLog(mContext, "确定已收货?", "取消", "确定", new dia_log_interface() {
            @Override
            public void onquxiao() {
            }
            @Override
            public void onQueding() {
                mPresenter.urldata(new BaseResponse(), "dingdanquerenshouhuo", Utils.getmp("id", item.getId()), "quxiaoRe");
            }
        });
    }

    @Override
    public void dingdanpingjia(dingdanBean item) {
        pingjia_add_Activity.launch(mContext, item.getId());
    }

    @Override
    public void dingdanquxiaotuikuan(dingdanBean item) {
        Utils.DiaLog(mContext, "取消退款后订单将会确认收货?", "再想想", "确定", new dia_log_interface() {
            @Override
            public void onquxiao() {
            }
            @Override
            public void onQueding() {
                mPresenter.urldata(new BaseResponse(), "dingdanquxiaotuikuan", Utils.getmp("id", item.getId()), "quxiaoRe");
            }
        });
    }

    @Override
    public void dingdanwuliu(dingdanBean item) {
        wuliu_Activity.launch(mContext,item.getDeliverCompany(),item.getDeliverNum() );
    }
    @Override
    public void chakanpingjia(dingdanBean item) {
        wodepingjia_Activity.launch(mContext, item.getAppraiseId());
    }

    /**
     * Runs after any of the three order actions; autoRefresh reloads from the first page so the
     * new status shows.
     */
    public void quxiaoRe(BaseResponse response) {
        mSwiperefreshlayout.autoRefresh();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 反注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Interrupts the Alipay thread started in zfRe, if one exists.
        if (thr != null) {
            thr.interrupt();
        }
    }
    //接受微信那边的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getweixinreq(WXPayEntryActivity.respdo result) {
        // This handles the result that WeChat payment sends back through EventBus on the main
        // thread. dingdanbean holds the order that was paid; a tab that started no payment has
        // none and leaves the answer to the tab that did.
        if (dingdanbean == null) return;
        if (result.isSuccess()) {
            // Opens the success page with the paid order's number, then reloads so that order's
            // status updates.
            zhifuchenggong_Activity.launch(mContext, dingdanbean.getOrderNum());
            mSwiperefreshlayout.autoRefresh();
        } else {
            ToastUtils.showToast(mContext, "支付失败");
        }
    }

    /**
     * The what value that marks messages posted by the Alipay thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * A Handler built with no Looper binds to the thread that constructs the fragment, and
     * handleMessage runs there, which lets the Alipay result update views.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    //判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        zhifuchenggong_Activity.launch(mContext, dingdanbean.getOrderNum());
                        mSwiperefreshlayout.autoRefresh();

                    } else {
                        ToastUtils.showToast(mContext, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    Thread thr;

    private void ShowzhifuPop() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.dia_xuanzezhifu_layout, null);
        ImageView guanbi = view1.findViewById(R.id.guanbi);
        Button but1 = view1.findViewById(R.id.but1);
        Button but2 = view1.findViewById(R.id.but2);
        LinearLayout line1 = view1.findViewById(R.id.line1);
        LinearLayout line2 = view1.findViewById(R.id.line2);
        CheckBox check1 = view1.findViewById(R.id.check1);
        CheckBox check2 = view1.findViewById(R.id.check2);
        // The two check boxes work as a radio pair: checking one unchecks the other, and tapping a
        // row checks its box. If neither is checked, but2 only closes the sheet and sends nothing.
        check1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    check2.setChecked(false);
                }
            }
        });
        check2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    check1.setChecked(false);
                }
            }
        });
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
        Dialog dia = new ButtomDialogView(mContext, view1,false,false, 1);
        dia.show();
        // but1 and the close icon both just dismiss the sheet.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        };
        but1.setOnClickListener(listener);
        guanbi.setOnClickListener(listener);
        but2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
                // The order number and sum come from dingdanbean, which dingdanfukuan set before
                // this sheet opened.
                Map map = Utils.getmp(
                        "uid", cacheUtils.getUid(),
                        "orderNum", dingdanbean.getOrderNum(),
                        "money", dingdanbean.getSum() + ""
                );
               /*
                *payType(0微信  1支付宝)

                * */
                if (check1.isChecked()) {
                    map.put("payType", "0");
                    // The extra 0 or 1 matches payType and comes back to zfRe as its type
                    // argument, where it picks the SDK.
                    mPresenter.urldata(new BaseObjectBean(), "zhifu", map, "zfRe", 0, true);
                } else if (check2.isChecked()) {
                    map.put("payType", "1");
                    mPresenter.urldata(new BaseObjectBean(), "zhifu", map, "zfRe", 1, true);
                }

            }
        });
    }
    /**
     * Any type other than 0 takes the Alipay branch.
     */
    public void zfRe(BaseObjectBean<zhifuBean> zhifudata, Integer type) {
        //0是微信，1是支付宝
        if (type == 0) {
                /**
                 { appId (string): 微信支付绑定的公众号AppId, partnerId (string): 财付通商户号, prepayId (string): 预支付交易会话ID, packageValue (string): 商家根据财付通文档填写的数据和签名, nonceStr (string): 随机串，防重发, timeStamp (string): 时间戳，防重发, sign (string): 商家根据微信开放平台文档对数据做的签名 }

                 *
                 * */
            Gson gson = new Gson();
            try {
                // The body is turned into JSON and back into a string map, so its keys can be read
                // by name whatever its declared type.
                String json = gson.toJson(zhifudata.getData().getBody());
                HashMap<String, String> resultunifiedorder = gson.fromJson(json, HashMap.class);

                PayReq request = new PayReq();
                request.appId = resultunifiedorder.get("appid");
                request.partnerId = resultunifiedorder.get("partnerid");
                request.prepayId = resultunifiedorder.get("prepayid");
                // A fixed value, not read from the body like the other fields.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = resultunifiedorder.get("noncestr");
                request.timeStamp = resultunifiedorder.get("timestamp");
                request.sign = resultunifiedorder.get("sign");

                // The same id is used to create and to register the API before sendReq; the result
                // arrives later at getweixinreq through EventBus.
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                api.registerApp("YOUR_WECHAT_APP_ID");
                api.sendReq(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // For Alipay the body's string form is the order string; an empty one ends the call
            // with no message.
            String zhifubao = zhifudata.getData().getBody().toString();

            if (TextUtils.isEmpty(zhifubao)) {
                return;
            }
            // A previous pay thread is interrupted before a new one starts, so thr always holds
            // the latest.
            if (thr != null) {
                thr.interrupt();
            }
            // payV2 blocks until the user finishes in the Alipay screen, so it runs off the main
            // thread; its result map goes to handler for the UI work.
            thr =  new Thread(() -> {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(zhifubao, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            });
            thr.start();

        }
    }}
