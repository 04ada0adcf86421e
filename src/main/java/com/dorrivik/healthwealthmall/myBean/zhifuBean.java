package com.dorrivik.healthwealthmall.myBean;

/**
 * Payment parameters: body is a JSON object for WeChat (appid, partnerid, prepayid, noncestr,
 * timestamp, sign) or the signed order string for Alipay.
 */
public class zhifuBean {
    private Object body;

    public zhifuBean() {
    }

    public Object getBody() {
        return body;
    }
}
