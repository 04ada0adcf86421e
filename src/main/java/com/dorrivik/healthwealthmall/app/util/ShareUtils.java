/*
 * Shares a web link through the Umeng share panel, offering only WeChat chat and WeChat Moments,
 * and reports how it ended with a toast. The Activity given at construction hosts the panel for
 * every share() call.
 */
package com.dorrivik.healthwealthmall.app.util;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享链接（友盟分享面板）
 */
public class ShareUtils {

    private final Activity activity;

    public ShareUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * url is the link the card opens, and title and text become the card's title and description.
     * open() only shows the panel; the outcome arrives later through the callback.
     */
    public void share(String url, String title, String text) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    // Nothing is shown when sharing starts; only the three end states produce a
                    // toast.
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastUtil.showToast("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtil.showToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtil.showToast("分享取消");
                    }
                })
                .open();
    }
}
