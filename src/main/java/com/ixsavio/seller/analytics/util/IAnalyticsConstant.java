/*
 * Shared analytics constants: two chart colour palettes as packed colour ints, and enums naming
 * the table views and the screens a filter is opened for.
 */
package com.ixsavio.seller.analytics.util;

import android.graphics.Color;

public interface IAnalyticsConstant {
    /**
     * Color.rgb yields fully opaque colours; the order of entries sets which colour each series
     * gets.
     */
    public int[] CHART_COLORS = {
            Color.rgb(80, 147, 239), Color.rgb(220, 75, 117), Color.rgb(255, 155, 64),
            Color.rgb(253, 195, 71), Color.rgb(208, 221, 107), Color.rgb(85, 123, 190)
    };
    public int[] CHART_COLORS_SECONDARY = {
            Color.rgb(254, 190, 153), Color.rgb(237, 100, 143)
    };
    //to know which table view is being used.
    public enum TABLE_VIEW_USED_BY_ENUM {
        OVERVIEW, RETURN, RATING, SALES;
    }

    ;

    /**
     * The conversion fragment sends SALES here as its filter type.
     */
    public enum FILTER_FOR_SCREEN {
        CONVERSION, RETURNS, SALES
    }

    ;
}
