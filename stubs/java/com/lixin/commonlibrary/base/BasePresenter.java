// Stand-in for the in-house library com.lixin.commonlibrary, which is not published; written from this app's callers.
package com.lixin.commonlibrary.base;

public interface BasePresenter<V> {
    void attachView(V view);

    void detachView();
}
