/*
 * Holds the parameters of a paged query list request: search text, status, start and page size, a
 * start and end date as Long values, and a request type. Boxed numbers let each of these fields
 * stay null when unset. toString gives an underscore-joined key of every field except the search
 * text, or null when search text is present.
 */
package com.ixsavio.seller.network.model.request;

import android.text.TextUtils;

import java.io.Serializable;

public class GetQueryListRequest implements Serializable{

    private static final long serialVersionUID = 1L;

    String searchText;
    private String status;
    Integer start;
    Integer pageSize;
    Long startDate;
    Long endDate;
    String requestType;
    public Long getEndDate() {
        return endDate;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getSearchText() {
        return searchText;
    }

    public Integer getStart() {
        return start;
    }

    public Long getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public void setEndDate(final Long endDate) {
        this.endDate = endDate;
    }

    public void setPageSize(final Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setRequestType(final String requestType) {
        this.requestType = requestType;
    }

    public void setSearchText(final String searchText) {
        this.searchText = searchText;
    }

    public void setStart(final Integer start) {
        this.start = start;
    }

    public void setStartDate(final Long startDate) {
        this.startDate = startDate;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Any non-empty search text yields null, so a caller that uses this string as a key must
        // handle null.
        if (!TextUtils.isEmpty(searchText))
            return null;
        // Unset fields print as "null"; status "S", start 0, pageSize 10 and nothing else give
        // "S_0_10_null_null_null".
        return status + "_" + start + "_" + pageSize + "_" + startDate + "_" + endDate + "_" + requestType;
    }

}
