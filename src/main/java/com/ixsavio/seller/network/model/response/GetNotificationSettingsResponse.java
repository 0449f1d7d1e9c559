/*
 * Binds a notification-settings JSON response: the top-level object holds a payload, and the
 * payload's preferences array becomes a list of Preference objects, each with four string fields
 * copied as sent. Every class in this nesting is annotated to ignore unknown JSON keys, so an
 * extra field at any level is dropped and does not fail the read.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetNotificationSettingsResponse extends ValueObject implements Serializable {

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
         * Null when the JSON omits preferences and empty for an empty array, so callers must check
         * for both cases.
         */
        private ArrayList<Preference> preferences;

        public ArrayList<Preference> getPreferences() {
            return preferences;
        }

        public void setPreferences(ArrayList<Preference> preferences) {
            this.preferences = preferences;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Preference implements Serializable {
            private String helpText;
            private String notificationSystem;
            private String prefType;
            /**
             * All four values stay raw strings; nothing here parses prefValue or checks it against
             * prefType.
             */
            private String prefValue;

            public String getHelpText() {
                return helpText;
            }

            public String getNotificationSystem() {
                return notificationSystem;
            }

            public String getPrefType() {
                return prefType;
            }

            public String getPrefValue() {
                return prefValue;
            }

            public void setHelpText(String helpText) {
                this.helpText = helpText;
            }

            public void setNotificationSystem(String notificationSystem) {
                this.notificationSystem = notificationSystem;
            }

            public void setPrefType(String prefType) {
                this.prefType = prefType;
            }

            public void setPrefValue(String prefValue) {
                this.prefValue = prefValue;
            }

        }
    }
}
