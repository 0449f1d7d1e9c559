// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): charts drawn on a Canvas in plain onDraw.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
    /**
     * Fixed; the library's BarData has setBarWidth.
     */
    private final float mBarWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    /** Width of a bar in x units. */
    public float getBarWidth() {
        return mBarWidth;
    }
}
