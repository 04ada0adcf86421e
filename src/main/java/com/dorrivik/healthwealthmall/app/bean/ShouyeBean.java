/*
 * Holds a response with three lists: rotatePic picture strings, commodities with picture, price,
 * id, title and detail, and external web links with icon, title and URL.
 */
package com.dorrivik.healthwealthmall.app.bean;

import java.util.List;

public class ShouyeBean {

    public String result;
    public String resultNote;
    public List<String> rotatePic;
    public List<CommodityList> commodityList;
    public List<ExternalWeb> externalWeb;

    /**
     * This is an inner, non-static class, so creating an instance needs an enclosing ShouyeBean.
     */
    public class CommodityList {

        public String commodityPic;
        public String commodityPrice;
        public String commodityId;
        public String commodityTitle;
        public String commodityDetail;

    }

    public class ExternalWeb {

        public String externalWebIcon;
        public String externalWebTitle;
        public String externalWebUrl;

    }
}
