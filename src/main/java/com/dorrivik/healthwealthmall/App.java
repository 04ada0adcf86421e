package com.dorrivik.healthwealthmall;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The Application. Only what is needed before the privacy statement is agreed to runs in
 * onCreate; init() runs once the user has agreed (from the login screen).
 */
public class App extends Application {
    private static App instance;
    private boolean initialized;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.blankj.utilcode.util.Utils.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // The service.action posts go to the server of the setting, when there is one.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            String setting = serverSetting();
            if (setting == null) {
                return chain.proceed(chain.request());
            }
            HttpUrl server = HttpUrl.get(setting);
            HttpUrl url = chain.request().url().newBuilder()
                    .scheme(server.scheme()).host(server.host()).port(server.port()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build());
    }

    /** Starts the services that may only run after the privacy statement was agreed to. */
    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        JPushInterface.init(this);
    }

    /**
     * The shop server's address: the system property shop.server (or the SHOP_SERVER environment
     * variable), e.g. http://127.0.0.1:8080/; null when unset, so the addresses the code names stay.
     */
    public static String serverSetting() {
        String url = System.getProperty("shop.server");
        if (url == null || url.isEmpty()) {
            url = System.getenv("SHOP_SERVER");
        }
        if (url == null || url.isEmpty()) {
            return null;
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
