// Stand-in for BeeCloud pay (cn.beecloud), which Maven Central does not serve; written from this app's callers. No payment happens.
package cn.beecloud.async;

/** The result handed to a BCCallback; payments give a BCPayResult. */
public interface BCResult {
}
