/*
 * Lists the user's first-level recruited members page by page in a pull-to-refresh list, under a
 * header with recruit count, expense and earnings. getData posts a recruitTeam request with type 0
 * and a page number. Its callback fills the header, updates totalPage and appends the returned
 * members to teamList, which the adapter shares. The loading listener resets or advances nowPage
 * and sets onRefresh, so the callback knows whether to close a refresh or a load-more. Tapping a
 * member opens SecondTeam1Activity with that member's id.
 */
package com.dorrivik.healthwealthmall.app.ui.mine;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xrecyclerview.XRecyclerView;
import com.google.gson.Gson;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.MyApplication;
import com.dorrivik.healthwealthmall.app.adapter.FirstTeamAdapter;
import com.dorrivik.healthwealthmall.app.bean.FirstTeamBean;
import com.dorrivik.healthwealthmall.app.ui.BaseActivity;
import com.dorrivik.healthwealthmall.app.util.ProgressDialogs;
import com.dorrivik.healthwealthmall.app.util.RecyclerItemTouchListener;
import com.dorrivik.healthwealthmall.app.util.StrCallback;
import com.dorrivik.healthwealthmall.app.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级团队
 **/
public class FirstTeamActivity extends BaseActivity implements View.OnClickListener {
    private XRecyclerView recyclerView;
    private TextView txt_recruitMemberNum, txt_recruitExpense,txt_recruitEarnings;
    private FirstTeamAdapter mAdapter;
    /**
     * Shared by reference with mAdapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<FirstTeamBean.FirstTeamListBean> teamList = new ArrayList<>();
    /**
     * nowPage is the page last requested, starting at 1; totalPage is updated from each successful
     * response and caps load-more.
     */
    private int nowPage = 1, totalPage = 1;
    /**
     * Makes the progress dialog appear only for the first request, not for refreshes or later
     * pages.
     */
    private boolean isFirst = true;
    /**
     * 0 for the initial load, 1 after a pull-to-refresh, 2 after a load-more; tells the callback
     * which loading indicator to close.
     */
    private int onRefresh = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_recycler);
        initTitle("一级会员");
        initView();
        getData(nowPage);
    }

    private void initView() {

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(FirstTeamActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        // The header is inflated here so its three text views are bound before any response can
        // arrive.
        recyclerView.addHeaderView(setHeaderView());
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing before the request means the refreshed first page is appended to an
                // empty list rather than after the old entries.
                teamList.clear();
                mAdapter.notifyDataSetChanged();
                nowPage = 1;
                onRefresh = 1;
                getData(nowPage);
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 3 and nowPage 3, this makes nowPage 4, which exceeds
                // totalPage, so the list is told there is no more and no request is sent.
                nowPage++;
                if (nowPage > totalPage) {
                    recyclerView.noMoreLoading();
                } else {
                    onRefresh = 2;
                    getData(nowPage);
                }
            }
        });

        mAdapter = new FirstTeamAdapter(FirstTeamActivity.this, teamList);
        recyclerView.setAdapter(mAdapter);

        //条目点击事件
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // skip the refresh header and the team header
                int position = vh.getAdapterPosition() - 2;
                // The bounds check keeps taps on the headers, which give negative positions, or
                // past the last member from opening anything.
                if (position >= 0 && position < teamList.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id",teamList.get(position).memberId);
                    MyApplication.openActivity(FirstTeamActivity.this,SecondTeam1Activity.class,bundle);


                }
            }
        });

    }

    private View setHeaderView() {
        // Inflated with no parent, so layout params are set explicitly to fill the width and wrap
        // the height.
        View view = LayoutInflater.from(FirstTeamActivity.this).inflate(R.layout.header_team, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        txt_recruitMemberNum = view.findViewById(R.id.txt_recruitMemberNum);
        txt_recruitExpense = view.findViewById(R.id.txt_recruitExpense);
        txt_recruitEarnings = view.findViewById(R.id.txt_recruitEarnings);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {


        }
    }

    private void getData(int page) {
        if (isFirst) {
            ProgressDialogs.showProgressDialog(FirstTeamActivity.this, "");
            isFirst = false;
        }
        String json = null;
        try {
            // Example for uid 42, page 2:
            // {"cmd":"recruitTeam","uid":"42","type":"0","nowPage":"2"}.
            json = "{\"cmd\":\"recruitTeam\",\"uid\":\"" + MyApplication.uId
                    + "\",\"type\":\"0\",\"nowPage\":\"" + page + "\"}";
            Log.e("json",json);

        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.post()
                .url("http://203.0.113.1/service.action?")
                .addParams("json", json)
                .build()
                .execute(new StrCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        FirstTeamBean bean = new Gson().fromJson(response, FirstTeamBean.class);
                        // Only result "0" updates the header and list; any other result shows the
                        // server's resultNote in a toast.
                        if (bean.result.equals("0")) {
                            txt_recruitMemberNum.setText(bean.recruitMemberNum);
                            txt_recruitExpense.setText(bean.recruitExpense);
                            txt_recruitEarnings.setText(bean.recruitEarnings);

                            // totalPage keeps its previous value when the field is absent.
                            if (bean.totalPage != null)
                                totalPage = Integer.parseInt(bean.totalPage);
                            if (bean.recruitMemberList != null)
                                teamList.addAll(bean.recruitMemberList);
                            // An empty list or a single page turns off load-more at once, so no
                            // request for page 2 is made.
                            if (teamList.size() == 0 || totalPage == 1)
                                recyclerView.noMoreLoading();
                            //刷新后关闭刷新
                            if (onRefresh == 1) {
                                recyclerView.refreshComplete();
                            } else if (onRefresh == 2) {//加载更多后
                                recyclerView.loadMoreComplete();
                            }
                            // Runs after the append so the adapter sees every member added from
                            // this page.
                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(bean.resultNote);
                        }
                    }
                });
    }

}
