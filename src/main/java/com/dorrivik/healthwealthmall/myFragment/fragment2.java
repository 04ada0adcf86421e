/*
 * Shows one paged list of goods with pull to refresh. A refresh goes back to page one and empties
 * the list. postData asks for the current page, and daRe ends the refresh or load more, updates
 * the page count from the reply's total and appends the items not already listed. Load more
 * advances one page at a time until that count is reached, and tapping an item opens its detail
 * screen.
 */
package com.dorrivik.healthwealthmall.myFragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.lixin.commonlibrary.utils.DialogUtils;
import com.lixin.commonlibrary.utils.PageUtils;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myActivity.shangpinxiangxi_Activity;
import com.dorrivik.healthwealthmall.myAdapter.guanliGoodsAdapter;
import com.dorrivik.healthwealthmall.myBean.BaseListBean;
import com.dorrivik.healthwealthmall.myBean.BaseObjectBean;
import com.dorrivik.healthwealthmall.myBean.goodsBean;
import com.dorrivik.healthwealthmall.util.ToastUtils;
import com.dorrivik.healthwealthmall.utils.Utils;
import com.dorrivik.healthwealthmall.utils.cacheUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

//商品列表
public class fragment2 extends BaseFragment implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Current page: onRefresh sets it to the first, onLoadMore advances it and showError steps it
     * back.
     */
    private PageUtils mPageUtils = new PageUtils();
    private int pageSize = 10;
    /**
     * Stays 1 until a reply with data sets it, so a load more before the first reply only shows
     * the no-more toast.
     */
    private int maxpage = 1;
    private List<goodsBean> datalist;
    @BindView(R.id.myrecycle)
    RecyclerView myrecycle;
    @BindView(R.id.refresh_lay)
    SmartRefreshLayout mSwiperefreshlayout;
    guanliGoodsAdapter mAdapter;

    @Override
    public void lazyLoad() {
    }

    @Override
    public void initView() {

        // Makes the status bar fully transparent (alpha 0) without shifting any view.
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);

        myrecycle.setLayoutManager(new LinearLayoutManager(mContext));
        datalist = new ArrayList<>();
        mAdapter = new guanliGoodsAdapter(datalist);
        mAdapter.setOnItemClickListener(this);
        myrecycle.setAdapter(mAdapter);

        mSwiperefreshlayout.setOnRefreshListener(this);
        mSwiperefreshlayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // Triggers a refresh, and so onRefresh, as the first load.
        mSwiperefreshlayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment2_layout;
    }

    @Override
    protected int getTitleBar() {
        return 0;
    }

    @Override
    protected void onRightClickListener(View v) {

    }

    @Override
    public void showError(Throwable e, int what) {
        handleThrowable(e);
        mSwiperefreshlayout.finishRefresh();
        mSwiperefreshlayout.finishLoadMore();
        // A failed page is asked for again by the next load more.
        mPageUtils.prePage();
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
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With 25 items maxpage is 3: load more fetches pages 2 and 3, and the next one shows the
        // no-more toast and marks the footer finished.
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
        // Page reset and list clear happen before postData so page one's reply fully replaces
        // earlier rows; the adapter is told at once, as the list may be scrolled before the reply.
        mPageUtils.setFirstPage();
        datalist.clear();
        mAdapter.notifyDataSetChanged();
        postData();
    }

    public void postData() {
        // Sends uid, type, page and page size; the final name argument matches daRe, the method
        // that takes the reply.
        mPresenter.urldata(new BaseObjectBean<BaseListBean<goodsBean>>(),
                "shangpinlist", Utils.getmp("uid", cacheUtils.getUid(), "type", "1",
                        "nowPage", "" + mPageUtils.getCurrentPageForString(), "pageCount",
                        "" + pageSize), "daRe");
    }

    public void daRe(BaseObjectBean<BaseListBean<goodsBean>> s) {
        // Ending both states works for any reply, whether it answers a refresh or a load more.
        mSwiperefreshlayout.finishLoadMore();
        mSwiperefreshlayout.finishRefresh();
        // Rounds up: count 10 gives 1 page, count 11 gives 2.
        if (s.getData() != null) maxpage = s.getData().getCount() / pageSize + (s.getData().getCount() % pageSize > 0 ? 1 : 0);//获取页码
        if (s.getData() != null && s.getData().getList().size() > 0) {
            for (goodsBean bean : s.getData().getList()) {
                // contains relies on equals, so a bean already in the list is skipped.
                if (!datalist.contains(bean)) datalist.add(bean);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The null check skips a position that has no item.
        goodsBean d = (goodsBean) adapter.getItem(position);
        if (d != null) shangpinxiangxi_Activity.launch(mContext, d.getId());
    }
}
