/*
 * Shows two goods lists on one refreshable screen. A refresh resets paging and sends two requests:
 * a paged one for the lower list, whose replies daRe appends, and a fixed first page of ten for
 * the upper list, which hylistRe replaces as a whole. Load more pages only the lower list, and
 * stops at the page count worked out from the server's total. A tap on either list opens the
 * detail screen of the tapped item.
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
public class fragment1 extends BaseFragment implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Tracks the lower list's current page: onRefresh resets it, onLoadMore advances it and
     * showError steps it back.
     */
    private PageUtils mPageUtils = new PageUtils();
    private int pageSize = 10;
    /**
     * Page count of the lower list, recomputed from each reply's total; it stays 1 until the first
     * reply with data.
     */
    private int maxpage = 1;
    private List<goodsBean> datalist;
    @BindView(R.id.myrecycle1)
    RecyclerView myrecycle1;
    @BindView(R.id.myrecycle2)
    RecyclerView myrecycle2;
    @BindView(R.id.refresh_lay)
    SmartRefreshLayout mSwiperefreshlayout;

    guanliGoodsAdapter mAdapter1;
    guanliGoodsAdapter mAdapter2;

    @Override
    public void lazyLoad() {
    }

    @Override
    public void initView() {
        // Makes the status bar fully transparent (alpha 0) without offsetting any view.
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
        myrecycle1.setLayoutManager(new LinearLayoutManager(mContext));
        // The upper adapter starts with no data; hylistRe fills it.
        mAdapter1 = new guanliGoodsAdapter(null);
        mAdapter1.setOnItemClickListener(this);
        myrecycle1.setAdapter(mAdapter1);

        myrecycle2.setLayoutManager(new LinearLayoutManager(mContext));
        datalist = new ArrayList<>();
        mAdapter2 = new guanliGoodsAdapter(datalist);
        mAdapter2.setOnItemClickListener(this);
        myrecycle2.setAdapter(mAdapter2);

        mSwiperefreshlayout.setOnRefreshListener(this);
        mSwiperefreshlayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initListener() {


    }

    @Override
    public void initData() {
        // Starts the first load by triggering a refresh, which calls onRefresh.
        mSwiperefreshlayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment1_layout;
    }

    @Override
    protected int getTitleBar() {
        return 0;
    }

    @Override
    protected void onRightClickListener(View v) {

    }

    public void hylistRe(BaseObjectBean<BaseListBean<goodsBean>> s) {

        // setNewData replaces the upper list on every refresh, so it never accumulates across
        // refreshes; a reply without data empties it.
        mAdapter1.setNewData(s.getData() == null ? null : s.getData().getList());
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
        // With 31 items maxpage is 4, so pages 2, 3 and 4 are fetched in turn; the next pull shows
        // the no-more toast and marks the footer as having no more data.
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
        mPageUtils.setFirstPage();
        datalist.clear();

        postData();

        // A second request fetches one fixed page of ten for the upper list and does not use
        // mPageUtils; its name argument matches hylistRe, the method that takes the reply.
        mPresenter.urldata(new BaseObjectBean<BaseListBean<goodsBean>>(),
                "shangpinlist", Utils.getmp("uid", cacheUtils.getUid(), "type", "2",
                        "nowPage", "1", "pageCount", "10"), "hylistRe");

    }

    public void postData() {
        // Asks for the lower list's current page; the last argument matches the name of daRe
        // below, so keep the string and the method name in step.
        mPresenter.urldata(new BaseObjectBean<BaseListBean<goodsBean>>(),
                "shangpinlist", Utils.getmp("uid", cacheUtils.getUid(), "type", "0",
                        "nowPage", "" + mPageUtils.getCurrentPageForString(), "pageCount",
                        "" + pageSize), "daRe");
    }

    public void daRe(BaseObjectBean<BaseListBean<goodsBean>> data) {
        // Both finish calls run for every reply, so whichever of refresh or load more started the
        // request is ended.
        mSwiperefreshlayout.finishLoadMore();
        mSwiperefreshlayout.finishRefresh();
        // Same ceiling page count as elsewhere, e.g. count 31 gives 4 pages.
        if (data.getData() != null) maxpage = data.getData().getCount() / pageSize + (data.getData().getCount() % pageSize > 0 ? 1 : 0);//获取页码
        if (data.getData() != null && data.getData().getList().size() > 0) {
            for (goodsBean bean : data.getData().getList()) {
                // contains compares with equals, so a bean already in the list is not added twice.
                if (!datalist.contains(bean)) datalist.add(bean);
            }
        }
        mAdapter2.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both adapters share this handler; adapter tells which list was tapped, and a null item
        // is ignored.
        goodsBean d = (goodsBean) adapter.getItem(position);
        if (d != null) shangpinxiangxi_Activity.launch(mContext, d.getId());
    }
}
