/*
 * Maps a reply whose payload object holds a success flag and a failure message; this class adds
 * only that payload to ValueObject.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AcceptPackageResponse extends ValueObject implements Serializable {

    /**
     * Null when the reply has no payload key, so check it before calling isSuccess.
     */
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
         * Primitive boolean, so a payload without a success key reads as false.
         */
        private boolean success;
        private String failureMessage;

        public boolean isSuccess() {
            return success;
        }

        public String getFailureMessage() {
            return failureMessage;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public void setFailureMessage(String failureMessage) {
            this.failureMessage = failureMessage;
        }
    }
}
