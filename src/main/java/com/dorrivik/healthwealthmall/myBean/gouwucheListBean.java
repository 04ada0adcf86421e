package com.dorrivik.healthwealthmall.myBean;

/**
 * A cart line. field is the per-unit original price. skuCount is the confirmed quantity, count the
 * quantity waiting for the server's confirmation, isselect the row's check box (both client side).
 */
public class gouwucheListBean {
    private String id;
    private String goodsId;
    private String goodsIcon;
    private String goodsName;
    private String skuId;
    private String skuName;
    private double skuPrice;
    private double field;
    private int skuCount;
    private int count;
    private boolean isselect;

    public gouwucheListBean() {
    }

    public String getId() {
        return id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public double getSkuPrice() {
        return skuPrice;
    }

    public double getField() {
        return field;
    }

    public int getSkuCount() {
        return skuCount;
    }

    public void setSkuCount(int skuCount) {
        this.skuCount = skuCount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    /**
     * Two rows are the same item when they share a non-null id; list screens use this in
     * contains() to skip rows already shown when pages overlap.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof gouwucheListBean && id != null && id.equals(((gouwucheListBean) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }
}
