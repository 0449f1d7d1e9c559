/*
 * Carries one fulfillment-mode string for the active-manifest call, read and written through its
 * getter and setter; unknown JSON keys are ignored on reading.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetActiveManifestRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    String                    fulfillmentMode;

    public String getFulfillmentMode() {
        return fulfillmentMode;
    }

    public void setFulfillmentMode(String fulfillmentMode) {
        this.fulfillmentMode = fulfillmentMode;
    }
}
