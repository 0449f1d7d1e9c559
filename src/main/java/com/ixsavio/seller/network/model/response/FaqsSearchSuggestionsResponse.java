/*
 * Holds FAQ search suggestions parsed from JSON as a flat list of strings, with success taken from
 * the inherited gateway flag.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FaqsSearchSuggestionsResponse extends IGatewayResponse implements Serializable {

    private List<String> suggestions;

    public List<String> getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(List<String> suggestions) {
        this.suggestions = suggestions;
    }

    /**
     * Returns the inherited field unchanged; the suggestions list plays no part.
     */
    @Override
    public boolean isSuccessful() {
        return successful;
    }
}
