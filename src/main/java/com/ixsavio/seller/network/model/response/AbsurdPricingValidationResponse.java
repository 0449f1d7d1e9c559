/*
 * Deserialization target for a pricing validation response: the outer type holds one Payload, and
 * the Payload carries a boolean absurdPricing flag, two error message strings and a nested Result.
 * Every level ignores unknown JSON properties, so fields the classes do not declare are dropped.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AbsurdPricingValidationResponse extends ValueObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Payload implements Serializable {

        private static final long serialVersionUID = 1L;

        private Result result;

        private String sellingPriceErrorMsg;

        private String shieldErrorMsg;

        /**
         * A primitive, so a response that omits the flag reads as false.
         */
        private boolean absurdPricing;

        public Result getResult() {
            return result;
        }

        public String getSellingPriceErrorMsg() {
            return sellingPriceErrorMsg;
        }

        public String getShieldErrorMsg() {
            return shieldErrorMsg;
        }

        public boolean isAbsurdPricing() {
            return absurdPricing;
        }

        public void setAbsurdPricing(boolean absurdPricing) {
            this.absurdPricing = absurdPricing;
        }

        public void setResult(Result result) {
            this.result = result;
        }

        public void setSellingPriceErrorMsg(String sellingPriceErrorMsg) {
            this.sellingPriceErrorMsg = sellingPriceErrorMsg;
        }

        public void setShieldErrorMsg(String shieldErrorMsg) {
            this.shieldErrorMsg = shieldErrorMsg;
        }

        /**
         * Declares no properties, so with ignoreUnknown any JSON object under result binds to an
         * empty instance and its contents are discarded.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Result implements Serializable {

        }

    }

}
