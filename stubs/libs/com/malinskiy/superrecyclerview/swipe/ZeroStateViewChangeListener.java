// Stand-in for the app's variant of superrecyclerview (com.malinskiy.superrecyclerview):
// told when the list turns empty or not, and when a swipe refresh starts.
package com.malinskiy.superrecyclerview.swipe;

public interface ZeroStateViewChangeListener {
    void onZeroStateChanged(boolean isZeroState);

    void onListRefresh();
}
