/*
 * Animates a TextView's number from one amount to another over one second. setFloat only stores
 * the two ends; start cancels any running animation and drives a 0-to-1 fraction that is
 * interpolated between them on every frame.
 */
package com.fensazo.bookkeeping.widget.RiseNumberTV;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fensazo.bookkeeping.utils.Utils;

/**
 * A TextView that counts its number up (or down) from one amount to another: setFloat(from, to)
 * then start(). It shows two decimals ("0.00") throughout and ends on the exact target.
 */
public class RiseNumberTextView extends TextView {
    private static final long DURATION = 1000;
    private double fromNumber;
    private double toNumber;
    private ValueAnimator animator;

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFloat(double fromNumber, double toNumber) {
        this.fromNumber = fromNumber;
        this.toNumber = toNumber;
    }

    public void start() {
        if (animator != null) {
            // Listeners are removed before cancel because cancelling calls onAnimationEnd, which
            // would otherwise write the old target over the new run.
            animator.removeAllListeners();
            animator.cancel();
        }
        // Copies the ends into locals, so a later setFloat does not change a run already in
        // progress.
        final double from = fromNumber;
        final double to = toNumber;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Linear interpolation: from 0 to 200 at fraction 0.25 shows 50.00.
                setText(Utils.df2().format(from + (to - from) * animation.getAnimatedFraction()));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Writes the target itself at the end, so float rounding in the last frame cannot
                // leave a slightly different amount showing.
                setText(Utils.df2().format(to));
            }
        });
        animator.start();
    }
}
