/*
 * Wraps a single sku string as the whole request; it stays null until setSku runs.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SKUAlreadyPresentRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    private String sku;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
