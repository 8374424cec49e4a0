/*
 * Stand-in for MPAndroidChart's LineData (a renderer: plain stand-in).
 */
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet dataSet) {
        super(dataSet);
    }
}
