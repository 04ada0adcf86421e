package com.dorrivik.healthwealthmall.myBean;

/**
 * A product in a list. lowPriceSku and sale are display texts; originalPrice is only shown.
 */
public class goodsBean {
    private String id;
    private String icon;
    private String name;
    private String lowPriceSku;
    private String sale;
    private String discribe;
    private int type;
    private String originalPrice;

    public goodsBean() {
    }

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getLowPriceSku() {
        return lowPriceSku;
    }

    public String getSale() {
        return sale;
    }

    public String getDiscribe() {
        return discribe;
    }

    public int getType() {
        return type;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    /**
     * Two rows are the same item when they share a non-null id; list screens use this in
     * contains() to skip rows already shown when pages overlap.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof goodsBean && id != null && id.equals(((goodsBean) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }
}
