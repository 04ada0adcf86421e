package com.dorrivik.healthwealthmall.myBean;

/**
 * Result of placing an order: its number and the amount to pay.
 */
public class orderReBean {
    private String orderNum;
    private String sum;

    public orderReBean() {
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getSum() {
        return sum;
    }
}
