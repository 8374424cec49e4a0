package com.fensazo.bookkeeping.bean;

/**
 * The server's usual reply: whether it worked, a code (on failure "0x1002" means the login has
 * expired; some calls carry a result in it), a message for the user and the data.
 */
public class CommonValueBean<T> {
    private boolean issucc;
    private String code;
    private String msg;
    private T data;

    public boolean issucc() {
        return issucc;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CommonValueBean{issucc=" + issucc + ", code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
