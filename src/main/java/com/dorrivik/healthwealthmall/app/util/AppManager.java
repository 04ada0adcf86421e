/*
 * Keeps a static list of live BaseActivity instances in creation order. Pages are looked up by
 * exact class or finished all at once. finishAllActivity also closes the activities tracked by
 * JActivityManager.
 */
package com.dorrivik.healthwealthmall.app.util;

import android.app.Activity;

import com.lixin.commonlibrary.utils.JActivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面栈：app 下的 BaseActivity 在创建时加入，销毁时移除
 */
public class AppManager {

    private static final List<Activity> activityStack = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 栈中该类的页面，没有时为 null
     */
    public static Activity getActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            // Matches the exact class, so a subclass instance does not match its parent class. The
            // earliest-created match wins.
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 关闭所有页面（退出登录）
     */
    public static void finishAllActivity() {
        finishAllActivity1();
        JActivityManager.getInstance().closeAllActivity();
    }

    /**
     * 关闭 app 下的所有页面，回到主页
     */
    public static void finishAllActivity1() {
        // Iterates over a copy, so removeActivity calls during the loop cannot break the
        // iteration. clear then empties the list at once rather than waiting for each onDestroy.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}
