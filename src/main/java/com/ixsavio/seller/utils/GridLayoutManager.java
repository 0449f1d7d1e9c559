/*
 * Grid layout manager that can wrap its content: when the parent's spec is not EXACTLY on both
 * axes, onMeasure samples items and sums row heights instead of filling the given size. For each
 * row it measures one item with measureChild, which writes the decorated size plus margins into
 * the shared measuredDimensions array. Before the first sample, updateChildDimensions seeds that
 * array with the known axis and a default of 100. setOrientation clears the array so a new axis is
 * seeded again. Decoration insets are refreshed by setting a private RecyclerView field through
 * reflection, and a failed lookup turns this off for every instance.
 */
package com.ixsavio.seller.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.util.Logger;

import java.lang.reflect.Field;

/**
 * Grid manager that sizes itself from measured items whenever onMeasure gets a spec that is not EXACTLY
 * on both axes.
 */
public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {

    /**
     * Static, so after one failed reflective lookup no instance tries it again.
     */
    private static boolean reflectionEnabled = true;

    /**
     * Cached once per process so getDeclaredField runs only on the first call.
     */
    private static Field insetsDirtyField;
    /**
     * Slot 0 is width and slot 1 is height; measureChild overwrites both on each successful
     * sample, and a failed sample leaves the previous values for the next row.
     */
    private final int[] measuredDimensions = new int[2];
    /**
     * Used for the axis that has no known size before any item is measured.
     */
    private int defaultChildDimension = 100;
    private boolean sizeCached;
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    private int spanCount;
    private final RecyclerView recyclerView;
    private final Rect decorInsets = new Rect();

    /**
     * Creates a vertical GridLayoutManager
     *
     * @param context   Current context, will be used to access resources.
     * @param spanCount The number of columns in the grid
     */

    public GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.spanCount = spanCount;
        this.recyclerView = null;
    }

    private void updateChildDimensions(int width, int height, boolean vertical) {
        // First values win: once either slot is nonzero, later calls change nothing until setOrientation
        // clears them. Example: vertical with width 720 gives 720 by 100.
        if (measuredDimensions[0] != 0 || measuredDimensions[1] != 0) return;
        if (vertical) {
            measuredDimensions[0] = width;
            measuredDimensions[1] = defaultChildDimension;
        } else {
            measuredDimensions[0] = defaultChildDimension;
            measuredDimensions[1] = height;
        }
    }

    /**
     * Called for a row index that is not below the item count, so that row reuses the previous
     * sample.
     */
    private void logMeasureWarning(int child) {
        Logger.debug("Can't measure child #" + child
                + ", previously used dimensions will be reused." +
                "To remove this message either use #setChildSize() method or don't run RecyclerView animations");
    }

    // Flags the layout params' insets as dirty through reflection so decorations get measured again
    private static void markInsetsDirty(final RecyclerView.LayoutParams lp) {
        // Returns at once after an earlier failure, leaving the insets as they are.
        if (!reflectionEnabled) {
            return;
        }
        try {
            if (insetsDirtyField == null) {
                insetsDirtyField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
                insetsDirtyField.setAccessible(true);
            }
            insetsDirtyField.set(lp, true);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            // Either exception means the field is missing or cannot be written, so reflection
            // stops for good.
            disableInsetsReflection();
        }
    }

    private static void disableInsetsReflection() {
        reflectionEnabled = false;
        Log.w("LinearLayoutManager",
                "Can't make LayoutParams insets dirty, decorations measurements might be incorrect");
    }

    /**
     * A spec of size 0 with UNSPECIFIED mode lets an item take its natural size on that axis.
     */
    public static int makeUnspecifiedSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    /**
     * Measures the item at position with the given specs and stores its decorated size plus
     * margins in dimensions; on failure it returns and leaves dimensions unchanged.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec,
                              int[] dimensions) {
        final View child;
        try {
            // getViewForPosition can throw while items are animating; the sample is then skipped.
            child = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            Logger.error("LinearLayoutManager doesn't work well with animations. Consider switching them off");
            return;
        }

        final RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();

        // The layout manager's padding, the item margins and the decorations are all passed as
        // used space, so the item is measured against what is left.
        final int hPadding = getPaddingLeft() + getPaddingRight();
        final int vPadding = getPaddingTop() + getPaddingBottom();

        final int hMargin = p.leftMargin + p.rightMargin;
        final int vMargin = p.topMargin + p.bottomMargin;

        // include the item decorations in the measurement

        markInsetsDirty(p);
        // The insets were just marked dirty, so this recomputes them instead of returning cached
        // values, and the decoration getters below then read fresh sizes.
        calculateItemDecorationsForChild(child, decorInsets);
        int hDecoration = getLeftDecorationWidth(child) + getRightDecorationWidth(child);
        int vDecoration = getTopDecorationHeight(child) + getBottomDecorationHeight(child);

        child.measure(
                RecyclerView.LayoutManager.getChildMeasureSpec(widthSpec, hPadding + hMargin + hDecoration, p.width, canScrollHorizontally()),
                RecyclerView.LayoutManager.getChildMeasureSpec(heightSpec, vPadding + vMargin + vDecoration, p.height, canScrollVertically())
        );

        // Stored sizes include margins, so the totals in onMeasure already contain them.
        dimensions[0] = getDecoratedMeasuredWidth(child) + p.leftMargin + p.rightMargin;
        dimensions[1] = getDecoratedMeasuredHeight(child) + p.bottomMargin + p.topMargin;

        // Marked dirty again so the real layout pass recomputes insets for its own specs.
        markInsetsDirty(p);
        // The sampled view goes back to the recycler, because it was only fetched for measuring.
        recycler.recycleView(child);
    }

    @Override
    public void setOrientation(int orientation) {
        // The array is null if this runs while a superclass constructor is executing, before field
        // initializers; the reset is needed only when the axis really changes.
        if (this.measuredDimensions != null && getOrientation() != orientation) {
            this.measuredDimensions[0] = 0;
            this.measuredDimensions[1] = 0;
        }
        super.setOrientation(orientation);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;

        final boolean hasWidthMeasureSpec = widthMode != View.MeasureSpec.UNSPECIFIED;
        final boolean hasHeightMeasureSpec = heightMode != View.MeasureSpec.UNSPECIFIED;
        final boolean exactWidth = widthMode == View.MeasureSpec.EXACTLY;
        final boolean exactHeight = heightMode == View.MeasureSpec.EXACTLY;

        // Use child sizes for dimensions we are forced to guess

        final int unspecified = makeUnspecifiedSpec();

        // Both sizes are fixed, so nothing needs to be sampled.
        if (exactWidth && exactHeight) {
            // in case we know for sure both dimensions, use default implementation
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        final boolean vertical = getOrientation() == VERTICAL;
        // Seeds the array only if it is still all zero.
        updateChildDimensions(widthSize, heightSize, vertical);

        // Clears views held by the recycler before sampling.
        recycler.clear();
        int count = state.getItemCount();
        getItemCount();

        // Calculate the number of rows required to fit all items
        int rowCount = (int) Math.ceil(count / (double) spanCount);

        // Row i is sized from the item at position i; for example 5 items with spanCount 2 give
        // ceil(2.5) = 3 rows.
        for (int i = 0; i < rowCount; i++) {
            if (!sizeCached) {
                if (i < count) {
                    measureChild(recycler, i, widthSize, unspecified, measuredDimensions);
                } else {
                    logMeasureWarning(i);
                }
            }

            // row heights add up, the width is taken from the first row
            height += measuredDimensions[1];

            if (i == 0) {
                width = measuredDimensions[0];
            }

            // Break early if we reach a specified height we can't exceed
            if (hasHeightMeasureSpec) {
                // Under AT_MOST or EXACTLY on height, summing stops once the limit is reached; for
                // example 120-pixel rows against a 300 limit stop after the third row, at 360.
                if (height >= heightSize) {
                    break;
                }
            }
        }

        // A fixed width is taken as given; otherwise the sampled width plus padding is capped by
        // an AT_MOST limit.
        if (exactWidth) {
            width = widthSize;
        } else {
            width += getPaddingLeft() + getPaddingRight();
            if (hasWidthMeasureSpec) {
                width = Math.min(width, widthSize);
            }
        }

        // Same rule for height: 360 plus 16 padding under AT_MOST 300 becomes 300.
        if (exactHeight) {
            height = heightSize;
        } else {
            height += getPaddingTop() + getPaddingBottom();
            if (hasHeightMeasureSpec) {
                height = Math.min(height, heightSize);
            }
        }

        setMeasuredDimension(width, height);

        if (recyclerView != null && scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            boolean flingVertical = !vertical || (hasHeightMeasureSpec && height >= heightSize);
            boolean flingHorizontal = vertical || (hasWidthMeasureSpec && width >= widthSize);
            ViewCompat.setOverScrollMode(recyclerView, flingVertical && flingHorizontal ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
        }
    }


}
