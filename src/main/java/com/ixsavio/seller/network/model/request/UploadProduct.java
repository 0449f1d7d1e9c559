/*
 * Serializable value holder for one product listing row: it pairs the sellerSku and supc
 * identifiers with dispatchSLA, inventory, mrp and sellingPrice as plain ints, and its getters and
 * setters store values unchanged.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class UploadProduct implements Serializable {

    /**
     * Fixed at 1L so Java serialization does not derive an id from the class shape, which would
     * change whenever members are edited.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All four numbers are primitive ints, so any that is never set reads as 0, not as missing.
     */
    private int dispatchSLA;
    private int inventory;
    private int mrp;
    private String sellerSku;
    private int sellingPrice;
    private String supc;

    public int getDispatchSLA() {
        return dispatchSLA;
    }

    public int getInventory() {
        return inventory;
    }

    public int getMrp() {
        return mrp;
    }

    public String getSellerSku() {
        return sellerSku;
    }

    public int getSellingPrice() {
        return sellingPrice;
    }

    public String getSupc() {
        return supc;
    }

    public void setDispatchSLA(int dispatchSLA) {
        this.dispatchSLA = dispatchSLA;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public void setMrp(int mrp) {
        this.mrp = mrp;
    }

    public void setSellerSku(String sellerSku) {
        this.sellerSku = sellerSku;
    }

    public void setSellingPrice(int sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSupc(String supc) {
        this.supc = supc;
    }
}
