/*
 * Stores one sales-trend point as a Sugar ORM row. Each point is keyed by seller code, date,
 * brand, category, sub-category and fmMode, and holds sold units and sold value. A point is built
 * either from raw values or from a SalesTrendHistogramResponse payload, with the seller code
 * supplied separately.
 */
package com.ixsavio.seller.db.analyticsschema;

import com.orm.SugarRecord;
import com.ixsavio.seller.network.model.response.SalesTrendHistogramResponse;

public class SalesTrendHistogramModel extends SugarRecord {

    public String sellerCode;
    public String date;
    public String brand;
    public String category;
    public String subCategory;
    public String fmMode;
    /**
     * The fields are boxed, but getSoldUnits and getSoldValue return primitives. Those getters
     * unbox and throw NullPointerException on a row whose count or value was never set.
     */
    public Integer soldUnits;
    public Float soldValue;

    /**
     * Sugar ORM needs a no-argument constructor to build records it loads from the table.
     */
    public SalesTrendHistogramModel() {
    }

    public String getBrand() {
        return brand;
    }

    public String getCategory() {
        return category;
    }

    public String getDate() {
        return date;
    }

    public String getFmMode() {
        return fmMode;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public int getSoldUnits() {
        return soldUnits;
    }

    public float getSoldValue() {
        return soldValue;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFmMode(String fmMode) {
        this.fmMode = fmMode;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public void setSoldUnits(int soldUnits) {
        this.soldUnits = soldUnits;
    }

    public void setSoldValue(float soldValue) {
        this.soldValue = soldValue;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public SalesTrendHistogramModel(String sellerCode, String date, String brand, String category, String subCategory, String fmMode, int soldUnits, float soldValue) {
        this.sellerCode = sellerCode;
        this.date = date;
        this.brand = brand;
        this.category = category;
        this.subCategory = subCategory;
        this.fmMode = fmMode;
        this.soldUnits = soldUnits;
        this.soldValue = soldValue;
    }

    /**
     * Copies every field from the payload, which must not be null. The payload carries no seller
     * code, so the caller passes it in.
     */
    public SalesTrendHistogramModel(String sellerCode, SalesTrendHistogramResponse.Payload payload) {
        this.sellerCode = sellerCode;
        this.date = payload.getDate();
        this.brand = payload.getBrand();
        this.category = payload.getCategory();
        this.subCategory = payload.getSubCategory();
        this.fmMode = payload.getFmMode();
        this.soldUnits = payload.getSoldUnits();
        this.soldValue = payload.getSoldValue();
    }
}
