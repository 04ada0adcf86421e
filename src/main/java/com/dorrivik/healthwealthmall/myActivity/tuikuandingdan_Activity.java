/*
 * Paged list of the user's orders of type "4", reloaded from the first page whenever the screen
 * resumes. onRefresh resets the page and clears the list, and onLoadMore moves ahead while pages
 * remain. Both go through postData, whose result reaches daRe, or showError with code 1. daRe
 * updates maxpage and appends new items to datalist, which the adapter shares. The adapter reports
 * a cancel tap through onQuxiaotuikuan, which sends the cancel request once confirmed and then
 * refreshes again through quxiaoRe.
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
import com.dorrivik.healthwealthmall.myAdapter.tuikuan_list_Adapter;
import com.dorrivik.healthwealthmall.myBean.BaseListBean;
import com.dorrivik.healthwealthmall.myBean.BaseObjectBean;
import com.dorrivik.healthwealthmall.myBean.dingdanBean;
import com.dorrivik.healthwealthmall.myInterface.dia_log_interface;
import com.dorrivik.healthwealthmall.myInterface.tuikuan_adapter_interface;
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

public class tuikuandingdan_Activity extends BaseActivity implements OnRefreshLoadMoreListener, tuikuan_adapter_interface {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.refresh_lay)
    SmartRefreshLayout mSwiperefreshlayout;
    @BindView(R.id.myrecycle)
    RecyclerView myrecycle;
    @BindView(R.id.no_loading_lay)
    public NormalLvLoadingView mLoadingLay;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, tuikuandingdan_Activity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.tuikuandingdan_layout;
    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh drives onRefresh, so each return to this screen reloads page one.
        mSwiperefreshlayout.autoRefresh();
    }

    /**
     * Shared with the adapter, which is built on this same list, so any change here must be
     * followed by notifyDataSetChanged.
     */
    private List<dingdanBean> datalist;
    private PageUtils mPageUtils = new PageUtils();
    /**
     * maxpage starts at 1, so load-more is refused until daRe has computed the real page count.
     */
    private int pageSize = 10, maxpage = 1;
    tuikuan_list_Adapter adapter;

    @Override
    public void initView() {
        titlebar.getTitleView().getPaint().setFakeBoldText(true);
        datalist = new ArrayList<>();
        mSwiperefreshlayout.setOnRefreshListener(this);
        mSwiperefreshlayout.setOnRefreshLoadMoreListener(this);
        myrecycle.addItemDecoration(new SpaceItemDecoration(0, 0));
        myrecycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new tuikuan_list_Adapter(datalist, this);
        myrecycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped order's id; a null item is ignored.
                dingdanBean entity = (dingdanBean) adapter.getItem(position);
                if (entity != null) {
                    dingdanxiangqing_Activity.launch(tuikuandingdan_Activity.this, entity.getId(), null);
                }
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
    protected void onRightClickListener(View v) {

    }

    @Override
    protected void retryStart() {
    }

    @Override
    public void showError(Throwable e, int code) {
        handleThrowable(e);
        // Code 1 is the list request: its spinner ends, and the next load-more asks for the page
        // that failed again.
        if (code == 1) {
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

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With 3 pages and the current page at 2, the next page is fetched. On page 3 the layout
        // is told there is no more data.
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
        // The page is reset and the list cleared before the request, so the first page replaces
        // the rows instead of being appended to them.
        mPageUtils.setFirstPage();
        datalist.clear();
        adapter.notifyDataSetChanged();
        postData();
    }

    public void postData() {
        // type is fixed at "4". nowPage and pageCount pick the slice, for example page 2 at 10 per
        // page.
        HashMap<String, String> maps = Utils.getmp("nowPage", "" + mPageUtils.getCurrentPageForString(), "pageCount", "" + pageSize, "type", "4", "uid", cacheUtils.getUid());
        // The trailing 1 is the code that showError checks, and "daRe" names the success method
        // below.
        mPresenter.urldata(new BaseObjectBean(), "dingdanlist", maps, "daRe", false, 1);
    }

    public void daRe(BaseObjectBean<BaseListBean<dingdanBean>> data) {
        // Both spinners are stopped because this result may answer either a refresh or a
        // load-more.
        mSwiperefreshlayout.finishLoadMore();
        mSwiperefreshlayout.finishRefresh();
        // Page count is the total rounded up: 25 items at 10 per page gives 2 + 1 = 3 pages, and
        // 20 gives exactly 2.
        if (data.getData() != null)
            maxpage = data.getData().getCount() / pageSize + (data.getData().getCount() % pageSize > 0 ? 1 : 0);
        if (data.getData() != null) {
            if (data.getData().getList().size()>0){
                for (dingdanBean info : data.getData().getList()) {
                    // Items that datalist.contains already reports are skipped, so a page fetched
                    // twice does not duplicate rows.
                    if (!datalist.contains(info)) {
                        datalist.add(info);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        // An empty adapter switches the loading view to its no-data tip; otherwise the tip is
        // hidden.
        if (adapter.getItemCount() == 0) {
            mLoadingLay.showLvNullTips(false,true);
            mLoadingLay.setNullTipsString("无数据");
        }else {
            mLoadingLay.showLvNullTips(false,false);
        }
    }


    @Override
    public void onQuxiaotuikuan(dingdanBean bean) {
        // Nothing is sent unless the dialog is confirmed, and the cancel button does nothing.
        Utils.DiaLog(this, "取消退款后订单将会确认收货?", "再想想", "确定", new dia_log_interface() {
            @Override
            public void onQueding() {
                mPresenter.urldata(new BaseResponse(), "dingdanquxiaotuikuan", Utils.getmp("id", bean.getId()), "quxiaoRe");
            }

            @Override
            public void onquxiao() {

            }
        });
    }

    public void quxiaoRe(BaseResponse data) {
        // After a cancel the whole list reloads from page one, so it shows the server's current
        // data.
        mSwiperefreshlayout.autoRefresh();
    }

}
