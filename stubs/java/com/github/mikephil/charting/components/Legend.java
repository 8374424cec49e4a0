/*
 * Stand-in for MPAndroidChart's Legend: takes the layout settings the
 * app makes; this stand-in draws no legend.
 */
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendVerticalAlignment { BOTTOM }

    public enum LegendHorizontalAlignment { CENTER }

    public enum LegendOrientation { HORIZONTAL }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setWordWrapEnabled(boolean enabled) {
    }

    public void setDrawInside(boolean inside) {
    }

    public void setXEntrySpace(float space) {
    }

    public void setYEntrySpace(float space) {
    }

    public void setYOffset(float offset) {
    }
}
