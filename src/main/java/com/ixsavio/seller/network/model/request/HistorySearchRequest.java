/*
 * Combines paging (page number and size) with a search term, a type string and a pricingSearch
 * flag for a history search; every field is mutable, unset strings stay null and unset numbers
 * stay 0.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HistorySearchRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    private int pageNumber;
    private int pageSize;
    /**
     * Primitive boolean, so it is false unless setPricingSearch(true) is called; Jackson names the
     * property pricingSearch from the isPricingSearch getter.
     */
    private boolean pricingSearch;
    /**
     * Null when no search term was set.
     */
    private String searchTerm;
    private String type;

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isPricingSearch() {
        return pricingSearch;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public String getType() {
        return type;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPricingSearch(boolean pricingSearch) {
        this.pricingSearch = pricingSearch;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public void setType(String type) {
        this.type = type;
    }
}
