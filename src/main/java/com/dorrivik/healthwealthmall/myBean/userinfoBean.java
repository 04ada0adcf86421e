/*
 * Holds the user's icon, name, phone and balance behind a public no-argument constructor; phone
 * has no setter, so it keeps whatever value was filled in when the object was built, while icon,
 * name and balance can be changed in place.
 */
package com.dorrivik.healthwealthmall.myBean;

/**
 * The logged-in user's profile, cached as JSON by cacheUtils.
 */
public class userinfoBean {
    private String icon;
    private String name;
    private String phone;
    private double balance;

    public userinfoBean() {
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }
}
