/*
 * Shows a paged list of the team members belonging to the user whose id arrives in the "id" intent
 * extra. onCreate prepares the XRecyclerView and loads page 1. Pull-to-refresh clears the list and
 * reloads page 1, and load-more advances nowPage until it passes totalPage. Each getData posts a
 * recruitTeam request with type 3 and appends the returned members to teamList, which the adapter
 * shares. onRefresh records which XRecyclerView completion call the response must make.
 */
package com.dorrivik.healthwealthmall.app.ui.mine;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.xrecyclerview.XRecyclerView;
import com.google.gson.Gson;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.adapter.SecondTeamAdapter;
import com.dorrivik.healthwealthmall.app.bean.FirstTeamBean;
import com.dorrivik.healthwealthmall.app.ui.BaseActivity;
import com.dorrivik.healthwealthmall.app.util.ProgressDialogs;
import com.dorrivik.healthwealthmall.app.util.StrCallback;
import com.dorrivik.healthwealthmall.app.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *    Desc  : 二级团队
 */

public class SecondTeam1Activity extends BaseActivity {
    private XRecyclerView recyclerView;
    private SecondTeamAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter and only mutated in place (clear, addAll),
     * so notifyDataSetChanged always sees the current rows.
     */
    private List<FirstTeamBean.FirstTeamListBean> teamList = new ArrayList<>();
    /**
     * Page most recently requested, starting at 1.
     */
    private int nowPage = 1;
    /**
     * Stays 1 until a response supplies a page count, so load-more stops after page 1 if the
     * server never sends one.
     */
    private int totalPage = 1;
    /**
     * Makes the progress dialog appear only on the very first load, not on refresh or load-more.
     */
    private boolean isFirst = true;
    /**
     * 0 means the initial load, 1 a pull-to-refresh and 2 a load-more; the response uses it to
     * pick refreshComplete or loadMoreComplete.
     */
    private int onRefresh = 0;
    /**
     * The request is made for this passed-in user id, not for the logged-in user.
     */
    private String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_recycler);
        initTitle("二级团队");
        initView();
        getData(nowPage);
    }

    private void initView() {
        id = getIntent().getStringExtra("id");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and the adapter told before the request, so page 1 is not
                // appended after stale rows.
                teamList.clear();
                mAdapter.notifyDataSetChanged();
                nowPage = 1;
                onRefresh = 1;
                getData(nowPage);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the check; with totalPage 3 and nowPage 3, nowPage becomes 4,
                // exceeds 3, and no request is made.
                nowPage++;
                if (nowPage > totalPage) {
                    recyclerView.noMoreLoading();
                } else {
                    onRefresh = 2;
                    getData(nowPage);
                }
            }
        });
        mAdapter = new SecondTeamAdapter(this, teamList);
        recyclerView.setAdapter(mAdapter);
    }

    private void getData(int page) {
        if (isFirst) {
            ProgressDialogs.showProgressDialog(this, "");
            isFirst = false;
        }
        // Type "3" selects this list; everything else in the request matches the second-level
        // member screen.
        String json = "{\"cmd\":\"recruitTeam\",\"uid\":\"" + id
                + "\",\"type\":\"3\",\"nowPage\":\"" + page + "\"}";
        OkHttpUtils.post().url("http://203.0.113.10/service.action?").addParams("json", json).build().
                execute(new StrCallback() {
                    // The callback's id parameter shadows the field id; inside this method it is
                    // the request id.
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        FirstTeamBean bean = new Gson().fromJson(response, FirstTeamBean.class);
                        if (bean.result.equals("0")) {
                            // Without a totalPage in the response, the previous count is kept.
                            if (bean.totalPage != null) {
                                totalPage = Integer.parseInt(bean.totalPage);
                            }
                            if (bean.recruitMemberList != null) {
                                // New pages are appended, so page 2 rows follow page 1 rows.
                                teamList.addAll(bean.recruitMemberList);
                            }
                            // Load-more is switched off when nothing has been loaded or there is
                            // only one page, for example when totalPage is "1".
                            if (teamList.size() == 0 || totalPage == 1) {
                                recyclerView.noMoreLoading();
                            }
                            // On the initial load onRefresh is still 0, so neither completion call
                            // is made.
                            if (onRefresh == 1) {
                                recyclerView.refreshComplete();
                            } else if (onRefresh == 2) {
                                recyclerView.loadMoreComplete();
                            }
                            // The adapter is notified only after the list and paging state are
                            // updated.
                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(bean.resultNote);
                        }
                    }
                });
    }
}
