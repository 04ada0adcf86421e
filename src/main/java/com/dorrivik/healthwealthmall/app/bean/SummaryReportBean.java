/*
 * Holds a paged bulletin list. The size of each entry's bulletinPics picks the row layout in
 * SummaryViewAdapter, so that list must not be null.
 */
package com.dorrivik.healthwealthmall.app.bean;

import java.util.List;

public class SummaryReportBean {

    public String result;
    public String resultNote;
    public String totalPage;
    public List<SummaryReportListBean> bulletinList;

    public static class SummaryReportListBean {

        public String bulletinTitle;
        public String bulletinUrl;
        public String bulletinDetail;
        public List<String> bulletinPics;

    }
}
