package com.dorrivik.healthwealthmall.myBean;

/**
 * Customer-service contacts: phone, day and night are phone numbers, address a text.
 */
public class kefuBean {
    private String phone;
    private String day;
    private String night;
    private String address;

    public kefuBean() {
    }

    public String getPhone() {
        return phone;
    }

    public String getDay() {
        return day;
    }

    public String getNight() {
        return night;
    }

    public String getAddress() {
        return address;
    }
}
