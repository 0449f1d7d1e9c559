/*
 * Jackson fills the category reply with a payload holding the list of category names; unknown JSON
 * fields are skipped.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Primary categories offered on the registration form.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrimaryCategoryResponse extends ValueObject implements Serializable {

    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Payload implements Serializable {
        /**
         * Declared as ArrayList rather than List, so Jackson builds an ArrayList directly, in the
         * order of the JSON array; it is null when the field is missing.
         */
        private ArrayList<String> primaryCategories;

        public ArrayList<String> getPrimaryCategories() {
            return primaryCategories;
        }

        public void setPrimaryCategories(ArrayList<String> primaryCategories) {
            this.primaryCategories = primaryCategories;
        }
    }
}
