/*
 * Sends an update request through LocalHttpUtils and, on success, stores the returned UpdateBean
 * and its vip part in static ConstantsBean fields. It also saves the vip expiry string and flag in
 * AppConfig. Failures and errors are only logged, leaving all stored values as they were.
 */
package com.fensazo.bookkeeping.presenter;

import android.content.Context;

import com.fensazo.bookkeeping.bean.ConstantsBean;
import com.fensazo.bookkeeping.utils.AppConfig;
import com.fensazo.bookkeeping.utils.LogUtils;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Refreshes what the server knows of the user after a sign-in or sign-out.
 */
public class GetData {
    private final Context context;

    /**
     * Only the application context is kept, so an Activity passed in is not held by the pending
     * callback.
     */
    private GetData(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Each call builds a new instance; no instance is shared between calls.
     */
    public static GetData getInstance(Context context) {
        return new GetData(context);
    }

    /**
     * Fetches the update info and sets ConstantsBean and AppConfig from it.
     */
    public void UpdateMsg() {
        LocalHttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LogUtils.i("更新数据失败:" + e);
            }

            @Override
            public void onSuccess(Response response, UpdateBean update) {
                ConstantsBean.mUpdateBean = update;
                ConstantsBean.mVip = update.getVip();
                // This is true only when a vip part came back and its isIsout flag is set; a
                // missing vip part gives false.
                ConstantsBean.vip = update.getVip() != null && update.getVip().isIsout();
                if (update.getVip() != null) {
                    // Values are saved only when a vip part exists, so a reply without one leaves
                    // the earlier saved values in place. A null time is saved as an empty string.
                    AppConfig.getInstance(context).setConfig("vip_date", update.getVip().getTime() == null ? "" : update.getVip().getTime());
                    AppConfig.getInstance(context).setConfigBoolean("vip_is_out", update.getVip().isIsout());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                LogUtils.i("更新数据失败:" + e);
            }
        });
    }
}
