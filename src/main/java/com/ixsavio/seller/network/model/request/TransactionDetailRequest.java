/*
 * Identifies one transaction for a detail lookup by its record id, plus a linked record id and a
 * seller code that can be set afterwards.
 */
package com.ixsavio.seller.network.model.request;

public class TransactionDetailRequest {

    private String linkedRecordId;
    private String sellerCode;
    private String recordId;

    /**
     * Only recordId is set here; linkedRecordId and sellerCode stay null until their setters are
     * called.
     */
    public TransactionDetailRequest(String recordId) {
        this.recordId = recordId;
    }

    public String getLinkedRecordId() {
        return linkedRecordId;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public void setLinkedRecordId(String linkedRecordId) {
        this.linkedRecordId = linkedRecordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }


}
