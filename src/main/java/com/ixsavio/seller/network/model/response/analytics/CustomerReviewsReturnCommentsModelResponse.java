/*
 * Decoded customer review reply: a list of review Items plus a separate total count, bound by
 * Jackson with unknown keys skipped at both levels. Each Item pairs product labels such as brand,
 * category, subcategory and SKU with the review's title, comment, rating, reason and a date kept
 * as text. isSuccessful is fixed to true.
 */
package com.ixsavio.seller.network.model.response.analytics;

import com.ixsavio.seller.network.model.response.IGatewayResponse;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerReviewsReturnCommentsModelResponse extends IGatewayResponse implements Serializable {


    /**
     * Null when the key is absent; its size is not checked against totalReviewCount, which the
     * server sends on its own.
     */
    private List<Item> customerReviews;
    /**
     * Primitive, so a missing key gives 0 even when customerReviews has entries.
     */
    private int totalReviewCount;


    public List<Item> getCustomerReviews() {
        return customerReviews;
    }

    public int getTotalReviewCount() {
        return totalReviewCount;
    }

    public void setCustomerReviews(List<Item> customerReviews) {
        this.customerReviews = customerReviews;
    }

    public void setTotalReviewCount(int totalReviewCount) {
        this.totalReviewCount = totalReviewCount;
    }

    /**
     * Returns true regardless of content, so an empty or null review list still counts as
     * successful.
     */
    @Override
    public boolean isSuccessful() {
        return true;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Item implements Serializable {
        private String brand;
        private String category;
        /**
         * comment and reason are separate fields and either one may be null on its own.
         */
        private String comment;
        /**
         * Kept as the raw JSON string with no parsing or format check; callers must parse it
         * themselves.
         */
        private String date;
        private String fmMode;
        private String imageUrl;
        private String pog;
        /**
         * Primitive int: a missing rating reads as 0, which callers cannot tell apart from an
         * explicit 0.
         */
        private int rating;
        private String reason;
        private String sku;
        private String subCategory;
        private String title;

        public String getBrand() {
            return brand;
        }

        public String getCategory() {
            return category;
        }

        public String getComment() {
            return comment;
        }

        public String getDate() {
            return date;
        }

        public String getFmMode() {
            return fmMode;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getPog() {
            return pog;
        }

        public int getRating() {
            return rating;
        }

        public String getReason() {
            return reason;
        }

        public String getSku() {
            return sku;
        }

        public String getSubCategory() {
            return subCategory;
        }

        public String getTitle() {
            return title;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setFmMode(String fmMode) {
            this.fmMode = fmMode;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setPog(String pog) {
            this.pog = pog;
        }

        public void setRating(int rating) {
            this.rating = rating;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setSubCategory(String subCategory) {
            this.subCategory = subCategory;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
