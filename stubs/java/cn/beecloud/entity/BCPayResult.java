// Stand-in for BeeCloud pay (cn.beecloud), which Maven Central does not serve; written from this app's callers. No payment happens.
package cn.beecloud.entity;

import cn.beecloud.async.BCResult;

/** result is SUCCESS, CANCEL, FAIL or UNKNOWN; the error fields explain a FAIL. */
public class BCPayResult implements BCResult {
    private final String result, errMsg, detailInfo;
    private final Integer errCode;

    public BCPayResult(String result, Integer errCode, String errMsg, String detailInfo) {
        this.result = result;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.detailInfo = detailInfo;
    }

    public String getResult() { return result; }

    public Integer getErrCode() { return errCode; }

    public String getErrMsg() { return errMsg; }

    public String getDetailInfo() { return detailInfo; }
}
