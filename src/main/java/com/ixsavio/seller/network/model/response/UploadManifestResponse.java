/*
 * Holds a manifest upload result directly as an IGatewayResponse: an overall code, message,
 * nullable success flag, validation errors and a list of EntityResponse entries with per-entity
 * outcomes. The flag is stored as a Boolean, and isSuccessful turns it into the primitive that the
 * base type expects.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Object for single  GatewayResponse
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class UploadManifestResponse extends IGatewayResponse {

    String code;
    /**
     * Package-private like the other fields; null when the JSON has no entity list.
     */
    List<EntityResponse> entityResponses;
    String message;
    Boolean successful;
    List<String> validationErrors;

    public UploadManifestResponse() {
        super();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class EntityResponse implements Serializable {

        String entityCode;
        String message;
        Boolean successfull;

        public String getEntityCode() {
            return entityCode;
        }

        public String getMessage() {
            return message;
        }

        public Boolean getSuccessfull() {
            return successfull;
        }

        public void setEntityCode(String entityCode) {
            this.entityCode = entityCode;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSuccessfull(Boolean successfull) {
            this.successfull = successfull;
        }
    }

    public String getCode() {
        return code;
    }

    public List<EntityResponse> getEntityResponses() {
        return entityResponses;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the raw Boolean, which can be null; isSuccessful gives the collapsed form, for
     * example null becomes false and TRUE stays true.
     */
    public Boolean getSuccessful() {
        return successful;
    }

    public List<String> getValidationErrors() {
        return validationErrors;
    }

    @Override
    public boolean isSuccessful() {
        // a missing flag counts as not successful
        return Boolean.TRUE.equals(successful);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEntityResponses(List<EntityResponse> entityResponses) {
        this.entityResponses = entityResponses;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Takes a Boolean, so it overloads rather than overrides the primitive setter of the base
     * type; passing null leaves isSuccessful returning false.
     */
    public void setSuccessful(Boolean successful) {
        this.successful = successful;
    }

    public void setValidationErrors(List<String> validationErrors) {
        this.validationErrors = validationErrors;
    }
}
