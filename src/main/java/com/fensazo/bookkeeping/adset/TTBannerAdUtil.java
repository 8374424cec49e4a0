/*
 * Stands in for the splash-ad SDK wrapper (the app's adset.TTBannerAdUtil over an ad network's
 * SDK): no ads are served here. The ad switch is off, the share switch on, and loading the splash
 * ad goes straight on to the screen after it.
 */
package com.fensazo.bookkeeping.adset;

import android.app.Activity;
import android.view.ViewGroup;

public class TTBannerAdUtil {
    private OnJumpToNext onJumpToNext;

    public interface OnJumpToNext {
        void jumpToNext();
    }

    public TTBannerAdUtil(Activity activity) {
    }

    /**
     * Whether the splash shows an ad before going on.
     */
    public static boolean isAdSwtOpen() {
        return false;
    }

    /**
     * Whether the "me" tab offers sharing the app.
     */
    public static boolean isShareOpen() {
        return true;
    }

    public void setOnJumpToNext(OnJumpToNext onJumpToNext) {
        this.onJumpToNext = onJumpToNext;
    }

    /**
     * Shows no ad in the container and goes on at once.
     */
    public void loadSplashAd(ViewGroup container) {
        if (onJumpToNext != null) {
            onJumpToNext.jumpToNext();
        }
    }
}
