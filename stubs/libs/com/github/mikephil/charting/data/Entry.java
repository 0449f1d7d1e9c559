// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): charts drawn on a Canvas in plain onDraw.
package com.github.mikephil.charting.data;

/** A value y at position x. */
public class Entry implements android.os.Parcelable {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + y;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Only x and y are written, and CREATOR rebuilds a plain Entry; the library also parcels a
        // Parcelable data object.
        dest.writeFloat(x);
        dest.writeFloat(y);
    }

    public static final Creator<Entry> CREATOR = new Creator<Entry>() {
        @Override
        public Entry createFromParcel(android.os.Parcel in) {
            return new Entry(in.readFloat(), in.readFloat());
        }

        @Override
        public Entry[] newArray(int size) {
            return new Entry[size];
        }
    };
}
