// Stand-in for flipboard bottomsheet (com.flipboard.bottomsheet.BottomSheetLayout): a FrameLayout
// that lays a sheet view at its bottom over a dimmed cover; a tap on the cover dismisses it.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {

    private final View dimView;
    private View sheetView;

    public BottomSheetLayout(Context context) {
        this(context, null);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dimView = new View(context);
        dimView.setBackgroundColor(0x99000000);
        dimView.setClickable(true);
        dimView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSheet();
            }
        });
    }

    public void showWithSheetView(View sheetView) {
        if (this.sheetView != null) dismissSheet();
        this.sheetView = sheetView;
        addView(dimView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The sheet appears at once, with no slide-in animation, peek state or dragging, unlike
        // the library's animated sheet.
        addView(sheetView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void dismissSheet() {
        if (sheetView == null) return;
        removeView(sheetView);
        removeView(dimView);
        sheetView = null;
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }
}
