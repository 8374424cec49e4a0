package com.fensazo.bookkeeping.bean;

/**
 * The WeChat user's profile, as WeChat gives it after the user allowed the sign-in.
 */
public class WxMessageBean {
    private String openid;
    private String unionid;
    private String nickname;
    private int sex;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
