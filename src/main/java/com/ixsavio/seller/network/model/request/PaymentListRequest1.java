/*
 * Describes one page of a payment listing without any date range: pageSize, start and sort order.
 * There is no no-argument constructor, so every instance is built with all three values through
 * the setters.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class PaymentListRequest1 implements Serializable {

    private static final long serialVersionUID = 1L;
    private int               pageSize;
    private boolean           sortAsc;
    private int               start;

    /**
     * Note the order: pageSize comes before start.
     */
    public PaymentListRequest1(int pageSize, int start, boolean sortAsc) {
        setPageSize(pageSize);
        setStart(start);
        setSortAsc(sortAsc);
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getStart() {
        return start;
    }

    public boolean isSortAsc() {
        return sortAsc;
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
}
