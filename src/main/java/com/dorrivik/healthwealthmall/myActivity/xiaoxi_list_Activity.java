/*
 * Shows a paged list of the user's messages with pull-to-refresh and load-more, and sends a
 * request to mark them read when the screen loads. A refresh resets the page counter, empties the
 * list and calls postData. Load-more advances the page only while the current page is below
 * maxpage, which daRe recomputes from the total count in each reply. Rows from each reply are
 * appended without repeats, and an empty-data tip appears when the adapter holds no items. Tapping
 * a message whose type is not 1 requests its detail, and xiangxiRe hands the title and content to
 * webviewActivity.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.lixin.commonlibrary.base.BaseResponse;
import com.lixin.commonlibrary.utils.DialogUtils;
import com.lixin.commonlibrary.utils.PageUtils;
import com.lixin.commonlibrary.utils.SpaceItemDecoration;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myAdapter.xiaoxi_Adapter;
import com.dorrivik.healthwealthmall.myBean.BaseListBean;
import com.dorrivik.healthwealthmall.myBean.BaseObjectBean;
import com.dorrivik.healthwealthmall.myBean.xiaoxiBean;
import com.dorrivik.healthwealthmall.myBean.xiaoxi_xiangxiBean;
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

public class xiaoxi_list_Activity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.refresh_lay)
    SmartRefreshLayout mSwiperefreshlayout;
    @BindView(R.id.myrecycle)
    RecyclerView myrecycle;
    xiaoxi_Adapter adapter;
    /**
     * The adapter is built on this same list, so clearing or appending here followed by
     * notifyDataSetChanged is what changes the rows on screen.
     */
    private List<xiaoxiBean> datalist;
    private PageUtils mPageUtils = new PageUtils();
    /**
     * pageSize rows are asked for per request; maxpage starts at 1 and is replaced after each
     * reply that carries data.
     */
    private int pageSize = 10, maxpage = 1;
    @BindView(R.id.no_loading_lay)
    public NormalLvLoadingView mLoadingLay;

    public static void launch(Context context) {
        Intent intent = new Intent(context, xiaoxi_list_Activity.class);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        titlebar.getTitleView().getPaint().setFakeBoldText(true);
        datalist = new ArrayList<>();
        mSwiperefreshlayout.setOnRefreshListener(this);
        mSwiperefreshlayout.setOnRefreshLoadMoreListener(this);
        myrecycle.addItemDecoration(new SpaceItemDecoration(0, 0));
        myrecycle.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps datalist itself, so datalist must be created before this line.
        adapter = new xiaoxi_Adapter(datalist);
        myrecycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapters, View view, int position) {
                xiaoxiBean datum = (xiaoxiBean) adapters.getItem(position);
                // Type 1 messages open nothing; any other type fetches its detail by id, and the
                // reply reaches xiangxiRe.
                if (datum != null&&datum.getType()!=1) {//点击消息类型
                    mPresenter.urldata(new BaseObjectBean(), "xiaoxixiangxi", Utils.getmp("id", datum.getId()), "xiangxiRe");
                }
            }
        });
    }

    /**
     * Hands the detail's title and content to webviewActivity.launchcon.
     */
    public void xiangxiRe(BaseObjectBean<xiaoxi_xiangxiBean> bean) {
        webviewActivity.launchcon(this, bean.getData().getTitle(), bean.getData().getContent());
    }

    /**
     * autoRefresh starts the refresh gesture, which reaches onRefresh and loads the first page.
     * The request that marks messages read by uid goes out alongside it, and its reply reaches
     * readRe.
     */
    @Override
    public void initData() {
        mSwiperefreshlayout.autoRefresh();
        //设置已读
        mPresenter.urldata(new BaseResponse(), "xiaoxiread", Utils.getmp("uid", cacheUtils.getUid()), "readRe", false);
    }

    /**
     * Receives the read-marking reply; nothing on screen depends on it.
     */
    public void readRe(BaseResponse response) {


    }

    @Override
    public void initListener() {

    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    protected void onRightClickListener(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.xiaoxi_list_layout;
    }

    @Override
    protected void retryStart() {

    }

    @Override
    public void showError(Throwable e, int errorType) {
        handleThrowable(e);
        // Type 1 is the list request: its spinner ends, and the next load-more asks for the page
        // that failed again.
        if (errorType == 1) {
            mSwiperefreshlayout.finishLoadMore();
            mSwiperefreshlayout.finishRefresh();
            mPageUtils.prePage();
        }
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

    /**
     * Advances the page before posting, so postData sends the next page number. At or past maxpage
     * it sends no request and instead ends the gesture in the no-more-data state.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if (mPageUtils.getCurrentPageForString() < maxpage) {
            mPageUtils.nextPage();
            postData();
        } else {
            ToastUtils.showToast(this, "没有更多了");
            mSwiperefreshlayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Resets to the first page and empties the shared list before the request, so rows from
     * earlier pages do not remain; notifyDataSetChanged keeps the view in step with the now-empty
     * list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPageUtils.setFirstPage();
        datalist.clear();
        adapter.notifyDataSetChanged();
        postData();
    }

    /**
     * Sends nowPage, pageCount and uid to the "xiaoxiList" request; the trailing 1 matches the
     * errorType that showError handles for this list.
     */
    public void postData() {
        HashMap<String, String> map = Utils.getmp("nowPage", mPageUtils.getCurrentPageForString() + "", "pageCount", "" + pageSize,
                "uid", cacheUtils.getUid());
        mPresenter.urldata(new BaseObjectBean(), "xiaoxiList", map, "daRe", false, 1);
    }

    /**
     * Both spinners are stopped first, whatever the reply holds.
     */
    public void daRe(BaseObjectBean<BaseListBean<xiaoxiBean>> data) {
        mSwiperefreshlayout.finishLoadMore();
        mSwiperefreshlayout.finishRefresh();
        if (data.getData() != null) {
            // Rounds the count up to whole pages. For example, a count of 23 with pageSize 10
            // gives 23/10 = 2, plus 1 for the remainder 3, so 3; a count of 20 gives exactly 2.
            maxpage = data.getData().getCount() / pageSize +
                    (data.getData().getCount() % pageSize > 0 ? 1 : 0);
        }
        if (data.getData() != null && data.getData().getList().size() > 0) {
            for (xiaoxiBean bean : data.getData().getList()) {
                // contains uses xiaoxiBean's equals, so a row already in the list is skipped and a
                // page received twice adds no repeats.
                if (!datalist.contains(bean)) {
                    datalist.add(bean);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // The tip is shown only when the adapter has no items after this reply, as after a refresh
        // that returns no rows, and is hidden otherwise.
        if (adapter.getItemCount() == 0) {
            mLoadingLay.showLvNullTips(false, true);
            mLoadingLay.setNullTipsString("无数据");
        } else {
            mLoadingLay.showLvNullTips(false, false);
        }
    }

}
