/*
 * Decoded conversion analytics reply whose payload is a JSON array of per-SKU rows, each with
 * brand and category labels and visit, order and conversion counts. Neither this class nor Payload
 * carries ignoreUnknown, so whether extra JSON keys break the parse depends on how the mapper is
 * configured.
 */
package com.ixsavio.seller.network.model.response.analytics;

import com.ixsavio.seller.network.model.response.IGatewayResponse;

import java.io.Serializable;
import java.util.List;

public class ConversionAnalyticsResponse extends IGatewayResponse {
    /**
     * A list rather than a single object, so binding expects a JSON array under payload; the field
     * is null when the key is absent.
     */
    private List<Payload> payload;

    public List<Payload> getPayload() {
        return payload;
    }

    public void setPayload(List<Payload> payload) {
        this.payload = payload;
    }

    /**
     * Reports true unconditionally, without looking at payload.
     */
    @Override
    public boolean isSuccessful() {
        return true;
    }

    public static class Payload implements Serializable {
        private String brand;
        private String category;
        /**
         * All counts here are boxed Long, so each is null when missing; unboxing one such as
         * sellerOrders into a long throws NullPointerException, so check before doing arithmetic.
         */
        private Long conversionPer;
        private String fm;
        private String pog;
        private Long sellerOrders;
        private Long sellerVisits;
        private String sku;
        private String subCategory;
        private Long totalVisits;

        public String getBrand() {
            return brand;
        }

        public String getCategory() {
            return category;
        }

        public Long getConversionPer() {
            return conversionPer;
        }

        public String getFm() {
            return fm;
        }

        public String getPog() {
            return pog;
        }

        public Long getSellerOrders() {
            return sellerOrders;
        }

        public Long getSellerVisits() {
            return sellerVisits;
        }

        public String getSku() {
            return sku;
        }

        public String getSubCategory() {
            return subCategory;
        }

        public Long getTotalVisits() {
            return totalVisits;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setConversionPer(Long conversionPer) {
            this.conversionPer = conversionPer;
        }

        public void setFm(String fm) {
            this.fm = fm;
        }

        public void setPog(String pog) {
            this.pog = pog;
        }

        public void setSellerOrders(Long sellerOrders) {
            this.sellerOrders = sellerOrders;
        }

        public void setSellerVisits(Long sellerVisits) {
            this.sellerVisits = sellerVisits;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setSubCategory(String subCategory) {
            this.subCategory = subCategory;
        }

        public void setTotalVisits(Long totalVisits) {
            this.totalVisits = totalVisits;
        }
    }
}
