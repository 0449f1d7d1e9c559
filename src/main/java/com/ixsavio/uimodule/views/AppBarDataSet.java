/*
 * Adds no behaviour of its own: every constructor argument goes straight to ColoredBarDataSet, so
 * colours work as indexes there.
 */
package com.ixsavio.uimodule.views;

import android.content.Context;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * The dashboard's name for a {@link ColoredBarDataSet}.
 */
public class AppBarDataSet extends ColoredBarDataSet {

    public AppBarDataSet(Context context, List<BarEntry> entries, String label, int[] colorResIds) {
        super(context, entries, label, colorResIds);
    }
}
