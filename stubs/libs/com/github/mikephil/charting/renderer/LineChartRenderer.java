// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): charts drawn on a Canvas in plain onDraw.
package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each line data set, with its fill and circles, into a bitmap the size of the chart. */
public class LineChartRenderer extends DataRenderer {
    protected final LineDataProvider mChart;
    private Bitmap mDrawBitmap;
    private Canvas mBitmapCanvas;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    private static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Pixel positions of the first phaseX part of the set's entries, y scaled by phaseY. */
    private float[] points(LineDataSet set) {
        int count = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[2 * i] = e.getX();
            pts[2 * i + 1] = e.getY() * mAnimator.getPhaseY();
        }
        // Always the left axis; MPAndroidChart takes the transformer of the set's own axis
        // dependency.
        Transformer transformer = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        transformer.pointValuesToPixel(pts);
        return pts;
    }

    @Override
    public void drawData(Canvas canvas) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        int width = (int) mViewPortHandler.getChartWidth();
        int height = (int) mViewPortHandler.getChartHeight();
        if (width <= 0 || height <= 0) return;
        if (mDrawBitmap == null || mDrawBitmap.getWidth() != width || mDrawBitmap.getHeight() != height) {
            releaseBitmap();
            mDrawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mBitmapCanvas = new Canvas(mDrawBitmap);
        }
        mDrawBitmap.eraseColor(Color.TRANSPARENT);
        // Hidden sets are drawn too; MPAndroidChart draws only sets whose isVisible is true.
        for (LineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) drawDataSet(mBitmapCanvas, set);
        }
        canvas.drawBitmap(mDrawBitmap, 0, 0, null);
    }

    private void drawDataSet(Canvas c, LineDataSet set) {
        float[] pts = points(set);
        if (pts.length == 0) return;
        Path line = new Path();
        line.moveTo(pts[0], pts[1]);
        // Straight segments only; MPAndroidChart also draws stepped and cubic modes.
        for (int i = 2; i < pts.length; i += 2) line.lineTo(pts[i], pts[i + 1]);
        if (set.isDrawFilledEnabled() && pts.length >= 4) {
            Path fill = new Path(line);
            // The fill drops to the content bottom; MPAndroidChart fills to the line its fill
            // formatter gives.
            fill.lineTo(pts[pts.length - 2], mViewPortHandler.contentBottom());
            fill.lineTo(pts[0], mViewPortHandler.contentBottom());
            fill.close();
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getFillColor());
            mRenderPaint.setAlpha(set.getFillAlpha());
            c.drawPath(fill, mRenderPaint);
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setStrokeWidth(dp(set.getLineWidth()));
        c.drawPath(line, mRenderPaint);
        if (set.isDrawCirclesEnabled()) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getCircleColor());
            for (int i = 0; i < pts.length; i += 2) c.drawCircle(pts[i], pts[i + 1], dp(set.getCircleRadius()), mRenderPaint);
        }
    }

    @Override
    public void drawValues(Canvas canvas) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            // Values are drawn at any zoom; MPAndroidChart skips them when more entries show than
            // its maximum visible value count.
            if (!set.isDrawValuesEnabled() || set.getValueTextSize() <= 0) continue;
            mValuePaint.setTextSize(dp(set.getValueTextSize()));
            mValuePaint.setColor(set.getValueTextColor());
            float[] pts = points(set);
            for (int i = 0; i < pts.length; i += 2) {
                Entry e = set.getEntryForIndex(i / 2);
                String text = set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(e.getY(), e, s, mViewPortHandler)
                        : String.valueOf(e.getY());
                canvas.drawText(text, pts[i], pts[i + 1] - dp(set.getCircleRadius()) - dp(2), mValuePaint);
            }
        }
    }

    /** Frees the drawing bitmap; it is made again on the next draw. */
    public void releaseBitmap() {
        if (mDrawBitmap != null) {
            mDrawBitmap.recycle();
            mDrawBitmap = null;
            mBitmapCanvas = null;
        }
    }
}
