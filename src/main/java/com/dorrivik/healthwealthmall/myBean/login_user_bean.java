package com.dorrivik.healthwealthmall.myBean;

/**
 * Login result: isNew 1 means a new account that must enter an invite code first.
 */
public class login_user_bean {
    private int isNew;
    private String uid;

    public login_user_bean() {
    }

    public int getIsNew() {
        return isNew;
    }

    public String getUid() {
        return uid;
    }
}
