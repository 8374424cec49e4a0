/*
 * Each getter and setter reads or writes one key of the "bookkeeping" preferences file. The file
 * is looked up afresh on every call through the application context, so every screen and the sync
 * service see the same values. Setters use apply: the in-memory value changes at once and a getter
 * called right after sees it, while the disk write happens in the background. Missing keys fall
 * back to a default, mostly an empty string or 0.
 */
package com.fensazo.bookkeeping.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fensazo.bookkeeping.app.MyApplication;

/**
 * The app's settings and the signed-in user's state, kept in one SharedPreferences file.
 * Way of login: 0 signed out, 1 phone and password, 2 WeChat. Unlock type: 0 none, 1 fingerprint,
 * 2 gesture, 3 numeric.
 */
public class SharedPreferenceUtils {
    /**
     * A "#RRGGBB" string as Color.parseColor reads it, and also what getThemeColor gives when no
     * colour is stored.
     */
    public static final String DEFAULT_THEME_COLOR = "#4A90E2";
    /**
     * Created eagerly; it holds no state, since every value lives in the file.
     */
    private static final SharedPreferenceUtils instance = new SharedPreferenceUtils();

    public static SharedPreferenceUtils getInstance() {
        return instance;
    }

    /**
     * Android caches SharedPreferences by name, so looking it up on every call gives back the same
     * object.
     */
    private SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences("bookkeeping", Context.MODE_PRIVATE);
    }

    public String getAccountNumber() {
        return sp().getString("AccountNumber", "");
    }

    public void setAccountNumber(String value) {
        sp().edit().putString("AccountNumber", value).apply();
    }

    public String getPassword() {
        return sp().getString("Password", "");
    }

    public void setPassword(String value) {
        sp().edit().putString("Password", value).apply();
    }

    public long getUserId() {
        // 0 when nothing is stored.
        return sp().getLong("UserId", 0);
    }

    public void setUserId(long value) {
        sp().edit().putLong("UserId", value).apply();
    }

    public String getUkey() {
        return sp().getString("Ukey", "");
    }

    public void setUkey(String value) {
        sp().edit().putString("Ukey", value).apply();
    }

    public String getAvatarFile() {
        return sp().getString("AvatarFile", "");
    }

    public void setAvatarFile(String value) {
        sp().edit().putString("AvatarFile", value).apply();
    }

    public String getNickName() {
        return sp().getString("NickName", "");
    }

    public void setNickName(String value) {
        sp().edit().putString("NickName", value).apply();
    }

    /**
     * A fresh install reads 0, so it counts as signed out; SynchronizeService stops on this value.
     */
    public int getWayLogin() {
        return sp().getInt("WayLogin", 0);
    }

    public void setWayLogin(int value) {
        sp().edit().putInt("WayLogin", value).apply();
    }

    public int getUnlockType() {
        return sp().getInt("UnlockType", 0);
    }

    public void setUnlockType(int value) {
        sp().edit().putInt("UnlockType", value).apply();
    }

    public String getUnlockPassword() {
        return sp().getString("UnlockPassword", "");
    }

    public void setUnlockPassword(String value) {
        sp().edit().putString("UnlockPassword", value).apply();
    }

    public String getOpenid() {
        return sp().getString("Openid", "");
    }

    public void setOpenid(String value) {
        sp().edit().putString("Openid", value).apply();
    }

    public String getUnionid() {
        return sp().getString("Unionid", "");
    }

    public void setUnionid(String value) {
        sp().edit().putString("Unionid", value).apply();
    }

    public String getThemeColor() {
        return sp().getString("ThemeColor", DEFAULT_THEME_COLOR);
    }

    public void setThemeColor(String value) {
        sp().edit().putString("ThemeColor", value).apply();
    }

    /**
     * Empty means no ledger is chosen. Otherwise it holds the ledger's timestamp as text, which
     * SynchronizeService parses as a long.
     */
    public String getBookId() {
        return sp().getString("BookId", "");
    }

    public void setBookId(String value) {
        sp().edit().putString("BookId", value).apply();
    }

    /**
     * Defaults to 1, the personal type in the numbering used when a ledger is created.
     */
    public int getBookType() {
        return sp().getInt("BookType", 1);
    }

    public void setBookType(int value) {
        sp().edit().putInt("BookType", value).apply();
    }

    /**
     * Written by SynchronizeService after a successful download, in its "yyyy-MM-dd HH:mm:ss"
     * pattern; empty before the first sync.
     */
    public String getBillingSynchronizationTime() {
        return sp().getString("BillingSynchronizationTime", "");
    }

    public void setBillingSynchronizationTime(String value) {
        sp().edit().putString("BillingSynchronizationTime", value).apply();
    }

    /**
     * Defaults to true, so click sounds play until the user turns them off; ClickSoundEffectUtils
     * checks it before every play.
     */
    public boolean getSoundSwitch() {
        return sp().getBoolean("SoundSwitch", true);
    }

    public void setSoundSwitch(boolean value) {
        sp().edit().putBoolean("SoundSwitch", value).apply();
    }

    /**
     * Only written here; this class has no getter for it.
     */
    public void setisFristOpen(boolean value) {
        sp().edit().putBoolean("isFristOpen", value).apply();
    }
}
