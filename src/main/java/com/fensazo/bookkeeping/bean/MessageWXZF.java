package com.fensazo.bookkeeping.bean;

/**
 * EventBus event with the result of a WeChat payment; 888 means paid.
 */
public class MessageWXZF {
    private final int result;

    public MessageWXZF(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
