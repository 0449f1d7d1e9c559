/*
 * Describes a seller's action on courier returns: one action string and one seller code apply to a
 * list of per-suborder ReturnItemActionSRO entries, each carrying a description, dispute category
 * and URL array. Each entry is a static nested class, so it can be built on its own before being
 * added to the outer list. No field is validated or defaulted.
 */
package com.ixsavio.seller.network.model.request;

import java.util.List;

public class CourierReturnAcceptRequest {

    /**
     * One action covers the whole request; entries carry no action of their own, so different
     * actions need separate requests.
     */
    private String courierReturnAction;

    private String requestProtocol;

    private String responseProtocol;

    /**
     * Stored by reference with no copy; null and empty lists pass through unchanged.
     */
    private List<ReturnItemActionSRO> returnItemActionSRO;

    private String sellerCode;

    public String getCourierReturnAction() {
        return courierReturnAction;
    }

    public String getRequestProtocol() {
        return requestProtocol;
    }

    public String getResponseProtocol() {
        return responseProtocol;
    }

    public List<ReturnItemActionSRO> getReturnItemActionSRO() {
        return returnItemActionSRO;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public void setCourierReturnAction(String courierReturnAction) {
        this.courierReturnAction = courierReturnAction;
    }

    public void setRequestProtocol(String requestProtocol) {
        this.requestProtocol = requestProtocol;
    }

    public void setResponseProtocol(String responseProtocol) {
        this.responseProtocol = responseProtocol;
    }

    public void setReturnItemActionSRO(List<ReturnItemActionSRO> returnItemActionSRO) {
        this.returnItemActionSRO = returnItemActionSRO;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public static class ReturnItemActionSRO {

        private String description;

        /**
         * Boxed, so a missing category stays null rather than 0.
         */
        private Integer disputeCategory;

        private String suborderCode;

        /**
         * The array is stored and returned by reference, so changes the caller makes to it after
         * setUrls are seen through getUrls.
         */
        private String[] urls;

        public String getDescription() {
            return description;
        }

        public Integer getDisputeCategory() {
            return disputeCategory;
        }

        public String getSuborderCode() {
            return suborderCode;
        }

        public String[] getUrls() {
            return urls;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDisputeCategory(Integer disputeCategory) {
            this.disputeCategory = disputeCategory;
        }

        public void setSuborderCode(String suborderCode) {
            this.suborderCode = suborderCode;
        }

        public void setUrls(String[] urls) {
            this.urls = urls;
        }

    }
}
