/*
 * Holds the reply to raising a dispute, bound from JSON by Jackson. The outer object carries one
 * Payload with a message, a success flag and the ticket id the server assigns. Unknown JSON
 * properties are skipped at both levels, so extra server fields do not fail binding.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RaiseDisputeRES extends ValueObject implements Serializable {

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
         * Primitive, so a reply without this field reads as false rather than null.
         */
        private boolean success;
        private String ticketId;

        public String getMessage() {
            return message;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getTicketId() {
            return ticketId;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public void setTicketId(String ticketId) {
            this.ticketId = ticketId;
        }
    }
}
