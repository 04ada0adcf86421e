// Stand-in for Umeng share/sign-in (com.umeng.socialize), which Maven Central does not serve; written from this app's callers. Nothing is shared or authorised.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Sign-in answers as on a phone where the platform cannot be used: onStart, then onError, on the main thread. */
public class UMShareAPI {
    private static UMShareAPI instance;
    private final Context context;
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI(Context context) { this.context = context.getApplicationContext(); }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI(context);
        return instance;
    }

    public void setShareConfig(UMShareConfig config) { if (config != null) this.config = config; }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) return;
        final Throwable error = unavailable(context, platform);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onError(platform, 2, error); // 2: the "get profile" action
        });
    }

    /** Why the platform cannot be used here: not installed, or (installed) no SDK in this build. */
    static Throwable unavailable(Context context, SHARE_MEDIA platform) {
        boolean installed;
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return new Throwable(installed ? "错误码：2000 错误信息：" + platform + " 未集成，无法使用"
                : "错误码：2008 错误信息：没有安装应用");
    }
}
