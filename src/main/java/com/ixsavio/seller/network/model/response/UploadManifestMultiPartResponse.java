/*
 * Wraps a manifest upload result in a payload: an overall code, message, success flag and
 * validation errors, plus one EntityResponse per entity with its own code, message and flag. These
 * match the fields UploadManifestResponse holds directly, but here they sit one level down under
 * payload, and the outer status comes from ValueObject.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UploadManifestMultiPartResponse extends ValueObject {

    private Payload payload;

    /**
     * Per-entity outcome with package-private fields; unknown JSON properties are skipped.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class EntityResponse implements Serializable {

        String entityCode;
        String message;
        /**
         * Boxed, so null means this entity's flag was absent; nothing here ties it to
         * Payload.successful.
         */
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

    public static class Payload {
        String code;
        List<EntityResponse> entityResponses;
        String message;
        /**
         * Boxed overall flag, null when absent; compare it with Boolean.TRUE rather than unboxing
         * it, to avoid a NullPointerException.
         */
        Boolean successful;
        List<String> validationErrors;

        public String getCode() {
            return code;
        }

        public List<EntityResponse> getEntityResponses() {
            return entityResponses;
        }

        public String getMessage() {
            return message;
        }

        public Boolean getSuccessful() {
            return successful;
        }

        public List<String> getValidationErrors() {
            return validationErrors;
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

        public void setSuccessful(Boolean successful) {
            this.successful = successful;
        }

        public void setValidationErrors(List<String> validationErrors) {
            this.validationErrors = validationErrors;
        }
    }

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }
}
