/*
 * Maps a reply whose payload gives an attachment's name and url.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Signed URL for opening one query attachment.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttachmentResponse extends ValueObject implements Serializable {

    /**
     * Null when the reply has no payload key, so check it before reading the name or url.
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
        private String name;
        /**
         * Kept as a plain string; nothing here checks that it is a well-formed URL.
         */
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
