/*
 * Stand-in for the Geetol SDK's runtime-permission helper
 * (com.gtdev5.geetolsdk.mylibrary.util.PermissionUtils).
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    public interface PermissionRequestSuccessCallBack {
        void onHasPermission();
    }

    public interface PermissionCheckCallBack {
        void onHasPermission();

        /**
         * Some were refused, and the system will still ask again.
         */
        void onUserHasAlreadyTurnedDown(String... permission);

        /**
         * Some were refused with "don't ask again": only the app settings can grant them now.
         */
        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    /**
     * Calls back at once when all are granted, else asks for the missing ones; the answer comes to
     * the activity's onRequestPermissionsResult with requestCode.
     */
    public static void checkAndRequestMorePermissions(Context context, String[] permissions, int requestCode, PermissionRequestSuccessCallBack callBack) {
        List<String> missing = missing(context, permissions);
        if (missing.isEmpty()) {
            callBack.onHasPermission();
        } else {
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), requestCode);
        }
    }

    public static void requestMorePermissions(Context context, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions((Activity) context, missing(context, permissions).toArray(new String[0]), requestCode);
    }

    /**
     * Sorts the answer to a request: all granted, refused, or refused for good.
     */
    public static void onRequestMorePermissionsResult(Context context, String[] permissions, PermissionCheckCallBack callBack) {
        List<String> refused = missing(context, permissions);
        if (refused.isEmpty()) {
            callBack.onHasPermission();
            return;
        }
        String[] names = refused.toArray(new String[0]);
        for (String p : names) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, p)) {
                callBack.onUserHasAlreadyTurnedDown(names);
                return;
            }
        }
        callBack.onUserHasAlreadyTurnedDownAndDontAsk(names);
    }

    private static List<String> missing(Context context, String[] permissions) {
        List<String> list = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                list.add(p);
            }
        }
        return list;
    }
}
