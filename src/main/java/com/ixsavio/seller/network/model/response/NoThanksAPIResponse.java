/*
 * Jackson fills this gateway reply, which carries its own success flag beside the successful flag
 * inherited from IGatewayResponse.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Answer to hiding a recommendation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoThanksAPIResponse extends IGatewayResponse implements Serializable {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the inherited successful field, not the success field declared here; the two are
     * separate and can differ.
     */
    @Override
    public boolean isSuccessful() {
        return successful;
    }
}
