/*
 * Gateway reply carrying only a message; success is reported by the successful field inherited
 * from IGatewayResponse.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OTPValidateResendResponse extends IGatewayResponse implements Serializable {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Reads the inherited successful field directly.
     */
    @Override
    public boolean isSuccessful() {
        return successful;
    }
}
