/*
 * Hands out one shared ApiUrl proxy, built by Retrofit with Gson parsing and RxJava2 Flowable
 * calls. getApiUrl picks App.serverSetting() when it is set, else BASE_URL, and rebuilds the proxy
 * only when that base changes.
 */
package com.dorrivik.healthwealthmall;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {
    /** The shop's service host, as the code names it; App.serverSetting() overrides it. */
    private static final String BASE_URL = "http://203.0.113.1/";
    private static ApiUrl apiUrl;
    private static String apiUrlBase;

    /**
     * Synchronized, so two threads on first use cannot both build the proxy and leave apiUrl and
     * apiUrlBase out of step.
     */
    public static synchronized ApiUrl getApiUrl() {
        String setting = App.serverSetting();
        String base = setting != null ? setting : BASE_URL;
        // apiUrlBase records the base the cached proxy was built with. If a setting appears after
        // the first call, base differs and a new proxy replaces the old one.
        if (apiUrl == null || !base.equals(apiUrlBase)) {
            apiUrl = new Retrofit.Builder()
                    .baseUrl(base)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiUrl.class);
            apiUrlBase = base;
        }
        return apiUrl;
    }
}
