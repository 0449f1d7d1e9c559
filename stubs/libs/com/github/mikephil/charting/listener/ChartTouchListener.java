// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): charts drawn on a Canvas in plain onDraw.
package com.github.mikephil.charting.listener;

/** Holds the kinds of gesture reported to an OnChartGestureListener. */
public abstract class ChartTouchListener {

    public enum ChartGesture {
        /**
         * The library's enum also has X_ZOOM, Y_ZOOM and ROTATE.
         */
        NONE, DRAG, PINCH_ZOOM, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }
}
