// Stand-in for the in-house library com.lixin.commonlibrary, which is not published; written from this app's callers.
package com.lixin.commonlibrary.base;

public interface BaseView {
    void showLoading();

    void dismissLoading();

    void showError(Throwable e, int code);
}
