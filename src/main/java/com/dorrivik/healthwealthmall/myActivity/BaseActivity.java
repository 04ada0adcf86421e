/*
 * Gives every screen in this package the same presenter, a title-less window and one way of
 * reporting errors. onCreate sets up the presenter and window before the base class runs.
 * Subclasses forward their failures to handleThrowable.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.blankj.utilcode.util.ToastUtils;
import com.lixin.commonlibrary.base.BaseCommonMvpActivity;
import com.lixin.commonlibrary.http.ApiException;
import com.dorrivik.healthwealthmall.presenter.myPresenter;

public abstract class BaseActivity extends BaseCommonMvpActivity<myPresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is assigned before super.onCreate, so it is already in place when the base
        // class's creation runs.
        mPresenter = new myPresenter();
        // Android requires requestWindowFeature to be called before any content is added, so it
        // comes ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }


    public void handleThrowable(Throwable e) {
        e.printStackTrace();

        // Only an ApiException with a non-empty display message reaches the user as a toast. Any
        // other throwable is only printed.
        if (e instanceof ApiException) {
            String message = ((ApiException) e).getDisplayMessage();
            if (!TextUtils.isEmpty(message))
                ToastUtils.showShort(message);
        }
    }

}
