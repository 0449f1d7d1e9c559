/*
 * Names an account and a campaign together with a status and a reason, all as strings, for a pause
 * request. No value is checked, so the status sent is whatever the caller set.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class PauseCPTAPIRequest implements Serializable {

    private String accountId;
    private String campaignId;
    private String reason;
    /**
     * Free text; null if never set.
     */
    private String status;

    public String getAccountId() {
        return accountId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getReason() {
        return reason;
    }

    public String getStatus() {
        return status;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
