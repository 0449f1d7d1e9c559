// Stand-in for the app's variant of superrecyclerview (com.malinskiy.superrecyclerview): an
// adapter that reloads its first page; SuperRecyclerView calls it on refresh() and on a swipe.
package com.malinskiy.superrecyclerview;

public interface OnReloadListener {
    /** Loads the first page again; forceRefresh skips a cached answer. */
    void reload(boolean forceRefresh);

    /** The user pulled the list down. */
    void onRefresh();
}
