// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): charts drawn on a Canvas in plain onDraw.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Its MATERIAL_COLORS holds eight colours; MPAndroidChart's holds four others.
 */
public class ColorTemplate {

    /** Eight well separated colours for slices and lines. */
    public static final int[] MATERIAL_COLORS = {
            Color.rgb(33, 150, 243), Color.rgb(244, 67, 54), Color.rgb(76, 175, 80), Color.rgb(255, 193, 7),
            Color.rgb(156, 39, 176), Color.rgb(0, 188, 212), Color.rgb(255, 87, 34), Color.rgb(96, 125, 139)
    };

    private ColorTemplate() {
    }
}
