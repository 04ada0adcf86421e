// Stand-in for Umeng share/sign-in (com.umeng.socialize), which Maven Central does not serve; written from this app's callers. Nothing is shared or authorised.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/** Builds a share; share() and the board opened by open() report onStart then onError (no platform works here). */
public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE};
    private UMShareListener listener;

    public ShareAction(Activity activity) { this.activity = activity; }

    public ShareAction withMedia(UMWeb web) { this.web = web; return this; }

    public ShareAction setPlatform(SHARE_MEDIA platform) { this.platform = platform; return this; }

    public ShareAction setDisplayList(SHARE_MEDIA... list) { if (list != null && list.length > 0) displayList = list; return this; }

    public ShareAction setCallback(UMShareListener listener) { this.listener = listener; return this; }

    public void share() {
        final SHARE_MEDIA p = platform != null ? platform : SHARE_MEDIA.WEIXIN;
        if (listener == null) return;
        final Throwable error = UMShareAPI.unavailable(activity, p);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(p);
            listener.onError(p, error);
        });
    }

    /** The share board: the user picks a platform, which is then shared to. */
    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) names[i] = label(displayList[i]);
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, (d, which) -> { platform = displayList[which]; share(); })
                .setNegativeButton("取消", null)
                .show();
    }

    private static String label(SHARE_MEDIA p) {
        switch (p) {
            case WEIXIN: return "微信";
            case WEIXIN_CIRCLE: return "朋友圈";
            default: return "微信收藏";
        }
    }
}
