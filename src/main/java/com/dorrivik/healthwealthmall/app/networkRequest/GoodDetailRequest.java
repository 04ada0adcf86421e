/*
 * Posts a commodityDetail command for one commodity and page through OkHttpUtils, and parses the
 * reply with Gson into GoodDetailBean. On result "0" it hands the page count and that page's
 * comments to the registered callback; any other result shows resultNote as a toast instead. The
 * callback must be set before the reply arrives, or the data is dropped.
 */
package com.dorrivik.healthwealthmall.app.networkRequest;

import android.text.TextUtils;

import com.dorrivik.healthwealthmall.app.bean.GoodDetailBean;
import com.dorrivik.healthwealthmall.app.util.StrCallback;
import com.dorrivik.healthwealthmall.app.util.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情接口（commodityDetail）：分页取商品的用户评价
 */
public class GoodDetailRequest {

    private String commodityId;
    private GoodDetailCallBack callBack;

    public GoodDetailRequest(String commodityId) {
        this.commodityId = commodityId;
    }

    public void setGoodDetailCallBack(GoodDetailCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 第 nowPage 页的评价
     */
    public void ConsultantEva(int nowPage) {
        // Built by concatenation. For example, commodityId 12 and page 2 give
        // {"cmd":"commodityDetail","commodityId":"12","nowPage":"2"}, so the page number is sent
        // as a string.
        String json = "{\"cmd\":\"commodityDetail\",\"commodityId\":\"" + commodityId + "\",\"nowPage\":\"" + nowPage + "\"}";
        // When App.serverSetting() is set, App's OkHttp interceptor replaces this URL's scheme,
        // host and port.
        OkHttpUtils.post().url("http://203.0.113.1/service.action?").addParams("json", json).build().execute(new StrCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                GoodDetailBean bean = new Gson().fromJson(response, GoodDetailBean.class);
                if ("0".equals(bean.result)) {
                    // An empty totalPage counts as a single page.
                    int totalPage = TextUtils.isEmpty(bean.totalPage) ? 1 : Integer.parseInt(bean.totalPage);
                    List<GoodDetailBean.GoodDetailCommentListBean> list = bean.commodityCommentList;
                    // A null comment list becomes empty, so the callback always receives a list.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    if (callBack != null) {
                        callBack.Evaluation(totalPage, list);
                    }
                } else {
                    ToastUtil.showToast(bean.resultNote);
                }
            }
        });
    }

    public interface GoodDetailCallBack {
        void Evaluation(int totalPage, List<GoodDetailBean.GoodDetailCommentListBean> list);
    }
}
