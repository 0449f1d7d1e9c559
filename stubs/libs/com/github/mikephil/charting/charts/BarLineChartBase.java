// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): charts drawn on a Canvas in plain onDraw.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.ChartInterface;
import com.github.mikephil.charting.utils.Transformer;

/**
 * A chart with an x axis and a left and right y axis: grid, axis lines and labels, then the data
 * through mRenderer; drag pans and pinch zooms along x (and y with pinch zoom on).
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T>
        implements ChartInterface {

    private static final int Y_LABEL_COUNT = 6;

    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected float mXChartMin, mXChartMax, mYChartMin, mYChartMax;
    private boolean mDrawGridBackground = true;
    private boolean mAutoScaleMinMaxEnabled;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoomEnabled;
    private ScaleGestureDetector mScaleDetector;
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis();
        mAxisRight = new YAxis();
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!mScaleEnabled) return false;
                float scaleX = detector.getScaleFactor();
                // With pinch zoom off, only x zooms here; the library then scales x and y
                // separately along the direction of the pinch.
                float scaleY = mPinchZoomEnabled ? scaleX : 1f;
                zoom(scaleX, scaleY, detector.getFocusX(), detector.getFocusY());
                if (mGestureListener != null) mGestureListener.onChartScale(null, scaleX, scaleY);
                return true;
            }
        });
    }

    private void zoom(float scaleX, float scaleY, float focusX, float focusY) {
        Matrix matrix = new Matrix(mViewPortHandler.getMatrixTouch());
        matrix.postScale(scaleX, scaleY, focusX - mViewPortHandler.contentLeft(), focusY - mViewPortHandler.contentTop());
        mViewPortHandler.refresh(matrix);
        invalidate();
    }

    @Override
    protected boolean onChartTouch(MotionEvent event) {
        return mScaleDetector.onTouchEvent(event) && mScaleDetector.isInProgress();
    }

    @Override
    protected void onDragged(MotionEvent e, float dX, float dY) {
        if (!mDragEnabled) return;
        Matrix matrix = new Matrix(mViewPortHandler.getMatrixTouch());
        matrix.postTranslate(dX, dY);
        mViewPortHandler.refresh(matrix);
        if (mGestureListener != null) mGestureListener.onChartTranslate(e, dX, dY);
        invalidate();
    }

    @Override
    protected void onDoubleTapped(MotionEvent e) {
        // With pinch zoom off, a double tap zooms only x here; the library zooms both axes by 1.4
        // while scaling is on.
        if (mDoubleTapToZoomEnabled && mScaleEnabled) zoom(1.4f, mPinchZoomEnabled ? 1.4f : 1f, e.getX(), e.getY());
    }

    @Override
    protected void calcMinMax() {
        mXChartMin = mData.getXMin();
        mXChartMax = mData.getXMax();
        float yMin = mData.getYMin();
        float yMax = mData.getYMax();
        // Auto scale only drops the zero floor here; the library refits the y range to the entries
        // in the visible x range on each draw.
        if (!mAutoScaleMinMaxEnabled) yMin = Math.min(0f, yMin);
        Float customMin = mAxisLeft.getAxisMinimumOrNull();
        Float customMax = mAxisLeft.getAxisMaximumOrNull();
        mYChartMin = customMin != null ? customMin : yMin;
        mYChartMax = customMax != null ? customMax : yMax + Math.abs(yMax - yMin) * 0.1f;
        if (mYChartMax <= mYChartMin) mYChartMax = mYChartMin + 1f;
        if (mXChartMax <= mXChartMin) mXChartMax = mXChartMin + 1f;
    }

    @Override
    public float getXChartMin() {
        return mXChartMin;
    }

    @Override
    public float getXChartMax() {
        return mXChartMax;
    }

    @Override
    public float getYChartMin() {
        return mYChartMin;
    }

    @Override
    public float getYChartMax() {
        return mYChartMax;
    }

    public Transformer getTransformer(YAxis.AxisDependency axis) {
        // Always returns the left transformer, whichever axis is asked for; the library gives the
        // right axis its own transformer.
        return mLeftAxisTransformer;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Fits the y range to the data instead of starting it at zero. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    private boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private void preparePaint(AxisBase axis) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTypeface(axis.getTypeface());
    }

    private float yLabelWidth(YAxis axis) {
        if (!showsLabels(axis)) return dp(4);
        preparePaint(axis);
        float w = Math.max(mTextPaint.measureText(axis.getFormattedLabel(mYChartMin)),
                mTextPaint.measureText(axis.getFormattedLabel(mYChartMax)));
        return w + dp(8);
    }

    @Override
    protected float[] getAxisOffsets() {
        if (mData != null) calcMinMax();
        float xLabelHeight = 0;
        if (showsLabels(mXAxis)) {
            preparePaint(mXAxis);
            xLabelHeight = mTextPaint.getTextSize() * 1.5f;
        }
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        return new float[]{yLabelWidth(mAxisLeft), (bottom ? 0 : xLabelHeight) + dp(4),
                yLabelWidth(mAxisRight), (bottom ? xLabelHeight : 0) + dp(4)};
    }

    private void prepareTransformer() {
        mLeftAxisTransformer.prepareMatrixValuePx(mXChartMin, mXChartMax - mXChartMin,
                mYChartMax - mYChartMin, mYChartMin);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        prepareTransformer();
        if (mDrawGridBackground) {
            mGridPaint.setStyle(Paint.Style.FILL);
            mGridPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridPaint);
        }
        drawYAxis(canvas, mAxisLeft, mViewPortHandler.contentLeft(), Paint.Align.RIGHT);
        // The right axis shares the left axis's value range and labels here, while the library
        // computes a separate range for each y axis.
        drawYAxis(canvas, mAxisRight, mViewPortHandler.contentRight(), Paint.Align.LEFT);
        drawXAxis(canvas);
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            mRenderer.drawValues(canvas);
        }
        canvas.restoreToCount(save);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float lineX, Paint.Align align) {
        if (!axis.isEnabled()) return;
        preparePaint(axis);
        mTextPaint.setTextAlign(align);
        // Labels sit at six even splits of the range, not at the rounded intervals the library
        // picks.
        float step = (mYChartMax - mYChartMin) / (Y_LABEL_COUNT - 1);
        float[] pt = new float[2];
        for (int i = 0; i < Y_LABEL_COUNT; i++) {
            float value = mYChartMin + step * i;
            pt[0] = mXChartMin;
            pt[1] = value;
            mLeftAxisTransformer.pointValuesToPixel(pt);
            if (pt[1] < mViewPortHandler.contentTop() - 1 || pt[1] > mViewPortHandler.contentBottom() + 1) continue;
            if (axis.isDrawGridLinesEnabled()) {
                mGridPaint.setStyle(Paint.Style.STROKE);
                mGridPaint.setStrokeWidth(dp(1) / 2f);
                mGridPaint.setColor(axis.getGridColor());
                canvas.drawLine(mViewPortHandler.contentLeft(), pt[1], mViewPortHandler.contentRight(), pt[1], mGridPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                float x = align == Paint.Align.RIGHT ? lineX - dp(4) : lineX + dp(4);
                canvas.drawText(axis.getFormattedLabel(value), x, pt[1] + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mGridPaint.setStyle(Paint.Style.STROKE);
            mGridPaint.setStrokeWidth(dp(axis.getAxisLineWidth()));
            mGridPaint.setColor(axis.getAxisLineColor());
            canvas.drawLine(lineX, mViewPortHandler.contentTop(), lineX, mViewPortHandler.contentBottom(), mGridPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) return;
        preparePaint(mXAxis);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
        // Labels are spaced so they do not overlap: at least one label width apart.
        float[] pts = {mXChartMin, mYChartMin, mXChartMax, mYChartMin};
        mLeftAxisTransformer.pointValuesToPixel(pts);
        float pxPerUnit = (pts[2] - pts[0]) / (mXChartMax - mXChartMin);
        float labelWidth = mTextPaint.measureText(mXAxis.getFormattedLabel(mXChartMax)) + dp(6);
        float step = Math.max(mXAxis.getGranularity(), pxPerUnit > 0 ? labelWidth / pxPerUnit : 1f);
        if (mXAxis.getGranularity() > 0) step = (float) Math.ceil(step / mXAxis.getGranularity()) * mXAxis.getGranularity();
        float[] pt = new float[2];
        for (float value = mXChartMin; value <= mXChartMax + step / 1000f; value += step) {
            pt[0] = value;
            pt[1] = mYChartMin;
            mLeftAxisTransformer.pointValuesToPixel(pt);
            if (pt[0] < mViewPortHandler.contentLeft() - 1 || pt[0] > mViewPortHandler.contentRight() + 1) continue;
            if (mXAxis.isDrawGridLinesEnabled()) {
                mGridPaint.setStyle(Paint.Style.STROKE);
                mGridPaint.setStrokeWidth(dp(1) / 2f);
                mGridPaint.setColor(mXAxis.getGridColor());
                canvas.drawLine(pt[0], mViewPortHandler.contentTop(), pt[0], mViewPortHandler.contentBottom(), mGridPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                float y = bottom ? lineY + mTextPaint.getTextSize() * 1.2f : lineY - mTextPaint.getTextSize() / 2f;
                canvas.drawText(mXAxis.getFormattedLabel(value), pt[0], y, mTextPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mGridPaint.setStyle(Paint.Style.STROKE);
            mGridPaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
            mGridPaint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(mViewPortHandler.contentLeft(), lineY, mViewPortHandler.contentRight(), lineY, mGridPaint);
        }
    }

    /** The entry nearest in x to the touch, over all data sets. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        prepareTransformer();
        float[] pt = {x, y};
        mLeftAxisTransformer.pixelsToValue(pt);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            for (Entry e : mData.getDataSetByIndex(s).getValues()) {
                float distance = Math.abs(e.getX() - pt[0]);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        float[] pt = {highlight.getX(), highlight.getY()};
        mLeftAxisTransformer.pointValuesToPixel(pt);
        return pt;
    }
}
