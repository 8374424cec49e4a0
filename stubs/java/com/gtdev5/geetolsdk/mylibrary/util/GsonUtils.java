/*
 * Stand-in for the Geetol SDK's Gson helper (com.gtdev5.geetolsdk.mylibrary.util.GsonUtils).
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtils {
    /**
     * Reads a JSON array of cls; null for a null text.
     */
    public static <T> List<T> getFromList(String json, Class<T> cls) {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
