/*
 * Holds a paged order list response, with one entry per order giving the commodity's id, title,
 * picture, price and quantity and the order's id, time and state.
 */
package com.dorrivik.healthwealthmall.app.bean;

import java.util.List;

public class OrderBean{

    public String result;
    public String resultNote;
    public String totalPage;
    public List<OrderListBean> orders;

    /**
     * Static nested, so entries can be created without an enclosing OrderBean.
     */
    public static class OrderListBean {

        public String commodityid;
        public String commodityTitle;
        public String commodityPic;
        public String commodityPrice;
        public String commodityBuyNum;
        public String orderId;
        public String orderTime;
        public String orderState;

    }
}
