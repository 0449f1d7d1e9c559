/*
 * Callbacks with no arguments and no results; each implementer decides what they do.
 */
package com.ixsavio.uimodule.views;

/**
 * What a chart asks of the presenter that feeds it.
 */
public interface ChartActionListener {
    void notifyActivity();

    void openLandscapeGraph();
}
