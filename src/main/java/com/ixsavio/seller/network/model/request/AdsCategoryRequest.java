/*
 * Holds only the seller code; left unset it stays null, and a mapper that leaves out nulls drops
 * it.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdsCategoryRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    private String sellerCode;

    public String getSellerCode() {
        return sellerCode;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }
}
