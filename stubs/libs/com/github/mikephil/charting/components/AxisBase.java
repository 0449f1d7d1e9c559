// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): charts drawn on a Canvas in plain onDraw.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    /**
     * Fixed at true with no setter, unlike the library's AxisBase, which has setDrawLabels.
     */
    protected final boolean mDrawLabels = true;
    protected int mGridColor = Color.LTGRAY;
    protected int mAxisLineColor = Color.GRAY;
    /**
     * Fixed with no setter; the library's AxisBase has setAxisLineWidth.
     */
    protected final float mAxisLineWidth = 1f;
    protected float mGranularity = 0f;
    protected Float mCustomAxisMin;
    protected Float mCustomAxisMax;
    protected IAxisValueFormatter mAxisValueFormatter;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    /** Smallest step between two labels. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = max;
    }

    public Float getAxisMinimumOrNull() {
        return mCustomAxisMin;
    }

    public Float getAxisMaximumOrNull() {
        return mCustomAxisMax;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mAxisValueFormatter;
    }

    public String getFormattedLabel(float value) {
        if (mAxisValueFormatter != null) {
            return mAxisValueFormatter.getFormattedValue(value, this);
        }
        return value == (long) value ? String.valueOf((long) value) : String.format("%.1f", value);
    }
}
