/*
 * Maps a ledger summary whose entries object uses keys not known in advance; each key leads to an
 * opening balance and a list of transaction types with counts. Jackson sends each property without
 * a matching setter to the any-setter, which stores it in a map under its JSON name.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LedgerSummaryResponse extends UnicommerceValueObject {

    public static class LedgerEntries implements Serializable {

        /**
         * Starts empty so the any-setter can put into it at once; setEntries with null would make
         * later puts throw NullPointerException.
         */
        private HashMap<String, LedgerEnterDataType> entries = new HashMap<String, LedgerEnterDataType>();

        @SuppressWarnings("unused")
        public HashMap<String, LedgerEnterDataType> getEntries() {
            return entries;
        }

        @SuppressWarnings("unused")
        @JsonAnySetter
        public void setDynamicProperty(String key, LedgerEnterDataType value) {
            entries.put(key, value);
        }

        public void setEntries(final HashMap<String, LedgerEnterDataType> entriesMap) {
            this.entries = entriesMap;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LedgerEnterDataType implements Serializable {

        /**
         * Primitive, so a missing opening balance reads as 0.
         */
        private int openingBalance;
        /**
         * Null when absent, not an empty list.
         */
        private ArrayList<LedgerEntryDTOs> ledgerEntryDTOs;

        public ArrayList<LedgerEntryDTOs> getLedgerEntryDTOs() {
            return ledgerEntryDTOs;
        }

        public int getOpeningBalance() {
            return openingBalance;
        }

        public void setLedgerEntryDTOs(ArrayList<LedgerEntryDTOs> ledgerEntryDTOs) {
            this.ledgerEntryDTOs = ledgerEntryDTOs;
        }

        public void setOpeningBalance(int openingBalance) {
            this.openingBalance = openingBalance;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class LedgerEntryDTOs implements Serializable {

            private String transactionType;
            private String additionalInfo;
            /**
             * Boxed, so an absent count reads as null rather than 0.
             */
            private Integer count;

            public String getTransactionType() {
                return transactionType;
            }

            public String getAdditionalInfo() {
                return additionalInfo;
            }

            public Integer getCount() {
                return count;
            }

            public void setTransactionType(String transactionType) {
                this.transactionType = transactionType;
            }

            public void setAdditionalInfo(String additionalInfo) {
                this.additionalInfo = additionalInfo;
            }

            public void setCount(Integer count) {
                this.count = count;
            }
        }
    }

    private LedgerEntries ledgerEntries;

    public LedgerEntries getLedgerEntries() {
        return ledgerEntries;
    }

    public void setLedgerEntries(LedgerEntries entries) {
        this.ledgerEntries = entries;
    }
}
