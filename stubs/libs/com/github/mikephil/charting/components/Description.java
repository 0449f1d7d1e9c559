// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): charts drawn on a Canvas in plain onDraw.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    /**
     * The library starts with the text "Description Label"; this stub starts with no text.
     */
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
