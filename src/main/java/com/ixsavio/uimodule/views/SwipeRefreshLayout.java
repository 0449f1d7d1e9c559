package com.ixsavio.uimodule.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's pull-to-refresh container: AndroidX's, under the name the layouts use.
 */
public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
