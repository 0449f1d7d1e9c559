/*
 * Holds a single integer price, minPrice, inside a Payload parsed from JSON; unknown keys are
 * skipped.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CompetitivePriceResponse extends ValueObject implements Serializable {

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
         * Boxed, so a missing or null price stays null rather than 0; unbox it only after a null
         * check.
         */
        private Integer minPrice;

        public Integer getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(Integer minPrice) {
            this.minPrice = minPrice;
        }
    }
}
