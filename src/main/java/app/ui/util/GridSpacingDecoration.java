/*
 * Item decoration for a grid that splits a fixed spacing between neighbouring cells by column
 * index, so every column gap adds up to the same width. The layout manager must be a
 * GridLayoutManager or the cast fails.
 */
package app.ui.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private boolean includeEdge;
    private int spanCount;
    private int spacing;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        GridLayoutManager lm = (GridLayoutManager) parent.getLayoutManager();
        int column = lm.getSpanSizeLookup().getSpanIndex(position, this.spanCount);
        if (this.includeEdge) {
            // Example: spanCount 3 and spacing 30 give left/right of 30/10, 20/20 and 10/30 for
            // columns 0 to 2, so the edges and the inner gaps are all 30.
            outRect.left = this.spacing - ((this.spacing * column) / this.spanCount);
            outRect.right = ((column + 1) * this.spacing) / this.spanCount;
            outRect.bottom = this.spacing;
            return;
        }
        // Without edges, the same numbers give 0/20, 10/10 and 20/0: inner gaps stay 30 while the
        // outer edges get none.
        outRect.left = (this.spacing * column) / this.spanCount;
        outRect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
        outRect.top = this.spacing;
    }
}
