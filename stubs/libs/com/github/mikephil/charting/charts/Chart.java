// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): charts drawn on a Canvas in plain onDraw.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every chart: holds the data, legend, description and marker, lays out the content
 * rectangle, draws in onDraw and turns touches into taps, highlights and gesture callbacks.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    protected T mData;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected DataRenderer mRenderer;
    protected Legend mLegend;
    protected Description mDescription;
    protected IMarker mMarker;
    protected OnChartGestureListener mGestureListener;
    protected OnChartValueSelectedListener mSelectionListener;
    protected boolean mTouchEnabled = true;
    protected Highlight mHighlight;
    protected Entry mHighlightEntry;
    protected ChartTouchListener.ChartGesture mLastGesture = ChartTouchListener.ChartGesture.NONE;
    protected Paint mTextPaint;
    private float mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset;
    private GestureDetector mGestureDetector;
    private float mLegendWidth, mLegendHeight;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        mViewPortHandler = new ViewPortHandler();
        mAnimator = new ChartAnimator(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                postInvalidate();
            }
        });
        mLegend = new Legend();
        mDescription = new Description();
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                mLastGesture = ChartTouchListener.ChartGesture.SINGLE_TAP;
                highlightAt(e.getX(), e.getY());
                if (mGestureListener != null) mGestureListener.onChartSingleTapped(e);
                performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                mLastGesture = ChartTouchListener.ChartGesture.DOUBLE_TAP;
                if (mGestureListener != null) mGestureListener.onChartDoubleTapped(e);
                onDoubleTapped(e);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mLastGesture = ChartTouchListener.ChartGesture.LONG_PRESS;
                if (mGestureListener != null) mGestureListener.onChartLongPressed(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mLastGesture = ChartTouchListener.ChartGesture.FLING;
                if (mGestureListener != null) mGestureListener.onChartFling(e1, e2, velocityX, velocityY);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mLastGesture = ChartTouchListener.ChartGesture.DRAG;
                onDragged(e2, -distanceX, -distanceY);
                return true;
            }
        });
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        mHighlightEntry = null;
        if (data != null) calcMinMax();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Works out the value ranges from the data. */
    protected abstract void calcMinMax();

    /** Draws the data inside the content rectangle. */
    protected abstract void drawChart(Canvas canvas);

    /** The highlight for a touch at this pixel, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Where the marker of a highlight is drawn. */
    protected abstract float[] getMarkerPosition(Highlight highlight);

    /** Room the chart needs round the content for its axes: left, top, right, bottom. */
    protected float[] getAxisOffsets() {
        return new float[4];
    }

    protected void onDragged(MotionEvent e, float dX, float dY) {
    }

    protected void onDoubleTapped(MotionEvent e) {
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    /** Older name of setMarker. */
    public void setMarkerView(IMarker marker) {
        setMarker(marker);
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = dp(offset);
    }

    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = dp(offset);
    }

    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = dp(offset);
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = dp(offset);
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        mAnimator.animateX(durationMillis, easing);
    }

    public void animateY(int durationMillis) {
        mAnimator.animateY(durationMillis);
    }

    protected boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    private void highlightAt(float x, float y) {
        mHighlight = hasData() ? getHighlightByTouchPoint(x, y) : null;
        mHighlightEntry = null;
        if (mHighlight != null) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
            for (Entry e : set.getValues()) {
                if (e.getX() == mHighlight.getX() && e.getY() == mHighlight.getY()) mHighlightEntry = e;
            }
        }
        if (mHighlightEntry != null) {
            if (mMarker != null) mMarker.refreshContent(mHighlightEntry, mHighlight);
            if (mSelectionListener != null) mSelectionListener.onValueSelected(mHighlightEntry, mHighlight);
        } else {
            mHighlight = null;
            if (mSelectionListener != null) mSelectionListener.onNothingSelected();
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasData()) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastGesture = ChartTouchListener.ChartGesture.NONE;
            if (mGestureListener != null) mGestureListener.onChartGestureStart(event, mLastGesture);
        }
        boolean handled = onChartTouch(event) | mGestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mGestureListener != null) {
            mGestureListener.onChartGestureEnd(event, mLastGesture);
        }
        return handled || super.onTouchEvent(event);
    }

    /** Extra touch handling of a chart kind (pinch zoom). */
    protected boolean onChartTouch(MotionEvent event) {
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    /** Colours and labels the legend shows: its custom entries, else one per data set. */
    protected List<LegendEntry> legendEntries() {
        // Unlike MPAndroidChart, which lists every data set and gives a set with several colours
        // one form per colour, this stub makes one entry per data set whose label is non-empty,
        // coloured with the set's getColor(); it skips sets with a null or empty label.
        if (mLegend.getCustom() != null) return mLegend.getCustom();
        List<LegendEntry> entries = new ArrayList<>();
        if (mData != null) {
            for (DataSet<? extends Entry> set : mData.getDataSets()) {
                if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                    entries.add(new LegendEntry(set.getLabel(), set.getColor()));
                }
            }
        }
        return entries;
    }

    private void prepareLegendPaint() {
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTypeface(mLegend.getTypeface());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    /** Measures the legend and returns the lines it is drawn in. */
    private List<List<LegendEntry>> layoutLegend(float maxWidth) {
        List<List<LegendEntry>> lines = new ArrayList<>();
        mLegendWidth = 0;
        mLegendHeight = 0;
        if (!mLegend.isEnabled()) return lines;
        List<LegendEntry> entries = legendEntries();
        if (entries.isEmpty()) return lines;
        prepareLegendPaint();
        float form = dp(mLegend.getFormSize());
        float gap = dp(4);
        float xSpace = dp(mLegend.getXEntrySpace());
        float lineHeight = Math.max(form, mTextPaint.getTextSize() * 1.2f) + dp(mLegend.getYEntrySpace());
        // Only RIGHT_OF_CHART_CENTER is laid out as a column here; every other position becomes
        // rows below the content that start at its left edge, whereas the library also places
        // legends above the chart, to the left of it and centred.
        boolean column = mLegend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART_CENTER;
        float x = 0;
        List<LegendEntry> line = new ArrayList<>();
        for (LegendEntry entry : entries) {
            float w = form + gap + mTextPaint.measureText(entry.label == null ? "" : entry.label);
            if (column) {
                mLegendWidth = Math.max(mLegendWidth, Math.min(w, maxWidth));
                line = new ArrayList<>();
                line.add(entry);
                lines.add(line);
                continue;
            }
            if (!line.isEmpty() && mLegend.isWordWrapEnabled() && x + w > maxWidth) {
                lines.add(line);
                line = new ArrayList<>();
                x = 0;
            }
            line.add(entry);
            x += w + xSpace;
            mLegendWidth = Math.max(mLegendWidth, x);
        }
        if (!column && !line.isEmpty()) lines.add(line);
        mLegendHeight = lines.size() * lineHeight;
        return lines;
    }

    private void calculateOffsets(List<List<LegendEntry>> legendLines) {
        float[] axis = getAxisOffsets();
        float left = mExtraLeftOffset + axis[0] + getPaddingLeft();
        float top = mExtraTopOffset + axis[1] + getPaddingTop();
        float right = mExtraRightOffset + axis[2] + getPaddingRight();
        float bottom = mExtraBottomOffset + axis[3] + getPaddingBottom();
        if (!legendLines.isEmpty()) {
            if (mLegend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART_CENTER) {
                right += mLegendWidth + dp(mLegend.getXEntrySpace());
            } else {
                bottom += mLegendHeight + dp(4);
            }
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A data object with zero entries also gets the no-data text here, whereas the library
        // shows that text only when the data is null and otherwise draws an empty chart.
        if (!hasData()) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(dp(12));
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        // Word wrap breaks lines at half the view width here, while the library's default limit is
        // 95% of the chart's width.
        List<List<LegendEntry>> legendLines = layoutLegend(getWidth() / 2f);
        calculateOffsets(legendLines);
        drawChart(canvas);
        drawLegend(canvas, legendLines);
        drawDescription(canvas);
        // The marker is drawn wherever getMarkerPosition puts it, even outside the content
        // rectangle; the library skips a marker whose position falls outside the view port.
        if (mMarker != null && mHighlight != null && mHighlightEntry != null) {
            float[] pos = getMarkerPosition(mHighlight);
            mMarker.draw(canvas, pos[0], pos[1]);
        }
    }

    private void drawLegend(Canvas canvas, List<List<LegendEntry>> lines) {
        if (lines.isEmpty()) return;
        prepareLegendPaint();
        float form = dp(mLegend.getFormSize());
        float gap = dp(4);
        float xSpace = dp(mLegend.getXEntrySpace());
        float lineHeight = Math.max(form, mTextPaint.getTextSize() * 1.2f) + dp(mLegend.getYEntrySpace());
        float x0;
        float y;
        if (mLegend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART_CENTER) {
            x0 = getWidth() - getPaddingRight() - mExtraRightOffset - mLegendWidth;
            y = (getHeight() - mLegendHeight) / 2f;
        } else {
            x0 = mViewPortHandler.contentLeft();
            y = getHeight() - getPaddingBottom() - mExtraBottomOffset - mLegendHeight;
        }
        Paint formPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (List<LegendEntry> line : lines) {
            float x = x0;
            float centerY = y + lineHeight / 2f;
            for (LegendEntry entry : line) {
                formPaint.setColor(entry.formColor);
                // Every form is drawn here as a filled square, whatever form the legend is set to;
                // the library also draws circles and lines, or no form at all, depending on that
                // setting.
                canvas.drawRect(x, centerY - form / 2f, x + form, centerY + form / 2f, formPaint);
                String label = entry.label == null ? "" : entry.label;
                canvas.drawText(label, x + form + gap, centerY + mTextPaint.getTextSize() / 3f, mTextPaint);
                x += form + gap + mTextPaint.measureText(label) + xSpace;
            }
            y += lineHeight;
        }
    }

    private void drawDescription(Canvas canvas) {
        if (mDescription == null || !mDescription.isEnabled() || mDescription.getText() == null
                || mDescription.getText().isEmpty()) {
            return;
        }
        mTextPaint.setTextSize(dp(mDescription.getTextSize()));
        mTextPaint.setColor(mDescription.getTextColor());
        mTextPaint.setTypeface(mDescription.getTypeface());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mDescription.getText(), mViewPortHandler.contentRight() - dp(5),
                mViewPortHandler.contentBottom() - dp(5), mTextPaint);
    }
}
