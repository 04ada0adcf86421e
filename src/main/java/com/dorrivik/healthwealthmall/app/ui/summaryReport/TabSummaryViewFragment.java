/*
 * Shows the same bulletinList reports in a ListView wrapped by pull-to-refresh header and footer
 * views, and opens a tapped report in webviewActivity. The views are bound in onActivityCreated,
 * after onCreateView has inflated the layout. loadData then fetches the current page, and the
 * header and footer callbacks reset or advance page before calling getData again. Loaded items are
 * kept in resultBean.bulletinList, which both the adapter and the item click handler read, while
 * bean holds the latest raw reply and its totalPage. Every response branch ends at least one of
 * the header and footer indicators.
 */
package com.dorrivik.healthwealthmall.app.ui.summaryReport;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.MyApplication;
import com.dorrivik.healthwealthmall.app.adapter.SummaryViewAdapter;
import com.dorrivik.healthwealthmall.app.bean.SummaryReportBean;
import com.dorrivik.healthwealthmall.app.ui.BaseFragment;
import com.dorrivik.healthwealthmall.myActivity.webviewActivity;
import com.dorrivik.healthwealthmall.app.util.ProgressDialogs;
import com.dorrivik.healthwealthmall.app.util.abLog;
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

public class TabSummaryViewFragment extends BaseFragment implements BaseHeaderView.OnRefreshListener, BaseFooterView.OnLoadListener {

