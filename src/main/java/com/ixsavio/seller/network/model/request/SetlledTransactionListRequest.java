/*
 * Carries a paged list query made of an ERP system id, a seller code, a start value and a page
 * size, all set by the one constructor and changeable through setters.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class SetlledTransactionListRequest implements Serializable{

    private String erpSystemId;
    private int pageSize;
    private int start;
    private String sellerCode;

    /**
     * Arguments come in the order erpSystemId, start, pageSize, sellerCode; for example ("E1", 40,
     * 20, "S1") gives start 40 and pageSize 20, and neither number is range-checked.
     */
    public SetlledTransactionListRequest(String erpSystemId, int start, int pageSize, String sellerCode) {
        this.erpSystemId = erpSystemId;
        this.start = start;
        this.pageSize = pageSize;
        this.sellerCode = sellerCode;
    }

    public String getErpSystemId() {
        return erpSystemId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public int getStart() {
        return start;
    }

    public void setErpSystemId(String erpSystemId) {
        this.erpSystemId = erpSystemId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public void setStart(int start) {
        this.start = start;
    }



}
