/*
 * Mutable holder for an order in progress: buyer id, order type, membership flags, delivery and
 * payment choices, the original, discount and final amounts, the chosen address, a note and the
 * goods lines. Every field has a plain getter and setter with no checks, so the amounts are stored
 * as given and never recomputed from the goods. Because the object is Serializable, the goods list
 * and its items must serialize too, which dingdan_list_goods_bean does.
 */
package com.dorrivik.healthwealthmall.myBean;

import java.io.Serializable;
import java.util.List;

/**
 * An order being placed, handed to the confirm screen as an Intent extra.
 * wantGoods: 1 ship the goods, 0 do not, -1 not chosen yet. payType: 0 WeChat, 1 Alipay.
 */
public class dingdantjBean implements Serializable {
    private String uid;
    private int type;
    /**
     * isVIP and isVipPlusAdmin are plain ints, and nothing here limits them to 0 or 1.
     */
    private int isVIP;
    private int isVipPlusAdmin;
    private int wantGoods;
    private int payType;
    /**
     * oldPrice, subtractPrice and sum are independent fields. This class does not tie them
     * together or round them.
     */
    private double oldPrice;
    private double sum;
    private double subtractPrice;
    private String addressId;
    private String remarks;
    /**
     * setGoods stores the caller's list itself and getGoods returns that same list, so a change
     * made through either side shows on the other.
     */
    private List<dingdan_list_goods_bean> goods;

    public dingdantjBean() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsVIP() {
        return isVIP;
    }

    public void setIsVIP(int isVIP) {
        this.isVIP = isVIP;
    }

    public int getIsVipPlusAdmin() {
        return isVipPlusAdmin;
    }

    public void setIsVipPlusAdmin(int isVipPlusAdmin) {
        this.isVipPlusAdmin = isVipPlusAdmin;
    }

    public int getWantGoods() {
        return wantGoods;
    }

    public void setWantGoods(int wantGoods) {
        this.wantGoods = wantGoods;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public double getSum() {
        return sum;
    }

    public void setSum(double sum) {
        this.sum = sum;
    }

    public double getSubtractPrice() {
        return subtractPrice;
    }

    public void setSubtractPrice(double subtractPrice) {
        this.subtractPrice = subtractPrice;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public List<dingdan_list_goods_bean> getGoods() {
        return goods;
    }

    public void setGoods(List<dingdan_list_goods_bean> goods) {
        this.goods = goods;
    }
}
