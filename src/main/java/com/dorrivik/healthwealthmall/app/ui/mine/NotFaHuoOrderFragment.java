/*
 * Lists the user's orders in state 1, page by page, in an XRecyclerView. loadData fetches the
 * current page. Pull-to-refresh clears the rows and restarts at page 1, and load-more asks for the
 * next page until totalPage is passed. The onRefresh flag records which gesture started a request,
 * so the reply can end the matching spinner and roll back a failed load-more. getData's reply uses
 * recyclerView and mAdapter, so initView must have run before any reply arrives.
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
import com.dorrivik.healthwealthmall.app.adapter.OrderAdapterRec;
import com.dorrivik.healthwealthmall.app.bean.OrderBean;
import com.dorrivik.healthwealthmall.app.ui.BaseFragment;
import com.dorrivik.healthwealthmall.app.util.ProgressDialogs;
import com.dorrivik.healthwealthmall.app.util.StrCallback;
import com.dorrivik.healthwealthmall.app.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 待发货
 */

public class NotFaHuoOrderFragment extends BaseFragment{

    private XRecyclerView recyclerView;
    private OrderAdapterRec mAdapter;
    private List<OrderBean.OrderListBean> orderList = new ArrayList<>();
    /**
     * One-based page counter. The load-more listener advances it and a failed load-more rolls it
     * back.
     */
    private int nowPage = 1;
    /**
     * Stays 1 until a reply carries a non-empty totalPage.
     */
    private int totalPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root means the layout's root layout parameters are not applied
        // against a parent.
        View view = inflater.inflate(R.layout.xml_recycler_no_title,null);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is the view returned by onCreateView, so the recycler lookup below finds the
        // inflated layout.
        initView(getView());
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Rows are cleared before page 1 is requested, so the refreshed reply does not
                // stack onto the old rows.
                orderList.clear();
                mAdapter.notifyDataSetChanged();
                nowPage = 1;
                onRefresh = 1;
                getData(nowPage);
            }

            @Override
            public void onLoadMore() {
                // Increments before checking. With totalPage 3 and nowPage 3, nowPage becomes 4
                // and exceeds 3, so no request is sent and it stays 4 until a refresh.
                nowPage++;
                if (nowPage > totalPage) {
                    recyclerView.noMoreLoading();
                } else {
                    onRefresh = 2;
                    getData(nowPage);
                }
            }
        });
        mAdapter = new OrderAdapterRec(getActivity(),orderList);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Ensures the progress dialog is shown only for the first request, not on every refresh or
     * load-more.
     */
    private boolean isFirst = true;
    /**
     * 0 means the initial load, 1 a pull refresh and 2 a load-more. The reply uses it to pick
     * which completion call to make.
     */
    private int onRefresh = 0;

    /**
     * The parameter shadows the field, which is why the reply reaches the field through
     * NotFaHuoOrderFragment.this.
     */
    private void getData(final int nowPage) {
        if (isFirst) {
            ProgressDialogs.showProgressDialog(getActivity(), "");
            isFirst = false;
        }
        // The JSON is built by string concatenation with orderState fixed at "1", for example
        // {"cmd":"getOrderInfo","uid":"...","orderState":"1","nowPage":"2"}. uId is inserted
        // exactly as stored.
        String json = "{\"cmd\":\"getOrderInfo\"," +
                "\"uid\":\"" + MyApplication.uId + "\"," +
                "\"orderState\":\"" + 1 + "\"," +
                "\"nowPage\":\"" + nowPage + "\"}";
        OkHttpUtils.post()
                .url("http://203.0.113.1/service.action?")
                .addParams("json", json)
                .build()
                .execute(new StrCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        OrderBean bean = new Gson().fromJson(response, OrderBean.class);
                        if (bean.result.equals("0")) {
                            // An empty totalPage keeps the previous value, so the load-more bound
                            // is unchanged.
                            if (!TextUtils.isEmpty(bean.totalPage)) {
                                totalPage = Integer.parseInt(bean.totalPage);
                            }
                            if (bean.orders != null) {
                                // Replies are always appended, so refresh relies on the clear done
                                // in its listener.
                                orderList.addAll(bean.orders);
                            }
                            // Turns off further load-more when nothing was listed or the server
                            // reports a single page.
                            if (orderList.size() == 0 || totalPage == 1) {
                                recyclerView.noMoreLoading();
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(bean.resultNote);
                            // Only a failed load-more steps the page back, so the next load-more
                            // retries it. After a failed refresh the page stays 1.
                            if (onRefresh == 2) NotFaHuoOrderFragment.this.nowPage = nowPage - 1;
                        }
                        // For the initial load (0), neither completion call is made.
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
        // Uses the field's current page, which is 1 until a refresh or load-more has changed it.
        getData(nowPage);
    }
}
