// Stand-in for Umeng share/sign-in (com.umeng.socialize), which Maven Central does not serve; written from this app's callers. Nothing is shared or authorised.
package com.umeng.socialize;

/** Keeps the WeChat app id/secret the app registers; the stand-in never contacts WeChat. */
public class PlatformConfig {
    private static volatile String weixinAppId, weixinSecret;

    public static void setWeixin(String appId, String secret) { weixinAppId = appId; weixinSecret = secret; }
}
