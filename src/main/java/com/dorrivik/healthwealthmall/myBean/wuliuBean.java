package com.dorrivik.healthwealthmall.myBean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Courier tracking, parsed from the JSON string in the wuliuchaxun response (Kdniao style; the
 * capitalised Kdniao key names are accepted as alternates).
 */
public class wuliuBean {
    @SerializedName(value = "success", alternate = "Success")
    private boolean success;
    @SerializedName(value = "reason", alternate = "Reason")
    private String reason;
    @SerializedName(value = "traces", alternate = "Traces")
    private List<wuliuxiangxiBean> traces;

    public wuliuBean() {
    }

    public boolean isSuccess() {
        return success;
    }

    public String getReason() {
        return reason;
    }

    public List<wuliuxiangxiBean> getTraces() {
        return traces;
    }

    /**
     * One tracking step; acceptTime is "date time".
     */
    public static class wuliuxiangxiBean {
        @SerializedName(value = "acceptTime", alternate = "AcceptTime")
        private String acceptTime;
        @SerializedName(value = "acceptStation", alternate = "AcceptStation")
        private String acceptStation;
        @SerializedName(value = "remark", alternate = "Remark")
        private String remark;

        public wuliuxiangxiBean() {
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getAcceptStation() {
            return acceptStation;
        }

        public String getRemark() {
            return remark;
        }
    }
}
