/*
 * Holds the result of one gateway call that Jackson fills from JSON: a success flag, a top-level
 * message, plain-text warnings and a list of structured errors. Each Errors entry carries a
 * numeric code, text, the field it concerns and parameters. Unknown JSON properties are skipped on
 * both levels, so extra fields from the server don't fail binding.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Object for single  GatewayResponse
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class UnicommerceValueObject extends IGatewayResponse implements Serializable {

    /**
     * Primitive, so a response without this property reads as false rather than null.
     */
    private boolean successful;
    /**
     * Null, not empty, when the JSON has no errors property, so callers check for null before
     * iterating.
     */
    private ArrayList<Errors> errors;
    private String message;
    private ArrayList<String> warnings;


    public UnicommerceValueObject() {
        super();
    }

    public ArrayList<Errors> getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<String> getWarnings() {
        return warnings;
    }

    /**
     * Overrides the IGatewayResponse accessor so callers typed against that base read this class's
     * own flag.
     */
    @Override
    public boolean isSuccessful() {
        return successful;
    }

    public void setErrors(ArrayList<Errors> errors) {
        this.errors = errors;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public void setWarnings(ArrayList<String> warnings) {
        this.warnings = warnings;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Errors implements Serializable {

        /**
         * Primitive int, so an absent code reads as 0.
         */
        private int code;
        private String description;
        private ArrayList<String> errorParams;
        private String fieldName;
        private String message;

        public int getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

        public ArrayList<String> getErrorParams() {
            return errorParams;
        }

        public String getFieldName() {
            return fieldName;
        }

        public String getMessage() {
            return message;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setErrorParams(ArrayList<String> errorParams) {
            this.errorParams = errorParams;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

}
