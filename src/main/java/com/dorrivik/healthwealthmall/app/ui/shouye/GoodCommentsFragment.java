/*
 * Lists a commodity's user reviews in an XRecyclerView, paging through a GoodDetailRequest built
 * from the "id" argument. init creates the request, registers this fragment as its callback and
 * asks for page 1. Each Evaluation callback stores totalPage, appends the page and refreshes the
 * adapter. onLoadMore asks for the next page until nowPage passes totalPage.
 */
package com.dorrivik.healthwealthmall.app.ui.shouye;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.example.xrecyclerview.XRecyclerView;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.adapter.GoodCommentAdapter;
import com.dorrivik.healthwealthmall.app.bean.GoodDetailBean;
import com.dorrivik.healthwealthmall.app.networkRequest.GoodDetailRequest;
import com.dorrivik.healthwealthmall.app.util.AnimUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能： 商品评价
 */
public class GoodCommentsFragment extends Fragment implements GoodDetailRequest.GoodDetailCallBack {

    private GoodDetailRequest goodDetailRequest;

    private XRecyclerView recyclerView;
    private GoodCommentAdapter adapter;
    private List<GoodDetailBean.GoodDetailCommentListBean> evaluationList = new ArrayList<>();
    /**
     * Zero until the first Evaluation callback; a load-more before then raises nowPage to 2, finds
     * it above 0 and stops loading.
     */
    private int totalPage;
    private int nowPage = 1;
    private int onRefresh = 0;// 0.未操作 1.刷新 2.加载更多

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xml_recycler, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        RelativeLayout rl = view.findViewById(R.id.rl);
        // The shared xml_recycler layout carries an rl view that this fragment hides.
        rl.setVisibility(View.GONE);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setFocusable(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Auto-measure on and nested scrolling off let the list measure to its full content and
        // leave scrolling to the enclosing layout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                nowPage += 1;
                if (nowPage > totalPage) {
                    recyclerView.noMoreLoading();
                } else {
                    onRefresh = 2;
                    goodDetailRequest.ConsultantEva(nowPage);
                }
            }
        });

        adapter = new GoodCommentAdapter(getActivity(), evaluationList);
        recyclerView.setAdapter(adapter);

        // The arguments must carry "id"; GoodInfoActivity sets it when it creates this fragment.
        goodDetailRequest = new GoodDetailRequest(getArguments().getString("id"));
        goodDetailRequest.setGoodDetailCallBack(this);
        goodDetailRequest.ConsultantEva(nowPage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnimUtil.endAnim();
    }

    //用户评论列表
    @Override
    public void Evaluation(int totalPage, List<GoodDetailBean.GoodDetailCommentListBean> goodList) {
        this.totalPage = totalPage;
        // Each callback replaces the stored totalPage and appends its page after the rows already
        // shown.
        evaluationList.addAll(goodList);

        if (evaluationList.size() == 0) {
            recyclerView.noMoreLoading();
        }
        // Only load-more replies end a widget loading state; the first page was requested directly
        // by init.
        if (onRefresh == 2) {
            recyclerView.loadMoreComplete();
        }

        adapter.notifyDataSetChanged();
    }
}
