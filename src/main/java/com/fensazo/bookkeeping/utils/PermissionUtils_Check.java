package com.fensazo.bookkeeping.utils;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.PermissionUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import java.lang.ref.WeakReference;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The permissions the app asks for once the agreement is accepted, and the device's registration
 * with the platform that follows them.
 */
public class PermissionUtils_Check {
    /**
     * The request code MainActivity's onRequestPermissionsResult answers
     * (its RESULT_ACTION_USAGE_ACCESS_SETTINGS).
     */
    private static final int REQUEST_CODE = 1;
    private static PermissionUtils_Check instance;
    private final WeakReference<Activity> activity;

    private PermissionUtils_Check(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static PermissionUtils_Check getInstance(Activity activity) {
        if (instance == null || instance.activity.get() != activity) {
            instance = new PermissionUtils_Check(activity);
        }
        return instance;
    }

    public String[] getPermissions() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /**
     * Binds the device at once when every permission is granted, else asks for the missing ones;
     * the activity's onRequestPermissionsResult goes on from the answer.
     */
    public void initData() {
        Activity a = activity.get();
        if (a != null) {
            PermissionUtils.checkAndRequestMorePermissions(a, getPermissions(), REQUEST_CODE, this::bindDevice);
        }
    }

    /**
     * Registers this device with the platform unless that is done ("geetol_first_register" false).
     */
    public void bindDevice() {
        bindDevice(null);
    }

    /**
     * As bindDevice(), then runs next (if given) whether or not the registration went through.
     */
    public void bindDevice(Runnable next) {
        if (!SpUtils.getInstance().getBoolean("geetol_first_register", true)) {
            if (next != null) {
                next.run();
            }
            return;
        }
        HttpUtils.getInstance().postRegister(new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LogUtils.i("设备注册失败:" + e);
                done();
            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                if (result != null && result.isIssucc()) {
                    SpUtils.getInstance().putBoolean("geetol_first_register", false);
                }
                done();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                LogUtils.i("设备注册失败:" + e);
                done();
            }

            private void done() {
                if (next != null) {
                    next.run();
                }
            }
        });
    }
}
