/*
 * Jackson fills the search reply with a payload holding a list of tab names; unknown JSON fields
 * are skipped.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Order tabs in which a searched package was found.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderssearchTabResponse extends ValueObject implements Serializable {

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
         * Null when the field is missing and empty when the server sends an empty array; callers
         * should treat both as no result tab.
         */
        private List<String> resultTabs;

        public List<String> getResultTabs() {
            return resultTabs;
        }

        public void setResultTabs(List<String> resultTabs) {
            this.resultTabs = resultTabs;
        }
    }
}
