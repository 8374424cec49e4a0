/*
 * Stand-in for the Geetol SDK's small helpers (com.gtdev5.geetolsdk.mylibrary.util.Utils).
 */
package com.gtdev5.geetolsdk.mylibrary.util;

public class Utils {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
