/*
 * Stores a seller's rating summary as a Sugar ORM row. It holds the overall rating, three display
 * texts and the count of ratings at each star level from one to five, which can drive a bar chart.
 * The row has no seller-code column, so this table does not tie it to a particular seller. Values
 * are set either through the all-arguments constructor or through the individual setters.
 */
package com.ixsavio.seller.db.analyticsschema;

import com.orm.SugarRecord;

public class RatingBarChartResponseDBModel extends SugarRecord {

    /**
     * The Float field keeps about seven significant digits, which is enough for a rating value.
     */
    public Float sellerRating;

    public String statusText;

    public String statusDetailsText;

    public String noteText;

    /**
     * The five star-level fields hold the number of ratings at each level. They are boxed so a row
     * filled through the setters may leave a level null.
     */
    public Integer oneStarRatings;

    public Integer twoStarRatings;

    public Integer threeStarRatings;

    public Integer fourStarRatings;

    public Integer fiveStarRatings;

    /**
     * The parameters are primitives that get autoboxed, so rows built here always have all five
     * counts and the rating set.
     */
    public RatingBarChartResponseDBModel(float sellerRating, String statusText, String statusDetailsText, String noteText, int oneStarRatings, int twoStarRatings, int threeStarRatings, int fourStarRatings, int fiveStarRatings) {
        this.sellerRating = sellerRating;
        this.statusText = statusText;
        this.statusDetailsText = statusDetailsText;
        this.noteText = noteText;

        this.oneStarRatings = oneStarRatings;
        this.twoStarRatings = twoStarRatings;
        this.threeStarRatings = threeStarRatings;
        this.fourStarRatings = fourStarRatings;
        this.fiveStarRatings = fiveStarRatings;
    }

    public Integer getFiveStarRatings() {
        return fiveStarRatings;
    }

    public Integer getFourStarRatings() {
        return fourStarRatings;
    }

    public String getNoteText() {
        return noteText;
    }

    public Integer getOneStarRatings() {
        return oneStarRatings;
    }

    public Float getSellerRating() {
        return sellerRating;
    }

    public String getStatusDetailsText() {
        return statusDetailsText;
    }

    public String getStatusText() {
        return statusText;
    }

    public Integer getThreeStarRatings() {
        return threeStarRatings;
    }

    public Integer getTwoStarRatings() {
        return twoStarRatings;
    }

    public void setFiveStarRatings(Integer fiveStarRatings) {
        this.fiveStarRatings = fiveStarRatings;
    }

    public void setFourStarRatings(Integer fourStarRatings) {
        this.fourStarRatings = fourStarRatings;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    public void setOneStarRatings(Integer oneStarRatings) {
        this.oneStarRatings = oneStarRatings;
    }

    public void setSellerRating(Float sellerRating) {
        this.sellerRating = sellerRating;
    }

    public void setStatusDetailsText(String statusDetailsText) {
        this.statusDetailsText = statusDetailsText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setThreeStarRatings(Integer threeStarRatings) {
        this.threeStarRatings = threeStarRatings;
    }

    public void setTwoStarRatings(Integer twoStarRatings) {
        this.twoStarRatings = twoStarRatings;
    }

    /**
     * Sugar ORM needs this no-argument constructor to create instances when it loads rows.
     */
    public RatingBarChartResponseDBModel() {
    }
}
