/*
 * Jackson fills the registration reply. The Payload holds the overall success flag and a
 * Validations object, whose fields each carry a message for one form field. A field left null
 * there means the server sent no message for that input. Unknown JSON fields are skipped at every
 * level.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Result of a new seller's registration; validations holds one message per rejected field.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LeadCreationResponse extends ValueObject implements Serializable {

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
         * Primitive boolean, so a reply missing this field reads as false, the same as a rejected
         * registration.
         */
        private boolean registrationSuccess;
        /**
         * May be null when no validations object is sent, so check it before reading any message.
         */
        private Validations validations;

        public boolean isRegistrationSuccess() {
            return registrationSuccess;
        }

        public Validations getValidations() {
            return validations;
        }

        public void setRegistrationSuccess(boolean registrationSuccess) {
            this.registrationSuccess = registrationSuccess;
        }

        public void setValidations(Validations validations) {
            this.validations = validations;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Validations implements Serializable {
            /**
             * Each field holds text to show beside the matching form input; null means that input
             * needs no message.
             */
            private String companyName;
            /**
             * Jackson derives the JSON name from setEmailID, so the key must match the casing
             * emailID exactly.
             */
            private String emailID;
            private String mobileNo;
            private String pincode;
            private String primaryCategory;

            public String getCompanyName() {
                return companyName;
            }

            public String getEmailID() {
                return emailID;
            }

            public String getMobileNo() {
                return mobileNo;
            }

            public String getPincode() {
                return pincode;
            }

            public String getPrimaryCategory() {
                return primaryCategory;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setEmailID(String emailID) {
                this.emailID = emailID;
            }

            public void setMobileNo(String mobileNo) {
                this.mobileNo = mobileNo;
            }

            public void setPincode(String pincode) {
                this.pincode = pincode;
            }

            public void setPrimaryCategory(String primaryCategory) {
                this.primaryCategory = primaryCategory;
            }
        }
    }
}
