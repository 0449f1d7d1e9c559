/*
 * Decoded reply with two SKU lists, highSkus and lowSkus, each entry giving a product name, rating
 * text and a user count; Jackson binds it with unknown keys skipped.
 */
package com.ixsavio.seller.network.model.response.analytics;

import com.ixsavio.seller.network.model.response.IGatewayResponse;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RatingHighLowResponse extends IGatewayResponse implements Serializable {


    private List<SKU> highSkus;
    private List<SKU> lowSkus;


    public List<SKU> getHighSkus() {
        return highSkus;
    }

    public List<SKU> getLowSkus() {
        return lowSkus;
    }

    public void setHighSkus(List<SKU> highSkus) {
        this.highSkus = highSkus;
    }

    public void setLowSkus(List<SKU> lowSkus) {
        this.lowSkus = lowSkus;
    }

    @Override
    public boolean isSuccessful() {
        return true;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SKU implements Serializable {
        private String productName;
        /**
         * Held as text, so sorting or comparing ratings needs parsing first.
         */
        private String rating;
        private String sku;
        private String supc;
        private int users;

        public String getProductName() {
            return productName;
        }

        public String getRating() {
            return rating;
        }

        public String getSku() {
            return sku;
        }

        public String getSupc() {
            return supc;
        }

        /**
         * Returns the count as text by string concatenation, for example 42 gives "42" and a
         * missing count gives "0"; Jackson serialization would emit this String form under users,
         * plus usersInt from the next getter.
         */
        public String getUsers() {
            return "" + users;
        }

        /**
         * Numeric form of the same count, for arithmetic or comparisons.
         */
        public int getUsersInt() {
            return users;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setSupc(String supc) {
            this.supc = supc;
        }

        public void setUsers(int users) {
            this.users = users;
        }
    }
}
