/*
 * Holds the inputs for creating an ad campaign, namely category URL, creation type, start and end
 * dates, bid and budget, all as strings, so no number or date parsing happens in this class.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class CreateCPTAdsRequest implements Serializable {
    
    private static final long serialVersionUID = 1L;

    private String categoryUrl;
    private String campaignCreateType;
    private String campaignEndDate;
    private String campaignStartDate;
    /**
     * Bid and budget are strings, so their format is whatever the caller supplies.
     */
    private String bid;
    private String campaignBudget;

    public String getBid() {
        return bid;
    }

    public String getCampaignBudget() {
        return campaignBudget;
    }

    public String getCampaignCreateType() {
        return campaignCreateType;
    }

    public String getCategoryUrl() {
        return categoryUrl;
    }

    /**
     * The date accessors drop the campaign prefix: getEndDate and setEndDate work on
     * campaignEndDate, and likewise for the start date, so a serializer that works from getters
     * names these endDate and startDate.
     */
    public String getEndDate() {
        return campaignEndDate;
    }

    public String getStartDate() {
        return campaignStartDate;
    }
    
    public void setBid(String bid) {
        this.bid = bid;
    }
    
    public void setCampaignBudget(String campaignBudget) {
        this.campaignBudget = campaignBudget;
    }

    public void setCampaignCreateType(String campaignCreateType) {
        this.campaignCreateType = campaignCreateType;
    }

    public void setCategoryUrl(String categoryUrl) {
        this.categoryUrl = categoryUrl;
    }

    public void setEndDate(String campaignEndDate) {
        this.campaignEndDate = campaignEndDate;
    }

    public void setStartDate(String campaignStartDate) {
        this.campaignStartDate = campaignStartDate;
    }
}
