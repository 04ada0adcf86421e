package com.dorrivik.healthwealthmall.myBean;

/**
 * Unread flag for messages: isRead 0 means there are unread messages.
 */
public class ReadBean {
    private int isRead;

    public ReadBean() {
    }

    public int getIsRead() {
        return isRead;
    }
}
