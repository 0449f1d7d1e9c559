/*
 * Bundles a search type and term, an active tab name and a page number and size for a paged
 * listing search; every field is set on its own, unset strings stay null and unset ints stay 0.
 */
package com.ixsavio.seller.network.model.request.TrackLisitng;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TrackListingSearchRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * searchType, searchTerm and activeTab are free strings; nothing here checks which values are
     * allowed or how they combine.
     */
    private String searchType;
    private String searchTerm;
    private int pageNumber;
    private int pageSize;
    private String activeTab;

    public String getSearchType() {
        return searchType;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getActiveTab() {
        return activeTab;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setActiveTab(String activeTab) {
        this.activeTab = activeTab;
    }
}
