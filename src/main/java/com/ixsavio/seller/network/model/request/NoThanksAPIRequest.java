/*
 * Holds a supc with a context, a reason code and an optional validity for a no-thanks call. Unlike
 * most requests here, it does not implement Serializable.
 */
package com.ixsavio.seller.network.model.request;

public class NoThanksAPIRequest {

    /**
     * Context and reason code are free strings; no allowed values are checked here.
     */
    private String  context;
    private String  reasonCode;
    private String  supc;
    /**
     * Boxed so it can stay unset; an unset validity is left out of the request.
     */
    private Integer validity;

    public String getContext() {
        return context;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getSupc() {
        return supc;
    }

    public Integer getValidity() {
        return validity;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setSupc(String supc) {
        this.supc = supc;
    }

    public void setValidity(Integer validity) {
        this.validity = validity;
    }

}
