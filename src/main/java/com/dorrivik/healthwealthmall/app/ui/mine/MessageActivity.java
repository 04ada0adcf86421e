/*
 * Shows the signed-in user's messages in a list that supports pull-down refresh and pull-up
 * load-more, fetching one page at a time from the service endpoint. onCreate sets up the list and
 * requests page 1. The loading listener either resets to page 1 or advances nowPage. Each response
 * appends into messageList, which the adapter shares, then ends whichever indicator onRefresh says
 * was active. totalPage, taken from the latest response, is what load-more checks against.
 */
package com.dorrivik.healthwealthmall.app.ui.mine;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.xrecyclerview.XRecyclerView;
import com.google.gson.Gson;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.MyApplication;
import com.dorrivik.healthwealthmall.app.adapter.MessageAdapter;
import com.dorrivik.healthwealthmall.app.bean.MessageBean;
import com.dorrivik.healthwealthmall.app.ui.BaseActivity;
import com.dorrivik.healthwealthmall.app.util.ProgressDialogs;
import com.dorrivik.healthwealthmall.app.util.StrCallback;
import com.dorrivik.healthwealthmall.app.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */

public class MessageActivity extends BaseActivity {
    private XRecyclerView recyclerView;
    /**
     * The adapter holds this same list instance, so it is only changed in place (clear, addAll);
     * assigning a new list would leave the adapter showing the old rows.
     */
    private List<MessageBean.MessageListBean>  messageList = new ArrayList<>();
    private MessageAdapter mAdapter;
    /**
     * Page numbers are 1-based; totalPage stays 1 until a response carries a totalPage value.
     */
    private int nowPage = 1;
    private int totalPage = 1;
    /**
     * Limits the progress dialog to the very first request; refresh and load-more rely on the
     * list's own indicators instead.
     */
    private boolean isFirst=true;
    /**
     * Mode 0 (initial load) makes the response handler skip both refreshComplete and
     * loadMoreComplete.
     */
    private int onRefresh=0;//判断下拉刷新还是上拉加载，0=第一次，1=下拉刷新，2=上拉加载

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_recycler);
        initTitle("消息");

        // init must run first because the response callback uses mAdapter and recyclerView.
        init();
        getMessage(nowPage);
    }

    private void init(){
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing before the request means the response's addAll starts from an empty
                // list, and notifying now removes stale rows while the request is pending.
                messageList.clear();
                mAdapter.notifyDataSetChanged();
                nowPage=1;
                onRefresh=1;
                getMessage(nowPage);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the check: with totalPage 3 and nowPage 3, nowPage
                // becomes 4, 4 > 3 calls noMoreLoading, and no request is sent.
                nowPage++;
                if(nowPage>totalPage){
                    recyclerView.noMoreLoading();
                }else {
                    onRefresh=2;
                    getMessage(nowPage);
                }
            }
        });
        mAdapter = new MessageAdapter(this,messageList);
        recyclerView.setAdapter(mAdapter);
    }

    private void getMessage(int nowPage){
        if(isFirst){
            ProgressDialogs.showProgressDialog(MessageActivity.this,"");
            isFirst=false;
        }
        // Both uid and page go as JSON strings, so page 2 produces "nowPage":"2".
        String json="{\"cmd\":\"messageList\",\"uid\":\""+MyApplication.uId+"\",\"nowPage\":\""+String.valueOf(nowPage)+"\"}";
        OkHttpUtils.post().url("http://203.0.113.10/service.action?")
                .addParams("json", json)
                .build()
                .execute(new StrCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        MessageBean bean = new Gson().fromJson(response, MessageBean.class);
                        // Only result "0" is handled as success; any other value shows resultNote
                        // as a toast and leaves the list unchanged.
                        if(bean.result.equals("0")){
                            if(bean.totalPage!=null){
                                totalPage=Integer.parseInt(bean.totalPage);
                            }
                            if(bean.messageLists!=null){
                                messageList.addAll(bean.messageLists);
                            }
                            // Load-more is turned off when nothing arrived or the server reports a
                            // single page; for example totalPage "1" disables it straight after
                            // the first load.
                            if(messageList.size()==0||totalPage==1){
                                recyclerView.noMoreLoading();
                            }

                            mAdapter.notifyDataSetChanged();
                        }else {
                            ToastUtil.showToast(bean.resultNote);
                        }
                        // Closes the indicator that matches the gesture which started this
                        // request, whether or not the request succeeded.
                        if(onRefresh==1){
                            recyclerView.refreshComplete();
                        }else if(onRefresh==2){
                            recyclerView.loadMoreComplete();
                        }

                    }
                });
    }
}
