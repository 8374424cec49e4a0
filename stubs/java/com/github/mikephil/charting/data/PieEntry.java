/*
 * Stand-in for MPAndroidChart's PieEntry: a slice's value (its label
 * is not drawn, so not kept).
 */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    public PieEntry(float value, String label) {
        super(0, value);
    }
}
