/*
 * Carries the same seller, supc, facility and from/to filters as the ledger list request but has
 * no start or pageSize, so no page is chosen. Fields are plain values with getters and setters and
 * no checks.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.ArrayList;

public class LedgerSummaryRequest implements Serializable {

    /**
     * Held by reference, not copied.
     */
    private ArrayList<String> facilityCodes;
    private String            from;
    private String            sellerCode;
    private String            supc;
    private String            to;

    public ArrayList<String> getFacilityCodes() {
        return facilityCodes;
    }

    public String getFrom() {
        return from;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public String getSupc() {
        return supc;
    }

    public String getTo() {
        return to;
    }

    public void setFacilityCodes(ArrayList<String> facilityCodes) {
        this.facilityCodes = facilityCodes;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public void setSupc(String supc) {
        this.supc = supc;

    }

    public void setTo(String to) {
        this.to = to;
    }

}
