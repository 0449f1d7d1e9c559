/*
 * Holds a facility list parsed from JSON, along with a code and message from the reply. Each
 * Facilities entry keeps only its own code. Success comes from the inherited gateway flag.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetAllFacilitiesResponse extends IGatewayResponse implements Serializable {

    private String code;
    private String message;
    private List<Facilities> facilities;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Facilities> getFacilities() {
        return facilities;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setFacilities(List<Facilities> facilities) {
        this.facilities = facilities;
    }

    @Override
    public boolean isSuccessful() {
        // Ignores code, message and facilities, so a true result can still come with a null list.
        return successful;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Facilities implements Serializable {
        /**
         * Any other keys of a facility object are dropped by ignoreUnknown.
         */
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
