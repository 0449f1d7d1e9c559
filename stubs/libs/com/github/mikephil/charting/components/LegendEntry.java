// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): charts drawn on a Canvas in plain onDraw.
package com.github.mikephil.charting.components;

/** One legend line: a coloured form and its label. */
public class LegendEntry {
    /**
     * The library's LegendEntry also carries form, sizes and a dash effect.
     */
    public String label;
    public int formColor;

    public LegendEntry() {
    }

    public LegendEntry(String label, int formColor) {
        this.label = label;
        this.formColor = formColor;
    }
}
