package com.dorrivik.healthwealthmall.myBean;

/**
 * An agreement page (user agreement or privacy policy); detail is HTML.
 */
public class xieyiBean {
    private String title;
    private String detail;

    public xieyiBean() {
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }
}
