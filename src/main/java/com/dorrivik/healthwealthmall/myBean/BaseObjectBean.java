package com.dorrivik.healthwealthmall.myBean;

import com.lixin.commonlibrary.base.BaseResponse;

/**
 * Response whose payload is one object under "data"; T comes from the ApiUrl method's return type.
 */
public class BaseObjectBean<T> extends BaseResponse {
    private T data;

    public BaseObjectBean() {
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
