/*
 * Stores one dated return entry for a seller as a Sugar ORM row, broken down by brand, category,
 * sub-category, fulfilment mode field and return source. The date is kept as text, and returned
 * units and value are boxed numbers, so a row filled through the setters may leave them null. Rows
 * built through the all-arguments constructor always have both numbers set.
 */
package com.ixsavio.seller.db.analyticsschema;

import com.orm.SugarRecord;

public class ReturnHistogramModel extends SugarRecord  {

    public String sellerCode;
    public String brand;
    public String category;
    public String date;
    public String fmMode;
    public String returnedSource;
    /**
     * A Long count of the units returned for this row's date and breakdown.
     */
    public Long returnedUnits;
    /**
     * A Float keeps about seven significant digits, so a large value such as 12345678.9 is stored
     * as 12345679.
     */
    public Float returnedValue;
    public String subCategory;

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

    public String getReturnedSource() {
        return returnedSource;
    }

    public Long getReturnedUnits() {
        return returnedUnits;
    }

    public Float getReturnedValue() {
        return returnedValue;
    }

    public String getSellerCode() {
        return sellerCode;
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

    public void setReturnedSource(String returnedSource) {
        this.returnedSource = returnedSource;
    }

    public void setReturnedUnits(Long returnedUnits) {
        this.returnedUnits = returnedUnits;
    }

    public void setReturnedValue(Float returnedValue) {
        this.returnedValue = returnedValue;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    /**
     * Sugar ORM uses this no-argument constructor to create instances when it loads rows.
     */
    public ReturnHistogramModel() {
    }

    /**
     * The primitive units and value are autoboxed into the fields. If a caller passes a null Long
     * or Float, unboxing it throws a NullPointerException.
     */
    public ReturnHistogramModel(String sellerCode, String brand, String category, String date, String fmMode, String returnedSource, long returnedUnits, float returnedValue, String subCategory) {
        this.sellerCode = sellerCode;
        this.brand = brand;
        this.category = category;
        this.date = date;
        this.fmMode = fmMode;
        this.returnedSource = returnedSource;
        this.returnedUnits = returnedUnits;
        this.returnedValue = returnedValue;
        this.subCategory = subCategory;
    }
}
