/*
 * Carries a start date, an end date, a seller code and a sub-category for a sales-ranking query,
 * all as strings.
 */
package com.ixsavio.seller.network.model.request.analytics;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SalesRankingRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The dates are plain strings, so their format is whatever the caller passes; nothing here
     * parses them or checks that the start date comes before the end date.
     */
    private String endDate;
    private String startDate;
    private String sellerCode;
    private String subCategory;

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }
}
