// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): charts drawn on a Canvas in plain onDraw.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

/** Bars running left to right: x picks the row (first x at the bottom), y the bar's length. */
public class HorizontalBarChart extends BarLineChartBase<BarData> {

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        float half = mData.getBarWidth() / 2f;
        mXChartMin = mData.getXMin() - half;
        mXChartMax = mData.getXMax() + half;
    }

    @Override
    protected float[] getAxisOffsets() {
        if (mData != null) calcMinMax();
        float labelWidth = dp(4);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            for (BarDataSet set : mData.getDataSets()) {
                for (BarEntry e : set.getValues()) {
                    labelWidth = Math.max(labelWidth, mTextPaint.measureText(mXAxis.getFormattedLabel(e.getX())) + dp(8));
                }
            }
        }
        // Room at the right end for the value written after the longest bar.
        return new float[]{labelWidth, dp(4), dp(36), dp(4)};
    }

    private float rowCenter(float x) {
        float range = mXChartMax - mXChartMin;
        return mViewPortHandler.contentBottom() - (x - mXChartMin) / range * mViewPortHandler.contentHeight();
    }

    /**
     * Every bar starts at the left content edge, which stands for mYChartMin, and a value below
     * that minimum gives a bar of zero length; the library draws each bar from zero, so negative
     * values run leftwards.
     */
    private float barEnd(float y) {
        float range = mYChartMax - mYChartMin;
        float fraction = Math.min(1f, Math.max(0f, (y - mYChartMin) / range));
        return mViewPortHandler.contentLeft() + fraction * mViewPortHandler.contentWidth() * mAnimator.getPhaseY();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float rowHeight = mViewPortHandler.contentHeight() / (mXChartMax - mXChartMin);
        float barHalf = rowHeight * mData.getBarWidth() / 2f;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            BarDataSet set = mData.getDataSetByIndex(s);
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float center = rowCenter(e.getX());
                RectF bar = new RectF(mViewPortHandler.contentLeft(), center - barHalf, barEnd(e.getY()), center + barHalf);
                mBarPaint.setColor(set.getColor(i));
                canvas.drawRect(bar, mBarPaint);
                if (set.isDrawValuesEnabled() && set.getValueTextSize() > 0) {
                    String text = set.getValueFormatter() != null
                            ? set.getValueFormatter().getFormattedValue(e.getY(), e, s, mViewPortHandler)
                            : String.valueOf(e.getY());
                    mTextPaint.setColor(set.getValueTextColor());
                    mTextPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(text, bar.right + dp(4), center + mTextPaint.getTextSize() / 3f, mTextPaint);
                }
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTypeface(mXAxis.getTypeface());
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            // Row labels come only from the first data set's entries here, while the library
            // places x-axis labels at intervals over the axis range.
            for (BarEntry e : mData.getDataSetByIndex(0).getValues()) {
                canvas.drawText(mXAxis.getFormattedLabel(e.getX()), mViewPortHandler.contentLeft() - dp(4),
                        rowCenter(e.getX()) + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }
    }

    /** The bar whose row holds the touch. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float range = mXChartMax - mXChartMin;
        float value = mXChartMin + (mViewPortHandler.contentBottom() - y) / mViewPortHandler.contentHeight() * range;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            for (BarEntry e : mData.getDataSetByIndex(s).getValues()) {
                // The first entry within half a bar width wins, searching set 0 first, so with
                // several sets sharing an x the touch always picks the lower set index.
                if (Math.abs(e.getX() - value) <= mData.getBarWidth() / 2f) return new Highlight(e.getX(), e.getY(), s);
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        return new float[]{barEnd(highlight.getY()), rowCenter(highlight.getX())};
    }
}
