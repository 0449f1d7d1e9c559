/*
 * Holds the outcome of a notification preference update. The payload has an overall success flag
 * and a list of ErrorSystem entries, each pairing a notification system name with its error
 * message. Unknown JSON properties are skipped at all three levels.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateNotificationPreferenceResponse extends ValueObject implements Serializable {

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
         * Null rather than empty when the JSON has no errors, so check it before iterating; each
         * entry names one system that reported an error.
         */
        private ArrayList<ErrorSystem> errorSystems;

        /**
         * Primitive, so an absent flag reads false; it is kept apart from the success flag that
         * ValueObject supplies.
         */
        private boolean success;

        public ArrayList<ErrorSystem> getErrorSystems() {
            return errorSystems;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setErrorSystems(ArrayList<ErrorSystem> errorSystems) {
            this.errorSystems = errorSystems;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ErrorSystem implements Serializable {
            private String errorMessage;
            private String notificationSystem;

            public String getErrorMessage() {
                return errorMessage;
            }

            public String getNotificationSystem() {
                return notificationSystem;
            }

            public void setErrorMessage(String errorMessage) {
                this.errorMessage = errorMessage;
            }

            public void setNotificationSystem(String notificationSystem) {
                this.notificationSystem = notificationSystem;
            }
        }
    }
}
