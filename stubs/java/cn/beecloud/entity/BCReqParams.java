// Stand-in for BeeCloud pay (cn.beecloud), which Maven Central does not serve; written from this app's callers. No payment happens.
package cn.beecloud.entity;

public class BCReqParams {
    public enum BCChannelTypes { ALI_APP, WX_APP }
}
