/*
 * Holds a page number and a page size for a paged dispute list.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDisputeListAPIReq implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Both are primitive ints, so an unset request holds 0 for each rather than leaving them out;
     * nothing here fixes whether paging starts at 0 or 1.
     */
    private int pageNumber;
    private int pageSize;

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
