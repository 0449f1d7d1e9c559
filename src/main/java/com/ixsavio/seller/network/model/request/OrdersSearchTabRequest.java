/*
 * Holds one search as a pair of strings: which field to search and the value to look for. Unknown
 * JSON properties are skipped when the class is read, and both fields have plain accessors.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrdersSearchTabRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    private String            searchFieldType;
    private String            searchFieldValue;

    public String getSearchFieldType() {
        return searchFieldType;
    }

    public String getSearchFieldValue() {
        return searchFieldValue;
    }

    public void setSearchFieldType(String searchFieldType) {
        this.searchFieldType = searchFieldType;
    }

    public void setSearchFieldValue(String searchFieldValue) {
        this.searchFieldValue = searchFieldValue;
    }

}
