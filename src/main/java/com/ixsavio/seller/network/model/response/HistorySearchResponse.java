/*
 * Jackson maps the server's history reply onto this tree. The top level holds one Payload, which
 * carries a row count plus an inventory list and a pricing list. Both entry types share the
 * product fields. An inventory entry records one old/new value pair, while a pricing entry records
 * a list of changed fields, each with its own old/new pair. Every level skips unknown JSON fields,
 * so fields added by the server do not break parsing. Fields absent from the JSON keep Java
 * defaults: null for objects, lists and boxed numbers, and zero for the int count.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One page of price or inventory change history for the seller's products.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HistorySearchResponse extends ValueObject implements Serializable {

    /**
     * Null when the reply carries no payload object, so check it before reading either history
     * list.
     */
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    /**
     * Jackson can build this nested class only because it is static; a non-static inner class
     * would need an outer instance that Jackson cannot supply.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Payload implements Serializable {
        /**
         * Primitive int, so a missing field reads as 0, which cannot be told apart from a reported
         * count of zero.
         */
        private int gridTotalCount;
        /**
         * Each list stays null, not empty, when its JSON field is missing, so callers must handle
         * null as well as an empty list.
         */
        private List<InventoryHistory> inventoryHistory;
        private List<PricingHistory> pricingHistory;

        public int getGridTotalCount() {
            return gridTotalCount;
        }

        public List<InventoryHistory> getInventoryHistory() {
            return inventoryHistory;
        }

        public List<PricingHistory> getPricingHistory() {
            return pricingHistory;
        }

        public void setGridTotalCount(int gridTotalCount) {
            this.gridTotalCount = gridTotalCount;
        }

        public void setInventoryHistory(List<InventoryHistory> inventoryHistory) {
            this.inventoryHistory = inventoryHistory;
        }

        public void setPricingHistory(List<PricingHistory> pricingHistory) {
            this.pricingHistory = pricingHistory;
        }

        /**
         * One inventory change row. The change itself is the oldValue/newValue pair, kept as
         * strings, so any numeric comparison needs the caller to parse them first.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class InventoryHistory implements Serializable {
            /**
             * Uses InventoryHistory.Attributes, which is a separate class from
             * PricingHistory.Attributes even though both hold a single value; code cannot pass one
             * where the other is expected.
             */
            private List<Attributes> attributes;
            private String comment;
            private String imageUrl;
            /**
             * Kept as raw strings exactly as sent; no parsing or validation happens here.
             */
            private String newValue;
            private String oldValue;
            private String productName;
            private String sellerSku;
            private String status;
            private String supc;
            /**
             * Boxed Long, so a missing timestamp is null rather than 0; unboxing it without a
             * check throws NullPointerException.
             */
            private Long updateTime;

            public List<Attributes> getAttributes() {
                return attributes;
            }

            public String getComment() {
                return comment;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getNewValue() {
                return newValue;
            }

            public String getOldValue() {
                return oldValue;
            }

            public String getProductName() {
                return productName;
            }

            public String getSellerSku() {
                return sellerSku;
            }

            public String getStatus() {
                return status;
            }

            public String getSupc() {
                return supc;
            }

            public Long getUpdateTime() {
                return updateTime;
            }

            public void setAttributes(List<Attributes> attributes) {
                this.attributes = attributes;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setNewValue(String newValue) {
                this.newValue = newValue;
            }

            public void setOldValue(String oldValue) {
                this.oldValue = oldValue;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setSellerSku(String sellerSku) {
                this.sellerSku = sellerSku;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setSupc(String supc) {
                this.supc = supc;
            }

            public void setUpdateTime(Long updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * Each attribute keeps only its value string; any other attribute fields in the JSON
             * are dropped by ignoreUnknown.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class Attributes implements Serializable {
                private String value;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }

        /**
         * One pricing change row. Unlike an inventory row, it can change several fields at once,
         * listed in lineItems, and its time field is named modifiedOn instead of updateTime.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class PricingHistory implements Serializable {
            private List<Attributes> attributes;
            private String comment;
            private String imageUrl;
            /**
             * Each entry names one changed field with its old and new values, so a single row with
             * two line items records two fields changed together.
             */
            private List<LineItems> lineItems;
            /**
             * Boxed Long, null when absent, the same as updateTime on inventory rows.
             */
            private Long modifiedOn;
            private String productName;
            private String sellerSku;
            private String status;
            private String supc;

            public List<Attributes> getAttributes() {
                return attributes;
            }

            public String getComment() {
                return comment;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public List<LineItems> getLineItems() {
                return lineItems;
            }

            public Long getModifiedOn() {
                return modifiedOn;
            }

            public String getProductName() {
                return productName;
            }

            public String getSellerSku() {
                return sellerSku;
            }

            public String getStatus() {
                return status;
            }

            public String getSupc() {
                return supc;
            }

            public void setAttributes(List<Attributes> attributes) {
                this.attributes = attributes;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setLineItems(List<LineItems> lineItems) {
                this.lineItems = lineItems;
            }

            public void setModifiedOn(Long modifiedOn) {
                this.modifiedOn = modifiedOn;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setSellerSku(String sellerSku) {
                this.sellerSku = sellerSku;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setSupc(String supc) {
                this.supc = supc;
            }

            /**
             * Same shape as InventoryHistory.Attributes but a distinct type, so code that handles
             * both row kinds cannot share one attribute list.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class Attributes implements Serializable {
                private String value;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            /**
             * changedField names the field that changed, and its values are strings as sent; any
             * field name the server adds passes through unchecked.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class LineItems implements Serializable {
                private String changedField;
                private String newValue;
                private String oldValue;

                public String getChangedField() {
                    return changedField;
                }

                public String getNewValue() {
                    return newValue;
                }

                public String getOldValue() {
                    return oldValue;
                }

                public void setChangedField(String changedField) {
                    this.changedField = changedField;
                }

                public void setNewValue(String newValue) {
                    this.newValue = newValue;
                }

                public void setOldValue(String oldValue) {
                    this.oldValue = oldValue;
                }
            }
        }
    }
}
