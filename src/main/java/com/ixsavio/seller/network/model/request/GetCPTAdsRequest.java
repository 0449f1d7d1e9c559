/*
 * Carries an account id plus status and type filters, all as strings; each one stays null until
 * its setter runs.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetCPTAdsRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The account id is a String here, while GetEligibleAmountDataRequest and WidgetConfigRequest
     * keep it as a boxed Long.
     */
    private String accountId;
    private String status;
    private String type;

    public String getAccountId() {
        return accountId;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
