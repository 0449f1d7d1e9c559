/*
 * Binds the SKU availability check into one Payload with a message and a successful flag; unknown
 * JSON properties are skipped.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Whether a seller SKU is free to use; payload.successful is false when the SKU is taken.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SKUAlreadyPresentResponse extends ValueObject implements Serializable {

    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Payload implements Serializable {
        private String message;
        /**
         * Primitive, so a reply that omits the flag reads as false and looks the same as a taken
         * SKU; the message is then the only other clue.
         */
        private boolean successful;

        public String getMessage() {
            return message;
        }

        public boolean isSuccessful() {
            return successful;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSuccessful(boolean successful) {
            this.successful = successful;
        }
    }
}
