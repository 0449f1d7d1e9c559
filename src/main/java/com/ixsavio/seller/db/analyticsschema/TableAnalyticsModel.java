/*
 * Holds one row of a two-column analytics table in memory; it is not a Sugar record, so it is
 * never stored. Converting constructors map a conversion, return, sales or rating model onto a
 * common shape: sku, product name, two display strings and their fixed column labels. Only the
 * full constructor sets usedBy, isHighSKU, brand and category. Rows built by any of the four
 * converting constructors leave those fields null.
 */
package com.ixsavio.seller.db.analyticsschema;

public class TableAnalyticsModel {
    public String sku;
    public String firstColumnValue;
    public String secondColumnValue;
    public String productName;
    public String firstColumnLabel;
    public String secondColumnLabel;
    public String usedBy;
    /**
     * Boxed, so it can be null, and getHighSKU returns it without unboxing.
     */
    public Boolean isHighSKU;
    public String brand;
    public String category;

    public String getBrand() {
        return brand;
    }

    public String getCategory() {
        return category;
    }

    public String getFirstColumnLabel() {
        return firstColumnLabel;
    }

    public String getFirstColumnValue() {
        return firstColumnValue;
    }

    public Boolean getHighSKU() {
        return isHighSKU;
    }

    public String getProductName() {
        return productName;
    }

    public String getSecondColumnLabel() {
        return secondColumnLabel;
    }

    public String getSecondColumnValue() {
        return secondColumnValue;
    }

    public String getSku() {
        return sku;
    }

    public String getUsedBy() {
        return usedBy;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setFirstColumnLabel(String firstColumnLabel) {
        this.firstColumnLabel = firstColumnLabel;
    }

    public void setFirstColumnValue(String firstColumnValue) {
        this.firstColumnValue = firstColumnValue;
    }

    public void setHighSKU(Boolean highSKU) {
        isHighSKU = highSKU;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSecondColumnLabel(String secondColumnLabel) {
        this.secondColumnLabel = secondColumnLabel;
    }

    public void setSecondColumnValue(String secondColumnValue) {
        this.secondColumnValue = secondColumnValue;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setUsedBy(String usedBy) {
        this.usedBy = usedBy;
    }

    public TableAnalyticsModel() {
    }

    public TableAnalyticsModel(String sku, String firstColumnValue, String secondColumnValue, String productName, String firstColumnLabel, String secondColumnLabel, String usedBy, Boolean isHighSKU, String brand, String category) {
        this.sku = sku;
        this.firstColumnValue = firstColumnValue;
        this.secondColumnValue = secondColumnValue;
        this.productName = productName;
        this.firstColumnLabel = firstColumnLabel;
        this.secondColumnLabel = secondColumnLabel;
        this.usedBy = usedBy;
        this.isHighSKU = isHighSKU;
        this.brand = brand;
        this.category = category;
    }

    /**
     * The buy-box percentage goes in the first column and the conversion percentage in the second.
     * The product name is taken from getPog.
     */
    public TableAnalyticsModel(ConversionAnalyticsModel conversionAnalyticsModel) {
        sku=conversionAnalyticsModel.getSku();
        firstColumnValue=conversionAnalyticsModel.getBuyBoxPercentage();
        secondColumnValue=String.valueOf(conversionAnalyticsModel.getConversionPer());
        productName=conversionAnalyticsModel.getPog();
        firstColumnLabel="Buy Box %";
        secondColumnLabel="Conversion %";

    }

    /**
     * Returned units and revenue lost are copied as the source already provides them, with no
     * String.valueOf conversion.
     */
    public TableAnalyticsModel(ReturnCatalogHistogramModel returnCatalogHistogramModel) {
        sku=returnCatalogHistogramModel.getSku();
        firstColumnValue=returnCatalogHistogramModel.getReturnedUnits();
        secondColumnValue=returnCatalogHistogramModel.getReturnedValue();
        productName=returnCatalogHistogramModel.getProduct();
        firstColumnLabel="Returned Unit";
        secondColumnLabel="Revenue Lost";
    }

    public TableAnalyticsModel(SalesCatalogHistogramModel salesCatalogHistogramModel) {
        sku=salesCatalogHistogramModel.getSku();
        // String.valueOf on the boxed Long gives the string "null" when a count is missing. For
        // example, soldUnits 12 and soldValue 3400 give "12" and "3400".
        firstColumnValue=String.valueOf(salesCatalogHistogramModel.getSoldUnits());
        secondColumnValue=String.valueOf(salesCatalogHistogramModel.getSoldValue());
        productName=salesCatalogHistogramModel.getProduct();
        firstColumnLabel="Sold Units";
        secondColumnLabel="Revenue";
    }

    /**
     * The rating string goes in the first column and the user count, turned into a string, in the
     * second.
     */
    public TableAnalyticsModel(RatingHighLowModel ratingHighLowModel) {
        sku=ratingHighLowModel.getSku();
        firstColumnValue=ratingHighLowModel.getRating();
        secondColumnValue=String.valueOf(ratingHighLowModel.getUsers());
        productName=ratingHighLowModel.getProductName();
        firstColumnLabel="Ratings";
        secondColumnLabel="Users";
    }
}
