package com.dorrivik.healthwealthmall;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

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
    }

    /** Starts the services that may only run after the privacy statement was agreed to. */
    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;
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
