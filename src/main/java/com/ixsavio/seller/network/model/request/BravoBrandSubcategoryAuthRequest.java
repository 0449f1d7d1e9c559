/*
 * Holds a seller code, brand name, subcategory id and request and response protocol strings for a
 * brand-subcategory authorization call, as plain mutable fields.
 */
package com.ixsavio.seller.network.model.request;

public class BravoBrandSubcategoryAuthRequest {
    
    private String brandName;

    private String requestProtocol;
    
    private String responseProtocol;
    
    private String sellerCode;
    
    /**
     * Boxed Long, so the id stays null until set instead of defaulting to 0.
     */
    private Long subCategoryId;

    public String getBrandName() {
        return brandName;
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

    public Long getSubCategoryId() {
        return subCategoryId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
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

    /**
     * Unlike the other setters, this one returns this, so calls can be chained, for example new
     * BravoBrandSubcategoryAuthRequest().setSubCategoryId(5L) yields the request itself.
     */
    public BravoBrandSubcategoryAuthRequest setSubCategoryId(Long subCategoryId) {
        this.subCategoryId = subCategoryId;
        return this;
    }
    
}
