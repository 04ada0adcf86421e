/*
 * Holds one order's detail: the commodity's picture, title, price and quantity, the receiver's
 * address and contact, and the send, pay, refund-request and finish times, all as strings.
 */
package com.dorrivik.healthwealthmall.app.bean;

public class OrderDetailBean {

    public String result;
    public String resultNote;
    public String commodityPic;
    public String receiverDetailAddress;
    public String receiverName;
    public String receiverPhone;
    public String receiverAddress;
    public String commodityTitle;
    public String commodityPrice;
    public String commodityBuyNum;
    public String sendTime;
    public String payTime;
    public String applyRefudTime;
    public String finishTime;

}
