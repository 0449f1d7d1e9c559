/*
 * Builds one TextView tab per ViewPager page inside a horizontal LinearLayout that scrolls when
 * the tabs are wider than the screen. notifyDataSetChanged rebuilds the tabs from the adapter, so
 * it must be called again after the adapter's pages change. Selection flows from the pager into
 * onPageSelected, which recolours the tabs and scrolls the chosen one into view; a tab tap moves
 * the pager, which then calls back. onDraw paints an underline, the indicator under the current
 * tab and the dividers between tabs over the scrolled content.
 */
package com.ixsavio.uimodule.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling strip of tabs over a {@link ViewPager}: one tab a page, titled by the adapter, the
 * current one in the active colour over an indicator line.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private int currentPosition;
    /**
     * Colours are ARGB ints; setters for the colours drawn in onDraw only redraw, while text
     * colours go through updateTabStyles.
     */
    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int activateTextColor = 0xFF000000;
    private int deactivateTextColor = 0xFF666666;
    /**
     * Text size in pixels, not sp, since the tabs apply it with COMPLEX_UNIT_PX.
     */
    private int textSize = 14;
    private Typeface typeface;
    private int typefaceStyle = Typeface.BOLD;
    /**
     * -1 means no padding was set, and tabs get 16 dp.
     */
    private int tabPadding = -1;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row to the full width when the tabs are narrower, so the
        // weights share out the space.
        setFillViewport(true);
        // Lets onDraw run, which a ViewGroup otherwise skips when it has no background.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Tabs are built at once, so the pager should already have its adapter.
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // Without a pager or an adapter the strip is left empty.
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null) {
            return;
        }
        currentPosition = pager.getCurrentItem();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            // At density 3 the 16 dp default is 48 pixels a side.
            int padding = tabPadding >= 0 ? tabPadding
                    : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pager then calls onPageSelected, which restyles the tabs.
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // A null typeface keeps the default font family with the given style.
            tab.setTypeface(typeface, typefaceStyle);
            tab.setTextColor(i == currentPosition ? activateTextColor : deactivateTextColor);
        }
        invalidate();
    }

    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        updateTabStyles();
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setPadding(paddingPx, tab.getPaddingTop(), paddingPx, tab.getPaddingBottom());
        }
        // Stored as well as applied, so tabs rebuilt later keep it; setting it before setViewPager
        // works as well.
        tabPadding = paddingPx;
    }

    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        this.underlineColor = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
        invalidate();
    }

    public void setActivateTextColor(int color) {
        this.activateTextColor = color;
        updateTabStyles();
    }

    public void setDeactivateTextColor(int color) {
        this.deactivateTextColor = color;
        updateTabStyles();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        float density = getResources().getDisplayMetrics().density;
        paint.setColor(underlineColor);
        // Underline 1 dp high across the whole row, indicator 3 dp high under the current tab, and
        // 1 dp dividers at each tab's right edge except the last, from a quarter to three quarters
        // of the height. At height 48 and density 2 these cover rows 46 to 48, 42 to 48, and 12 to
        // 36.
        canvas.drawRect(0, height - density, tabsContainer.getWidth(), height, paint);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab != null) {
            paint.setColor(indicatorColor);
            canvas.drawRect(tab.getLeft(), height - 3 * density, tab.getRight(), height, paint);
        }
        paint.setColor(dividerColor);
        for (int i = 0; i < tabsContainer.getChildCount() - 1; i++) {
            View child = tabsContainer.getChildAt(i);
            canvas.drawRect(child.getRight(), height / 4f, child.getRight() + density, height * 3 / 4f, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        updateTabStyles();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls until the selected tab's left edge sits at the start of the visible area, as
            // far as the scroll range allows.
            smoothScrollTo(tab.getLeft(), 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
