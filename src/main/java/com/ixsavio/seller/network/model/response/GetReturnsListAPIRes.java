/*
 * Maps the JSON result of a returns-list call into beans: the response holds one Payload with SLA
 * strings, a metadata object, a list of Returns and three int counters. Jackson fills the tree
 * through setters and skips unknown keys at each annotated level. Each Returns entry holds product
 * and date fields plus its own list of name/value Attribute pairs. No value is derived or
 * validated here; getters hand back exactly what was bound, including null for absent object
 * fields and 0 for absent int fields.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Response data model for getReturnsList API.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetReturnsListAPIRes extends ValueObject {

    /**
     * Fixes the Java serialization stream version; changing it breaks reading instances serialized
     * earlier.
     */
    private static final long serialVersionUID = 1L;

    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Payload implements Serializable{

        private String buyerSLAForDisputes;

        private String courierSLAForDisputes;

        /**
         * Names the JSON key explicitly and marks this private field for binding; the key must be
         * exactly "metadataSRO".
         */
        @JsonProperty("metadataSRO")
        private GenericResponseMetaDataSRO.MetadataSRO metadataSRO;

        /**
         * Null when the key is absent, empty when the server sends an empty array; callers
         * iterating it must tell the two apart.
         */
        private List<Returns> returnList;

        /**
         * Primitive ints, so each reads as 0 when its key is missing, which cannot be told apart
         * from a real 0.
         */
        private int rmsIndex;

        private int rtoIndex;

        /**
         * Stored as sent; nothing compares it with returnList.size(), so the two may differ, for
         * example 40 total with 10 entries in this list.
         */
        private int totalResultCount;

        public String getBuyerSLAForDisputes() {
            return buyerSLAForDisputes;
        }

        public String getCourierSLAForDisputes() {
            return courierSLAForDisputes;
        }

        public GenericResponseMetaDataSRO.MetadataSRO getMetadataSRO() {
            return metadataSRO;
        }

        public List<Returns> getReturnList() {
            return returnList;
        }

        public int getRmsIndex() {
            return rmsIndex;
        }

        public int getRtoIndex() {
            return rtoIndex;
        }

        public int getTotalResultCount() {
            return totalResultCount;
        }

        public void setBuyerSLAForDisputes(String buyerSLAForDisputes) {
            this.buyerSLAForDisputes = buyerSLAForDisputes;
        }

        public void setCourierSLAForDisputes(String courierSLAForDisputes) {
            this.courierSLAForDisputes = courierSLAForDisputes;
        }

        public void setMetadataSRO(GenericResponseMetaDataSRO.MetadataSRO metadataSRO) {
            this.metadataSRO = metadataSRO;
        }

        public void setReturnList(List<Returns> returnList) {
            this.returnList = returnList;
        }

        public void setRmsIndex(int rmsIndex) {
            this.rmsIndex = rmsIndex;
        }

        public void setRtoIndex(int rtoIndex) {
            this.rtoIndex = rtoIndex;
        }

        public void setTotalResultCount(int totalResultCount) {
            this.totalResultCount = totalResultCount;
        }

        
        
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Returns implements Serializable {
            /**
             * Separate from the Header.Attribute class of the return-details model, even though it
             * has the same shape; the two are not interchangeable, and this one has no
             * ignoreUnknown annotation.
             */
            public static class Attribute implements Serializable {
                private String name;

                private String value;

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setValue(String value) {
                    this.value = value;
                }

            }

            private List<Attribute> attributes;

            private String deliveryStatus;

            private String imageUrl;

            /**
             * Every date here is a String except returnPromiseDate, so comparing or sorting them
             * needs parsing first.
             */
            private String orderDate;

            private String productName;

            private String returnDeliveredOn;

            private String returnId;

            private String returnInitiatedOn;

            /**
             * The only Long date in this class; null when the key is missing.
             */
            private Long returnPromiseDate;

            private String returnType;

            private String returnUpdatedOn;

            /**
             * Boolean, so it can be null as well as true or false; unboxing it without a check
             * throws NullPointerException.
             */
            private Boolean sdPlus;

            private String supc;

            public List<Attribute> getAttributes() {
                // Returns the stored list itself, so a caller that changes it also changes this
                // entry.
                return attributes;
            }

            public String getDeliveryStatus() {
                return deliveryStatus;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getOrderDate() {
                return orderDate;
            }

            public String getProductName() {
                return productName;
            }

            public String getReturnDeliveredOn() {
                return returnDeliveredOn;
            }

            public String getReturnId() {
                return returnId;
            }

            public String getReturnInitiatedOn() {
                return returnInitiatedOn;
            }

            public Long getReturnPromiseDate() {
                return returnPromiseDate;
            }

            public String getReturnType() {
                return returnType;
            }

            public String getReturnUpdatedOn() {
                return returnUpdatedOn;
            }

            public Boolean getSdPlus() {
                return sdPlus;
            }

            public String getSupc() {
                return supc;
            }

            public void setAttributes(List<Attribute> attributes) {
                this.attributes = attributes;
            }

            public void setDeliveryStatus(String deliveryStatus) {
                this.deliveryStatus = deliveryStatus;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setOrderDate(String orderDate) {
                this.orderDate = orderDate;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setReturnDeliveredOn(String returnDeliveredOn) {
                this.returnDeliveredOn = returnDeliveredOn;
            }

            public void setReturnId(String returnId) {
                this.returnId = returnId;
            }

            public void setReturnInitiatedOn(String returnInitiatedOn) {
                this.returnInitiatedOn = returnInitiatedOn;
            }

            public void setReturnPromiseDate(Long returnPromiseDate) {
                this.returnPromiseDate = returnPromiseDate;
            }

            public void setReturnType(String returnType) {
                this.returnType = returnType;
            }

            public void setReturnUpdatedOn(String returnUpdatedOn) {
                this.returnUpdatedOn = returnUpdatedOn;
            }

            public void setSdPlus(Boolean sdPlus) {
                this.sdPlus = sdPlus;
            }

            public void setSupc(String supc) {
                this.supc = supc;
            }
        }

       
    }

}
