/*
 * Models a payment summary whose payload holds two breakdowns of the same shape, one outstanding
 * and one payable, plus a response message. Each breakdown splits amounts and transaction counts
 * into cod and ncod parts and names a payment cycle with its date and description. Jackson skips
 * unknown JSON properties at every level, and boxed fields stay null when the JSON omits them.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UnsettledPaymentResponse extends ValueObject implements Serializable {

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
         * Shares the Data type with payableBreakup, so both are read the same way; either can be
         * null if the JSON omits it.
         */
        private Data outstandingBreakup;
        private Data payableBreakup;
        /**
         * Text message from the payload, separate from the errorMessage inherited from
         * ValueObject.
         */
        private String responseMessage;

        public Data getOutstandingBreakup() {
            return outstandingBreakup;
        }

        public Data getPayableBreakup() {
            return payableBreakup;
        }

        public String getResponseMessage() {
            return responseMessage;
        }

        public void setOutstandingBreakup(Data outstandingBreakup) {
            this.outstandingBreakup = outstandingBreakup;
        }

        public void setPayableBreakup(Data payableBreakup) {
            this.payableBreakup = payableBreakup;
        }

        public void setResponseMessage(String responseMessage) {
            this.responseMessage = responseMessage;
        }

        /**
         * One breakdown, with amounts as strings, counts as Integer and dates as Long. Its fields
         * are package-private, so other classes in this package may set them without the setters.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Data implements Serializable {

            /**
             * Kept as text, such as "1250.50", so summing codAmount and ncodAmount needs parsing
             * first.
             */
            String codAmount;
            /**
             * Boxed, so null marks an absent count rather than zero.
             */
            Integer codTransactionCount;
            /**
             * A single Long holding either a due date or an update date; this class does not
             * record which one it is.
             */
            Long dueOrUpdatedDate;
            String ncodAmount;
            Integer ncodTransactionCount;
            /**
             * Cycle identifier as text; paymentCycleDate and paymentCycleDescription are filled
             * separately and are not checked against it.
             */
            String paymentCycle;
            Long paymentCycleDate;
            String paymentCycleDescription;

            public String getCodAmount() {
                return codAmount;
            }

            public Integer getCodTransactionCount() {
                return codTransactionCount;
            }

            public Long getDueOrUpdatedDate() {
                return dueOrUpdatedDate;
            }

            public String getNcodAmount() {
                return ncodAmount;
            }

            public Integer getNcodTransactionCount() {
                return ncodTransactionCount;
            }

            public String getPaymentCycle() {
                return paymentCycle;
            }

            public Long getPaymentCycleDate() {
                return paymentCycleDate;
            }

            public String getPaymentCycleDescription() {
                return paymentCycleDescription;
            }

            public void setCodAmount(String codAmount) {
                this.codAmount = codAmount;
            }

            public void setCodTransactionCount(Integer codTransactionCount) {
                this.codTransactionCount = codTransactionCount;
            }

            public void setDueOrUpdatedDate(Long dueOrUpdatedDate) {
                this.dueOrUpdatedDate = dueOrUpdatedDate;
            }

            public void setNcodAmount(String ncodAmount) {
                this.ncodAmount = ncodAmount;
            }

            public void setNcodTransactionCount(Integer ncodTransactionCount) {
                this.ncodTransactionCount = ncodTransactionCount;
            }

            public void setPaymentCycle(String paymentCycle) {
                this.paymentCycle = paymentCycle;
            }

            public void setPaymentCycleDate(Long paymentCycleDate) {
                this.paymentCycleDate = paymentCycleDate;
            }

            public void setPaymentCycleDescription(String paymentCycleDescription) {
                this.paymentCycleDescription = paymentCycleDescription;
            }
        }
    }
}
