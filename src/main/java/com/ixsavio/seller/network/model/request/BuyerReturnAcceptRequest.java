/*
 * Bundles a list of suborder codes with the status to mark on them, the updater and the vendor
 * code, plus protocol strings, so one request covers many suborders.
 */
package com.ixsavio.seller.network.model.request;

import java.util.List;

public class BuyerReturnAcceptRequest {

    private String requestProtocol;

    private String responseProtocol;

    /**
     * Free-form text; nothing here limits which statuses may be given.
     */
    private String statusToBeMarked;

    /**
     * The setter stores the caller's list reference without a copy, so later changes to that list
     * show through the getter, and null stays null.
     */
    private List<String> suborderCodes;

    private String updatedBy;

    private String vendorCode;

    public String getRequestProtocol() {
        return requestProtocol;
    }

    public String getResponseProtocol() {
        return responseProtocol;
    }

    public String getStatusToBeMarked() {
        return statusToBeMarked;
    }

    public List<String> getSuborderCodes() {
        return suborderCodes;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setRequestProtocol(String requestProtocol) {
        this.requestProtocol = requestProtocol;
    }

    public void setResponseProtocol(String responseProtocol) {
        this.responseProtocol = responseProtocol;
    }

    public void setStatusToBeMarked(String statusToBeMarked) {
        this.statusToBeMarked = statusToBeMarked;
    }

    public void setSuborderCodes(List<String> suborderCodes) {
        this.suborderCodes = suborderCodes;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }
}
