package com.fensazo.bookkeeping.bean;

/**
 * The signed-in user the server returns on sign-in.
 */
public class LoginInformationBean {
    private long user_id;
    private String ukey;
    /**
     * The avatar's file name on the server.
     */
    private String headimg;
    private String nickname;
    /**
     * The account (phone number).
     */
    private String name;

    public long getUser_id() {
        return user_id;
    }

    public String getUkey() {
        return ukey;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "LoginInformationBean{user_id=" + user_id + ", headimg=" + headimg + ", nickname=" + nickname + ", name=" + name + "}";
    }
}
