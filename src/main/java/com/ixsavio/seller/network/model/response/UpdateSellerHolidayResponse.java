/*
 * Binds the reply to updating seller holidays: a code and a message at top level, no payload, and
 * success taken from the gateway base class.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateSellerHolidayResponse extends IGatewayResponse implements Serializable {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean isSuccessful() {
        // Returns the inherited flag unchanged; code and message are not consulted.
        return successful;
    }
}