    private ListView listView;
    private SummaryViewAdapter mAdapter;
    private NormalHeaderView headerView;
    private NormalFooterView footerView;
    /**
     * This list is only given to the first adapter and is never filled. Once page 1 arrives, that
     * adapter is replaced by one over resultBean.bulletinList.
     */
    private List<SummaryReportBean.SummaryReportListBean> summaryViewList = new ArrayList<>();
    private int page = 1;
    private boolean isFirst = true;
    /**
     * bean is the latest parsed reply: each response overwrites it, and onLoad reads its
     * totalPage. resultBean collects the items shown across all loaded pages.
     */
    private SummaryReportBean bean=null;
    private SummaryReportBean resultBean=new SummaryReportBean();
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is non-null here because onCreateView has already returned the inflated layout.
        initView(getView());
        initEvent();
    }

    private void initView(View view) {
        listView = view.findViewById(R.id.list_workexam);
        headerView = view.findViewById(R.id.head_view);
        footerView = view.findViewById(R.id.foot_view);
        mAdapter = new SummaryViewAdapter(getActivity(), summaryViewList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // This ListView has no header rows, so i indexes resultBean.bulletinList directly;
                // that list is null until page 1 has loaded. The first picture is passed as the
                // image, or null when the item has no pictures.
                String url=resultBean.bulletinList.get(i).bulletinUrl;
                Bundle bundle=new Bundle();
                bundle.putString("url",url);
                bundle.putString("title",resultBean.bulletinList.get(i).bulletinTitle);
                bundle.putString("image",resultBean.bulletinList.get(i).bulletinPics.isEmpty() ? null : resultBean.bulletinList.get(i).bulletinPics.get(0));
                bundle.putString("flag","5");
                MyApplication.openActivity(getActivity(), webviewActivity.class,bundle);
            }
        });
    }

    private void initEvent() {
        headerView.setOnRefreshListener(this);
        footerView.setOnLoadListener(this);
    }

    @Override
    public void loadData() {
        getData();
    }

    private void getData() {
        if(isFirst){
            ProgressDialogs.showProgressDialog(getContext(), "");
            isFirst=false;
        }
        Map<String, String> params = new HashMap<>();
        // Built from the current page field, so callers set page before calling getData. For page
        // 3 this sends nowPage as the string "3".
        String json="{\"cmd\":\"bulletinList\",\"nowPage\":\""+page+"\"}";
        params.put("json", json);
        Log.i("TAG", "json="+json);

        OkHttpUtils.post()
                .params(params)
                .url("http://203.0.113.1/service.action?")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ProgressDialogs.dismissDialog();
                        Log.i("TAG", "e="+e.getMessage());
                        headerView.stopRefresh();
                        footerView.stopLoad();
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        ProgressDialogs.dismissDialog();
                        Log.i("TAG", "response="+response);
                        abLog.e("全部订单............", response);
                        // result starts as "1", so a reply without a result field, or one that
                        // fails to parse as JSON, falls to the failure branch. That branch then
                        // shows resultNote, which stays empty in those cases.
                        String result = "1";
                        String resultNote = "";
                        try {
                            JSONObject jo = new JSONObject(response);
                            if (jo.has("result") && !jo.isNull("result")) {
                                result = jo.getString("result");
                            }
                            if (jo.has("resultNote") && !jo.isNull("resultNote")) {
                                resultNote = jo.getString("resultNote");
                            }

                            Gson gson = new Gson();
                             bean = gson.fromJson(response, SummaryReportBean.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (result.equals("0")) {
                            if (bean.bulletinList!= null&&bean.bulletinList.size()>0) {
                                // Page 1 copies the items into a new list and binds a new adapter
                                // to it, replacing whatever an earlier load or refresh showed.
                                // Later pages append to that same list and only notify the
                                // adapter.
                                if(page==1){
                                    List<SummaryReportBean.SummaryReportListBean> beanList = new ArrayList<>();
                                    for (int i = 0; i < bean.bulletinList.size(); i++) {
                                        SummaryReportBean.SummaryReportListBean b = new SummaryReportBean.SummaryReportListBean();
                                        b =bean.bulletinList.get(i);
                                        beanList.add(b);
                                    }
                                    resultBean.bulletinList=beanList;
                                    // Clearing bean's list does not empty beanList, because
                                    // beanList is a separate list holding the same item
                                    // references.
                                    bean.bulletinList.clear();
                                    mAdapter = new SummaryViewAdapter(getActivity(), resultBean.bulletinList);
                                    listView.setAdapter(mAdapter);
                                    headerView.stopRefresh();
                                }else{
                                    List<SummaryReportBean.SummaryReportListBean> mdata = new ArrayList<>();
                                    for (int i = 0; i < bean.bulletinList.size(); i++) {
                                        SummaryReportBean.SummaryReportListBean d = new SummaryReportBean.SummaryReportListBean();
                                        d =bean.bulletinList.get(i);
                                        resultBean.bulletinList.add(d);
                                    }
                                    bean.bulletinList.clear();
                                    mAdapter.notifyDataSetChanged();
                                    footerView.stopLoad();
                                }
                            } else {
                                // An empty page ends both indicators, since either a refresh or a
                                // load-more may have started the request.
                                headerView.stopRefresh();
                                footerView.stopLoad();
                            }

                        } else {
                            headerView.stopRefresh();
                            footerView.stopLoad();
                            Toast.makeText(getActivity(), resultNote, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    @Override
    public void onLoad(BaseFooterView baseFooterView) {
        // postDelayed with 0 ms defers the check to a later pass of the view's message queue
        // instead of running it inside the footer callback.
        baseFooterView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // page is advanced before the check and compared with totalPage from the last
                // reply. With totalPage "3" and page 3, page becomes 4 and the all-loaded toast is
                // shown instead of a request. A null bean, before any reply, also takes this
                // branch.
                page++;
                if(bean != null && bean.totalPage != null && Integer.parseInt(bean.totalPage)>=page){
                    getData();
                }else{
                    Toast.makeText(getActivity(), "数据全部加载", Toast.LENGTH_SHORT).show();
                    footerView.stopLoad();
                }

            }
        }, 0);
    }

    @Override
    public void onRefresh(BaseHeaderView baseHeaderView) {
        baseHeaderView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting to page 1 makes getData rebuild the list from scratch instead of
                // appending to it.
                page=1;
                getData();
            }
        },0);
    }
}
