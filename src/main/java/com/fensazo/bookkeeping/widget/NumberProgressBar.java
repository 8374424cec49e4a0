/*
 * Draws a thin two-colour bar with the percentage text sitting between the filled part and the
 * grey rest. setProgress clamps the value and redraws, onMeasure sets the height from the taller
 * of bar and text, and onDraw lays the pieces out left to right inside the padding.
 */
package com.fensazo.bookkeeping.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.fensazo.bookkeeping.R;

/**
 * A horizontal progress bar (0 to 100) with the percentage written where the filled part ends;
 * shows the download of an update.
 */
public class NumberProgressBar extends View {
    private static final int MAX = 100;
    private int progress;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bar thickness (2 dp) and the gap on each side of the text (4 dp), converted to pixels once
     * from the screen density.
     */
    private final float barHeight;
    private final float textOffset;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        barHeight = 2 * density;
        textOffset = 4 * density;
        int color = ContextCompat.getColor(context, R.color.themeColor);
        reachedPaint.setColor(color);
        unreachedPaint.setColor(Color.parseColor("#CCCCCC"));
        textPaint.setColor(color);
        textPaint.setTextSize(12 * density);
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes straight from the spec. The height is the taller of bar and text line,
        // rounded up, plus vertical padding; resolveSize then fits it to the parent's limit.
        int wanted = (int) Math.ceil(Math.max(barHeight, textPaint.descent() - textPaint.ascent())) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // The text and both gaps are taken off the track first, so the text still fits at 100%.
        // Example: width 400, no padding, text 30, gaps 8 gives usable 354. At 50% the fill ends
        // at 177, the text starts at 185 and the grey bar at 223. At 100% the grey bar would start
        // at 400, which equals right, so it is skipped.
        float usable = right - left - textWidth - 2 * textOffset;
        float reachedEnd = left + usable * progress / MAX;
        float cy = getHeight() / 2f;
        if (progress > 0) {
            canvas.drawRect(left, cy - barHeight / 2, reachedEnd, cy + barHeight / 2, reachedPaint);
        }
        float textStart = progress > 0 ? reachedEnd + textOffset : left;
        // ascent is negative, so subtracting half of ascent plus descent centres the glyphs on cy.
        canvas.drawText(text, textStart, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textOffset;
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, cy - barHeight / 2, right, cy + barHeight / 2, unreachedPaint);
        }
    }
}
