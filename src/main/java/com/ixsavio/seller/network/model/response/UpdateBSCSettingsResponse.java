/*
 * Holds the reply to a settings update as a code, a success flag, a message and a list of
 * validation error strings, with unknown JSON properties skipped.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Object for single  GatewayResponse
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateBSCSettingsResponse extends IGatewayResponse implements Serializable {

    private String code;
    /**
     * Primitive, so it reads false when absent; isSuccessful and setSuccessful override the
     * IGatewayResponse accessors.
     */
    private boolean successful;
    private String message;
    /**
     * Plain strings, null rather than empty when the JSON has none.
     */
    private ArrayList<String> validationErrors;


    public UpdateBSCSettingsResponse() {
        super();
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<String> getValidationErrors() {
        return validationErrors;
    }

    @Override
    public boolean isSuccessful() {
        return successful;
    }


    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public void setValidationErrors(ArrayList<String> validationErrors) {
        this.validationErrors = validationErrors;
    }
}
