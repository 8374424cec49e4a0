package com.fensazo.bookkeeping.app;

import android.app.Application;

import com.fensazo.bookkeeping.bean.WxMessageBean;

public class MyApplication extends Application {
    private static MyApplication instance;
    /**
     * Set once the splash has routed to the lock screen or the main screen.
     */
    private boolean type;
    /**
     * The WeChat user's profile left by a WeChat sign-in; nothing here signs in with WeChat, so it
     * stays null.
     */
    private WxMessageBean wxMessageBean1;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public WxMessageBean getWxMessageBean1() {
        return wxMessageBean1;
    }
}
