package com.dorrivik.healthwealthmall.myBean;

import com.lixin.commonlibrary.base.BaseResponse;

/**
 * Upload response; url holds the uploaded files' addresses joined with "|".
 */
public class files_return_Bean extends BaseResponse {
    private String url;

    public files_return_Bean() {
    }

    public String getUrl() {
        return url;
    }
}
