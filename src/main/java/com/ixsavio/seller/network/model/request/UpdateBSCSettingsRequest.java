/*
 * Carries a seller's buyer-chat switch together with the seller code, the name of the updater and
 * the two protocol strings, all set through plain setters.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class UpdateBSCSettingsRequest implements Serializable{

    /**
     * Unlike ServiceRequest, these protocol fields have no default value and stay null until their
     * setters are called.
     */
    private String requestProtocol;
    private String responseProtocol;
    private String sellerCode;
    /**
     * Primitive boolean, so an instance whose setter was never called reports false for this flag.
     */
    private boolean enableBuyerChat;
    private String updatedBy;

    public String getRequestProtocol() {
        return requestProtocol;
    }

    public String getResponseProtocol() {
        return responseProtocol;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public boolean isEnableBuyerChat() {
        return enableBuyerChat;
    }

    public void setEnableBuyerChat(boolean enableBuyerChat) {
        this.enableBuyerChat = enableBuyerChat;
    }

    public void setRequestProtocol(String requestProtocol) {
        this.requestProtocol = requestProtocol;
    }

    public void setResponseProtocol(String responseProtocol) {
        this.responseProtocol = responseProtocol;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }


}
