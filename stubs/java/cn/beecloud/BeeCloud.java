// Stand-in for BeeCloud pay (cn.beecloud), which Maven Central does not serve; written from this app's callers. No payment happens.
package cn.beecloud;

/** Holds the BeeCloud app id and secret; a payment without them fails. */
public class BeeCloud {
    static volatile String appId, appSecret;

    public static void setAppIdAndSecret(String id, String secret) { appId = id; appSecret = secret; }
}
