/*
 * Shows one product's detail page. `launch` passes a goodsId, `initView` checks it and sets up the
 * banner, the struck-through price and the WebView, and `initData` asks the presenter for the
 * product, whose reply arrives in `daRe`. `daRe` fills the page and picks a default spec into
 * `xzgg` with a count of 1. `showGGPop` lets the user choose another spec and count in a bottom
 * dialog, holding the choice in `xzggls` until the dialog's confirm button copies it into `xzgg`.
 * `clickView` then reads `xzgg` and `shangpingdata` either to build an order for the confirm
 * screen or to send an add-to-cart request whose reply goes to `gwcRe`.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.lixin.commonlibrary.base.BaseResponse;
import com.lixin.commonlibrary.utils.DialogUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myAdapter.FullyGridLayoutManager;
import com.dorrivik.healthwealthmall.myAdapter.GridSpacingItemNotBothDecoration;
import com.dorrivik.healthwealthmall.myAdapter.guige_Adapter;
import com.dorrivik.healthwealthmall.myAdapter.img_adapter;
import com.dorrivik.healthwealthmall.myBean.BaseObjectBean;
import com.dorrivik.healthwealthmall.myBean.dingdan_list_goods_bean;
import com.dorrivik.healthwealthmall.myBean.dingdantjBean;
import com.dorrivik.healthwealthmall.myBean.eventBean;
import com.dorrivik.healthwealthmall.myBean.shangpinGuigeBean;
import com.dorrivik.healthwealthmall.myBean.shangpinxiangxiBean;
import com.dorrivik.healthwealthmall.myInterface.guige_interface;
import com.dorrivik.healthwealthmall.myView.ButtomDialogView;
import com.dorrivik.healthwealthmall.util.GlideUtils;
import com.dorrivik.healthwealthmall.util.RAUtils;
import com.dorrivik.healthwealthmall.util.ToastUtils;
import com.dorrivik.healthwealthmall.utils.HtmlUtils;
import com.dorrivik.healthwealthmall.utils.Utils;
import com.dorrivik.healthwealthmall.utils.cacheUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class shangpinxiangxi_Activity extends BaseActivity {
    /**
     * Read from the launching Intent; `initView` finishes the screen when it is empty, so later
     * code can rely on it being set.
     */
    private String goodsId;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.banner)
    Banner banner;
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
    @BindView(R.id.mywebView)
    WebView mywebView;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.line2)
    LinearLayout line2;
    @BindView(R.id.pl_line)
    CardView pl_line;
    @BindView(R.id.pl_recycle)
    RecyclerView pl_recycle;
    @BindView(R.id.but2)
    Button but2;
    /**
     * Product from the detail request; it is null until `daRe` runs, which is why `showGGPop`
     * returns early while it is unset.
     */
    shangpinxiangxiBean shangpingdata;
    /**
     * `xzgg` is the committed spec that buying and adding to cart use; `xzggls` holds a choice
     * made inside the spec dialog and reaches `xzgg` only when that dialog's confirm button is
     * pressed.
     */
    shangpinGuigeBean xzgg, xzggls;
    /**
     * The spec dialog last built by `showGGPop`, kept so a new one can replace it and `onDestroy`
     * can close it.
     */
    Dialog dia;

    @BindView(R.id.pl_img1)
    ImageView pl_img1;
    @BindView(R.id.pl_text1)
    TextView pl_text1;
    @BindView(R.id.pl_text2)
    TextView pl_text2;
    @BindView(R.id.pl_text3)
    TextView pl_text3;


    @OnClick({R.id.line1, R.id.line2,
            R.id.but1, R.id.but2,
            R.id.gg_line, R.id.pl_line})
    public void clickView(View view) {
        // The check runs before the switch, so it gates all six click targets at once.
        if (RAUtils.isNotLegal()) {
            return;
        }
        switch (view.getId()) {
            case R.id.line1://首页
                // Both navigation cases post the event on the default EventBus before `finish()`,
                // so subscribers receive it as this screen closes.
                EventBus.getDefault().post(new eventBean(1, 0));
                finish();
                break;
            case R.id.line2://购物车
                EventBus.getDefault().post(new eventBean(1, 3));
                finish();
                break;
            case R.id.but1://立即购买
                // Before the product loads `xzgg` is null and `showGGPop` itself returns early, so
                // only the toast appears; once loaded the count is at least 1 and the order goes
                // ahead.
                if (xzgg == null || xzgg.getSkuCount() <= 0) {
                    ToastUtils.showToast(shangpinxiangxi_Activity.this, "请先选择规格");
                    showGGPop();
                    return;
                }
                // The order carries a single goods line built from the product and the committed
                // spec.
                dingdantjBean bean = new dingdantjBean();
                dingdan_list_goods_bean goods = new dingdan_list_goods_bean();
                goods.setCount(xzgg.getSkuCount());
                goods.setGoodsId(shangpingdata.getId());
                goods.setIcon(shangpingdata.getIcon());
                goods.setName(shangpingdata.getName());
                goods.setSkuId(xzgg.getId());
                goods.setSkuName(xzgg.getName());
                goods.setPrice(xzgg.getPrice());
                goods.setPrice3Sec(xzgg.getPrice3Sec());
                goods.setPrice2Sec(xzgg.getPrice());
                bean.setUid(cacheUtils.getUid());
                bean.setType(shangpingdata.getType());
                bean.setIsVipPlusAdmin(xzgg.isIshydl() ? 1 : 0);
                bean.setIsVIP(shangpingdata.getIsVIP());
                // Totals scale with the chosen count: with an original price of 100, a spec price
                // of 80 and a count of 2, oldPrice is 200, sum is 160 and subtractPrice is 40.
                bean.setOldPrice(shangpingdata.getOriginalPrice() * xzgg.getSkuCount());
                bean.setSum(xzgg.getPrice() * xzgg.getSkuCount());
                bean.setSubtractPrice(bean.getOldPrice() - bean.getSum());
                List<dingdan_list_goods_bean> list = new ArrayList<>();
                list.add(goods);
                bean.setGoods(list);
                querendingdan_Activity.launch(shangpinxiangxi_Activity.this, bean);
                break;
            case R.id.but2://加入购物车
                if (xzgg == null || xzgg.getSkuCount() <= 0) {
                    ToastUtils.showToast(shangpinxiangxi_Activity.this, "请先选择规格");
                    showGGPop();
                    return;
                }
                // The request sends the current user, the product, the committed spec and its
                // count; the final argument matches the name of the handler method `gwcRe` defined
                // below for the reply.
                mPresenter.urldata(new BaseResponse(), "addgwc", Utils.getmp("uid", cacheUtils.getUid(),
                        "goodsId", shangpingdata.getId(),
                        "skuId", xzgg.getId(),
                        "skuCount", xzgg.getSkuCount() + ""), "gwcRe");
                break;
            case R.id.gg_line://选择规格
                showGGPop();
                break;
            case R.id.pl_line://评论列表
                // Uses the id from the Intent, so the review list can open even before the product
                // has loaded.
                pingjia_list_Activity.launch(this, goodsId);
                break;
        }
    }

    /**
     * 加入购物车成功
     *
     * @param baseResponse
     */
    public void gwcRe(BaseResponse baseResponse) {
        // Called with the add-to-cart reply; the response body itself is not read here.
        Utils.Gouwuche(shangpinxiangxi_Activity.this);
    }

    @Override
    public void initView() {
        // The key matches the extra written by `launch`.
        goodsId = getIntent().getStringExtra("goodsId");
        if (TextUtils.isEmpty(goodsId)) {
            finish();
            return;
        }
        titlebar.getTitleView().getPaint().setFakeBoldText(true);
        // `daRe` feeds the banner string URLs, so the loader casts each path to String before
        // handing it to GlideUtils.
        banner.setImageLoader(new ImageLoader() {
                                  @Override
                                  public void displayImage(Context context, Object path, ImageView imageView) {
                                      GlideUtils.loader((String) path, imageView);
                                  }
                              }
        );
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        //设置Banner样式
        banner.setBannerStyle(1);
        //设置指示器的位置
        banner.setIndicatorGravity(6);
        //设置Banner轮播时间
        banner.setDelayTime(2000);
        //开始滚动
        banner.start();
        // `text2` is later filled with the original price, so it is drawn with a line through it.
        text2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


        WebSettings ws = mywebView.getSettings();
        // Detail HTML is served from cache when available, with JavaScript and DOM storage on;
        // installing a plain WebViewClient keeps navigation inside this WebView instead of handing
        // links to another app.
        ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        mywebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        // The last argument matches the name of the handler `daRe`, which receives the product
        // wrapped in a BaseObjectBean.
        mPresenter.urldata(new BaseObjectBean(), "shangpinxiangxi", Utils.getmp("uid", cacheUtils.getUid(), "goodsId", goodsId), "daRe");
    }

    public void daRe(BaseObjectBean<shangpinxiangxiBean> bean) {
        shangpingdata = bean.getData();
        if (!TextUtils.isEmpty(bean.getData().getPic())) {
            // `split` takes a regex, so the bar is escaped: "a.jpg|b.jpg" becomes two banner
            // images, while an empty pic string leaves the banner untouched.
            banner.update(Arrays.asList(bean.getData().getPic().split("\\|")));
        }
        text1.setText(bean.getData().getLowPriceSku());
        text2.setText(Utils.round(bean.getData().getOriginalPrice()));
        text3.setText(bean.getData().getSale());
        text4.setText(bean.getData().getName());

        if (!TextUtils.isEmpty(bean.getData().getDetail())) {
            // Empty detail text hides the WebView instead of loading an empty page.
            mywebView.loadData(HtmlUtils.getNewContent(bean.getData().getDetail()), "text/html", "UTF-8");
            mywebView.setVisibility(View.VISIBLE);
        } else {
            mywebView.setVisibility(View.GONE);
        }


        // Only one appraisal is shown; a null appraisal hides the whole review card, and its
        // pictures use the same bar-separated format as the banner, laid out four per row.
        if (bean.getData().getAppraise() == null) {
            pl_line.setVisibility(View.GONE);
        } else {
            pl_line.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getData().getAppraise().getPic())) {
                pl_recycle.setVisibility(View.VISIBLE);
                pl_recycle.setLayoutManager(new GridLayoutManager(this, 4));
                pl_recycle.setAdapter(new img_adapter(this, R.layout.img_64_layout, Arrays.asList(bean.getData().getAppraise().getPic().split("\\|"))));
            } else {
                pl_recycle.setVisibility(View.GONE);
            }
            GlideUtils.loaderCircle(bean.getData().getAppraise().getUserIcon(), pl_img1, R.mipmap.icon);
            pl_text1.setText(bean.getData().getAppraise().getUserName());
            pl_text2.setText(bean.getData().getAppraise().getCreateDate());
            pl_text3.setText(bean.getData().getAppraise().getContent());
        }
        //默认选择规格（VIP取首个非ishydl规格，否则取首个ishydl规格）
        if (shangpingdata.getType() > 0) {
            if (shangpingdata.getIsVIP() == 1) {
                for (shangpinGuigeBean bean1 : shangpingdata.getYfGoodsSkuList()) {
                    if (!bean1.isIshydl()) {
                        xzgg = bean1;
                        break;
                    }
                }
            } else {
                for (shangpinGuigeBean bean1 : shangpingdata.getYfGoodsSkuList()) {
                    if (bean1.isIshydl()) {
                        xzgg = bean1;
                        break;
                    }
                }
            }
        }
        // Falls back to the first spec when the type is 0 or no spec matched the flag rule, so the
        // sku list must not be empty.
        if (xzgg == null) {
            xzgg = shangpingdata.getYfGoodsSkuList().get(0);
        }
        text5.setText(xzgg.getName());
        // Products with a type above 0 lose the add-to-cart button, and the dialog's plus button
        // holds their count at 1, so they can only be bought singly through `but1`.
        if (shangpingdata.getType() > 0) {
            but2.setVisibility(View.GONE);
        }
        // The count is stored on the spec object itself, which is what `clickView` later reads as
        // the quantity.
        xzgg.setSkuCount(1);

    }


    @Override
    public void showError(Throwable e, int type) {
        // Every request failure goes to `handleThrowable`, whatever its type.
        handleThrowable(e);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Adds the shared DialogUtils loading dialog on top of the base class behaviour;
        // `dismissLoading` hides it the same way.
        DialogUtils.getInstance().showLoading(this);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        DialogUtils.getInstance().hideLoading();
    }


    public void showGGPop() {
        // Any earlier dialog is closed first, so repeated taps never stack two spec dialogs.
        if (dia != null && dia.isShowing()) {
            dia.dismiss();
        }
        if (shangpingdata == null) {
            return;
        }
        // Clearing `xzggls` discards a choice left over from a dialog that was closed without
        // confirming, so each dialog starts from the committed spec.
        xzggls = null;
        View pop_view = LayoutInflater.from(this).inflate(R.layout.guige_pop_layout, null);
        dia = new ButtomDialogView(this, pop_view, true, true, Gravity.BOTTOM);
        dia.show();
        ImageView img1 = pop_view.findViewById(R.id.img1);
        GlideUtils.loader(shangpingdata.getIcon(), img1);
        TextView text1 = pop_view.findViewById(R.id.text1);
        // `xzgg` is non-null here because `daRe` sets both `shangpingdata` and `xzgg`.
        text1.setText("￥" + Utils.round(xzgg.getPrice()));
        RecyclerView recycle = pop_view.findViewById(R.id.myrecycle);
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        recycle.setLayoutManager(layoutManager);
        GridSpacingItemNotBothDecoration itemDecoration = new GridSpacingItemNotBothDecoration(2, ScreenUtils.dip2px(this, 10), true, false);
        recycle.addItemDecoration(itemDecoration);
        // The adapter gets the full sku list, the product type, the VIP flag and the committed
        // spec; each choice it reports lands in `xzggls` and updates the dialog's price without
        // touching `xzgg`.
        guige_Adapter adapter = new guige_Adapter(shangpingdata.getYfGoodsSkuList(), shangpingdata.getType(), shangpingdata.getIsVIP() == 1
                , xzgg, new guige_interface() {
            @Override
            public void onggxz(shangpinGuigeBean data) {
                xzggls = data;
                text1.setText("￥" + Utils.round(xzggls.getPrice()));

            }
        });
        recycle.setAdapter(adapter);
        TextView jian = pop_view.findViewById(R.id.jian);
        TextView jia = pop_view.findViewById(R.id.jia);
        TextView num = pop_view.findViewById(R.id.num);
        jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never drops below 1: from "1", minus gives 0, which is raised back to
                // 1.
                int n = Integer.parseInt(num.getText().toString()) - 1;
                if (n < 1) {
                    n = 1;
                }
                num.setText(n + "");
            }
        });
        jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //type大于0的商品，数量不能大于1
                if (shangpingdata.getType() > 0) {
                    ToastUtils.showToast(shangpinxiangxi_Activity.this, "该商品购买数量不能大于1");
                    return;
                }
                // For type 0 products the count grows here with no upper limit.
                int n = Integer.parseInt(num.getText().toString()) + 1;
                num.setText(n + "");
            }
        });
        ImageView guanbi = pop_view.findViewById(R.id.guanbi);
        guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });
        Button but1 = pop_view.findViewById(R.id.but1);
        but1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm keeps the old spec when nothing was chosen in this dialog; in either
                // case it stores the dialog's count on that spec and shows its name in `text5`.
                if (xzggls != null) {
                    xzgg = xzggls;
                }
                int n = Integer.parseInt(num.getText().toString());
                xzgg.setSkuCount(n);
                text5.setText(xzgg.getName());
                dia.dismiss();
            }
        });

    }

    @Override
    protected void onRightClickListener(View rightView) {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void retryStart() {

    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.shangpinxiangxi_layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the spec dialog together with the activity so it does not outlive the activity's
        // window.
        if (dia != null && dia.isShowing()) {
            dia.dismiss();
            dia = null;
        }
    }

    /**
     * Starts this screen for one product; the extra key must match what `initView` reads.
     */
    public static void launch(Context context, String goodsId) {
        Intent intent = new Intent(context, shangpinxiangxi_Activity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }
}
