/*
 * Shows a paged wallet statement: a header with four money figures and a submit button sits above
 * an XRecyclerView list of entries. Each onResume clears the list and reloads page 1.
 * Pull-to-refresh is off, so onLoadMore is the only paging path, and it raises nowPage until it
 * passes totalPage. getData posts a walletDetails command; its callback fills the header, appends
 * rows and ends whichever loading state onRefresh names. The submit button opens ReflectActivity
 * with the depositMoney text, but only when that text parses to a number above zero.
 */
package com.dorrivik.healthwealthmall.app.ui.mine;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xrecyclerview.XRecyclerView;
import com.google.gson.Gson;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.MyApplication;
import com.dorrivik.healthwealthmall.app.adapter.WalletAdapter;
import com.dorrivik.healthwealthmall.app.bean.WalletBean;
import com.dorrivik.healthwealthmall.app.ui.BaseActivity;
import com.dorrivik.healthwealthmall.app.util.ProgressDialogs;
import com.dorrivik.healthwealthmall.app.util.StrCallback;
import com.dorrivik.healthwealthmall.app.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能： 我的钱包
 */

public class WalletActivity extends BaseActivity implements View.OnClickListener {

    private XRecyclerView recyclerView;
    private WalletAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; rows are added and cleared in place, so the adapter must
     * be notified after each change.
     */
    private List<WalletBean.WalletListBean> walletList = new ArrayList<>();
    /**
     * Page last requested; reset to 1 in onResume and raised by one on each load-more.
     */
    private int nowPage = 1;
    /**
     * Taken from the server's totalPage when present; it starts at 1, so a reply without it ends
     * further loading after page 1.
     */
    private int totalPage = 1;
    private TextView txt_incomeMoney,//收益
            txt_depositMoney,
            txt_depositedMoney,//已提现
            txt_accountMoney;
    /**
     * Makes only the first getData call show the progress dialog; later reloads and pages load
     * without it.
     */
    private boolean isFirst = true;
    /**
     * Selects the XRecyclerView completion call the response makes: 1 calls refreshComplete, 2
     * calls loadMoreComplete, 0 calls neither.
     */
    private int onRefresh = 0;//0未操作，1刷新，2加载更多

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_recycler);

        initTitle("我的钱包");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on first show and on every return from another screen, such as ReflectActivity, so
        // the rows and header figures are rebuilt from page 1 instead of appending to old rows.
        walletList.clear();
        mAdapter.notifyDataSetChanged();
        nowPage = 1;
        onRefresh = 1;
        getData(nowPage);
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(WalletActivity.this));
        recyclerView.setPullRefreshEnabled(false);
        // setHeaderView also assigns the four money TextViews that getData's callback writes to,
        // so it must run here, before onResume starts the first request.
        recyclerView.addHeaderView(setHeaderView());

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 3, two scrolls request pages 2 and 3; the next raises
                // nowPage to 4, which only calls noMoreLoading, and nowPage keeps rising until
                // onResume resets it.
                nowPage += 1;
                if (nowPage > totalPage) {
                    recyclerView.noMoreLoading();
                } else {
                    onRefresh = 2;
                    getData(nowPage);
                }
            }
        });

        // The adapter must exist before onResume, which calls mAdapter.notifyDataSetChanged right
        // after onCreate.
        mAdapter = new WalletAdapter(this, walletList);
        recyclerView.setAdapter(mAdapter);
    }

    private View setHeaderView() {
        // Inflated with a null parent, so explicit MATCH_PARENT by WRAP_CONTENT params make the
        // header span the list width.
        View view = LayoutInflater.from(this).inflate(R.layout.header_wallet_layout, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tv_submit = view.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);

        txt_incomeMoney = view.findViewById(R.id.txt_incomeMoney);
        txt_depositMoney = view.findViewById(R.id.txt_depositMoney);
        txt_depositedMoney = view.findViewById(R.id.txt_depositedMoney);
        txt_accountMoney = view.findViewById(R.id.txt_accountMoney);
        return view;
    }

    /**
     * The parameter shadows the field, so the page sent is whatever the caller passes; the request
     * is a JSON string built from the user id and page and sent as the "json" form parameter.
     */
    private void getData(final int nowPage) {
        if (isFirst) {
            ProgressDialogs.showProgressDialog(WalletActivity.this, "");
            isFirst = false;
        }
        String json = "{\"cmd\":\"walletDetails\",\"uid\":\"" + MyApplication.uId + "\"," +
                "\"nowPage\":\"" + nowPage + "\"}";
        OkHttpUtils.post().url("http://203.0.113.1/service.action?").addParams("json", json).build().execute(new StrCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                WalletBean bean = new Gson().fromJson(response, WalletBean.class);
                // A result of "0" marks success; any other value shows resultNote as a toast and
                // leaves the list and header unchanged.
                if (bean.result.equals("0")) {
                    txt_incomeMoney.setText(bean.incomeMoney);
                    txt_depositMoney.setText(bean.depositMoney);
                    txt_depositedMoney.setText(bean.depositedMoney);
                    txt_accountMoney.setText(bean.accountMoney);
                    if (bean.totalPage != null) {
                        totalPage = Integer.parseInt(bean.totalPage);
                    }

                    if (bean.accountDetailsList != null) {
                        // Pages are appended, so page 2 rows follow page 1 rows; onResume's clear
                        // is what keeps a reload from repeating them.
                        walletList.addAll(bean.accountDetailsList);
                    }

                    // Stops load-more when nothing has arrived or the statement fits on one page,
                    // e.g. totalPage 1 after page 1.
                    if (walletList.size() == 0 || totalPage == 1) {
                        recyclerView.noMoreLoading();
                    }

                    if (onRefresh == 1) {
                        recyclerView.refreshComplete();
                    } else if (onRefresh == 2) {
                        recyclerView.loadMoreComplete();
                    }

                    mAdapter.notifyDataSetChanged();

                } else {
                    ToastUtil.showToast(bean.resultNote);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The amount is read back from the header text the last response set, and it is
                // passed on as a string in the "money" extra.
                String money = txt_depositMoney.getText().toString();
                if (TextUtils.isEmpty(money)) {
                    ToastUtil.showToast("请先充值");
                } else {
                    // Values such as "0.00" count as nothing to withdraw; text that is not a
                    // number makes parseDouble throw here.
                    if (Double.parseDouble(money) <= 0) {
                        ToastUtil.showToast("请先充值");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("money", money);
                        MyApplication.openActivity(this, ReflectActivity.class, bundle);
                    }
                }
                break;
        }
    }
}
