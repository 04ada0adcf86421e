/*
 * Read-only title and content of one message; there are no setters, so reflection, such as JSON
 * parsing, fills the fields.
 */
package com.dorrivik.healthwealthmall.myBean;

/**
 * A message's detail; content is HTML.
 */
public class xiaoxi_xiangxiBean {
    private String title;
    private String content;

    public xiaoxi_xiangxiBean() {
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
