/*
 * Holds data only. A page is a list of items, and each item inherits a recommendation's fields and
 * adds the product fields shown on its card. Nothing here fills or checks the values.
 */
package com.ixsavio.seller.pricereco.model;

import com.ixsavio.seller.network.model.response.PriceRecommendationResponse;

import java.util.List;

/**
 * One page of price recommendations as the list shows them: each recommendation joined with its
 * product's catalog details.
 */
public class PriceRecoViewModel {

    /**
     * Null until setResults is called.
     */
    private List<PriceRecoItemViewModel> results;

    public List<PriceRecoItemViewModel> getResults() {
        return results;
    }

    public void setResults(List<PriceRecoItemViewModel> results) {
        this.results = results;
    }

    /**
     * A recommended price for one SUPC, with its product's details: recoCount holds the product's
     * MRP, priceSource its brand and priceStatus its bucket, as the list fills them.
     */
    public static class PriceRecoItemViewModel extends PriceRecommendationResponse.Payload.Items {
        private String imageUrl;
        /**
         * An int, so 0 until the list fills it.
         */
        private int recoCount;
        private String priceSource;
        private String priceStatus;
        private String productName;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getRecoCount() {
            return recoCount;
        }

        public void setRecoCount(int recoCount) {
            this.recoCount = recoCount;
        }

        public String getPriceSource() {
            return priceSource;
        }

        public void setPriceSource(String priceSource) {
            this.priceSource = priceSource;
        }

        public String getPriceStatus() {
            return priceStatus;
        }

        public void setPriceStatus(String priceStatus) {
            this.priceStatus = priceStatus;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }
}
