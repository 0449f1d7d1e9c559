/*
 * Carries the filters for a paged ledger listing. These are a seller code, a supc, a list of
 * facility codes and a from/to range kept as plain strings, plus start and pageSize for paging.
 * Each field has its own setter and is read back unchanged. Nothing checks that from comes before
 * to or that the paging values are positive.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.ArrayList;

public class LedgerListRequest implements Serializable {

    /**
     * Stored by reference, so changes the caller makes to the list after setting it show up in
     * this request.
     */
    private ArrayList<String> facilityCodes;
    private String            from;
    private int               pageSize;
    private String            sellerCode;
    private int               start;
    private String            supc;
    private String            to;

    public ArrayList<String> getFacilityCodes() {
        return facilityCodes;
    }

    public String getFrom() {
        return from;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public int getStart() {
        return start;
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

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setSupc(String supc) {
        this.supc = supc;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
