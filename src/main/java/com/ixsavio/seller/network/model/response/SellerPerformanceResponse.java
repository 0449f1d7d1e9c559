/*
 * Models the seller performance summary: one Payload with a percentage of good ratings, a list of
 * PerformanceRatingMatrix entries and a list of Slab entries. Each matrix entry pairs a rating
 * with a count, and each slab holds color, slab and text strings. The payload also carries the
 * code, message, protocol, successful and validationErrors status fields. Fields are private and
 * bound through accessors annotated with the same JSON keys, except where noted below.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class SellerPerformanceResponse extends ValueObject implements Serializable
{

	private static final long serialVersionUID = 1L;
	
	/**
	 * There is no setter for payload, so Jackson fills it through this annotated private field,
	 * and it stays null when the reply has no payload key.
	 */
	@JsonProperty("payload")
	private Payload payload;

    @JsonProperty("payload")
    public Payload getPayload() {
        return payload;
    }

    public static class Payload implements Serializable
    {

    	private static final long serialVersionUID = 1L;

        @JsonProperty("code")
        private String code;
        @JsonProperty("message")
        private Object message;
        /**
         * A primitive int, so an absent key reads as 0, the same as a reply reporting no good
         * ratings.
         */
        @JsonProperty("percentageGoodRating")
        private int percentageGoodRating;
        @JsonProperty("protocol")
        private Object protocol;
        @JsonProperty("successful")
        private boolean successful;
        /**
         * All three lists start null and stay null when their keys are missing, so callers must
         * check before iterating.
         */
        @JsonProperty("validationErrors")
        private List<Object> validationErrors = null;
        @JsonProperty("performanceRatingMatrix")
        private List<PerformanceRatingMatrix> performanceRatingMatrix = null;
        @JsonProperty("slabs")
        private List<Slab> slabs = null;

        @JsonProperty("code")
        public String getCode() {
            return code;
        }

        @JsonProperty("message")
        public Object getMessage() {
            return message;
        }

        @JsonProperty("percentageGoodRating")
        public int getPercentageGoodRating() {
            return percentageGoodRating;
        }

        @JsonProperty("performanceRatingMatrix")
        public List<PerformanceRatingMatrix> getPerformanceRatingMatrix() {
            return performanceRatingMatrix;
        }

        @JsonProperty("protocol")
        public Object getProtocol() {
            return protocol;
        }

        @JsonProperty("slabs")
        public List<Slab> getSlabs() {
            return slabs;
        }

        @JsonProperty("validationErrors")
        public List<Object> getValidationErrors() {
            return validationErrors;
        }

        @JsonProperty("successful")
        public boolean isSuccessful() {
            return successful;
        }

        @JsonProperty("code")
        public void setCode(String code) {
            this.code = code;
        }

        @JsonProperty("message")
        public void setMessage(Object message) {
            this.message = message;
        }

        @JsonProperty("percentageGoodRating")
        public void setPercentageGoodRating(int percentageGoodRating) {
            this.percentageGoodRating = percentageGoodRating;
        }

        @JsonProperty("performanceRatingMatrix")
        public void setPerformanceRatingMatrix(List<PerformanceRatingMatrix> performanceRatingMatrix) {
            this.performanceRatingMatrix = performanceRatingMatrix;
        }

        @JsonProperty("protocol")
        public void setProtocol(Object protocol) {
            this.protocol = protocol;
        }

        @JsonProperty("slabs")
        public void setSlabs(List<Slab> slabs) {
            this.slabs = slabs;
        }

        @JsonProperty("successful")
        public void setSuccessful(boolean successful) {
            this.successful = successful;
        }

        @JsonProperty("validationErrors")
        public void setValidationErrors(List<Object> validationErrors) {
            this.validationErrors = validationErrors;
        }

		/**
		 * Declares no serialVersionUID, unlike the other classes in this file, so Java derives one
		 * from its fields, and changing them makes earlier serialized copies unreadable.
		 */
		public static class Slab implements Serializable
        {

            @JsonProperty("color")
            private String color;
            @JsonProperty("slab")
            private String slab;
            /**
             * text has no setter, so the field annotation alone lets Jackson write it from the
             * reply, and getText still exposes it for reading.
             */
            @JsonProperty("text")
            private String text;


            @JsonProperty("color")
            public String getColor() {
                return color;
            }

            @JsonProperty("slab")
            public String getSlab() {
                return slab;
            }

            public String getText() {
                return text;
            }

            @JsonProperty("color")
            public void setColor(String color) {
                this.color = color;
            }

            @JsonProperty("slab")
            public void setSlab(String slab) {
                this.slab = slab;
            }


        }
		
		
		/**
		 * For a reply [{"rating":5,"count":12},{"rating":1,"count":3}] the list holds two entries
		 * in reply order, (5,12) then (1,3). Nothing checks that the counts agree with
		 * percentageGoodRating.
		 */
		public static class PerformanceRatingMatrix implements Serializable
        {

			private static final long serialVersionUID = 1L;

			@JsonProperty("count")
            private int count;
            @JsonProperty("rating")
            private int rating;

            @JsonProperty("count")
            public int getCount() {
                return count;
            }

            @JsonProperty("rating")
            public int getRating() {
                return rating;
            }

            @JsonProperty("count")
            public void setCount(int count) {
                this.count = count;
            }

            @JsonProperty("rating")
            public void setRating(int rating) {
                this.rating = rating;
            }


        }

    }

}
