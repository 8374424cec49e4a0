package com.fensazo.bookkeeping.widget.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * Runs one fingerprint authentication at a time through the system's FingerprintManager
 * (Android 6.0 and later; older systems count as not supporting it) and reports the outcome to
 * one IFingerprintResultListener on the main thread. A finger that does not match, or a hint
 * from the sensor, leaves the scan running; success or an error ends it.
 */
public class FingerprintCore {

    /** The helpId passed to onAuthenticateFailed for a finger that did not match. */
    public static final int FAILED_NOT_MATCHED = -1;

    private FingerprintManager fingerprintManager;
    private IFingerprintResultListener listener;
    private CancellationSignal cancellationSignal;
    private boolean authenticating;

    public interface IFingerprintResultListener {
        void onAuthenticateSuccess();

        /** A finger that did not match (helpId FAILED_NOT_MATCHED) or the sensor's hint. */
        void onAuthenticateFailed(int helpId, String errString);

        /** The scan stopped with one of FingerprintManager's FINGERPRINT_ERROR_* codes. */
        void onAuthenticateError(int errMsgId);

        void onStartAuthenticateResult(boolean isSuccess);
    }

    public FingerprintCore(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            } catch (Throwable ignored) {
                fingerprintManager = null;
            }
        }
    }

    /** Sets the listener that receives the results. */
    public void setFingerprintResultListener(IFingerprintResultListener listener) {
        this.listener = listener;
    }

    /** True when the device has a fingerprint sensor. */
    public boolean isSupport() {
        try {
            return fingerprintManager != null && fingerprintManager.isHardwareDetected();
        } catch (Throwable e) {
            return false;
        }
    }

    /** True when at least one fingerprint is enrolled in the system settings. */
    public boolean isHasEnrolledFingerprints() {
        try {
            return fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints();
        } catch (Throwable e) {
            return false;
        }
    }

    public boolean isAuthenticating() {
        return authenticating;
    }

    /** Starts listening for a finger; onStartAuthenticateResult tells whether that worked. */
    public void startAuthenticate() {
        if (!isSupport()) {
            if (listener != null) {
                listener.onStartAuthenticateResult(false);
            }
            return;
        }
        cancellationSignal = new CancellationSignal();
        try {
            fingerprintManager.authenticate(null, cancellationSignal, 0, newCallback(), null);
            authenticating = true;
        } catch (Throwable e) {
            authenticating = false;
            cancellationSignal = null;
        }
        if (listener != null) {
            listener.onStartAuthenticateResult(authenticating);
        }
    }

    /** Stops a running scan and drops the listener, so nothing is reported afterwards. */
    public void onDestroy() {
        listener = null;
        authenticating = false;
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
        fingerprintManager = null;
    }

    /** Made only when a scan starts, so older systems never load the callback class. */
    private FingerprintManager.AuthenticationCallback newCallback() {
        return new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                authenticating = false;
                cancellationSignal = null;
                if (listener != null) {
                    listener.onAuthenticateSuccess();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                if (listener != null) {
                    listener.onAuthenticateFailed(FAILED_NOT_MATCHED, "指纹不匹配");
                }
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                if (listener != null) {
                    listener.onAuthenticateFailed(helpCode, helpString == null ? "" : helpString.toString());
                }
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                authenticating = false;
                cancellationSignal = null;
                if (listener != null) {
                    listener.onAuthenticateError(errorCode);
                }
            }
        };
    }
}
