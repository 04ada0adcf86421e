/*
 * Holds a paged promotion response with totalDaili and userLoose summaries and a dataList of user
 * entries. Each entry has a price, counts, an icon, an id, a time, a type, content and a nickname.
 */
package com.dorrivik.healthwealthmall.app.bean;

import java.util.List;

public class PromoteBean {

    public String result;
    public String resultNote;
    public String totalPage;
    public String totalDaili;
    public String userLoose;
    public List<DataListBean> dataList;

    public static class DataListBean {

        public String price;
        public String memberCount;
        public String totalNum;
        public String icon;
        public String userId;
        public String infiniteNum;
        public String adtime;
        public String type;
        public String content;
        public String nickname;

    }
}
