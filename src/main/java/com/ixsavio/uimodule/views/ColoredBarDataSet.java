/*
 * Resolves bar colours at draw time by turning small ints from the data set's colour list into
 * colour resources.
 */
package com.ixsavio.uimodule.views;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * A bar data set whose colours are indexes into a list of colour resources: after
 * {@code setColors(0, 1, 2)} bar i is drawn in the colour resource at the i-th index given.
 */
public class ColoredBarDataSet extends BarDataSet {
    private final Context context;
    private final int[] colorResIds;

    public ColoredBarDataSet(Context context, List<BarEntry> entries, String label, int[] colorResIds) {
        super(entries, label);
        this.context = context;
        this.colorResIds = colorResIds;
    }

    @Override
    public int getColor(int index) {
        // BarDataSet returns this bar's entry from the colour list, repeating the list when there
        // are more bars than colours.
        int colorIndex = super.getColor(index);
        // Only values inside the array count as indexes; anything else, such as an opaque ARGB
        // colour, which is a negative int, is returned as a colour. With ids {A, B} and
        // setColors(1, 0), bar 0 gets B's colour.
        if (colorIndex >= 0 && colorIndex < colorResIds.length) {
            return ContextCompat.getColor(context, colorResIds[colorIndex]);
        }
        return colorIndex;
    }
}
