/*
 * Lists the user's orders, requested with orderState "0", in a paged XRecyclerView inside a
 * fragment. onCreateView inflates the layout and onActivityCreated wires the list. The
 * BaseFragment override loadData loads the first page through getData, and pull-to-refresh and
 * load-more also call getData. getData1 is a public entry point that clears the list and requests
 * the page it is given. Both request methods share orderList, totalPage and onRefresh. Their
 * callbacks only append, so whoever starts a reload must clear the list first, as onRefresh and
 * getData1 do.
 */
package com.dorrivik.healthwealthmall.app.ui.mine;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.xrecyclerview.XRecyclerView;
import com.google.gson.Gson;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.MyApplication;
import com.dorrivik.healthwealthmall.app.adapter.AllOrderAdapterRec;
import com.dorrivik.healthwealthmall.app.bean.OrderBean;
import com.dorrivik.healthwealthmall.app.ui.BaseFragment;
import com.dorrivik.healthwealthmall.app.util.ProgressDialogs;
import com.dorrivik.healthwealthmall.app.util.StrCallback;
import com.dorrivik.healthwealthmall.app.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：订单列表
 */
public class AllOrderFragment extends BaseFragment {

    /**
     * The response callbacks never clear this list; only onRefresh and getData1 do.
     */
    private List<OrderBean.OrderListBean> orderList = new ArrayList<>();
    private XRecyclerView recyclerView;
    private int nowPage = 1;
    private int totalPage = 1;
    /**
     * Makes only the first request from either method show the progress dialog.
     */
    private boolean isFirst = true;
    private AllOrderAdapterRec mAdapter;
    /**
     * 0 means the initial load, 1 a refresh and 2 a load-more. The response uses it to stop the
     * matching spinner.
     */
    private int onRefresh = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the view is returned unattached for the fragment system to
        // add.
        View view = inflater.inflate(R.layout.xml_recycler_no_title, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() returns the view built in onCreateView, which exists by the time this callback
        // runs.
        initView(getView());
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing here is what keeps page 1 from being appended after the old rows,
                // because the callback only adds.
                orderList.clear();
                mAdapter.notifyDataSetChanged();
                nowPage = 1;
                onRefresh = 1;
                getData(nowPage);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the check. With totalPage 2 and page 2 shown,
                // nowPage becomes 3, which is past the end, so only noMoreLoading runs.
                nowPage++;
                if (nowPage > totalPage) {
                    recyclerView.noMoreLoading();//没有更多跟新数据
                } else {
                    onRefresh = 2;
                    getData(nowPage);
                }
            }
        });

        mAdapter = new AllOrderAdapterRec(this, orderList);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 清空列表并重新加载全部订单
     *
     * @param nowPage 请求的页码
     */
    public void getData1(int nowPage) {
        // Empties the list, moves paging back to page 1 and sets refresh mode, so the response
        // ends with refreshComplete.
        orderList.clear();
        mAdapter.notifyDataSetChanged();
        this.nowPage = 1;
        onRefresh = 1;

        if (isFirst) {
            ProgressDialogs.showProgressDialog(getActivity(), "");
            isFirst = false;
        }

        // The page sent is the nowPage argument, not the field that was just reset.
        String params = "{\"cmd\":\"getOrderInfo\",\"uid\":\"" + MyApplication.uId + "\",\"orderState\":\"0\",\"nowPage\":\"" + nowPage + "\"}";
        OkHttpUtils.post().url("http://203.0.113.10/service.action?")
                .addParams("json", params)
                .build().
                execute(new StrCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);

                        OrderBean mOrderBean = new Gson().fromJson(response, OrderBean.class);

                        if (mOrderBean.result.equals("0")) {
                            // isEmpty rules out both null and "". A non-numeric string would still
                            // throw NumberFormatException from parseInt.
                            if (!TextUtils.isEmpty(mOrderBean.totalPage)) {
                                totalPage = Integer.parseInt(mOrderBean.totalPage);
                            }
                            if (mOrderBean.orders != null) {
                                // Appended after whatever is already in orderList.
                                orderList.addAll(mOrderBean.orders);
                            }

                            // Load-more is switched off when nothing loaded or the server reports
                            // a single page.
                            if (orderList.size() == 0 || totalPage == 1) {
                                recyclerView.noMoreLoading();
                            }

                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(mOrderBean.resultNote);
                        }
                        // The spinner is stopped even after an error result, so the list does not
                        // stay in loading state.
                        if (onRefresh == 1) {
                            recyclerView.refreshComplete();
                        } else if (onRefresh == 2) {
                            recyclerView.loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * Fetches one page for the listener and for loadData. Unlike getData1, it does not touch the
     * list or the paging fields before the request.
     */
    private void getData(final int nowPage) {
        if (isFirst) {
            ProgressDialogs.showProgressDialog(getActivity(), "");
            isFirst = false;
        }
        // The request body matches getData1's, with orderState fixed at "0".
        String params = "{\"cmd\":\"getOrderInfo\",\"uid\":\"" + MyApplication.uId + "\",\"orderState\":\"" + "0" + "\",\"nowPage\":\"" + nowPage + "\"}";
        OkHttpUtils.post().url("http://203.0.113.10/service.action?")
                .addParams("json", params)
                .build().
                execute(new StrCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);

                        OrderBean mOrderBean = new Gson().fromJson(response, OrderBean.class);

                        if (mOrderBean.result.equals("0")) {
                            if (!TextUtils.isEmpty(mOrderBean.totalPage)) {
                                totalPage = Integer.parseInt(mOrderBean.totalPage);
                            }
                            if (mOrderBean.orders != null) {
                                orderList.addAll(mOrderBean.orders);
                            }

                            if (orderList.size() == 0 || totalPage == 1) {
                                recyclerView.noMoreLoading();
                            }

                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(mOrderBean.resultNote);
                        }
                        if (onRefresh == 1) {
                            recyclerView.refreshComplete();
                        } else if (onRefresh == 2) {
                            recyclerView.loadMoreComplete();
                        }
                    }
                });
    }

    @Override
    public void loadData() {
        // Uses the current nowPage, which is 1 unless the list has already paged further.
        getData(nowPage);
    }
}
