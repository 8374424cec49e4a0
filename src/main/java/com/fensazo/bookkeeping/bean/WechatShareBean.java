package com.fensazo.bookkeeping.bean;

/**
 * A friend the user invited through WeChat; state 1 means the invitation was taken up.
 */
public class WechatShareBean {
    private String nickname;
    private String headimgurl;
    private String time;
    private int state;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getTime() {
        return time;
    }

    public int getState() {
        return state;
    }
}
