package com.dorrivik.healthwealthmall.myBean;

import com.lixin.commonlibrary.base.BaseResponse;

import java.util.List;

/**
 * Response whose payload is a plain list under "dataList" (no paging).
 */
public class BaseListObject<T> extends BaseResponse {
    private List<T> dataList;

    public BaseListObject() {
    }

    public List<T> getDataList() {
        return dataList;
    }
}
