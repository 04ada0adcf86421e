/*
 * Shows the user's receiving addresses in a paged XRecyclerView, with pull-to-refresh, load-more
 * and a title-bar button that opens AddAddressActivity. The rows live in the static addressList,
 * which the adapter also reads. getData fetches one page and either appends it or, for page 1,
 * replaces the list. onResume reloads page 1 every time, so coming back from the add screen shows
 * the new entry. nowPage, totalPage and onRefresh carry paging state between the loading listener
 * and the response callback.
 */
package com.dorrivik.healthwealthmall.app.ui.mine;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.example.xrecyclerview.XRecyclerView;
import com.google.gson.Gson;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.MyApplication;
import com.dorrivik.healthwealthmall.app.adapter.AddressAdapter;
import com.dorrivik.healthwealthmall.app.bean.AddressBean;
import com.dorrivik.healthwealthmall.app.ui.BaseActivity;
import com.dorrivik.healthwealthmall.app.util.ProgressDialogs;
import com.dorrivik.healthwealthmall.app.util.StrCallback;
import com.dorrivik.healthwealthmall.app.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：地址管理
 */
public class AddressActivity extends BaseActivity implements View.OnClickListener {

    private XRecyclerView recyclerView;
    /**
     * Only the first request of this activity instance shows the progress dialog; later requests
     * load without it.
     */
    private boolean isFirst = true;
    /**
     * Static, so the list outlives a single activity instance. Page 1 responses clear it before
     * adding, so stale rows from an earlier screen are replaced.
     */
    public static List<AddressBean.AddressListBean> addressList = new ArrayList<>();
    private int nowPage = 1;
    private int totalPage = 1;
    private AddressAdapter mAdapter;
    /**
     * 0 means a start or resume load, 1 a pull-to-refresh and 2 a load-more. The response uses
     * this value to pick which spinner to stop. The value is not reset after a response.
     */
    private int onRefresh = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_xml_recycler);
        initTitle("地址管理");

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The assignment resets the field to page 1 and also passes that page to getData.
        getData(nowPage = 1);
    }

    private void init() {
        TextView tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);

        TextView tv_right = findViewById(R.id.tv_right);
        tv_right.setTextColor(getResources().getColor(R.color.colorWhite));
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("添加地址");
        tv_right.setOnClickListener(this);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and redrawn before the request, so the view is blank until
                // page 1 arrives.
                addressList.clear();
                mAdapter.notifyDataSetChanged();
                nowPage = 1;
                onRefresh = 1;
                getData(nowPage);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the check. With totalPage 3 and page 3 shown,
                // nowPage becomes 4, which is past the end, so only noMoreLoading is called and no
                // request goes out.
                nowPage++;
                if (nowPage > totalPage) {
                    recyclerView.noMoreLoading();//没有更多跟新数据
                } else {
                    onRefresh = 2;
                    getData(nowPage);
                }
            }
        });

        mAdapter = new AddressAdapter(this, addressList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                MyApplication.openActivity(this, AddAddressActivity.class);
                break;
        }
    }

    /**
     * The parameter shadows the field. The callback reads this final copy, so it judges the page
     * that was requested even if the field changes meanwhile.
     */
    public void getData(final int nowPage) {
        if (isFirst) {
            ProgressDialogs.showProgressDialog(this, "");
            isFirst = false;
        }
        String params = "{\"cmd\":\"receivingList\",\"uid\":\"" + MyApplication.uId + "\",\"nowPage\":\"" + nowPage + "\"}";
        OkHttpUtils.post().url("http://203.0.113.10/service.action?")
                .addParams("json", params)
                .build().
                execute(new StrCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        AddressBean mAddressBean = new Gson().fromJson(response, AddressBean.class);
                        if (mAddressBean.result.equals("0")) {
                            if (mAddressBean.totalPage != null) {
                                // totalPage arrives as a string. It is kept from the last
                                // successful response and decides when load-more stops.
                                totalPage = Integer.parseInt(mAddressBean.totalPage);
                            }

                            if (mAddressBean.contactList != null) {

                                // Page 1 replaces the list, so reloading on resume does not
                                // duplicate rows.
                                if (nowPage == 1) {
                                    addressList.clear();
                                }
                                addressList.addAll(mAddressBean.contactList);
                            }

                            // Load-more is switched off when there are no rows or only one page
                            // exists.
                            if (addressList.size() == 0 || totalPage == 1) {
                                recyclerView.noMoreLoading();
                            }

                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(mAddressBean.resultNote);
                        }
                        // The spinner that onRefresh names is stopped, even when the server
                        // reported an error.
                        if (onRefresh == 1) {
                            recyclerView.refreshComplete();
                        } else if (onRefresh == 2) {
                            recyclerView.loadMoreComplete();
                        }
                    }
                });
    }
}
