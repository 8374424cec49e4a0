/*
 * Stand-in for the Geetol SDK's plain reply bean (com.gtdev5.geetolsdk.mylibrary.beans.ResultBean).
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

public class ResultBean {
    private boolean issucc;
    private String code;
    private String msg;

    public boolean isIssucc() {
        return issucc;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
