package com.fensazo.bookkeeping.app;

import android.app.Application;

import com.raizlabs.android.dbflow.config.FlowManager;

public class MyApplication extends Application {
    private static MyApplication instance;
    /**
     * Set once the splash has routed to the lock screen or the main screen.
     */
    private boolean type;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FlowManager.init(this);
    }

    public void setType(boolean type) {
        this.type = type;
    }
}
