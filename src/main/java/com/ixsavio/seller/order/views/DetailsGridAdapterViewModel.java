/*
 * Serializable value holder for one cell of the details grid, carrying a key, label, value and
 * visibility flag through plain getters and setters.
 */
package com.ixsavio.seller.order.views;

import java.io.Serializable;

public class DetailsGridAdapterViewModel implements Serializable {
    private String mKey;
    private String mLabel;
    private String mValue;
    /**
     * Defaults to false; DetailsGridController never sets it.
     */
    private boolean mVisible;

    public String getmKey() {
        return mKey;
    }

    public String getmLabel() {
        return mLabel;
    }

    public String getmValue() {
        return mValue;
    }

    public boolean ismVisible() {
        return mVisible;
    }

    public void setmKey(String mKey) {
        this.mKey = mKey;
    }

    public void setmLabel(String mLabel) {
        this.mLabel = mLabel;
    }

    public void setmValue(String mValue) {
        this.mValue = mValue;
    }

    public void setmVisible(boolean mVisible) {
        this.mVisible = mVisible;
    }
}
