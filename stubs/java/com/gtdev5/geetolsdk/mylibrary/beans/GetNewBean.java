/*
 * Stand-in for the Geetol SDK's news bean (com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean): whether
 * a newer version of the app is out, and where to get it.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

public class GetNewBean {
    private boolean hasnew;
    private String vername;
    private int vercode;
    private String log;
    private String downurl;

    public boolean isHasnew() {
        return hasnew;
    }

    public String getVername() {
        return vername;
    }

    public String getLog() {
        return log;
    }

    public String getDownurl() {
        return downurl;
    }

    @Override
    public String toString() {
        return "GetNewBean{hasnew=" + hasnew + ", vername=" + vername + ", vercode=" + vercode + ", log=" + log + ", downurl=" + downurl + "}";
    }
}
