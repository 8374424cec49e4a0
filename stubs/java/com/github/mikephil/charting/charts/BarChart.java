/*
 * Stand-in for MPAndroidChart's BarChart: one bar per entry of the
 * first data set, side by side in entry order, as high as its value against the largest one, in
 * the set's colours. No axes or labels.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

public class BarChart extends Chart<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, BarData data, RectF area) {
        BarDataSet set = data.getDataSets().get(0);
        int n = set.getEntryCount();
        float max = 0;
        for (int i = 0; i < n; i++) {
            max = Math.max(max, set.getEntryForIndex(i).getY());
        }
        if (max <= 0) {
            return;
        }
        float slot = area.width() / n;
        for (int i = 0; i < n; i++) {
            float top = area.bottom - area.height() * Math.max(0, set.getEntryForIndex(i).getY()) / max;
            paint.setColor(set.getColor(i));
            canvas.drawRect(area.left + slot * (i + 0.1f), top, area.left + slot * (i + 0.9f), area.bottom, paint);
        }
    }
}
