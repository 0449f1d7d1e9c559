/*
 * Names an account id, a seller code and a list of supc strings for a new campaign.
 */
package com.ixsavio.seller.network.model.request;

import java.util.List;

public class CreateCampaignRequest {

    private Long         accountId;

    private String       sellerCode;

    /**
     * Kept by reference, so later changes by the caller are seen here.
     */
    private List<String> supcs;

    public Long getAccountId() {
        return accountId;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public List<String> getSupcs() {
        return supcs;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public void setSupcs(List<String> supcs) {
        this.supcs = supcs;
    }

}
