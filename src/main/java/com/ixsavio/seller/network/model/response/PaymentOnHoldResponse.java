/*
 * Jackson fills the hold-status reply with a payload holding a note, a reason and the hold flag;
 * unknown JSON fields are skipped.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Whether the seller's payments are on hold, and why.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentOnHoldResponse extends ValueObject implements Serializable {

    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Payload implements Serializable {
        private String noteText;
        /**
         * Reason text as sent; nothing here ties it to the flag, so it may be null even when
         * paymentOnHold is true.
         */
        private String onHoldReason;
        /**
         * Boxed Boolean with three states: true, false, and null when the field is missing.
         * Unboxing a null here throws NullPointerException, so compare it with Boolean.TRUE
         * instead.
         */
        private Boolean paymentOnHold;

        public String getNoteText() {
            return noteText;
        }

        public String getOnHoldReason() {
            return onHoldReason;
        }

        public Boolean getPaymentOnHold() {
            return paymentOnHold;
        }

        public void setNoteText(String noteText) {
            this.noteText = noteText;
        }

        public void setOnHoldReason(String onHoldReason) {
            this.onHoldReason = onHoldReason;
        }

        public void setPaymentOnHold(Boolean paymentOnHold) {
            this.paymentOnHold = paymentOnHold;
        }
    }
}
