/*
 * Holds a commodity detail response with the top picture, title, price, detail URL, stock and
 * paging totals, followed by the comments. Each comment carries a time, a nickname, an icon, its
 * text and a list of picture strings.
 */
package com.dorrivik.healthwealthmall.app.bean;

import java.util.List;

public class GoodDetailBean {

    public String result;
    public String resultNote;
    public String totalPage;
    public String totalCount;
    public String commodityTopPic;
    public String commodityTitle;
    public String commodityPrice;
    public String commodityDetailUrl;
    public String commodityStock;
    public List<GoodDetailCommentListBean> commodityCommentList;

    public class GoodDetailCommentListBean {

        public String userCommentTime;
        public String userNickName;
        public String userIcon;
        public String userCommentConent;
        public List<String> userCommentPics;

    }
}
