/*
 * Serializable holder for the vendor code of an all-facilities request, set and read through its
 * accessor pair.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class GetAllFacilitiesRequest implements Serializable{
    private String vendorCode;

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }
}
