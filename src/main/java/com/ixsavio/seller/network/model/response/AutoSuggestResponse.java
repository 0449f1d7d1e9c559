/*
 * Holds autocomplete results parsed from JSON: the response wraps a Payload whose suggestionList
 * carries the suggested strings in the array's order. Unknown keys at either level are skipped
 * instead of failing the parse.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AutoSuggestResponse extends ValueObject implements Serializable {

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
         * Null, not empty, when the key is missing.
         */
        private List<String> suggestionList;

        public List<String> getSuggestionList() {
            return suggestionList;
        }

        public void setSuggestionList(List<String> suggestionList) {
            this.suggestionList = suggestionList;
        }
    }
}
