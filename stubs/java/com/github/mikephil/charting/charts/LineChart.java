/*
 * Stand-in for MPAndroidChart's LineChart: a polyline through the
 * entries of the first data set, x from its smallest to its largest x, y from 0 to its largest
 * y, in the set's first colour. No axes or labels.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends Chart<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, LineData data, RectF area) {
        LineDataSet set = data.getDataSets().get(0);
        int n = set.getEntryCount();
        float minX = set.getEntryForIndex(0).getX();
        float maxX = minX;
        float maxY = 0;
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            minX = Math.min(minX, e.getX());
            maxX = Math.max(maxX, e.getX());
            maxY = Math.max(maxY, e.getY());
        }
        Path path = new Path();
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = maxX > minX ? area.left + area.width() * (e.getX() - minX) / (maxX - minX) : area.centerX();
            float y = maxY > 0 ? area.bottom - area.height() * Math.max(0, e.getY()) / maxY : area.bottom;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        paint.setColor(set.getColor(0));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
    }
}
