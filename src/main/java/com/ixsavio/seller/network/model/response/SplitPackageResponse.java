/*
 * Binds the reply to splitting a package. Success comes only from the gateway base class's flag.
 * ValidationError declares no fields, so under ignoreUnknown every property sent to it is skipped.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Answer to splitting a package.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SplitPackageResponse extends IGatewayResponse implements Serializable {

    @Override
    public boolean isSuccessful() {
        return successful;
    }

    /**
     * One rejected item of a request, keyed by the item it concerns.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ValidationError implements Serializable {
    }
}
