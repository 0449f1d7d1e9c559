/*
 * Jackson fills the pause reply with a payload holding a msg and a status; unknown JSON fields are
 * skipped.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PauseCPTResponse extends ValueObject implements Serializable {

    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Payload implements Serializable {
        private String msg;
        /**
         * Status is a free string, not a boolean, so callers compare it against whatever values
         * the server sends; it is null when missing.
         */
        private String status;

        public String getMsg() {
            return msg;
        }

        public String getStatus() {
            return status;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
