package com.dorrivik.healthwealthmall.myBean;

/**
 * One spec (SKU) of a product. ishydl marks the spec reserved for VIP-plus members; skuCount is
 * the quantity the user picked (client side).
 */
public class shangpinGuigeBean {
    private String id;
    private String name;
    private double price;
    private double price3Sec;
    private boolean ishydl;
    private int skuCount;

    public shangpinGuigeBean() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public double getPrice3Sec() {
        return price3Sec;
    }

    public boolean isIshydl() {
        return ishydl;
    }

    public int getSkuCount() {
        return skuCount;
    }

    public void setSkuCount(int skuCount) {
        this.skuCount = skuCount;
    }
}
