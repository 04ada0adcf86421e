/*
 * Carries an order request: uid, cmd, orderId, commintType, commintContent and a list of
 * commintImgs.
 */
package com.dorrivik.healthwealthmall.app.bean;

import java.util.List;

public class OrderRequestBean {
    public String uid;
    public String cmd;
    public String commintType;
    public String commintContent;
    public String orderId;
    public List<String> commintImgs;

}
