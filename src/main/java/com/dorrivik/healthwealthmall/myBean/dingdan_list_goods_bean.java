/*
 * Mutable holder for one order line: product id, icon, name, chosen SKU id and name, three prices
 * and a quantity. Values are written through setters and read back through getters with no checks.
 * goodsId and skuId have setters but no getters in this class.
 */
package com.dorrivik.healthwealthmall.myBean;

import java.io.Serializable;

/**
 * One goods line of an order. Serializable because it travels inside dingdantjBean; sent to the
 * server as JSON in the "goods" parameter.
 */
public class dingdan_list_goods_bean implements Serializable {
    /**
     * Write-only here, like skuId: it is set when the line is built but never read back through a
     * getter of this class.
     */
    private String goodsId;
    private String icon;
    private String name;
    private String skuId;
    private String skuName;
    /**
     * price, price3Sec and price2Sec are stored side by side, and nothing in this class chooses
     * between them.
     */
    private double price;
    private double price3Sec;
    private double price2Sec;
    /**
     * Quantity of this line. No bounds are checked, so zero or negative values are stored as
     * given.
     */
    private int count;

    public dingdan_list_goods_bean() {
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice3Sec() {
        return price3Sec;
    }

    public void setPrice3Sec(double price3Sec) {
        this.price3Sec = price3Sec;
    }

    public double getPrice2Sec() {
        return price2Sec;
    }

    public void setPrice2Sec(double price2Sec) {
        this.price2Sec = price2Sec;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
