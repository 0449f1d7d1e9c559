/*
 * Holds a seller code, a supc and a list of facility codes for an inventory summary request, with
 * plain accessors and no checks.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.ArrayList;

public class InventorySummaryRequest implements Serializable {

    /**
     * Declared as ArrayList rather than List, so callers must pass that concrete type; the list is
     * kept by reference, not copied.
     */
    private ArrayList<String> facilityCodes;
    private String            sellerCode;
    private String            supc;

    public ArrayList<String> getFacilityCodes() {
        return facilityCodes;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public String getSupc() {
        return supc;
    }

    public void setFacilityCodes(ArrayList<String> facilityCodes) {
        this.facilityCodes = facilityCodes;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public void setSupc(String supc) {
        this.supc = supc;
    }

}
