package com.dorrivik.healthwealthmall.myBean;

import java.util.List;

/**
 * One page of a paged list: count is the total number of items on the server (not of pages), list
 * is this page. Always sits in BaseObjectBean.data.
 */
public class BaseListBean<T> {
    private int count;
    private List<T> list;

    public BaseListBean() {
    }

    public int getCount() {
        return count;
    }

    public List<T> getList() {
        return list;
    }
}
