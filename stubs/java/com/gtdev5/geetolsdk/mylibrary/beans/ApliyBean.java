/*
 * Stand-in for the Geetol SDK's Alipay order bean (com.gtdev5.geetolsdk.mylibrary.beans.ApliyBean):
 * the signed order string handed to the Alipay SDK.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

public class ApliyBean {
    private boolean issucc;
    private String msg;
    private String package_str;

    public boolean isIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public String getPackage_str() {
        return package_str;
    }
}
