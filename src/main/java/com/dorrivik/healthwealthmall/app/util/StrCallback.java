/*
 * Closes the shared progress dialog when a request either fails or succeeds. On failure it also
 * shows a generic network-error toast.
 */
package com.dorrivik.healthwealthmall.app.util;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 网络请求回调：结束加载框，失败时提示
 */
public class StrCallback extends StringCallback {

    @Override
    public void onError(Call call, Exception e, int id) {
        ProgressDialogs.dismissDialog();
        ToastUtil.showToast("网络请求失败，请稍后重试");
    }

    @Override
    public void onResponse(String response, int id) {
        ProgressDialogs.dismissDialog();
    }
}
