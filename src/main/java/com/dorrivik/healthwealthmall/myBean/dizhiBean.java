/*
 * Read-only address parsed from a response: id, recipient name and phone, province, city, county,
 * street detail and the default flag, exposed only through getters.
 */
package com.dorrivik.healthwealthmall.myBean;

import java.io.Serializable;

/**
 * A delivery address; passed between screens as an Intent extra. isDefault 1 marks the default one.
 */
public class dizhiBean implements Serializable {
    private String id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String county;
    private String detail;
    /**
     * Stored as an int, which stays 0 when the field is absent; 0 does not mark the default
     * address.
     */
    private int isDefault;

    public dizhiBean() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getDetail() {
        return detail;
    }

    public int getIsDefault() {
        return isDefault;
    }
}
