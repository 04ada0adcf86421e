/*
 * Lists the user's promoted members page by page, with refresh and load driven by custom header
 * and footer views, and a title link to a reward-record screen. getData posts the current page.
 * For page 1 its response installs a new adapter over a fresh list; for later pages it appends to
 * resultBean.dataList. Refresh resets page to 1, and load increments it and checks it against the
 * last parsed bean's totalPage. A failed request steps page back, so the next load retries the
 * same page. The spinner passes a number derived from its position to the adapter.
 */
package com.dorrivik.healthwealthmall.app.ui.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.MyApplication;
import com.dorrivik.healthwealthmall.app.adapter.PromoteryAdapter;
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

/*
*我的管理
* */
public class MyDLActivity extends BaseActivity implements View.OnClickListener, BaseHeaderView.OnRefreshListener, BaseFooterView.OnLoadListener {
    private NormalHeaderView headerView;
    private NormalFooterView footerView;
    private ListView listView;

    /**
     * Backs only the first adapter; once a page-1 response installs a new adapter, this list is no
     * longer displayed.
     */
    private List<PromoteBean.DataListBean> promoteryList = new ArrayList<>();
    private PromoteryAdapter mAdapter;
    /**
     * Holds the last parsed response; onLoad reads its totalPage, and it stays null until a
     * response has parsed.
     */
    private PromoteBean bean = null;
    /**
     * Collects rows across pages: a page-1 response sets dataList to a fresh list, and later pages
     * append to it.
     */
    private PromoteBean resultBean = new PromoteBean();
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dl);
        initTitle("我的管理");
        initView();
        initEvent();
        getData();
    }

    private void initView() {
        listView = findViewById(R.id.list_workexam);
        headerView= findViewById(R.id.head_view);
        footerView= findViewById(R.id.foot_view);

        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setText("奖励记录");

        Spinner spinner= findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is ignored; other positions pass position + 5, so position 1 sends 6
                // and position 2 sends 7.
                if(position > 0 ){
                    mAdapter.setUpNum(position+5);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        mAdapter = new PromoteryAdapter(MyDLActivity.this, promoteryList);
        listView.setAdapter(mAdapter);

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("uid", MyApplication.uId);
                MyApplication.openActivity(MyDLActivity.this, MyRewardActivity.class, bundle);
            }
        });
    }

    private void initEvent() {
        headerView.setOnRefreshListener(this);
        footerView.setOnLoadListener(this);
    }

    @Override
    public void onClick(View view) {

    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        Map<String, String> json = new HashMap<>();
        json.put("cmd", "promoteList");
        json.put("uid", MyApplication.uId);
        json.put("nowPage", "" + page);//现在的页码

        // Gson turns the map into a single "json" form parameter, for example
        // {"cmd":"promoteList","uid":...,"nowPage":"2"}; HashMap may change the key order.
        params.put("json", new Gson().toJson(json));
        OkHttpUtils.post().params(params).url("http://203.0.113.10/service.action?")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ProgressDialogs.dismissDialog();
                Log.i("TAG", "e=" + e.getMessage());
                headerView.stopRefresh();
                footerView.stopLoad();
                // onLoad has already incremented page, so stepping back keeps the next load on the
                // same page; page 1 never drops below 1.
                if (page > 1) page = page - 1;
                Toast.makeText(MyDLActivity.this.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onResponse(String response, int id) {
                ProgressDialogs.dismissDialog();
                headerView.stopRefresh();
                footerView.stopLoad();

                // Defaults to failure, so a body that does not parse as JSON goes to the toast
                // branch.
                String result = "1";
                String resultNote = "";

                try {
                    JSONObject object = new JSONObject(response);
                    if (object.has("result") && !object.isNull("result")) {
                        result = object.getString("result");
                    }
                    if (object.has("resultNote") && !object.isNull("resultNote")) {
                        resultNote = object.getString("resultNote");
                    }
                    Gson gson = new Gson();
                    bean = gson.fromJson(response, PromoteBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (result.equals("0")) {
                    // The title is rebuilt on each success with the totalDaili count from the
                    // response.
                    initTitle("我的管理(" + bean.totalDaili + "人)");
                    if (null != bean.dataList && bean.dataList.size() > 0) {

                        // A page-1 response copies its rows into a new list and installs a new
                        // adapter, which drops any rows loaded from earlier pages.
                        if (page == 1) {
                            List<PromoteBean.DataListBean> beanList = new ArrayList<>();
                            for (int i = 0; i < bean.dataList.size(); i++) {
                                beanList.add(bean.dataList.get(i));
                            }
                            resultBean.dataList = beanList;

                            // Clearing bean.dataList does not touch beanList, because the rows
                            // were already copied into it.
                            bean.dataList.clear();
                            mAdapter = new PromoteryAdapter(MyDLActivity.this.getApplicationContext(), resultBean.dataList);
                            listView.setAdapter(mAdapter);
                            headerView.stopRefresh();
                        } else {
                            final List<PromoteBean.DataListBean> itemList = new ArrayList<>();
                            for (int i = 0; i < bean.dataList.size(); i++) {
                                PromoteBean.DataListBean dataListBean = new PromoteBean.DataListBean();
                                dataListBean = bean.dataList.get(i);
                                // Appends to the list behind the current adapter. This depends on
                                // an earlier page-1 response having set resultBean.dataList, and
                                // notifyDataSetChanged then shows the new rows.
                                resultBean.dataList.add(dataListBean);
                            }
                            bean.dataList.clear();
                            mAdapter.notifyDataSetChanged();
                            footerView.stopLoad();
                        }
                    }
                } else {
                    // Rejected responses roll the page back in the same way as transport errors.
                    if (page > 1) page = page - 1;
                    Toast.makeText(MyDLActivity.this.getApplicationContext(), resultNote, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onRefresh(BaseHeaderView baseHeaderView) {
        // A zero delay defers the reload to a later pass of the main-thread message queue, so it
        // does not run inside the header's callback.
        baseHeaderView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getData();
            }
        }, 0);
    }

    @Override
    public void onLoad(BaseFooterView baseFooterView) {
        baseFooterView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With totalPage "3" and page 3, page becomes 4, 3 >= 4 is false, and the "all
                // loaded" toast shows; page stays at 4 until a refresh resets it.
                page = page + 1;
                // A null bean means no response has parsed yet, so loading more is refused.
                if (bean != null && Integer.parseInt(bean.totalPage) >= page) {
                    getData();
                } else {
                    Toast.makeText(MyDLActivity.this.getApplicationContext(), "数据全部加载", Toast.LENGTH_SHORT).show();
                    footerView.stopLoad();
                }
            }
        }, 0);
    }
}
