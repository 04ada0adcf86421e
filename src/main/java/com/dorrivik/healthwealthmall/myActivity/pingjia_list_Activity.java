/*
 * Shows a paged list of pinglunBean items for the id passed to launch, loaded through
 * SmartRefreshLayout's pull-to-refresh and load-more gestures. Refresh resets to the first page
 * and clears the list. Load-more advances the page only while it is below maxpage. Each request
 * sends nowPage, pageCount and id to the presenter. daRe then recomputes maxpage from the total
 * count, appends unseen items and toggles the empty-list tip. showError steps the page back so a
 * failed page can be requested again.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.lixin.commonlibrary.utils.DialogUtils;
import com.lixin.commonlibrary.utils.PageUtils;
import com.lixin.commonlibrary.utils.SpaceItemDecoration;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myAdapter.pinglun_list_Adapter;
import com.dorrivik.healthwealthmall.myBean.BaseListBean;
import com.dorrivik.healthwealthmall.myBean.BaseObjectBean;
import com.dorrivik.healthwealthmall.myBean.pinglunBean;
import com.dorrivik.healthwealthmall.myView.NormalLvLoadingView;
import com.dorrivik.healthwealthmall.util.ToastUtils;
import com.dorrivik.healthwealthmall.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class pingjia_list_Activity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.no_loading_lay)
    public NormalLvLoadingView mLoadingLay;
    @BindView(R.id.refresh_lay)
    SmartRefreshLayout mSwiperefreshlayout;
    @BindView(R.id.myrecycle)
    RecyclerView myrecycle;
    private PageUtils mPageUtils = new PageUtils();
    /**
     * This page size is sent as pageCount and also used to turn the server's total count into a
     * page count.
     */
    private int pageSize = 10;
    /**
     * maxpage starts at 1 and is replaced by each response's total, so it stays at 1 until the
     * first reply arrives.
     */
    private int maxpage = 1;
    private List<pinglunBean> datalist;
    pinglun_list_Adapter adapter;

    String id;

    public static void launch(Context con, String id) {
        Intent it = new Intent(con, pingjia_list_Activity.class);
        it.putExtra("id", id);
        con.startActivity(it);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pingjia_list_layout;
    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void initData() {
        // autoRefresh fires onRefresh, which loads the first page, so the first data request is
        // made here and not in initView.
        mSwiperefreshlayout.autoRefresh();

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            finish();
            return;
        }
        titlebar.getTitleView().getPaint().setFakeBoldText(true);

        datalist = new ArrayList<>();
        mSwiperefreshlayout.setOnRefreshListener(this);
        mSwiperefreshlayout.setOnRefreshLoadMoreListener(this);
        myrecycle.addItemDecoration(new SpaceItemDecoration(0, 0));
        myrecycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new pinglun_list_Adapter(this, datalist);
        myrecycle.setAdapter(adapter);

    }

    @Override
    protected void onRightClickListener(View view) {

    }

    @Override
    protected void retryStart() {

    }

    @Override
    public void showError(Throwable e, int errorCode) {
        handleThrowable(e);
        mSwiperefreshlayout.finishLoadMore();
        // Both indicators are stopped because the failed request may have started from either a
        // refresh or a load-more.
        mSwiperefreshlayout.finishRefresh();
        // Steps back from the page that failed, so the next load-more asks for it again.
        mPageUtils.prePage();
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
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The current page is compared with the page count from the last response. With a total of
        // 23, maxpage is 3, so load-more requests pages 2 and 3 and then reports that there is no
        // more data.
        if (mPageUtils.getCurrentPageForString() < maxpage) {
            mPageUtils.nextPage();
            postData();
        } else {
            ToastUtils.showToast(this, "没有更多了");
            mSwiperefreshlayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The page is reset and the list is emptied before the request, so items left from before
        // the refresh are not mixed into the new results.
        mPageUtils.setFirstPage();
        datalist.clear();
        adapter.notifyDataSetChanged();
        postData();
    }

    public void postData() {
        HashMap<String, String> params = Utils.getmp(
                "nowPage", mPageUtils.getCurrentPageForString() + "",
                "pageCount", pageSize + "",
                "id", id
        );
        // "daRe" names the handler below that receives the page.
        mPresenter.urldata(new BaseObjectBean(), "pingjia_list", params, "daRe", false);
    }

    public void daRe(BaseObjectBean<BaseListBean<pinglunBean>> bean) {
        mSwiperefreshlayout.finishLoadMore();
        mSwiperefreshlayout.finishRefresh();
        if (bean.getData() != null) {
            // This is a ceiling division: a total of 23 gives 2 + 1 = 3 pages, 20 gives exactly 2,
            // and 0 gives 0. A response with no data leaves the previous value unchanged.
            maxpage = bean.getData().getCount() / pageSize + ((bean.getData().getCount() % pageSize > 0) ? 1 : 0);
        }
        if (bean.getData() != null && bean.getData().getList().size() > 0) {
            for (pinglunBean b : bean.getData().getList()) {
                // Duplicates are skipped using contains, which relies on pinglunBean's equals.
                // This stops items that appear on overlapping pages from showing twice.
                if (!datalist.contains(b))
                    datalist.add(b);
            }
        }
        adapter.notifyDataSetChanged();
        // The empty tip is chosen from the adapter's count, not from this response, so a later
        // empty page does not hide items already loaded.
        if (adapter.getItemCount() == 0) {
            mLoadingLay.showLvNullTips(false, true);
            mLoadingLay.setNullTipsString("无数据");
        } else {
            mLoadingLay.showLvNullTips(false, false);
        }

    }
}
