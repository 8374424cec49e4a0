package com.fensazo.bookkeeping.app;

import android.app.Application;

import com.fensazo.bookkeeping.bean.WxMessageBean;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MyApplication extends Application {
    private static MyApplication instance;
    /**
     * The WeChat API that sign-in and sharing send their requests through.
     */
    public static IWXAPI mWxApi;
    /**
     * Set once the splash has routed to the lock screen or the main screen.
     */
    private boolean type;
    /**
     * The WeChat user's profile left by a WeChat sign-in; nothing here signs in with WeChat, so it
     * stays null.
     */
    private WxMessageBean wxMessageBean;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FlowManager.init(this);
        mWxApi = WXAPIFactory.createWXAPI(this, null);
        mWxApi.registerApp("YOUR_WX_APP_ID");
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public WxMessageBean getWxMessageBean() {
        return wxMessageBean;
    }
}
