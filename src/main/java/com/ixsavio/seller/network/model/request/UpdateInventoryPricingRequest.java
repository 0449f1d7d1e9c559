/*
 * Holds an inventory and pricing update for one supc: stock, mrp, selling price, minimum selling
 * price and an auto-match flag, with unknown JSON properties ignored when it is read.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateInventoryPricingRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String supc;
    private boolean enableAutoMatch;
    /**
     * The stock and price values are boxed Integers, so a value never set stays null and is
     * distinct from 0, while enableAutoMatch is a primitive and defaults to false.
     */
    private Integer inventory;
    private Integer mrp;
    private Integer sellingPrice;
    private Integer minSellingPrice;

    public Integer getInventory() {
        return inventory;
    }

    public Integer getMinSellingPrice() {
        return minSellingPrice;
    }

    public Integer getMrp() {
        return mrp;
    }

    public Integer getSellingPrice() {
        return sellingPrice;
    }

    public String getSupc() {
        return supc;
    }

    public boolean isEnableAutoMatch() {
        return enableAutoMatch;
    }

    public void setEnableAutoMatch(boolean enableAutoMatch) {
        this.enableAutoMatch = enableAutoMatch;
    }

    public void setInventory(Integer inventory) {
        this.inventory = inventory;
    }

    public void setMinSellingPrice(Integer minSellingPrice) {
        this.minSellingPrice = minSellingPrice;
    }

    public void setMrp(Integer mrp) {
        this.mrp = mrp;
    }

    public void setSellingPrice(Integer sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSupc(String supc) {
        this.supc = supc;
    }

}
