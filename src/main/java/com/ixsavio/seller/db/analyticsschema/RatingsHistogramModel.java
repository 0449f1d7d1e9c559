/*
 * Stores one point of a seller's rating history as a Sugar ORM row: a rating value paired with a
 * date, kept as text.
 */
package com.ixsavio.seller.db.analyticsschema;

import com.orm.SugarRecord;

public class RatingsHistogramModel extends SugarRecord {

    public String sellerCode;
    public String date;
    public Float rating;

    public RatingsHistogramModel() {
    }

    public String getDate() {
        return date;
    }

    public Float getRating() {
        return rating;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    /**
     * The primitive rating is autoboxed, so rows built through this constructor always have a
     * rating set.
     */
    public RatingsHistogramModel(String sellerCode, String date, float rating) {
        this.sellerCode = sellerCode;
        this.date = date;
        this.rating = rating;
    }
}
