// Stand-in for the in-house library com.lixin.commonlibrary, which is not published; written from this app's callers.
package com.lixin.commonlibrary.base;

/** The envelope of every answer: code 0 is success, otherwise msg tells why. */
public class BaseResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
