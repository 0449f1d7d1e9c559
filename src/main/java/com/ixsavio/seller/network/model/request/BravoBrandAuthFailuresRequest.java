/*
 * Carries the parameters of a paged query for a seller's brand authorization failures as plain
 * fields with getters and setters and no validation. Paging uses limit and offset as long values,
 * and ordering comes from an optional nested SortCriteria whose one setting is the created-time
 * direction.
 */
package com.ixsavio.seller.network.model.request;

public class BravoBrandAuthFailuresRequest {

    private String brandName;
    
    /**
     * Primitive, so a request built without setLimit has a limit of 0 rather than null, and the
     * same holds for offset.
     */
    private long limit;

    private long offset;

    private String requestProtocol;
    
    private String responseProtocol;
    
    private String sellerCode;

    /**
     * Stays null unless setSortCriteria is called; nothing here supplies a default order.
     */
    private SortCriteria sortCriteria;

    public String getBrandName() {
        return brandName;
    }

    public long getLimit() {
        return limit;
    }

    public long getOffset() {
        return offset;
    }

    public String getRequestProtocol() {
        return requestProtocol;
    }

    public String getResponseProtocol() {
        return responseProtocol;
    }

    public String getSellerCode() {
        return sellerCode;
    }
    
    public SortCriteria getSortCriteria() {
        return sortCriteria;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setRequestProtocol(String requestProtocol) {
        this.requestProtocol = requestProtocol;
    }

    public void setResponseProtocol(String responseProtocol) {
        this.responseProtocol = responseProtocol;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public void setSortCriteria(SortCriteria sortCriteria) {
        this.sortCriteria = sortCriteria;
    }

    /**
     * Sort direction for created time; the descending constant is spelled DSC, and name() returns
     * exactly that spelling.
     */
    public enum CreatedTime {
        ASC,
        DSC;
    }

    /**
     * Static nested class, so new SortCriteria() works without any outer request instance.
     */
    public static class SortCriteria {
        private CreatedTime createdTime;

        public CreatedTime getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(CreatedTime createdTime) {
            this.createdTime = createdTime;
        }
    }
}
