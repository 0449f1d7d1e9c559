/*
 * Binds this update's reply into one Payload with a failure message and an ipmsCode string. There
 * is no boolean flag, so the outcome has to be read from those strings.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateSellerForSDInstantResponse extends ValueObject implements Serializable {

    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Payload implements Serializable {
        private String failureMessage;
        /**
         * "0" or absent when the update went through.
         */
        private String ipmsCode;

        public String getFailureMessage() {
            return failureMessage;
        }

        /**
         * Comparing as "0".equals(getIpmsCode()) avoids a NullPointerException, but an absent code
         * must still count as success under the field's rule.
         */
        public String getIpmsCode() {
            return ipmsCode;
        }

        public void setFailureMessage(String failureMessage) {
            this.failureMessage = failureMessage;
        }

        public void setIpmsCode(String ipmsCode) {
            this.ipmsCode = ipmsCode;
        }
    }
}
