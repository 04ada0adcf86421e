package com.dorrivik.healthwealthmall.myBean;

/**
 * The newest app version: num is its versionCode, url the APK address, content the update notes
 * joined with "#_#".
 */
public class banbengengxinBean {
    private int num;
    private String url;
    private String content;

    public banbengengxinBean() {
    }

    public int getNum() {
        return num;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
