// Stand-in for BeeCloud pay (cn.beecloud), which Maven Central does not serve; written from this app's callers. No payment happens.
package cn.beecloud.async;

/** Called once, on a background thread, when a request ends. */
public interface BCCallback {
    void done(BCResult result);
}
