// Stand-in for okhttputils (com.zhy.http.okhttp), which Maven Central does not serve; written from this app's callers.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/** Runs a built request asynchronously and reports to the callback on the main thread. */
public class RequestCall {
    private final Request request;
    private final int id = 0;

    public RequestCall(Request request) { this.request = request; }

    public void execute(final Callback<?> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Call call = utils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) { deliverError(utils, callback, c, e); }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        deliverError(utils, callback, c, new IOException("Canceled!"));
                    } else if (!response.isSuccessful()) {
                        deliverError(utils, callback, c, new IOException("request failed , reponse's code is : " + response.code()));
                    } else if (callback != null) {
                        final Object result = callback.parseNetworkResponse(response, id);
                        utils.runOnMain(() -> deliver(callback, result));
                    }
                } catch (Exception e) {
                    deliverError(utils, callback, c, e);
                } finally {
                    if (response.body() != null) response.body().close();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(Callback<T> callback, Object result) { callback.onResponse((T) result, id); }

    private void deliverError(OkHttpUtils utils, final Callback<?> callback, final Call c, final Exception e) {
        if (callback != null) utils.runOnMain(() -> callback.onError(c, e, id));
    }
}
