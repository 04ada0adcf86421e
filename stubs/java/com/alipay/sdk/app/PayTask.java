// Stand-in for the Alipay SDK (com.alipay.sdk.app), which Maven Central does not serve; written from this app's callers. No payment happens.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Answers every payment as Alipay does when the user leaves the cashier without paying (6001). */
public class PayTask {
    /** Tests may set e.g. "9000" (paid) to make payV2 report that status instead. */
    public static volatile String testResultStatus;

    private final Activity activity;

    public PayTask(Activity activity) { this.activity = activity; }

    /** Blocking like the real call; run it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = testResultStatus;
        Map<String, String> result = new HashMap<>();
        if (status != null) {
            result.put("resultStatus", status);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        }
        result.put("result", "");
        return result;
    }
}
