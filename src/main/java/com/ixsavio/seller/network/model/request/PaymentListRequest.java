/*
 * Describes one page of a payment listing: start and pageSize for paging, sortAsc for order and an
 * optional date range held as longs. It can be built empty and filled by setters, or built in one
 * call by the five-argument constructor, which passes every value through the setters.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonSerialize;

public class PaymentListRequest implements Serializable {

    private static final long            serialVersionUID = 1L;
    /**
     * With NON_DEFAULT, Jackson leaves this out when it equals a fresh instance's value, 0, so new
     * PaymentListRequest(0, 0, 20, 0, false) sends no dates at all.
     */
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_DEFAULT)
    private long                         endDate;
    private int                          pageSize;
    private boolean                      sortAsc;
    private int                          start;
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_DEFAULT)
    private long                         startDate;

    public PaymentListRequest() {}

    public long getEndDate() {
        return endDate;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getStart() {
        return start;
    }

    public long getStartDate() {
        return startDate;
    }

    public boolean isSortAsc() {
        return sortAsc;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSortAsc(boolean sortAsc) {
        this.sortAsc = sortAsc;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    /**
     * Dates come first here, and pageSize comes before start, unlike the field order.
     */
    public PaymentListRequest(long startDate, long endDate, int pageSize, int start, boolean sortAsc) {
        setStart(start);
        setEndDate(endDate);
        setPageSize(pageSize);
        setStartDate(startDate);
        setSortAsc(sortAsc);
    }
}
