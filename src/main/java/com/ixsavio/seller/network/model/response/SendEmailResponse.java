/*
 * Binds the mail-sending reply into one Payload with a message and a boxed successful flag;
 * WithdrawQueryResponse extends this class and binds the same fields.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Answer to mailing a commission invoice or balance sheet to the seller.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SendEmailResponse extends ValueObject implements Serializable {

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
         * Boxed Boolean, so it is null when the reply omits it. A plain if (getSuccessful()) would
         * then throw NullPointerException, while Boolean.TRUE.equals(...) treats it as failure.
         */
        private Boolean successful;

        public String getMessage() {
            return message;
        }

        public Boolean getSuccessful() {
            return successful;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSuccessful(Boolean successful) {
            this.successful = successful;
        }
    }
}
