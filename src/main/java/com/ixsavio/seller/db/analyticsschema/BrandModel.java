/*
 * Stores one brand name for a seller as a Sugar ORM row. The response type lets brand lists from
 * different analytics responses share one table, so callers can filter by seller code and type.
 */
package com.ixsavio.seller.db.analyticsschema;

import com.orm.SugarRecord;

public class BrandModel extends SugarRecord {

    public String brand;
    public String responseType;
    public String sellerCode;

    public BrandModel() {
    }

    public String getBrand() {
        return brand;
    }

    public String getResponseType() {
        return responseType;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setResponseType(String responseType) {
        this.responseType = responseType;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    /**
     * The arguments are stored as given, with no checks, so any of them may be null.
     */
    public BrandModel(String sellerCode, String brand, String responseType) {
        this.sellerCode = sellerCode;
        this.brand = brand;
        this.responseType = responseType;
    }
}
