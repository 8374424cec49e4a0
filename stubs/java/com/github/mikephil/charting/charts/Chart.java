/*
 * Stand-in for MPAndroidChart's chart base (com.github.mikephil.charting, 3.x API as the app calls
 * it). A view that keeps its data and draws it as plain shapes inside
 * the extra offsets; it draws no texts, legend or description, does not animate, and taps select
 * nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<?>> extends View {
    private T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private OnChartValueSelectedListener listener;
    private final float[] offsets = new float[4];
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /** Room kept free around the drawing, in dp: left, top, right, bottom. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offsets[0] = left;
        offsets[1] = top;
        offsets[2] = right;
        offsets[3] = bottom;
        invalidate();
    }

    /** Kept only: nothing is highlighted or dragged, and the data is drawn at once. */
    public void highlightValues(Highlight[] highs) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void animateXY(int durationX, int durationY) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            return;
        }
        float d = getResources().getDisplayMetrics().density;
        RectF area = new RectF(getPaddingLeft() + offsets[0] * d, getPaddingTop() + offsets[1] * d,
                getWidth() - getPaddingRight() - offsets[2] * d, getHeight() - getPaddingBottom() - offsets[3] * d);
        if (area.width() > 0 && area.height() > 0) {
            drawData(canvas, data, area);
        }
    }

    protected abstract void drawData(Canvas canvas, T data, RectF area);
}
