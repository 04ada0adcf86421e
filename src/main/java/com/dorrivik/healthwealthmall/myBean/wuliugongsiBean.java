package com.dorrivik.healthwealthmall.myBean;

import java.io.Serializable;

/**
 * A courier company: corp is its display name, id its code (sent as emsCode).
 */
public class wuliugongsiBean implements Serializable {
    private String id;
    private String corp;

    public wuliugongsiBean() {
    }

    public String getId() {
        return id;
    }

    public String getCorp() {
        return corp;
    }
}
