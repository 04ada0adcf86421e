/*
 * Paged wallet-detail list that fetches records pageSize at a time through the "qianbaomingxi"
 * request and shows them in a RecyclerView inside a SmartRefreshLayout. Pull-to-refresh resets to
 * the first page and clears the list, and load-more moves to the next page while the current page
 * is below maxpage. Each response reaches daRe, which works out maxpage from the total count, adds
 * new items and switches the empty tip. A failure reaches showError, which ends both spinners and
 * moves back one page. mPageUtils is the one page counter that refresh, load-more, the request and
 * error handling all share.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.lixin.commonlibrary.utils.DialogUtils;
import com.lixin.commonlibrary.utils.PageUtils;
import com.lixin.commonlibrary.utils.SpaceItemDecoration;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myAdapter.qianbaomingxiAdapter;
import com.dorrivik.healthwealthmall.myBean.BaseListBean;
import com.dorrivik.healthwealthmall.myBean.BaseObjectBean;
import com.dorrivik.healthwealthmall.myBean.qianbaomingxiBean;
import com.dorrivik.healthwealthmall.myView.NormalLvLoadingView;
import com.dorrivik.healthwealthmall.util.ToastUtils;
import com.dorrivik.healthwealthmall.utils.Utils;
import com.dorrivik.healthwealthmall.utils.cacheUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class qianbaomingxi_Activity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.refresh_lay)
    SmartRefreshLayout mSwiperefreshlayout;
    @BindView(R.id.myrecycle)
    RecyclerView myrecycle;
    /**
     * Backing list for the adapter. daRe appends to it and onRefresh clears it.
     */
    private List<qianbaomingxiBean> datalist;
    qianbaomingxiAdapter adapter;

    private PageUtils mPageUtils = new PageUtils();
    /**
     * Rows per request. It is sent as pageCount and used to turn the total count into maxpage.
     */
    private int pageSize = 10;
    /**
     * Page count from the latest response that had data. It stays at 1 until such a response
     * arrives.
     */
    private int maxpage = 1;
    @BindView(R.id.no_loading_lay)
    public NormalLvLoadingView mLoadingLay;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, qianbaomingxi_Activity.class));
    }

    @Override
    public void showError(Throwable e, int index) {
        handleThrowable(e);
        mSwiperefreshlayout.finishLoadMore();
        mSwiperefreshlayout.finishRefresh();
        // Steps back from the page that failed, so the next load-more asks for it again.
        mPageUtils.prePage();
    }

    @Override
    public void initView() {
        titlebar.getTitleView().getPaint().setFakeBoldText(true);
        datalist = new ArrayList<>();
        mSwiperefreshlayout.setOnRefreshListener(this);
        mSwiperefreshlayout.setOnRefreshLoadMoreListener(this);
        myrecycle.addItemDecoration(new SpaceItemDecoration(0, 0));
        myrecycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new qianbaomingxiAdapter(datalist);
        myrecycle.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // autoRefresh starts the refresh listener, onRefresh, which loads the first page.
        mSwiperefreshlayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.qianbaomingxi_layout;
    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void initListener() {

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
    protected void retryStart() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example with maxpage 3: load-more on pages 1 and 2 moves ahead, and on page 3 the toast
        // shows and the layout goes into its no-more-data state.
        if (mPageUtils.getCurrentPageForString() < maxpage) {
            mPageUtils.nextPage();
            postData();
        } else {
            ToastUtils.showToast(this, "没有更多了");
            mSwiperefreshlayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPageUtils.setFirstPage();//每次刷新，更新第一页
        // Cleared before the request; the list stays empty until daRe fills it.
        datalist.clear();
        adapter.notifyDataSetChanged();
        postData();
    }

    public void postData() {
        // The request parameters are the current page, the page size and the cached uid, passed to
        // Utils.getmp as alternating keys and values.
        HashMap<String, String> map = Utils.getmp("nowPage", "" + mPageUtils.getCurrentPageForString(),
                "pageCount", "" + pageSize,
                "uid", cacheUtils.getUid());
        // The string "daRe" matches the handler method below, which takes the parsed response.
        mPresenter.urldata(new BaseObjectBean<BaseListBean<qianbaomingxiBean>>(), "qianbaomingxi", map, "daRe", false);
    }

    public void daRe(BaseObjectBean<BaseListBean<qianbaomingxiBean>> bean) {
        mSwiperefreshlayout.finishLoadMore();
        mSwiperefreshlayout.finishRefresh();
        // Rounds the page count up: a count of 25 with pageSize 10 gives 2 + 1 = 3 pages, 20 gives
        // 2, and 0 gives 0, after which every load-more reports no more data. When data is null,
        // maxpage keeps its old value.
        if (bean.getData() != null)
            maxpage = bean.getData().getCount() / pageSize + (bean.getData().getCount() % pageSize > 0 ? 1 : 0);
        if (bean.getData() != null)
            if (bean.getData().getList().size() > 0) {
                for (qianbaomingxiBean o : bean.getData().getList()) {
                    // Items already in the list, judged by equals, are skipped, so a page fetched
                    // again after an error adds no duplicate rows.
                    if (!datalist.contains(o))
                        datalist.add(o);
                }
            }
        adapter.notifyDataSetChanged();
        // The empty tip shows only when the list is still empty, which includes a first response
        // with null data.
        if (adapter.getItemCount() == 0) {
            mLoadingLay.showLvNullTips(false, true);
            mLoadingLay.setNullTipsString("无数据");
        } else {
            mLoadingLay.showLvNullTips(false, false);
        }
    }
}
