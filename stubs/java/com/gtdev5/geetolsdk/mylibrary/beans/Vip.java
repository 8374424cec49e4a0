/*
 * Stand-in for the Geetol SDK's VIP bean (com.gtdev5.geetolsdk.mylibrary.beans.Vip).
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Vip {
    /**
     * True when the VIP has expired or was never bought.
     */
    private boolean isout = true;
    /**
     * Expiry date, "yyyy-MM-dd".
     */
    private String time;
    private String viplevel;

    public boolean isIsout() {
        return isout;
    }

    public String getTime() {
        return time;
    }

    public String getViplevel() {
        return viplevel;
    }

    @Override
    public String toString() {
        return "Vip{isout=" + isout + ", time=" + time + ", viplevel=" + viplevel + "}";
    }
}
