/*
 * Stand-in for MPAndroidChart's PercentFormatter: names the value
 * format the app asks for; this stand-in draws no values.
 */
package com.github.mikephil.charting.formatter;

public class PercentFormatter {
}
