/*
 * Binds the photo upload reply into one Payload holding a single search term string; unknown
 * properties are ignored.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Search term read from a photographed product label.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UploadProductOcrResponse extends ValueObject implements Serializable {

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
         * Null when the reply omits it, while an empty string binds as is, so both need a check
         * before it is used as a query.
         */
        private String searchTerm;

        public String getSearchTerm() {
            return searchTerm;
        }

        public void setSearchTerm(String searchTerm) {
            this.searchTerm = searchTerm;
        }
    }
}
