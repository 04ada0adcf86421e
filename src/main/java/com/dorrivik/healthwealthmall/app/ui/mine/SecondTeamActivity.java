/*
 * Shows the logged-in user's second-level members as a paged list beneath a header that summarizes
 * member count, expense and earnings. onCreate builds the header and the XRecyclerView, then loads
 * page 1. Pull-to-refresh clears and reloads page 1, and load-more moves nowPage forward until it
 * passes totalPage. Each getData posts a recruitTeam request with type 2 for MyApplication.uId. A
 * successful response rewrites the header and appends members to teamList, which the adapter
 * shares. onRefresh tells the response which XRecyclerView completion call to make.
 */
package com.dorrivik.healthwealthmall.app.ui.mine;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xrecyclerview.XRecyclerView;
import com.google.gson.Gson;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.MyApplication;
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
 *    Desc  : 二级会员
 */

public class SecondTeamActivity extends BaseActivity {
    private XRecyclerView recyclerView;
    private SecondTeamAdapter mAdapter;
    /**
     * The list instance is shared with the adapter and only changed in place, so
     * notifyDataSetChanged reflects it.
     */
    private List<FirstTeamBean.FirstTeamListBean> teamList = new ArrayList<>();
    private int nowPage = 1;
    /**
     * Stays 1 until a response carries a page count.
     */
    private int totalPage = 1;
    /**
     * Limits the progress dialog to the first load.
     */
    private boolean isFirst = true;
    /**
     * 0 means the initial load, 1 a refresh and 2 a load-more; it selects the completion call
     * after a response.
     */
    private int onRefresh = 0;
    /**
     * Read from the intent, but the request below uses MyApplication.uId instead.
     */
    private String id;
    private TextView txt_recruitMemberNum, txt_recruitExpense, txt_recruitEarnings;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_recycler);
        initTitle("二级会员");
        initView();
        getData(nowPage);
    }

    private void initView() {
        id = getIntent().getStringExtra("id");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The header is added before the adapter, and setHeaderView binds the three summary
        // TextViews, so they exist before any response writes to them.
        recyclerView.addHeaderView(setHeaderView());
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing first keeps page 1 from landing after rows from an earlier load.
                teamList.clear();
                mAdapter.notifyDataSetChanged();
                nowPage = 1;
                onRefresh = 1;
                getData(nowPage);
            }

            @Override
            public void onLoadMore() {
                // For example, with totalPage 2 and nowPage 2, nowPage becomes 3, exceeds 2, and
                // load-more is stopped with no request.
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

    private View setHeaderView() {
        // With a null parent the inflated root gets no layout params from XML, so full width and
        // wrapped height are set explicitly on the next line.
        View view = LayoutInflater.from(this).inflate(R.layout.header_team, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        txt_recruitMemberNum = view.findViewById(R.id.txt_recruitMemberNum);
        txt_recruitExpense = view.findViewById(R.id.txt_recruitExpense);
        txt_recruitEarnings = view.findViewById(R.id.txt_recruitEarnings);
        return view;
    }

    private void getData(int page) {
        if (isFirst) {
            ProgressDialogs.showProgressDialog(this, "");
            isFirst = false;
        }
        // Type "2" for the current user; for example uId 12 on page 1 gives
        // {"cmd":"recruitTeam","uid":"12","type":"2","nowPage":"1"}.
        String json = "{\"cmd\":\"recruitTeam\",\"uid\":\"" + MyApplication.uId
                + "\",\"type\":\"2\",\"nowPage\":\"" + page + "\"}";
        OkHttpUtils.post().url("http://203.0.113.10/service.action?").addParams("json", json).build().
                execute(new StrCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Whatever StrCallback does in its own onResponse runs before parsing.
                        super.onResponse(response, id);
                        FirstTeamBean bean = new Gson().fromJson(response, FirstTeamBean.class);
                        if (bean.result.equals("0")) {
                            // The header is overwritten on every successful page, including
                            // load-more pages, so it shows the latest values the server returned.
                            txt_recruitMemberNum.setText(bean.recruitMemberNum);
                            txt_recruitExpense.setText(bean.recruitExpense);
                            txt_recruitEarnings.setText(bean.recruitEarnings);
                            // If the response has no totalPage, the earlier count stays in force.
                            if (bean.totalPage != null) {
                                totalPage = Integer.parseInt(bean.totalPage);
                            }
                            // Members are appended, keeping earlier pages above later ones.
                            if (bean.recruitMemberList != null) {
                                teamList.addAll(bean.recruitMemberList);
                            }
                            // Load-more is disabled for an empty list or a single page.
                            if (teamList.size() == 0 || totalPage == 1) {
                                recyclerView.noMoreLoading();
                            }
                            // The initial load leaves onRefresh at 0, so it skips both completion
                            // calls.
                            if (onRefresh == 1) {
                                recyclerView.refreshComplete();
                            } else if (onRefresh == 2) {
                                recyclerView.loadMoreComplete();
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // A non-"0" result leaves the list and header unchanged and shows the
                            // server's message.
                            ToastUtil.showToast(bean.resultNote);
                        }
                    }
                });
    }
}
