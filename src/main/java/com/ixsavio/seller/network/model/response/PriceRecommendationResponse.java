/*
 * Models a price recommendation reply as a list of Items. Each item links a supc and vendor SKU to
 * current and new NSP values, a current selling price, a competitive price and the state of an
 * alert. The class reports success no matter what it holds, so callers that check isSuccessful
 * always go on to read the payload.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

public class PriceRecommendationResponse extends IGatewayResponse implements Serializable {
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    /**
     * Always returns true and stores no flag, so an empty or missing payload is still reported as
     * a success.
     */
    @Override
    public boolean isSuccessful() {
        return true;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Payload implements Serializable {
        /**
         * Public as well as reachable through its accessors, so callers can change the list
         * directly without going through setItemList.
         */
        public List<Items> itemList;

        public List<Items> getItemList() {
            return itemList;
        }

        public void setItemList(List<Items> itemList) {
            this.itemList = itemList;
        }

        /**
         * Fields are wrapper types, so each one can be null when absent.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Items implements Serializable {
            private String alertCreated;
            /**
             * A wrapper Boolean, so three states are possible: true, false, or null when not sent.
             */
            private Boolean alertSent;
            private String competitivePrice;
            /**
             * The NSP values are Longs, but the selling and competitive prices are strings, so
             * comparing them takes a parse first.
             */
            private Long currentNSP;
            private String currentSellingPrice;
            private Long newNSP;
            private String supc;
            private String vendorSku;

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

            public String getCurrentSellingPrice() {
                return currentSellingPrice;
            }

            public void setCurrentSellingPrice(String currentSellingPrice) {
                this.currentSellingPrice = currentSellingPrice;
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
        }
    }
}
