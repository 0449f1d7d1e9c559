/*
 * Jackson fills the resend reply with a payload holding a message and a status flag; unknown JSON
 * fields are skipped.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OTPResendResponse extends ValueObject implements Serializable {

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
        private boolean status;

        public String getMessage() {
            return message;
        }

        /**
         * This getter is named getStatus, whereas OTPProfileValidateResponse uses isStatus, yet
         * Jackson binds both to the JSON field status; a missing field means false.
         */
        public boolean getStatus() {
            return status;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
