/*
 * Passes WeChat callbacks to the Umeng share library's stock handler and adds nothing of its own.
 */
package com.dorrivik.healthwealthmall.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
