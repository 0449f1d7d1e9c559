/*
 * Asks for one page by size and number; both ints default to 0 and are always written, so
 * buildUrlFromObject sends pageSize=0 and pageNumber=0 for an unset request.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AnnouncementRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    private int pageSize;
    private int pageNumber;

    public int getPageSize() {
        return pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
