package com.ixsavio.seller.analytics.util;

/***
 * Notified when a screen switches into or out of its zero state.
 */
public interface AnalyticsZeroStateListener {
    /***
     * @param sender screen that's sending the update
     * @param isZeroState whether that screen has no data to show
     */
    void onZeroStateChanged(Object sender, boolean isZeroState);

    /**
     * Identifies which analytics screen a zero-state update comes from.
     */
    enum ANALYTICS_SCREEN {
        RATING, SALES, RETURNS_UNIT, CONVERTION_ANALYTICS
    }
}
