/*
 * Scroll listener for a RecyclerView with a LinearLayoutManager. It reports true when the first
 * visible row is past position 0 and false when it is back at 0. It reports only when that state
 * changes, and nothing is reported until a listener is set.
 */
package com.ixsavio.seller.chat.helper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells the chat screen when the conversation has been scrolled past its first row (true) or back
 * to it (false), so the order panel can slide away or come back; only changes are reported.
 */
public class ChatScrollListener extends RecyclerView.OnScrollListener {

    public interface ScrollVisibilityListener {
        void onVisibilityChanged(boolean isItemVisible);
    }

    private ScrollVisibilityListener listener;
    /**
     * A Boolean object so null can mean nothing has been reported yet, which lets the first real
     * scroll always report.
     */
    private Boolean lastState;

    public void setListener(ScrollVisibilityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Calls with no vertical movement are ignored, as are other layout managers and calls when
        // no listener is set.
        if (dy == 0 || listener == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // Example: with row 3 at the top the result is true, and once row 0 is back in view it
        // becomes false.
        boolean scrolledPastStart = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 0;
        if (lastState == null || lastState != scrolledPastStart) {
            lastState = scrolledPastStart;
            listener.onVisibilityChanged(scrolledPastStart);
        }
    }
}
