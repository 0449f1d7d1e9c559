// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): charts drawn on a Canvas in plain onDraw.
package com.github.mikephil.charting.data;

/** A slice: its value and an object the caller attaches. */
public class PieEntry extends Entry {
    private final Object data;

    /**
     * A String here goes to data; the library's String overload sets the label and leaves data
     * null.
     */
    public PieEntry(float value, Object data) {
        super(0f, value);
        this.data = data;
    }

    public float getValue() {
        return getY();
    }

    public Object getData() {
        return data;
    }
}
