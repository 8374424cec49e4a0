/*
 * Stand-in for MPAndroidChart's Description (a renderer: plain stand-in): the chart's caption,
 * which this stand-in never draws.
 */
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
