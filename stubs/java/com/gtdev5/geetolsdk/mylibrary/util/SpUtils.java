/*
 * Stand-in for the Geetol SDK's settings store (com.gtdev5.geetolsdk.mylibrary.util.SpUtils), kept in
 * the app's SharedPreferences file "geetol".
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fensazo.bookkeeping.app.MyApplication;

public class SpUtils {
    private static final SpUtils instance = new SpUtils();

    public static SpUtils getInstance() {
        return instance;
    }

    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences("geetol", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
