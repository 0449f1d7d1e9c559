/*
 * Combines a search term with a start value and a page size for a paged inventory snapshot; like
 * GetPaymentBalanceSheetRequest, it pages by start rather than by page number.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SDPlusInventorySnapshotRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    private int pageSize;
    private String searchTerm;
    /**
     * An unset start is 0 and an unset searchTerm is null.
     */
    private int start;

    public int getPageSize() {
        return pageSize;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public int getStart() {
        return start;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
