/*
 * Decoded rating-over-time reply: a seller code and a list of dated rating points, bound by
 * Jackson with unknown keys skipped.
 */
package com.ixsavio.seller.network.model.response.analytics;

import com.ixsavio.seller.network.model.response.IGatewayResponse;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RatingsHistogramResponse extends IGatewayResponse implements Serializable {


    /**
     * Declared as ArrayList, so Jackson builds that concrete type and the setter accepts only it.
     */
    private ArrayList<Rating> ratingHistogram;
    private String sellerCode;


    public ArrayList<Rating> getRatingHistogram() {
        return ratingHistogram;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public void setRatingHistogram(ArrayList<Rating> ratingHistogram) {
        this.ratingHistogram = ratingHistogram;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    /**
     * Reports false whatever data was parsed.
     */
    @Override
    public boolean isSuccessful() {
        return false;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Rating implements Serializable {
        /**
         * The date stays a string with no parsing; the rating is a float that defaults to 0 when
         * missing.
         */
        private String date;
        private float rating;

        public String getDate() {
            return date;
        }

        public float getRating() {
            return rating;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setRating(float rating) {
            this.rating = rating;
        }
    }

}
