/*
 * Holds the current user's id in a static field and starts activities, using App's Application
 * instance as the shared context.
 */
package com.dorrivik.healthwealthmall.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorrivik.healthwealthmall.App;

/**
 * 全局信息：当前用户 id 与页面跳转（Application 是 App）
 */
public class MyApplication {

    /**
     * Starts empty. BaseActivity and BaseFragment overwrite it from cacheUtils.getUid() on each
     * create.
     */
    public static String uId = "";

    public static void openActivity(Context context, Class<?> cls) {
        openActivity(context, cls, null);
    }

    public static void openActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A non-Activity context such as the Application needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static Context getContext() {
        return App.getInstance();
    }
}
