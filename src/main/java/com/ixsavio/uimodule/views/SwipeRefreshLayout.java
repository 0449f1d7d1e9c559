/*
 * Keeps its own copy of the refresh listener as it is set, so that setRefreshing can call it; the
 * call happens only when the spinner goes from stopped to started, never on a repeated true or on
 * false.
 */
package com.ixsavio.uimodule.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's pull-to-refresh container: AndroidX's, except that starting the spinner from code
 * (setRefreshing(true)) also starts the refresh, as a pull does.
 */
public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

    private OnRefreshListener listener;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        super.setOnRefreshListener(listener);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Read before the super call, because afterwards isRefreshing already reports the new
        // state; for example, true while already refreshing gives false here, so no second refresh
        // starts.
        boolean starting = refreshing && !isRefreshing();
        super.setRefreshing(refreshing);
        if (starting && listener != null) {
            listener.onRefresh();
        }
    }
}
