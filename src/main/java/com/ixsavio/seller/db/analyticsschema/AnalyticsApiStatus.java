package com.ixsavio.seller.db.analyticsschema;

import com.orm.SugarRecord;

/**
 * This table will keep track of all API status against the current loggedin seller.
 * To know for which API what was the last updated time. (Data Refresh For).
 */
public class AnalyticsApiStatus extends SugarRecord {
    public String sellerCode;
    public String responseName;
    public Long lastUpdated;

    /**
     * No-arg constructor kept because SugarRecord builds instances reflectively when loading rows.
     */
    public AnalyticsApiStatus() {
    }

    public Long getLastUpdated() {
        return lastUpdated;
    }

    public String getResponseName() {
        return responseName;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public void setLastUpdated(Long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setResponseName(String responseName) {
        this.responseName = responseName;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    /**
     * Primitive long is boxed into the Long field, so rows built here never hold a null
     * lastUpdated; only the setter can store null.
     */
    public AnalyticsApiStatus(String sellerCode, String responseName, long lastUpdated) {
        this.sellerCode = sellerCode;
        this.responseName = responseName;
        this.lastUpdated = lastUpdated;
    }
}
