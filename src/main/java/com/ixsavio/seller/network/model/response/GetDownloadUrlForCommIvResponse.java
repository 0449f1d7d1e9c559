/*
 * Holds one download address inside a Payload, parsed from JSON with unknown keys skipped.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Download link for a commission invoice or a balance sheet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDownloadUrlForCommIvResponse extends ValueObject implements Serializable {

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
         * Null when the key is absent, so check it before opening; the string is kept exactly as
         * sent and nothing here validates it as a URL.
         */
        private String downloadUrl;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }
    }
}
