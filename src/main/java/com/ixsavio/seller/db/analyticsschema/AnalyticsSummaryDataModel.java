/*
 * Stores one set of sales and returns summary figures for a seller as a Sugar ORM record, so each
 * public field becomes a column of its table. Unit and order counts are boxed Long and money
 * totals are boxed Float, so a column can hold null when a row was filled through the setters. The
 * all-arguments constructor takes primitives, so rows built through it always have every figure
 * set. Rows are written and read through the methods inherited from SugarRecord.
 */
package com.ixsavio.seller.db.analyticsschema;

import com.orm.SugarRecord;

/**
 * Mapping Table for Analytics
 */
public class AnalyticsSummaryDataModel extends SugarRecord {

    /**
     * Links a row to its seller. Nothing here enforces one row per seller, so saving a second new
     * instance for the same code adds a second row rather than replacing the first.
     */
    public String sellerCode;
    public Long totalReturnedUnits;
    /**
     * A Float keeps about seven significant digits, so large totals get rounded: 12345678.9 is
     * stored as 12345679.
     */
    public Float totalReturnedValue;
    public Long totalSoldUnits;
    public Float totalSoldValue;
    public Long ordersBooked;
    public Long ordersProcessed;
    public Long ordersReturned;
    public Long salesCompleted;
    public Long salesReturned;

    /**
     * Sugar ORM builds an instance through this no-argument constructor when it loads rows, so
     * queries on this table need it.
     */
    public AnalyticsSummaryDataModel() {
    }

    public Long getOrdersBooked() {
        return ordersBooked;
    }

    public Long getOrdersProcessed() {
        return ordersProcessed;
    }

    public Long getOrdersReturned() {
        return ordersReturned;
    }

    public Long getSalesCompleted() {
        return salesCompleted;
    }

    public Long getSalesReturned() {
        return salesReturned;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public Long getTotalReturnedUnits() {
        return totalReturnedUnits;
    }

    public Float getTotalReturnedValue() {
        return totalReturnedValue;
    }

    public Long getTotalSoldUnits() {
        return totalSoldUnits;
    }

    public Float getTotalSoldValue() {
        return totalSoldValue;
    }

    public void setOrdersBooked(Long ordersBooked) {
        this.ordersBooked = ordersBooked;
    }

    public void setOrdersProcessed(Long ordersProcessed) {
        this.ordersProcessed = ordersProcessed;
    }

    public void setOrdersReturned(Long ordersReturned) {
        this.ordersReturned = ordersReturned;
    }

    public void setSalesCompleted(Long salesCompleted) {
        this.salesCompleted = salesCompleted;
    }

    public void setSalesReturned(Long salesReturned) {
        this.salesReturned = salesReturned;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public void setTotalReturnedUnits(Long totalReturnedUnits) {
        this.totalReturnedUnits = totalReturnedUnits;
    }

    public void setTotalReturnedValue(Float totalReturnedValue) {
        this.totalReturnedValue = totalReturnedValue;
    }

    public void setTotalSoldUnits(Long totalSoldUnits) {
        this.totalSoldUnits = totalSoldUnits;
    }

    public void setTotalSoldValue(Float totalSoldValue) {
        this.totalSoldValue = totalSoldValue;
    }

    /**
     * The parameters are primitives that are autoboxed into the Long and Float fields. If a caller
     * passes a null Long or Float, unboxing it throws a NullPointerException before the row is
     * built.
     */
    public AnalyticsSummaryDataModel(String sellerCode, long totalReturnedUnits, float totalReturnedValue, long totalSoldUnits, float totalSoldValue, long ordersBooked, long ordersProcessed, long ordersReturned, long salesCompleted, long salesReturned) {
        this.sellerCode = sellerCode;
        this.totalReturnedUnits = totalReturnedUnits;
        this.totalReturnedValue = totalReturnedValue;
        this.totalSoldUnits = totalSoldUnits;
        this.totalSoldValue = totalSoldValue;
        this.ordersBooked = ordersBooked;
        this.ordersProcessed = ordersProcessed;
        this.ordersReturned = ordersReturned;
        this.salesCompleted = salesCompleted;
        this.salesReturned = salesReturned;
    }
}
