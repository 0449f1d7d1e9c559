package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Answer to switching a product's listing on or off.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivateDeActivateProductResponse extends IGatewayResponse implements Serializable {

    /**
     * Returns the inherited successful field exactly as it was set, with no further check.
     */
    @Override
    public boolean isSuccessful() {
        return successful;
    }
}
