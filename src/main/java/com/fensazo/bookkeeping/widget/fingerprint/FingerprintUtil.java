package com.fensazo.bookkeeping.widget.fingerprint;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class FingerprintUtil {

    /**
     * Opens the system's security settings, where fingerprints are enrolled, or the settings'
     * main page when that screen is missing.
     */
    public static void openFingerPrintSettingPage(Context context) {
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setAction(Settings.ACTION_SETTINGS);
            context.startActivity(intent);
        }
    }
}
