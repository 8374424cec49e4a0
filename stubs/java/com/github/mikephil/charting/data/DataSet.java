/*
 * Stand-in for MPAndroidChart's DataSet: the entries of one series
 * and its colours, reused in turn when there are more entries than colours (the label is not
 * drawn, so not kept).
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final List<T> values;
    private List<Integer> colors = new ArrayList<>();

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<T>() : values;
        colors.add(Color.rgb(140, 234, 255));
    }

    public int getEntryCount() {
        return values.size();
    }

    public T getEntryForIndex(int index) {
        return values.get(index);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    /** Kept only: values are not drawn as text. */
    public void setValueTextColor(int color) {
    }
}
