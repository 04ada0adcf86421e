package com.dorrivik.healthwealthmall.myBean;

import java.util.List;

/**
 * Product detail. pic is image URLs joined with "|", detail is HTML, appraise is the latest review
 * (null when none), yfGoodsSkuList the specs. type > 0 marks goods that can only be bought directly.
 */
public class shangpinxiangxiBean {
    private String id;
    private String icon;
    private String name;
    private String pic;
    private String lowPriceSku;
    private String sale;
    private double originalPrice;
    private String detail;
    private int type;
    private int isVIP;
    private pinglunBean appraise;
    private List<shangpinGuigeBean> yfGoodsSkuList;

    public shangpinxiangxiBean() {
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

    public String getPic() {
        return pic;
    }

    public String getLowPriceSku() {
        return lowPriceSku;
    }

    public String getSale() {
        return sale;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public String getDetail() {
        return detail;
    }

    public int getType() {
        return type;
    }

    public int getIsVIP() {
        return isVIP;
    }

    public pinglunBean getAppraise() {
        return appraise;
    }

    public List<shangpinGuigeBean> getYfGoodsSkuList() {
        return yfGoodsSkuList;
    }
}
