/*
 * Serializable paging request for a seller's customer reviews; start and size are plain ints, so
 * both read 0 when never set.
 */
package com.ixsavio.seller.network.model.request.analytics;

import java.io.Serializable;

public class CustomerReviewsRequest implements Serializable {

    private String sellerCode;
    private int size;
    private int start;

    public String getSellerCode() {
        return sellerCode;
    }

    public int getSize() {
        return size;
    }

    public int getStart() {
        return start;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
