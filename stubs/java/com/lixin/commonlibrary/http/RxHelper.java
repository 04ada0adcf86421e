// Stand-in for the in-house library com.lixin.commonlibrary, which is not published; written from this app's callers.
package com.lixin.commonlibrary.http;

import com.lixin.commonlibrary.base.BaseResponse;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {
    /** Passes a successful answer on unchanged; a failed one becomes an ApiException with its message. */
    public static <T extends BaseResponse> FlowableTransformer<T, T> handleMyResult() {
        return upstream -> upstream.flatMap(response -> response.isSuccess()
                ? Flowable.just(response)
                : Flowable.<T>error(new ApiException(response.getCode(), response.getMsg())));
    }

    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
