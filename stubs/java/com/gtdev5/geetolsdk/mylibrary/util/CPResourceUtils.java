/*
 * Stand-in for the Geetol SDK's resource helper (com.gtdev5.geetolsdk.mylibrary.util.CPResourceUtils):
 * a string resource of the app, by name (the app's settings live in res/values/config.xml).
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;

import com.fensazo.bookkeeping.app.MyApplication;

public class CPResourceUtils {
    public static String getString(String name) {
        Context context = MyApplication.getInstance();
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
