/*
 * Shows a paged list from the "jianbaoList" endpoint in a pull-to-refresh RecyclerView, and shows
 * or hides an unread indicator based on an "isRead" check that runs on every resume. initData
 * starts a refresh. onRefresh and onLoadMore set the page in mPageUtils and call postData. The
 * daRe handler then merges the page into datalist, which the adapter shares, and recomputes
 * maxpage from the server's total count. Tapping a row opens jianbaoxiangqing_Activity with the
 * item id. The two header rows open the message list and the search screen.
 */
package com.dorrivik.healthwealthmall.myFragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.lixin.commonlibrary.utils.DialogUtils;
import com.lixin.commonlibrary.utils.PageUtils;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myActivity.jianbaoxiangqing_Activity;
import com.dorrivik.healthwealthmall.myActivity.sousuo_jb_Activity;
import com.dorrivik.healthwealthmall.myActivity.xiaoxi_list_Activity;
import com.dorrivik.healthwealthmall.myAdapter.jianbao_Adapter;
import com.dorrivik.healthwealthmall.myBean.BaseListBean;
import com.dorrivik.healthwealthmall.myBean.BaseObjectBean;
import com.dorrivik.healthwealthmall.myBean.ReadBean;
import com.dorrivik.healthwealthmall.myBean.jianbaoListBean;
import com.dorrivik.healthwealthmall.util.RAUtils;
import com.dorrivik.healthwealthmall.util.ToastUtils;
import com.dorrivik.healthwealthmall.utils.Utils;
import com.dorrivik.healthwealthmall.utils.cacheUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class fragment3 extends BaseFragment implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.myrecycle)
    RecyclerView myrecycle;
    @BindView(R.id.refresh_lay)
    SmartRefreshLayout mSwiperefreshlayout;
    @BindView(R.id.point)
    View point;
    jianbao_Adapter mAdapter;
    /**
     * The adapter is built over this same list instance, so adding to or clearing it changes what
     * the RecyclerView shows once notifyDataSetChanged runs.
     */
    private List<jianbaoListBean> datalist;

    private PageUtils mPageUtils = new PageUtils();
    private int pageSize = 10;
    /**
     * Starts at 1 until daRe sets it from the server total, so a load-more before any response
     * finds no further page.
     */
    private int maxpage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment3_layout;
    }

    @Override
    protected int getTitleBar() {
        return 0;
    }

    @Override
    protected void onRightClickListener(View view) {

    }

    @Override
    public void initView() {
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
        myrecycle.setLayoutManager(new LinearLayoutManager(mContext));
        datalist = new ArrayList<>();
        mAdapter = new jianbao_Adapter(datalist, this);
        mAdapter.setOnItemClickListener(this);

        myrecycle.setAdapter(mAdapter);
        mSwiperefreshlayout.setOnRefreshListener(this);
        // This listener covers both refresh and load-more, so this fragment receives onRefresh and
        // onLoadMore from the layout.
        mSwiperefreshlayout.setOnRefreshLoadMoreListener(this);

    }

    @Override
    public void initListener() {

    }


    @OnClick({R.id.xiaopxi_line, R.id.sousuo_line})
    public void clickView(View view) {
        // Returns without navigating when RAUtils.isNotLegal() reports true.
        if (RAUtils.isNotLegal()) {
            return;
        }
        switch (view.getId()) {
            case R.id.xiaopxi_line:
                xiaoxi_list_Activity.launch(mContext);
                break;
            case R.id.sousuo_line:
                sousuo_jb_Activity.launch(mContext);

                break;
        }
    }

    @Override
    public void onResume() {
        // Each resume asks the "isRead" endpoint about the cached uid, so the indicator is updated
        // when the user returns from another screen; the trailing "readRe" matches the handler
        // below.
        super.onResume();
        mPresenter.urldata(new BaseObjectBean(), "isRead", Utils.getmp("uid", cacheUtils.getUid()), "readRe");

    }

    public void readRe(BaseObjectBean<ReadBean> data) {
        // An isRead of 0 shows the point view; any other value hides it with INVISIBLE, which
        // still keeps its layout space.
        if (data.getData().getIsRead() == 0) {
            point.setVisibility(View.VISIBLE);
        } else {
            point.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public void initData() {
        // autoRefresh goes through the listener registered in initView, so the first page loads
        // through onRefresh and postData.
        mSwiperefreshlayout.autoRefresh();

    }

    @Override
    public void showError(Throwable e, int errorType) {
        handleThrowable(e);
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
        // Resets to the first page and empties the list before the request, so the daRe response
        // rebuilds the list from scratch.
        mPageUtils.setFirstPage();
        datalist.clear();
        postData();
    }

    /**
     * Sends the current page number and a page size of 10; the response arrives in daRe, whose
     * name is the last argument.
     */
    public void postData() {
        mPresenter.urldata(new BaseObjectBean(), "jianbaoList", Utils.getmp("nowPage", "" + mPageUtils.getCurrentPageForString(), "pageCount", "" + pageSize), "daRe");
    }

    public void daRe(BaseObjectBean<BaseListBean<jianbaoListBean>> data) {
        // Both finish calls run on every response, so whichever gesture started the request, its
        // spinner stops.
        mSwiperefreshlayout.finishLoadMore();
        mSwiperefreshlayout.finishRefresh();
        if (data.getData() != null) {
            // This is ceiling division of the total by pageSize: a total of 23 gives 2 + 1 = 3
            // pages, 20 gives exactly 2, and 0 gives 0.
            maxpage = data.getData().getCount() / pageSize + (data.getData().getCount() % pageSize > 0 ? 1 : 0);
        }

        if (data.getData() != null && data.getData().getList().size() > 0) {
            for (jianbaoListBean b : data.getData().getList()) {
                // contains compares with the bean's equals, so an item already present from an
                // earlier page is not added twice.
                if (!datalist.contains(b)) {
                    datalist.add(b);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        jianbaoListBean b = (jianbaoListBean) adapter.getItem(position);
        // Skips the launch when getItem yields null for the position.
        if (b != null) {
            jianbaoxiangqing_Activity.launch(mContext, b.getId());
        }
    }
}
