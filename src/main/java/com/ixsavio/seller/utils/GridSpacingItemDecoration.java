/*
 * Draws a divider drawable between RecyclerView items and reserves room for it after each item. In
 * vertical mode each item gets bottom space equal to the divider's intrinsic height, and dividers
 * span the parent's width below children. In horizontal mode items get right space and dividers
 * span the parent's height to the right of children. The step value picks which children get a
 * drawn divider.
 */
package com.ixsavio.seller.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Theme attribute looked up in the constructor; its drawable is then replaced by the app's
     * grey divider.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private Drawable divider;
    private int orientation;
    /**
     * Default 1 draws after every child except the last; the three-argument constructor changes
     * it.
     */
    private int step = 1;

    /**
     * Draws a divider after every {@code step}-th child
     */
    public GridSpacingItemDecoration(Context context, int orientation, int step) {
        // Delegates first so the divider and orientation are set before step is stored.
        this(context, orientation);
        this.step = step;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Offsets are added to every item, whatever step is, so spacing stays even while only some
        // items get a drawn divider.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        // A vertical list needs horizontal divider lines, so the names cross over here.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }

    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        // Children are visited at indices 0, step, 2·step and so on while the index is below
        // childCount minus step; with 7 children and step 3 that is indices 0 and 3.
        for (int i = 0; i < childCount - step; i = i + step) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Same walk as drawVertical, so no line is drawn after the last step children, for example
        // none below the last child when step is 1.
        for (int i = 0; i < childCount - step; i = i + step) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Starts below the child's bottom margin, in the space reserved by getItemOffsets.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void setOrientation(int orientation) {
        // Only the two LinearLayoutManager constants are accepted; any other value throws before
        // the field changes.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    public GridSpacingItemDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        divider = context.getResources().getDrawable(R.drawable.item_grey_divider);
        a.recycle();
        // Validates the orientation after the divider is loaded, so an invalid value throws from
        // the constructor.
        setOrientation(orientation);
    }

}
