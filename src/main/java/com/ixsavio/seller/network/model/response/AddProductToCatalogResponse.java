/*
 * Response to adding products to a catalog: the Payload gives an overall success flag and success
 * message, plus a list of ErrorMessagesWrapper entries, each pairing a supc with its error
 * strings. The outer type and ErrorMessagesWrapper ignore unknown JSON properties. Payload carries
 * no such annotation, so how unexpected keys inside it are handled depends on the mapper's
 * configuration.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddProductToCatalogResponse extends ValueObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public static class Payload implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Errors come as a list of per-supc entries rather than a map, so finding one product's
         * errors takes a scan of the list; the list stays null if the JSON omits it.
         */
        private ArrayList<ErrorMessagesWrapper> errorMessagesWrapper;

        /**
         * A primitive, so an absent success key reads as false.
         */
        private boolean success;

        private String successMessage;

        public ArrayList<ErrorMessagesWrapper> getErrorMessagesWrapper() {
            return errorMessagesWrapper;
        }

        public String getSuccessMessage() {
            return successMessage;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setErrorMessagesWrapper(ArrayList<ErrorMessagesWrapper> errorMessagesWrapper) {
            this.errorMessagesWrapper = errorMessagesWrapper;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public void setSuccessMessage(String successMessage) {
            this.successMessage = successMessage;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ErrorMessagesWrapper implements Serializable {

            private static final long serialVersionUID = 1L;

            private ArrayList<String> errorMessages;

            private String supc;

            public ArrayList<String> getErrorMessages() {
                return errorMessages;
            }

            public String getSupc() {
                return supc;
            }

            public void setErrorMessages(ArrayList<String> errorMessages) {
                this.errorMessages = errorMessages;
            }

            public void setSupc(String supc) {
                this.supc = supc;
            }

        }

    }

}
