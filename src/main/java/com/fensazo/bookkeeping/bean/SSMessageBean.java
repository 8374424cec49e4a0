package com.fensazo.bookkeeping.bean;

/**
 * EventBus event: 555 the splash has loaded the app's data, 666 the ledgers were synchronised.
 */
public class SSMessageBean {
    private final int status;

    public SSMessageBean(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
