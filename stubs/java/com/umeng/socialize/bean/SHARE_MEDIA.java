// Stand-in for Umeng share/sign-in (com.umeng.socialize), which Maven Central does not serve; written from this app's callers. Nothing is shared or authorised.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE }
