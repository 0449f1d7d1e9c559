/*
 * Serializable request for a return ranking. It declares its own seller code and string start and
 * end dates, as BaseAnalyticsRequest does, without extending that class, and adds a returned
 * source and a sub-category, each a single string rather than a list as in ReturnCommentsRequest.
 */
package com.ixsavio.seller.network.model.request.analytics;

import java.io.Serializable;

public class ReturnRankingRequest implements Serializable {

    private String endDate;
    private String returnedSource;
    private String sellerCode;
    private String startDate;
    private String subCategory;

    public String getEndDate() {
        return endDate;
    }

    public String getReturnedSource() {
        return returnedSource;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setReturnedSource(String returnedSource) {
        this.returnedSource = returnedSource;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }
}
