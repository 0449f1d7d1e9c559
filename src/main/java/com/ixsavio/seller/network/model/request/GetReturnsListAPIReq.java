/*
 * Describes a paged returns list query with separate rms and rto indexes, a page size, a return
 * status, a showResults flag and an optional GenericFilter.Filter. toString builds an
 * underscore-joined key from every field but the filter, and returns null whenever a filter is
 * set.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class GetReturnsListAPIReq implements Serializable {
    private int pageSize;
    private String returnStatus;
    private int rmsIndex;
    private int rtoIndex;
    private boolean showResults;

    private GenericFilter.Filter filter;

    public GenericFilter.Filter getFilter() {
        return this.filter;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public String getReturnStatus() {
        return this.returnStatus;
    }

    public int getRmsIndex() {
        return this.rmsIndex;
    }

    public int getRtoIndex() {
        return this.rtoIndex;
    }

    public boolean isShowResults() {
        return this.showResults;
    }

    public void setFilter(final GenericFilter.Filter filter) {
        this.filter = filter;
    }

    public void setPageSize(final int pageSize) {
        this.pageSize = pageSize;
    }

    public void setReturnStatus(final String returnStatus) {
        this.returnStatus = returnStatus;
    }

    public void setRmsIndex(final int rmsIndex) {
        this.rmsIndex = rmsIndex;
    }

    public void setRtoIndex(final int rtoIndex) {
        this.rtoIndex = rtoIndex;
    }

    public void setShowResults(final boolean showResults) {
        this.showResults = showResults;
    }

    @Override
    public String toString() {
        // Any filter yields null, so a caller that uses this string as a key must handle null.
        if (filter != null)
            return null;
        // rmsIndex 0, rtoIndex 5, pageSize 20, status "S" and showResults false give
        // "0_5_20_S_false"; a null status prints as "null".
        return rmsIndex + "_" + rtoIndex + "_" + pageSize + "_" + returnStatus
                + "_" + showResults;
    }

}
