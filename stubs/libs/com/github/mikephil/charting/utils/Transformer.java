// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): charts drawn on a Canvas in plain onDraw.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;

/** Maps chart values (x, y) to pixels in the content rectangle, zoom and pan included. */
public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private final Matrix valueToPx = new Matrix();
    private final Matrix pxToValue = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        float scaleX = deltaX == 0 ? 1f : viewPortHandler.contentWidth() / deltaX;
        float scaleY = deltaY == 0 ? 1f : viewPortHandler.contentHeight() / deltaY;
        valueToPx.reset();
        valueToPx.postTranslate(-xChartMin, -yChartMin);
        valueToPx.postScale(scaleX, -scaleY);
        // Zoom and pan work inside the content rectangle, whose origin is its top left corner.
        valueToPx.postTranslate(0f, viewPortHandler.contentHeight());
        // Zoom and pan are baked in here, so later changes need another call; MPAndroidChart
        // applies the touch matrix on each mapping.
        valueToPx.postConcat(viewPortHandler.getMatrixTouch());
        valueToPx.postTranslate(viewPortHandler.contentLeft(), viewPortHandler.contentTop());
        valueToPx.invert(pxToValue);
    }

    public void pointValuesToPixel(float[] pts) {
        valueToPx.mapPoints(pts);
    }

    public void pixelsToValue(float[] pixels) {
        pxToValue.mapPoints(pixels);
    }
}
