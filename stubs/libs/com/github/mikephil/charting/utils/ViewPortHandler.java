// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): charts drawn on a Canvas in plain onDraw.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

/** The chart's content rectangle and its zoom and pan (the touch matrix). */
public class ViewPortHandler {
    private final RectF contentRect = new RectF();
    private final Matrix matrixTouch = new Matrix();
    private final float[] values = new float[9];
    private float chartWidth;
    private float chartHeight;

    public void setChartDimens(float width, float height) {
        // Only the sizes are stored; MPAndroidChart also rebuilds the content rectangle with the
        // old offsets, so here restrainViewPort must follow.
        chartWidth = width;
        chartHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        contentRect.set(offsetLeft, offsetTop, chartWidth - offsetRight, chartHeight - offsetBottom);
    }

    public float getChartWidth() {
        return chartWidth;
    }

    public float getChartHeight() {
        return chartHeight;
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public float contentLeft() {
        return contentRect.left;
    }

    public float contentRight() {
        return contentRect.right;
    }

    public float contentTop() {
        return contentRect.top;
    }

    public float contentBottom() {
        return contentRect.bottom;
    }

    public float contentWidth() {
        return contentRect.width();
    }

    public float contentHeight() {
        return contentRect.height();
    }

    public Matrix getMatrixTouch() {
        return matrixTouch;
    }

    /** Takes a new zoom and pan, kept at scale 1 or more and inside the content. */
    public void refresh(Matrix newMatrix) {
        // Nothing is redrawn here, unlike MPAndroidChart's refresh, which can invalidate the chart
        // view.
        newMatrix.getValues(values);
        float scaleX = Math.max(1f, values[Matrix.MSCALE_X]);
        float scaleY = Math.max(1f, values[Matrix.MSCALE_Y]);
        float maxTransX = -contentRect.width() * (scaleX - 1f);
        float maxTransY = contentRect.height() * (scaleY - 1f);
        values[Matrix.MSCALE_X] = scaleX;
        values[Matrix.MSCALE_Y] = scaleY;
        values[Matrix.MTRANS_X] = Math.min(Math.max(values[Matrix.MTRANS_X], maxTransX), 0f);
        values[Matrix.MTRANS_Y] = Math.max(Math.min(values[Matrix.MTRANS_Y], maxTransY), 0f);
        matrixTouch.setValues(values);
    }
}
