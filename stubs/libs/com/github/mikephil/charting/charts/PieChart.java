// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): charts drawn on a Canvas in plain onDraw.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

/** Slices clockwise from the top, with an optional hole holding the centre text. */
public class PieChart extends Chart<PieData> {

    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCircle = new RectF();
    private boolean mDrawEntryLabels = true;
    private boolean mDrawHole = true;
    private boolean mUsePercentValues;
    private CharSequence mCenterText = "";
    private int mCenterTextColor = Color.BLACK;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setDrawSliceText(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    /** Values are written as their share of the total, in percent. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    @Override
    protected void calcMinMax() {
    }

    /** One legend line per slice, labelled by the slice's text when it has one. */
    @Override
    protected List<LegendEntry> legendEntries() {
        if (mLegend.getCustom() != null || mData == null) return super.legendEntries();
        List<LegendEntry> entries = new ArrayList<>();
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Object data = set.getEntryForIndex(i).getData();
            if (data instanceof CharSequence) entries.add(new LegendEntry(data.toString(), set.getColor(i)));
        }
        return entries;
    }

    private void layoutCircle() {
        float size = Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight());
        float cx = mViewPortHandler.getContentRect().centerX();
        float cy = mViewPortHandler.getContentRect().centerY();
        mCircle.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        layoutCircle();
        PieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        if (sum <= 0) return;
        float radius = mCircle.width() / 2f;
        float angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getValue() / sum * 360f * mAnimator.getPhaseY();
            mSlicePaint.setColor(set.getColor(i));
            canvas.drawArc(mCircle, angle, sweep, true, mSlicePaint);
            double middle = Math.toRadians(angle + sweep / 2f);
            float labelRadius = radius * (mDrawHole ? 0.75f : 0.65f);
            float x = (float) (mCircle.centerX() + labelRadius * Math.cos(middle));
            float y = (float) (mCircle.centerY() + labelRadius * Math.sin(middle));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            if (set.isDrawValuesEnabled() && set.getValueTextSize() > 0) {
                float value = mUsePercentValues ? e.getValue() / sum * 100f : e.getValue();
                String text = set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(value, e, 0, mViewPortHandler)
                        : String.valueOf(value);
                mTextPaint.setTextSize(dp(set.getValueTextSize()));
                mTextPaint.setColor(set.getValueTextColor());
                canvas.drawText(text, x, y, mTextPaint);
            }
            if (mDrawEntryLabels && e.getData() instanceof CharSequence) {
                mTextPaint.setTextSize(dp(10));
                mTextPaint.setColor(Color.WHITE);
                canvas.drawText(e.getData().toString(), x, y + mTextPaint.getTextSize() * 1.2f, mTextPaint);
            }
            angle += sweep;
        }
        if (mDrawHole) {
            mSlicePaint.setColor(Color.WHITE);
            canvas.drawCircle(mCircle.centerX(), mCircle.centerY(), radius * 0.5f, mSlicePaint);
            if (mCenterText.length() > 0) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                mTextPaint.setTextSize(dp(12));
                mTextPaint.setColor(mCenterTextColor);
                canvas.drawText(mCenterText.toString(), mCircle.centerX(),
                        mCircle.centerY() + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }
    }

    /** The slice under the touch. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        layoutCircle();
        float dx = x - mCircle.centerX();
        float dy = y - mCircle.centerY();
        if (Math.hypot(dx, dy) > mCircle.width() / 2f) return null;
        float touchAngle = (float) ((Math.toDegrees(Math.atan2(dy, dx)) - 270f + 720f) % 360f);
        PieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getValue() / sum * 360f;
            // Every PieEntry here has x 0, so every slice gives a Highlight with x 0. The
            // library's pie highlighter puts the slice index in x.
            if (touchAngle >= start && touchAngle < start + sweep) return new Highlight(e.getX(), e.getY(), 0);
            start += sweep;
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        // Always the circle's centre, taken from the last layoutCircle call. The library's
        // PieChart places the marker on the tapped slice, along its middle angle.
        return new float[]{mCircle.centerX(), mCircle.centerY()};
    }
}
