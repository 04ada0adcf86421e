/*
 * Base for the app's fragments: it gives each one a new myPresenter when its view is made, and
 * turns request errors into short toasts.
 */
package com.dorrivik.healthwealthmall.myFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.lixin.commonlibrary.base.BaseCommonFragment;
import com.lixin.commonlibrary.http.ApiException;
import com.dorrivik.healthwealthmall.presenter.myPresenter;

/*
类的功能描述 所有Fragment的父类，处理presenter的创建，关联
 */
public abstract class BaseFragment extends BaseCommonFragment<myPresenter> {


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set before the call to super, so the presenter is already in place for whatever that
        // call runs.
        mPresenter = new myPresenter();
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void handleThrowable(Throwable e) {
        e.printStackTrace();
        // Only an ApiException with a non-empty display message reaches the user; other errors are
        // just printed.
        if (e instanceof ApiException) {
            String displayMessage = ((ApiException) e).getDisplayMessage();
            if (!TextUtils.isEmpty(displayMessage)) {
                ToastUtils.showShort(displayMessage);

            }
        }
    }


}
