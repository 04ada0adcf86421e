/*
 * Shows a paged list of reward records for the uid passed in the intent, with pull-to-refresh and
 * load-more. getData sends the current page number and handles the reply. A page 1 reply replaces
 * the displayed rows, while any later page appends to them. The header's refresh resets page to 1,
 * and the footer's load advances page only when the last reply's totalPage allows it. A failed
 * request steps page back, so the next load asks for the same page again.
 */
package com.dorrivik.healthwealthmall.app.ui.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.adapter.RewardAdapter;
import com.dorrivik.healthwealthmall.app.bean.PromoteBean;
import com.dorrivik.healthwealthmall.app.ui.BaseActivity;
import com.dorrivik.healthwealthmall.app.util.ProgressDialogs;
import com.dorrivik.healthwealthmall.app.view.NormalFooterView;
import com.dorrivik.healthwealthmall.app.view.NormalHeaderView;
import com.ybao.pullrefreshview.layout.BaseFooterView;
import com.ybao.pullrefreshview.layout.BaseHeaderView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：奖励记录页面
 */

public class MyRewardActivity extends BaseActivity implements View.OnClickListener, BaseHeaderView.OnRefreshListener, BaseFooterView.OnLoadListener {
    private ListView listView;
    private RewardAdapter mAdapter;
    private List<PromoteBean.DataListBean> promoteryList = new ArrayList<>();
    private NormalHeaderView headerView;
    private NormalFooterView footerView;
    /**
     * Holds the most recent parsed reply. onLoad reads its totalPage, and stays null until the
     * first reply parses.
     */
    private PromoteBean bean = null;//网络请求返回的数据
    /**
     * Its dataList becomes the list the adapter shows once page 1 arrives, and later pages are
     * appended to it.
     */
    private PromoteBean resultBean = new PromoteBean();//用来保存所有的数据
    /**
     * One-based page number sent as nowPage. onLoad increments it before the request, and the
     * error paths undo that increment.
     */
    private int page = 1;
    private String uid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reward);
        initTitle("奖励记录");
        initView();
        initEvent();
        getData();
    }

    private void initView() {
        uid = getIntent().getStringExtra("uid");
         listView = findViewById(R.id.list_workexam);
        headerView = findViewById(R.id.head_view);
        footerView = findViewById(R.id.foot_view);
        // Binds an empty placeholder list. The first successful page 1 reply swaps in a new
        // adapter over resultBean.dataList.
        mAdapter = new RewardAdapter(this, promoteryList);
        listView.setAdapter(mAdapter);

    }

    private void initEvent() {
        headerView.setOnRefreshListener(this);
        footerView.setOnLoadListener(this);
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        Map<String, String> json = new HashMap<>();
        json.put("cmd", "rewardList");
        json.put("uid", uid);
        json.put("nowPage", page+"");
        // The whole request is nested as one JSON string inside a form field named "json". It
        // holds the keys cmd, uid and nowPage, with the page sent as a string such as "2".
        params.put("json", new Gson().toJson(json));
        OkHttpUtils.post()
                .params(params)
                .url("https://203.0.113.1/service.action?")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ProgressDialogs.dismissDialog();
                        Log.i("TAG", "e=" + e.getMessage());
                        headerView.stopRefresh();
                        footerView.stopLoad();
                        // Undoes the increment made in onLoad. Page 1 is never pushed below 1.
                        if (page > 1) page = page - 1;
                        Toast.makeText(getApplicationContext(), e.getMessage()
                                , Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ProgressDialogs.dismissDialog();
                        headerView.stopRefresh();
                        footerView.stopLoad();
                        // Defaults to "1", so a reply with no result field counts as a failure
                        // rather than a success.
                        String result = "1";
                        String resultNote = "";
                        try {
                            JSONObject object = new JSONObject(response);
                            // Checking both has and isNull means an absent field and a JSON null
                            // both keep the defaults above.
                            if (object.has("result") && !(object.isNull("result"))) {
                                result = object.getString("result");
                            }
                            if (object.has("resultNote") && !(object.isNull("resultNote"))) {
                                resultNote = object.getString("resultNote");
                            }
                            Gson gson = new Gson();
                            bean = gson.fromJson(response, PromoteBean.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (result.equals("0")) {
                            // An empty or absent dataList ends handling here without touching the
                            // rows or page. On a refresh this leaves the old rows on screen.
                            if (bean.dataList == null || bean.dataList.size() <= 0) {
                                return;
                            }
                            if (page == 1) {
                                // Copies the items into a fresh list because bean.dataList is
                                // cleared just after. Sharing that list would empty the displayed
                                // rows.
                                List<PromoteBean.DataListBean> beanList = new ArrayList<>();
                                for (int i = 0; i < bean.dataList.size(); i++) {
                                    beanList.add(bean.dataList.get(i));
                                }
                                resultBean.dataList = beanList;
                                bean.dataList.clear();
                                // A new adapter is bound to resultBean.dataList. Later pages
                                // mutate that same list and only call notifyDataSetChanged.
                                mAdapter = new RewardAdapter(
                                        getApplicationContext(),
                                        resultBean.dataList);
                                listView.setAdapter(mAdapter);
                                headerView.stopRefresh();
                            } else {
                                List<PromoteBean.DataListBean> list = new ArrayList<>();
                                for (int i = 0; i < bean.dataList.size(); i++) {
                                    PromoteBean.DataListBean b = new PromoteBean.DataListBean();
                                    b = bean.dataList.get(i);
                                    // Appends to the displayed list. For example, 10 rows from
                                    // page 1 plus 10 from page 2 show 20 rows.
                                    resultBean.dataList.add(b);
                                }
                                // The items are dropped after being copied, but bean itself is
                                // kept so onLoad can still read totalPage.
                                bean.dataList.clear();
                                mAdapter.notifyDataSetChanged();
                                footerView.stopLoad();
                            }
                        } else {
                            // A non-"0" result rolls back the page like a network error and shows
                            // the server's resultNote.
                            if (page > 1) page = page - 1;
                            Toast.makeText(getApplicationContext(), resultNote, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh(BaseHeaderView headerView) {
        // The zero delay posts the reload to the UI thread's message queue instead of running it
        // inside the refresh callback.
        headerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getData();
            }
        }, 0);
    }

    @Override
    public void onLoad(final BaseFooterView footerView) {
        footerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Advances first, then compares against the last reply. With totalPage "3" and
                // pages 1 to 3 loaded, page becomes 4, the check fails and no request is sent.
                // page stays 4 until a refresh resets it, and totalPage must be numeric for
                // parseInt.
                page = page + 1;
                if (bean != null && Integer.parseInt(bean.totalPage) >= page) {
                    getData();
                } else {
                    Toast.makeText(getApplicationContext(), "数据全部加载", Toast.LENGTH_SHORT).show();
                    // The parameter shadows the field of the same name, so the qualified name is
                    // needed to reach the activity's footer.
                    MyRewardActivity.this.footerView.stopLoad();
                }
            }
        }, 0);
    }
}
