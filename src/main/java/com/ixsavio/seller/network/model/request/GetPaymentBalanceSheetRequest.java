/*
 * Pages through a payment balance sheet by a start value and a page size, not by a page number as
 * the dispute and history requests do.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPaymentBalanceSheetRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Both ints are 0 until set, and nothing here rejects zero or negative values.
     */
    private int pageSize;
    private int start;

    public int getPageSize() {
        return pageSize;
    }

    public int getStart() {
        return start;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
