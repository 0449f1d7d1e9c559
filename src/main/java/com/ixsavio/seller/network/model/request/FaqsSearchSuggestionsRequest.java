/*
 * Has the same single searchTerm field as AutosuggestRequest, so both serialize to the same JSON
 * shape; the term is passed on unchecked.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FaqsSearchSuggestionsRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    private String searchTerm;

    public String getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }
}
