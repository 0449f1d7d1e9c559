/*
 * Binds the reply to reporting a price recommendation: a boxed success value alongside the gateway
 * base class's own successful flag, which isSuccessful returns.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Answer to reporting a price recommendation; success is boxed and may be absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReportingPriceRecommendationResponse extends IGatewayResponse implements Serializable {

    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    @Override
    public boolean isSuccessful() {
        // The boxed success field plays no part here; only the inherited flag decides.
        return successful;
    }
}
