package com.fensazo.bookkeeping.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values the server last told about the user (such as the VIP's expiry), in their own
 * SharedPreferences file.
 */
public class AppConfig {
    private final SharedPreferences sp;

    private AppConfig(Context context) {
        sp = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static AppConfig getInstance(Context context) {
        return new AppConfig(context.getApplicationContext());
    }

    public void setConfig(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void setConfigBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
