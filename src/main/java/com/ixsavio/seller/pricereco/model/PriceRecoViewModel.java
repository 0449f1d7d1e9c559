package com.ixsavio.seller.pricereco.model;

import java.util.List;

/**
 * One page of price recommendations as the list shows them: each recommendation joined with its
 * product's catalog details.
 */
public class PriceRecoViewModel {

    private List<PriceRecoItemViewModel> results;

    public List<PriceRecoItemViewModel> getResults() {
        return results;
    }

    public void setResults(List<PriceRecoItemViewModel> results) {
        this.results = results;
    }

    /**
     * A recommended price for one SUPC. recoCount holds the product's MRP, priceSource its brand
     * and priceStatus its bucket, as the list fills them.
     */
    public static class PriceRecoItemViewModel {
        private String imageUrl;
        private int recoCount;
        private String priceSource;
        private String priceStatus;
        private String productName;
        private String alertCreated;
        private Boolean alertSent;
        private String competitivePrice;
        private Long currentNSP;
        private Long newNSP;
        private String supc;
        private String vendorSku;
        private String currentSellingPrice;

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

        public String getAlertCreated() {
            return alertCreated;
        }

        public void setAlertCreated(String alertCreated) {
            this.alertCreated = alertCreated;
        }

        public Boolean getAlertSent() {
            return alertSent;
        }

        public void setAlertSent(Boolean alertSent) {
            this.alertSent = alertSent;
        }

        public String getCompetitivePrice() {
            return competitivePrice;
        }

        public void setCompetitivePrice(String competitivePrice) {
            this.competitivePrice = competitivePrice;
        }

        public Long getCurrentNSP() {
            return currentNSP;
        }

        public void setCurrentNSP(Long currentNSP) {
            this.currentNSP = currentNSP;
        }

        public Long getNewNSP() {
            return newNSP;
        }

        public void setNewNSP(Long newNSP) {
            this.newNSP = newNSP;
        }

        public String getSupc() {
            return supc;
        }

        public void setSupc(String supc) {
            this.supc = supc;
        }

        public String getVendorSku() {
            return vendorSku;
        }

        public void setVendorSku(String vendorSku) {
            this.vendorSku = vendorSku;
        }

        public String getCurrentSellingPrice() {
            return currentSellingPrice;
        }

        public void setCurrentSellingPrice(String currentSellingPrice) {
            this.currentSellingPrice = currentSellingPrice;
        }
    }
}
