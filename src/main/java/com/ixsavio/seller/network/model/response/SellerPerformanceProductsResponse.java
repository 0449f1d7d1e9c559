/*
 * Models a per-product performance report: one Payload with status fields, a totalRecords count
 * and a list of SellerPerformanceProduct rows. Each row gives order, return and rating totals and
 * percentages for one product. Nested fields are public and carry @JsonProperty with the same key,
 * so Jackson binds straight into them without setters.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class SellerPerformanceProductsResponse extends ValueObject implements Serializable
{

    /**
     * No setter exists, so this annotation on the private field is what lets Jackson fill payload
     * from the "payload" key, while Java callers can only read it.
     */
    @JsonProperty("payload")
    private Payload payload;

    @JsonProperty("payload")
    public Payload getPayload() {
        return payload;
    }

    public static class Payload implements Serializable
    {

        @JsonProperty("code")
        public String code;
        /**
         * Typed Object, so any JSON value is accepted and comes back as whatever type the mapper
         * built for it, such as a String or a Map.
         */
        @JsonProperty("message")
        public Object message;
        @JsonProperty("protocol")
        public Object protocol;
        @JsonProperty("successful")
        public boolean successful;
        @JsonProperty("totalRecords")
        public int totalRecords;
        /**
         * These lists start null, so a reply without the key leaves them null rather than empty.
         */
        @JsonProperty("validationErrors")
        public List<Object> validationErrors = null;
        @JsonProperty("allProducts")
        public List<SellerPerformanceProduct> allProducts = null;

        public static class SellerPerformanceProduct implements Serializable
        {

            @JsonProperty("disabled")
            public boolean disabled;
            @JsonProperty("imageUrl")
            public String imageUrl;
            @JsonProperty("live")
            public boolean live;
            @JsonProperty("percentageBadRatings")
            public int percentageBadRatings;
            @JsonProperty("percentageReturns")
            public int percentageReturns;
            @JsonProperty("productName")
            public String productName;
            @JsonProperty("sku")
            public String sku;
            @JsonProperty("supc")
            public String supc;
            @JsonProperty("totalBadRatings")
            public int totalBadRatings;
            @JsonProperty("totalOrders")
            public int totalOrders;
            @JsonProperty("totalRatings")
            public int totalRatings;
            @JsonProperty("totalReturns")
            public int totalReturns;
            @JsonProperty("totalRevenue")
            public String totalRevenue;
            @JsonProperty("badRatingTags")
            public List<String> badRatingTags = null;

        }

    }

}
