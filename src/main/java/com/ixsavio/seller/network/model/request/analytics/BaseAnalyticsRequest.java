/*
 * Base request for analytics calls, holding a seller code and a start and end date, with both
 * dates kept as strings; ReturnCommentsRequest extends it to add filter lists.
 */
package com.ixsavio.seller.network.model.request.analytics;

public class BaseAnalyticsRequest {

    private String endDate;
    private String sellerCode;
    private String startDate;

    public String getEndDate() {
        return endDate;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

}
