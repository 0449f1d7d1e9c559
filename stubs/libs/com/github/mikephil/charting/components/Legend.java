// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): charts drawn on a Canvas in plain onDraw.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class Legend extends ComponentBase {

    public enum LegendForm {
        /**
         * Only SQUARE; the library also has CIRCLE, LINE, NONE, EMPTY and DEFAULT.
         */
        SQUARE
    }

    public enum LegendPosition {
        BELOW_CHART_LEFT, RIGHT_OF_CHART_CENTER
    }

    private LegendForm mShape = LegendForm.SQUARE;
    private LegendPosition mPosition = LegendPosition.BELOW_CHART_LEFT;
    private float mFormSize = 8f;
    private float mXEntrySpace = 6f;
    private float mYEntrySpace = 0f;
    private boolean mWordWrapEnabled;
    private List<LegendEntry> mCustom;

    /** Forms are drawn as squares, the one shape the app uses. */
    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    public LegendPosition getPosition() {
        return mPosition;
    }

    /** Size of the coloured form in dp. */
    public void setFormSize(float size) {
        mFormSize = size;
    }

    public float getFormSize() {
        return mFormSize;
    }

    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    public float getXEntrySpace() {
        return mXEntrySpace;
    }

    public void setYEntrySpace(float space) {
        mYEntrySpace = space;
    }

    public float getYEntrySpace() {
        return mYEntrySpace;
    }

    public void setWordWrapEnabled(boolean enabled) {
        mWordWrapEnabled = enabled;
    }

    public boolean isWordWrapEnabled() {
        return mWordWrapEnabled;
    }

    /** Entries shown instead of the ones taken from the data sets. */
    public void setCustom(List<LegendEntry> entries) {
        mCustom = new ArrayList<>(entries);
    }

    public List<LegendEntry> getCustom() {
        return mCustom;
    }
}
