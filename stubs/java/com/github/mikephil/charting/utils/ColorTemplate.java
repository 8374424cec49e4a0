/*
 * Stand-in for MPAndroidChart's ColorTemplate: five palettes of
 * five colours each, and a blue.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    /**
     * These palettes hold different colours from MPAndroidChart's arrays of the same names, so
     * chart colours differ; getHoloBlue matches the library.
     */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(255, 204, 128), Color.rgb(129, 212, 250), Color.rgb(165, 214, 167), Color.rgb(244, 143, 177), Color.rgb(206, 147, 216)};
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(239, 83, 80), Color.rgb(255, 167, 38), Color.rgb(255, 238, 88), Color.rgb(102, 187, 106), Color.rgb(66, 165, 245)};
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(171, 71, 188), Color.rgb(38, 166, 154), Color.rgb(255, 112, 67), Color.rgb(92, 107, 192), Color.rgb(212, 225, 87)};
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(178, 223, 219), Color.rgb(128, 203, 196), Color.rgb(77, 182, 172), Color.rgb(0, 150, 136), Color.rgb(0, 105, 92)};
    public static final int[] PASTEL_COLORS = {
            Color.rgb(255, 205, 210), Color.rgb(225, 190, 231), Color.rgb(197, 202, 233), Color.rgb(178, 235, 242), Color.rgb(220, 237, 200)};

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
