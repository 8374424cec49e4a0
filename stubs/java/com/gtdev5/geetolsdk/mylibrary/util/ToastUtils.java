/*
 * Stand-in for the Geetol SDK's toast helper (com.gtdev5.geetolsdk.mylibrary.util.ToastUtils).
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.widget.Toast;

import com.fensazo.bookkeeping.app.MyApplication;

public class ToastUtils {
    public static void showShortToast(String msg) {
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
    }
}
