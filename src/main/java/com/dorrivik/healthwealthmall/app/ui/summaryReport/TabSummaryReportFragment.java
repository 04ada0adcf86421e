/*
 * Shows a paged list of summary reports from the bulletinList command, with pull-to-refresh and
 * load-more handled by XRecyclerView. loadData fetches the current page. A refresh clears the list
 * and goes back to page 1, and load-more advances nowPage until it passes totalPage. Each
 * successful response appends its items to summaryReportList, which the adapter displays. The
 * onRefresh field records which gesture started the request, so the response handler ends the
 * matching indicator.
 */
package com.dorrivik.healthwealthmall.app.ui.summaryReport;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.xrecyclerview.XRecyclerView;
import com.google.gson.Gson;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.adapter.SummaryReportAdapter;
import com.dorrivik.healthwealthmall.app.bean.SummaryReportBean;
import com.dorrivik.healthwealthmall.app.ui.BaseFragment;
import com.dorrivik.healthwealthmall.app.util.ProgressDialogs;
import com.dorrivik.healthwealthmall.app.util.StrCallback;
import com.dorrivik.healthwealthmall.app.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class TabSummaryReportFragment extends BaseFragment {

    private XRecyclerView recyclerView;
    private List<SummaryReportBean.SummaryReportListBean> summaryReportList = new ArrayList<>();
    private SummaryReportAdapter mAdapter;
    /**
     * nowPage is the page last requested. totalPage comes from the latest successful reply and
     * stays at 1 until one arrives.
     */
    private int nowPage = 1;
    private int totalPage = 1;
    /**
     * True until the first request, so the progress dialog is shown only for the initial load and
     * not for a refresh or load-more.
     */
    private boolean isFirst = true;
    private int onRefresh = 0;//0无刷新动作  1刷新  2加载更多

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shouye, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The list is emptied before the request because the response handler only
                // appends; without this, a refresh would show duplicate rows.
                summaryReportList.clear();
                mAdapter.notifyDataSetChanged();
                nowPage = 1;
                onRefresh = 1;

                getData(nowPage);
            }

            @Override
            public void onLoadMore() {
                // nowPage is advanced before the check. With totalPage 3 and nowPage 3, it becomes
                // 4, which exceeds 3, so no request is sent.
                nowPage++;
                if (nowPage > totalPage) {
                    recyclerView.noMoreLoading();
                } else {
                    onRefresh = 2;

                    getData(nowPage);
                }
            }
        });

        mAdapter = new SummaryReportAdapter(getActivity(), summaryReportList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        getData(nowPage);
    }

    private void getData(int page) {
        if (isFirst) {
            ProgressDialogs.showProgressDialog(getActivity(), "");
            isFirst = false;
        }
        String json = null;
        try {
            //简要报告
            json = "{\"cmd\":\"bulletinList\",\"nowPage\":\"" + page + "\"}";
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .post()
                .url("http://203.0.113.1/service.action?")
                .addParams("json", json)
                .build()
                .execute(new StrCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        SummaryReportBean bean = new Gson().fromJson(response, SummaryReportBean.class);
                        if (bean.result.equals("0")) {
                            if(bean.totalPage != null){
                                totalPage = Integer.parseInt(bean.totalPage);
                            }
                            if(bean.bulletinList != null){
                                summaryReportList.addAll(bean.bulletinList);
                            }
                            // Stops further loading when nothing has been loaded or the server
                            // reports a single page. Otherwise onLoadMore decides by comparing
                            // nowPage with totalPage.
                            if (summaryReportList.size() == 0||totalPage==1){
                                recyclerView.noMoreLoading();
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(bean.resultNote);
                        }
                        // Only ends the indicator of the gesture last started. The initial
                        // loadData leaves onRefresh at 0, so neither call is made for that
                        // request.
                        if (onRefresh == 1) {
                            recyclerView.refreshComplete();
                        } else if (onRefresh == 2) {
                            recyclerView.loadMoreComplete();
                        }
                    }
                });
    }

}
