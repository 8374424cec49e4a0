package com.fensazo.bookkeeping.widget;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.fensazo.bookkeeping.R;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import java.lang.ref.WeakReference;

/**
 * The user agreement and the privacy policy, shown until the user agrees (SpUtils
 * "is_confirm_user_agreement"). The view given (may be null) covers the screen while the agreement
 * is pending: it shows with the dialog, goes once agreed, and a tap on it can ask again.
 */
public class ServiceAgreementDialog {
    private static final String KEY = "is_confirm_user_agreement";
    private static AlertDialog showing;
    private static WeakReference<Activity> owner;

    public interface CallBack {
        /**
         * Agreed (now).
         */
        void next();

        /**
         * Refused.
         */
        void cansel();
    }

    public static void showServiceAgreementDialog(Activity activity, View v, CallBack callBack) {
        if (SpUtils.getInstance().getBoolean(KEY, false)) {
            if (v != null) {
                v.setVisibility(View.GONE);
            }
            return;
        }
        if (v != null) {
            v.setVisibility(View.VISIBLE);
        }
        if (activity.isFinishing() || (showing != null && showing.isShowing() && owner.get() == activity)) {
            return;
        }
        owner = new WeakReference<>(activity);
        showing = new AlertDialog.Builder(activity, R.style.dialog)
                .setTitle(R.string.service_agreement_title)
                .setMessage(R.string.service_agreement_text)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    SpUtils.getInstance().putBoolean(KEY, true);
                    if (v != null) {
                        v.setVisibility(View.GONE);
                    }
                    callBack.next();
                })
                .setNegativeButton("不同意", (dialog, which) -> callBack.cansel())
                .show();
    }
}
