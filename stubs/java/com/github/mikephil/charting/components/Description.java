/*
 * Stand-in for MPAndroidChart's Description: the chart's caption,
 * which this stand-in never draws.
 */
package com.github.mikephil.charting.components;

public class Description {

    public void setEnabled(boolean enabled) {
    }
}
