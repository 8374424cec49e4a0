package com.fensazo.bookkeeping;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

/**
 * What the tests do as a user would.
 */
public final class Ui {
    private Ui() {
    }

    /**
     * Clicks and then runs the main looper, which also lets ButterKnife's debouncer take the next
     * click.
     */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
