/*
 * Holds the display texts for one listing row, written through plain setters and returned by the
 * getters exactly as stored; every field stays null until its setter is called.
 */
package com.ixsavio.seller.catalog.helper;

import android.text.SpannableString;

public class ListingItemData {

    private String title;
    private String subtitle;
    private String statusText;
    /**
     * Kept as a SpannableString, unlike the other text fields, so the description can carry
     * styling spans.
     */
    private SpannableString description;
    private String priceText;
    private String code;

    public String getTitle() {
        return title;
    }

    public SpannableString getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getCode() {
        return code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(SpannableString description) {
        this.description = description;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public void setCode(String code) {
        this.code = code;
    }


}
