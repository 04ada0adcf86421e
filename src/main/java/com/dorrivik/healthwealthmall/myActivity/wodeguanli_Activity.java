/*
 * Paged list screen with pull-to-refresh and load-more. initData starts an automatic refresh, and
 * onRefresh resets to the first page, clears the list and posts a request. Each request sends
 * nowPage, pageCount and uid through the presenter and names daRe as the result handler. daRe ends
 * both indicators, puts the total in the title, recomputes the page count, appends beans not
 * already in the list and toggles the empty tip. showError ends both indicators too.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.lixin.commonlibrary.utils.DialogUtils;
import com.lixin.commonlibrary.utils.PageUtils;
import com.lixin.commonlibrary.utils.SpaceItemDecoration;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myAdapter.guanli_list_Adapter;
import com.dorrivik.healthwealthmall.myBean.BaseListBean;
import com.dorrivik.healthwealthmall.myBean.BaseObjectBean;
import com.dorrivik.healthwealthmall.myBean.guanli_fensi_Bean;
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

public class wodeguanli_Activity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @BindView(R.id.refresh_lay)
    SmartRefreshLayout mSwiperefreshlayout;

    @BindView(R.id.no_loading_lay)
    public NormalLvLoadingView mLoadingLay;

    @BindView(R.id.myrecycle)
    RecyclerView myrecycle;

    public static void launch(Context context) {
        Intent intent = new Intent(context, wodeguanli_Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wodeguanli_layout;
    }

    /**
     * Tracks the current page number across refreshes, load-mores and error rollbacks.
     */
    private PageUtils mPageUtils = new PageUtils();
    /**
     * Sent as pageCount and used again when daRe works out maxpage.
     */
    private int pageSize = 10;

    /**
     * Starts at 1 and is replaced by the total page count on each response with data.
     */
    private int maxpage = 1;

    /**
     * This same list instance is handed to the adapter, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    private List<guanli_fensi_Bean> datalist;

    guanli_list_Adapter adapter;

    @Override
    public void initView() {
        //设置字体粗体
        titlebar.getTitleView().getPaint().setFakeBoldText(true);
        datalist = new ArrayList<>();
        mSwiperefreshlayout.setOnRefreshListener(this);
        mSwiperefreshlayout.setOnRefreshLoadMoreListener(this);
        myrecycle.addItemDecoration(new SpaceItemDecoration(0, 0));
        myrecycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new guanli_list_Adapter(datalist);
        myrecycle.setAdapter(adapter);
    }


    @Override
    public void initData() {
        // Shows the refresh animation and triggers onRefresh, which makes the first request.
        mSwiperefreshlayout.autoRefresh();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void retryStart() {

    }

    @Override
    protected void onRightClickListener(View v) {

    }

    @Override
    public void showError(Throwable e, int errorCode) {
        handleThrowable(e);
        mSwiperefreshlayout.finishLoadMore();
        mSwiperefreshlayout.finishRefresh();
        // Steps back from the page that failed, so the next load-more asks for it again.
        mPageUtils.prePage();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Adds a dialog on top of the base loading behavior, and dismissLoading hides it again.
        DialogUtils.getInstance().showLoading(wodeguanli_Activity.this);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        DialogUtils.getInstance().hideLoading();
    }


    //加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves to the next page only while the current page is below maxpage. For example, with
        // maxpage 3, page 3 shows the toast and marks the list as having no more data.
        if (mPageUtils.getCurrentPageForString() < maxpage) {
            mPageUtils.nextPage();
            postData();
        } else {
            ToastUtils.showToast(this, "没有更多了");
            mSwiperefreshlayout.finishLoadMoreWithNoMoreData();
        }
    }

    //刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPageUtils.setFirstPage();
        // The list is cleared and redrawn before the request, so stale rows don't show while page
        // one loads.
        datalist.clear();
        adapter.notifyDataSetChanged();
        postData();
    }

    //获取数据
    public void postData() {
        HashMap<String, String> map = Utils.getmp(
                "nowPage", "" + mPageUtils.getCurrentPageForString()
                , "pageCount", "" + pageSize,
                "uid", cacheUtils.getUid()
        );
        // "daRe" names the method in this class that receives the response.
        mPresenter.urldata(new BaseObjectBean(), "guanli_list", map, "daRe", false);
    }

    public void daRe(BaseObjectBean<BaseListBean<guanli_fensi_Bean>> data) {
        mSwiperefreshlayout.finishLoadMore();
        mSwiperefreshlayout.finishRefresh();
        // The title changes only for a positive count, so a count of 0 keeps the earlier title.
        if (data.getData() != null && data.getData().getCount() > 0) {
            titlebar.setTitle("管理（" + data.getData().getCount() + "）");
        }
        if (data.getData() != null)
            maxpage = data.getData().getCount() / pageSize + (data.getData().getCount() % pageSize > 0 ? 1 : 0);
        if (data.getData() != null && data.getData().getList().size() > 0) {
            for (guanli_fensi_Bean bean : data.getData().getList()) {
                // Uses the bean's equals to skip rows already in the list, so a repeated page
                // doesn't add them twice.
                if (!datalist.contains(bean)) {
                    datalist.add(bean);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // The empty tip is driven by the adapter's count after the merge, not by the size of this
        // response.
        if (adapter.getItemCount() == 0) {
            mLoadingLay.showLvNullTips(false, true);
            mLoadingLay.setNullTipsString("无数据");
        } else {
            mLoadingLay.showLvNullTips(false, false);
        }
    }

}
