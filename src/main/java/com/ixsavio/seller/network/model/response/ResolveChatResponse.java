/*
 * Binds the reply to resolving a chat into one Payload with a success flag and an errors value,
 * with unknown properties ignored.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResolveChatResponse extends ValueObject implements Serializable {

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
         * Held as a single String; a JSON array in this position would not bind to this type.
         */
        private String errors;
        /**
         * A reply that omits it leaves it false.
         */
        private boolean success;

        public String getErrors() {
            return errors;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setErrors(String errors) {
            this.errors = errors;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }
}
