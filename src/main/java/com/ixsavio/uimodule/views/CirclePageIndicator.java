/*
 * Draws one dot per page of a ViewPager and moves the filled dot when the pager selects a new
 * page. It registers itself as the pager's page-change listener and passes every event on to an
 * optional second listener, so the caller keeps receiving them. The page count is read from the
 * pager's adapter on each measure and draw.
 */
package com.ixsavio.uimodule.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of circles under a {@link ViewPager}, one a page, the current one filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    /**
     * pagePaint fills every dot, strokePaint outlines each one, and fillPaint marks the current
     * page.
     */
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius in pixels.
     */
    private float radius = 8;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // The radius sets the measured size, so a new layout is needed, while colour changes only
        // redraw.
        requestLayout();
    }

    /**
     * The pager must not be null; the old pager's listener is removed first, so it stops moving
     * these dots.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        currentPage = pager.getCurrentItem();
        // A layout is requested because the width depends on the new pager's page count.
        requestLayout();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private int getCount() {
        // Zero when no pager or adapter is set, which leaves the view blank.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Each dot takes three radii of width: four pages with radius 8 need 96 pixels, plus
        // padding and one extra pixel.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 3 * radius + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + strokePaint.getStrokeWidth() + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        float spacing = 3 * radius;
        // The row is centred in the view: width 120, four pages and radius 8 give spacing 24 and
        // centres at 24, 48, 72 and 96.
        float start = (getWidth() - count * spacing) / 2f + spacing / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float cx = start + i * spacing;
            canvas.drawCircle(cx, cy, radius, pagePaint);
            // A zero stroke width skips the outline.
            if (strokePaint.getStrokeWidth() > 0) {
                canvas.drawCircle(cx, cy, radius, strokePaint);
            }
        }
        // Drawn last, so the filled dot covers the current page's dot and outline.
        canvas.drawCircle(start + currentPage * spacing, cy, radius, fillPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The dots move before the second listener hears of the change.
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
