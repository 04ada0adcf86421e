package com.dorrivik.healthwealthmall.myFragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lixin.commonlibrary.utils.DialogUtils;
import com.lixin.commonlibrary.utils.PageUtils;
import com.lixin.commonlibrary.utils.SpaceItemDecoration;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myAdapter.fensi_adapter;
import com.dorrivik.healthwealthmall.myBean.BaseListBean;
import com.dorrivik.healthwealthmall.myBean.BaseObjectBean;
import com.dorrivik.healthwealthmall.myBean.guanli_fensi_Bean;
import com.dorrivik.healthwealthmall.myInterface.fensi_interface;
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

public class fensi_fragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.myrecycle)
    RecyclerView myrecycle;
    private List<guanli_fensi_Bean> datalist;
    private PageUtils mPageUtils = new PageUtils();
    private int pageSize = 10;
    private int maxpage=1;
    @BindView(R.id.refresh_lay)
    SmartRefreshLayout mSwiperefreshlayout;
    public @BindView(R.id.no_loading_lay)
    NormalLvLoadingView mLoadingLay;
    int type;
    fensi_adapter adapter;
    fensi_interface mListener;
    /**
     * type is sent with every request and echoed back to the listener, so one class serves several
     * fan lists. It is also kept in the arguments, from which a fragment the system recreates
     * takes it back.
     */
    public fensi_fragment(int type, fensi_interface mListener) {
        this.type = type;
        this.mListener=mListener;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    /** Used by the system when it recreates the fragment; the screen showing it is its listener. */
    public fensi_fragment() {
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void initView() {
        type = getArguments().getInt("type");
        if (mListener == null && activity instanceof fensi_interface) mListener = (fensi_interface) activity;
        datalist=new ArrayList<>();
        mSwiperefreshlayout.setOnRefreshListener(this);
        mSwiperefreshlayout.setOnRefreshLoadMoreListener(this);

        myrecycle.addItemDecoration(new SpaceItemDecoration(
                0, 0));
        myrecycle.setLayoutManager(new LinearLayoutManager(mContext));
        adapter=new fensi_adapter(datalist);
        myrecycle.setAdapter(adapter);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        mSwiperefreshlayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fensi_fragment_layout;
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
        // Load more only advances while the current page is below maxpage; maxpage starts at 1, so
        // before any reply arrives no second page is requested.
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
        // The list is cleared before the request so the reply for page one rebuilds it from
        // scratch instead of appending to stale rows; the adapter is told at once, as the list
        // may be scrolled before the reply comes.
        datalist.clear();
        adapter.notifyDataSetChanged();
        postData();
    }

    public void postData() {
        HashMap<String, String> mp = Utils.getmp(
                "nowPage", "" + mPageUtils.getCurrentPageForString(),
                "pageCount", "" + pageSize,
                "type", "" + type,
                "uid", cacheUtils.getUid());
        mPresenter.urldata(new BaseObjectBean<BaseListBean<guanli_fensi_Bean>>(),
                "fensi_list", mp, "daRe", false);
    }

    public void daRe(BaseObjectBean<BaseListBean<guanli_fensi_Bean>> s) {
        mSwiperefreshlayout.finishLoadMore();
        mSwiperefreshlayout.finishRefresh();

        // Reports the total count to the listener with this tab's type; a reply without data
        // reports nothing.
        if (mListener!=null && s.getData() != null) mListener.onsetnum(type,s.getData().getCount());

        // Ceiling division of count by pageSize; for example count 23 with pageSize 10 gives 2 + 1
        // = 3 pages, and count 20 gives exactly 2.
        if (s.getData() != null) maxpage=s.getData().getCount()/pageSize+(s.getData().getCount()%pageSize>0?1:0);//获取页码
        if (s.getData() != null && s.getData().getList().size() > 0) {
            for (guanli_fensi_Bean bean : s.getData().getList()) {
                // contains relies on the bean's equals, so a row repeated across overlapping pages
                // is added only once.
                if (!datalist.contains(bean)) datalist.add(bean);
            }
        }
        adapter.notifyDataSetChanged();

        // The empty tip is decided from the adapter count after the merge, so a refresh returning
        // no rows shows the no-data view.
        if (adapter.getItemCount() == 0) {
            mLoadingLay.showLvNullTips(false, true);
            mLoadingLay.setNullTipsString("无数据");
        } else {
            mLoadingLay.showLvNullTips(false, false);
        }
    }
}
