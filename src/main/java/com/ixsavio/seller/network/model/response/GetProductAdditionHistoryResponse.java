/*
 * Holds a list of product addition records parsed from JSON, with a separate totalResults count,
 * inside a Payload. Each Results entry gives one product's approval flag, status and reason,
 * creation time, stock, price, identifiers, attributes and large image. Unlike the catalog list,
 * stock and price arrive as integers here, and each nested class is its own type.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetProductAdditionHistoryResponse extends ValueObject implements Serializable {

    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Payload implements Serializable {
        /**
         * Null when the key is missing; an empty array gives an empty list.
         */
        private List<Results> results;
        /**
         * Primitive and read as sent, so it is 0 when missing and need not match the size of
         * results.
         */
        private int totalResults;

        public List<Results> getResults() {
            return results;
        }

        public int getTotalResults() {
            return totalResults;
        }

        public void setResults(List<Results> results) {
            this.results = results;
        }

        public void setTotalResults(int totalResults) {
            this.totalResults = totalResults;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Results implements Serializable {
            /**
             * Primitive, so a missing key reads as false and can't be told apart from an explicit
             * false.
             */
            private boolean approved;
            private List<AttributeList> attributeList;
            /**
             * Raw number as sent, null when absent; nothing here converts it to a date.
             */
            private Long created;
            private ImgUrlMap imgUrlMap;
            /**
             * Boxed like sellingPrice: null when absent, and unboxing either without a check
             * throws NullPointerException.
             */
            private Integer inventory;
            private String productName;
            /**
             * sellerSku and supc are separate identifiers, both kept as text.
             */
            private String sellerSku;
            private Integer sellingPrice;
            private String status;
            /**
             * Companion text for status; either may be null on its own.
             */
            private String statusReason;
            private String supc;

            public boolean isApproved() {
                return approved;
            }

            public List<AttributeList> getAttributeList() {
                return attributeList;
            }

            public Long getCreated() {
                return created;
            }

            public ImgUrlMap getImgUrlMap() {
                return imgUrlMap;
            }

            public Integer getInventory() {
                return inventory;
            }

            public String getProductName() {
                return productName;
            }

            public String getSellerSku() {
                return sellerSku;
            }

            public Integer getSellingPrice() {
                return sellingPrice;
            }

            public String getStatus() {
                return status;
            }

            public String getStatusReason() {
                return statusReason;
            }

            public String getSupc() {
                return supc;
            }

            public void setApproved(boolean approved) {
                this.approved = approved;
            }

            public void setAttributeList(List<AttributeList> attributeList) {
                this.attributeList = attributeList;
            }

            public void setCreated(Long created) {
                this.created = created;
            }

            public void setImgUrlMap(ImgUrlMap imgUrlMap) {
                this.imgUrlMap = imgUrlMap;
            }

            public void setInventory(Integer inventory) {
                this.inventory = inventory;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setSellerSku(String sellerSku) {
                this.sellerSku = sellerSku;
            }

            public void setSellingPrice(Integer sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setStatusReason(String statusReason) {
                this.statusReason = statusReason;
            }

            public void setSupc(String supc) {
                this.supc = supc;
            }

            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class AttributeList implements Serializable {
                private String value;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class ImgUrlMap implements Serializable {
                private String large;

                public String getLarge() {
                    return large;
                }

                public void setLarge(String large) {
                    this.large = large;
                }
            }
        }
    }
}
