/*
 * Shopping-cart screen. It loads the cart in pages from "gouwucheList", lets the user select
 * items, change quantities, delete selected items, and check out. Each gouwucheListBean carries
 * its own isselect flag. The select-all checkbox, deletion, checkout and the running total in
 * text2 all read that flag from datalist. Quantity changes are sent to "gouwucheupdata" first and
 * shown only after upnumRe confirms them. The cart reloads on every resume and after a delete.
 */
package com.dorrivik.healthwealthmall.myFragment;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.lixin.commonlibrary.base.BaseResponse;
import com.lixin.commonlibrary.utils.DialogUtils;
import com.lixin.commonlibrary.utils.PageUtils;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myActivity.querendingdan_Activity;
import com.dorrivik.healthwealthmall.myActivity.shangpinxiangxi_Activity;
import com.dorrivik.healthwealthmall.myAdapter.gouwucheAdapter;
import com.dorrivik.healthwealthmall.myBean.BaseListBean;
import com.dorrivik.healthwealthmall.myBean.BaseObjectBean;
import com.dorrivik.healthwealthmall.myBean.dingdan_list_goods_bean;
import com.dorrivik.healthwealthmall.myBean.dingdantjBean;
import com.dorrivik.healthwealthmall.myBean.gouwucheListBean;
import com.dorrivik.healthwealthmall.myInterface.dia_log_interface;
import com.dorrivik.healthwealthmall.myInterface.gouwuche_interface;
import com.dorrivik.healthwealthmall.util.RAUtils;
import com.dorrivik.healthwealthmall.util.ToastUtils;
import com.dorrivik.healthwealthmall.utils.Utils;
import com.dorrivik.healthwealthmall.utils.cacheUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class fragment4 extends BaseFragment implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener, gouwuche_interface {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.myrecycle)
    RecyclerView myrecycle;
    @BindView(R.id.refresh_lay)
    SmartRefreshLayout mSwiperefreshlayout;
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    gouwucheAdapter mAdapter;
    /**
     * The adapter is built over this same list. The isselect flag on each bean drives deletion,
     * checkout and the total shown by settot.
     */
    private List<gouwucheListBean> datalist;

    private PageUtils mPageUtils = new PageUtils();
    private int pageSize = 10;
    /**
     * Starts at 1 until daRe sets it from the server's total count.
     */
    private int maxpage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment4_layout;
    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    protected void onRightClickListener(View view) {
        // Joins the ids of selected items, each followed by a comma: selected ids 5 and 9 give
        // "5,9,". If nothing is selected the buffer stays empty and a toast is shown instead.
        StringBuffer stringBuffer = new StringBuffer();
        for (gouwucheListBean g : datalist) {
            if (g.isIsselect()) {
                stringBuffer.append(g.getId());
                stringBuffer.append(",");
            }
        }
        if (stringBuffer.length() == 0) {
            ToastUtils.showToast(mContext, "请选择要删除的商品");
        } else {
            // Deletion is sent only if the user confirms. dellRe then reloads the cart so the
            // deleted rows disappear.
            Utils.DiaLog(mContext, "确定删除？", "取消", "确定", new dia_log_interface() {
                @Override
                public void onQueding() {
                    mPresenter.urldata(new BaseResponse(), "gouwuchedell", Utils.getmp("ids", stringBuffer.toString()), "dellRe");
                }

                @Override
                public void onquxiao() {

                }
            });
        }
    }

    @Override
    public void initView() {
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
        titlebar.getTitleView().getPaint().setFakeBoldText(true);
        myrecycle.setLayoutManager(new LinearLayoutManager(mContext));
        datalist = new ArrayList<>();
        mAdapter = new gouwucheAdapter(datalist, this);
        mAdapter.setOnItemClickListener(this);

        myrecycle.setAdapter(mAdapter);
        mSwiperefreshlayout.setOnRefreshListener(this);
        mSwiperefreshlayout.setOnRefreshLoadMoreListener(this);
        // Select-all sets every loaded item's flag to match the checkbox and recolours text1. It
        // recomputes the total and redraws so the row checkboxes follow.
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    text1.setTextColor(Color.parseColor("#25dd94"));
                    for (gouwucheListBean bean : datalist) {
                        bean.setIsselect(true);
                    }
                } else {
                    text1.setTextColor(Color.parseColor("#333333"));
                    for (gouwucheListBean bean : datalist) {
                        bean.setIsselect(false);
                    }
                }
                settot();
                mAdapter.notifyDataSetChanged();

            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cart on every resume, through onRefresh, so changes made on other screens
        // appear when the user returns.
        mSwiperefreshlayout.autoRefresh();
    }

    @OnClick({R.id.but1, R.id.line1})
    public void clickView(View view) {
        if (RAUtils.isNotLegal()) {
            return;
        }
        switch (view.getId()) {
            case R.id.line1:
                // Flipping the checkbox fires its listener from initView, so tapping this row
                // selects or clears every item.
                check.setChecked(!check.isChecked());
                break;
            case R.id.but1:
                // Collects the selected beans for checkout; with none selected a toast is shown
                // and nothing is launched.
                List<gouwucheListBean> selected = new ArrayList<>();
                for (gouwucheListBean bean : datalist) {
                    if (bean.isIsselect()) {
                        selected.add(bean);
                    }
                }
                if (selected.size() == 0) {
                    ToastUtils.showToast(mContext, "请选择要结算的商品");
                } else {
                    dingdantjBean bean = new dingdantjBean();
                    List<dingdan_list_goods_bean> beans = new ArrayList<>();
                    // old sums getField() times quantity and real sums sku price times quantity,
                    // over the selected items only.
                    double old = 0;
                    double real = 0;
                    for (gouwucheListBean g : selected) {
                        dingdan_list_goods_bean b = new dingdan_list_goods_bean();
                        b.setCount(g.getSkuCount());
                        b.setGoodsId(g.getGoodsId());
                        b.setIcon(g.getGoodsIcon());
                        b.setName(g.getGoodsName());
                        b.setSkuId(g.getSkuId());
                        b.setSkuName(g.getSkuName());
                        b.setPrice(g.getSkuPrice());
                        beans.add(b);
                        // With getField() 12.0, price 10.0 and count 2, old grows by 24.0 and real
                        // by 20.0.
                        old = old + g.getField() * g.getSkuCount();
                        real = real + g.getSkuPrice() * g.getSkuCount();
                    }
                    bean.setGoods(beans);
                    bean.setUid(cacheUtils.getUid());
                    bean.setType(0);

                    bean.setOldPrice(old);
                    bean.setSum(real);
                    // The difference between the two sums: in the example above, 24.0 - 20.0 =
                    // 4.0.
                    bean.setSubtractPrice(bean.getOldPrice() - bean.getSum());
                    querendingdan_Activity.launch(mContext, bean);
                }

                break;
        }
    }

    public void dellRe(BaseResponse data) {
        // Reloads from the first page after a delete; onRefresh also clears the select-all
        // checkbox.
        mSwiperefreshlayout.autoRefresh();
    }

    @Override
    public void showError(Throwable e, int errorType) {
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
    public void lazyLoad() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests another page only while the current page is below maxpage; otherwise it shows a
        // toast and puts the footer into its no-more-data state.
        if (mPageUtils.getCurrentPageForString() < maxpage) {
            mPageUtils.nextPage();
            postData();
        } else {
            ToastUtils.showToast(mContext, "没有更多了");
            mSwiperefreshlayout.finishLoadMoreWithNoMoreData();


        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPageUtils.setFirstPage();
        // The list is cleared, and the adapter told, before the checkbox is reset. Unchecking then
        // runs its listener over an empty list, so settot shows a total of 0 until the new page
        // arrives.
        datalist.clear();
        mAdapter.notifyDataSetChanged();
        check.setChecked(false);
        postData();
    }

    public void postData() {
        mPresenter.urldata(new BaseObjectBean(), "gouwucheList", Utils.getmp("uid", cacheUtils.getUid(), "nowPage", "" + mPageUtils.getCurrentPageForString(), "pageCount", "" + pageSize), "daRe");
    }

    public void daRe(BaseObjectBean<BaseListBean<gouwucheListBean>> data) {
        mSwiperefreshlayout.finishLoadMore();
        mSwiperefreshlayout.finishRefresh();
        if (data.getData() != null) {
            // This is ceiling division of the total by pageSize: a total of 23 gives 3 pages, 20
            // gives 2, and 0 gives 0.
            maxpage = data.getData().getCount() / pageSize + (data.getData().getCount() % pageSize > 0 ? 1 : 0);
        }

        if (data.getData() != null && data.getData().getList().size() > 0) {
            for (gouwucheListBean b : data.getData().getList()) {
                // contains compares with the bean's equals, so an item already present is not
                // added twice.
                if (!datalist.contains(b)) {
                    datalist.add(b);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        // Recomputes the total after merging, so it reflects the flags of the items just loaded.
        settot();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        gouwucheListBean b = (gouwucheListBean) adapter.getItem(position);
        if (b != null) {
            shangpinxiangxi_Activity.launch(mContext, b.getGoodsId());
        }
    }

    @Override
    public void onJian(gouwucheListBean bean) {
        // Decreasing a quantity of 1 gives 0, which fails the check below, so the quantity can
        // never drop under 1 here.
        int num = bean.getSkuCount() - 1;
        if (num > 0) {
            // The requested amount is held in count while skuCount keeps the confirmed value. The
            // total therefore does not change until the server replies.
            bean.setCount(num);
            mPresenter.urldata(new BaseResponse(), "gouwucheupdata", Utils.getmp("id", bean.getId(), "count", "" + num), "upnumRe", bean, true);

        }
    }

    @Override
    public void onJia(gouwucheListBean bean) {
        int num = bean.getSkuCount() + 1;
        // Unlike onJian, there is no upper limit checked here.
        bean.setCount(num);
        mPresenter.urldata(new BaseResponse(), "gouwucheupdata", Utils.getmp("id", bean.getId(), "count", "" + num), "upnumRe", bean, true);

    }

    @Override
    public void onxuanze(gouwucheListBean bean) {
        // A row's selection flag has changed, so only the total needs recomputing.
        settot();
    }

    public void upnumRe(BaseResponse data, gouwucheListBean bean) {
        // Runs on a successful update and copies the pending count into skuCount. Only then do
        // settot and the row display show the new quantity.
        bean.setSkuCount(bean.getCount());
        settot();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sums price times confirmed skuCount over the selected items only. For example, two selected
     * items at 10.0 × 2 and 5.5 × 1 give "￥" plus Utils.round(25.5).
     */
    private void settot() {
        double tot = 0;
        for (gouwucheListBean g : datalist) {
            if (g.isIsselect()) {
                tot = tot + g.getSkuPrice() * g.getSkuCount();
            }
        }
        text2.setText("￥" + Utils.round(tot));
    }

}
