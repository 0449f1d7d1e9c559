/*
 * Maps a ledger listing: an opening balance, a list of ledger entries and an optional total count.
 * Each entry records a facility, a transaction's identifier, type, extra info and timestamp, and
 * the balance before and after along with the quantity changed.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LedgerListResponse extends UnicommerceValueObject {

    /**
     * One ledger row; despite the plural name, each instance holds a single transaction.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LedgerEntries implements Serializable {

        private String facility;
        private String transactionIdentifier;
        private String transactionType;
        private String additionalInfo;
        /**
         * Primitive fields read as 0 when missing, so an absent timestamp or balance cannot be
         * told apart from a real zero.
         */
        private long transactionTimestamp;
        /**
         * Old balance, new balance and changed quantity are stored as sent; nothing here checks
         * how they relate.
         */
        private int oldBalance;
        private int newBalance;
        private int changedQuantity;

        public String getFacility() {
            return facility;
        }

        public String getTransactionIdentifier() {
            return transactionIdentifier;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public String getAdditionalInfo() {
            return additionalInfo;
        }

        public long getTransactionTimestamp() {
            return transactionTimestamp;
        }

        public int getOldBalance() {
            return oldBalance;
        }

        public int getNewBalance() {
            return newBalance;
        }

        public int getChangedQuantity() {
            return changedQuantity;
        }

        public void setFacility(String facility) {
            this.facility = facility;
        }

        public void setTransactionIdentifier(String transactionIdentifier) {
            this.transactionIdentifier = transactionIdentifier;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }

        public void setAdditionalInfo(String additionalInfo) {
            this.additionalInfo = additionalInfo;
        }

        public void setTransactionTimestamp(long transactionTimestamp) {
            this.transactionTimestamp = transactionTimestamp;
        }

        public void setOldBalance(int oldBalance) {
            this.oldBalance = oldBalance;
        }

        public void setNewBalance(int newBalance) {
            this.newBalance = newBalance;
        }

        public void setChangedQuantity(int changedQuantity) {
            this.changedQuantity = changedQuantity;
        }
    }

    /**
     * Primitive, so a missing opening balance reads as 0.
     */
    private int openingBalance;
    /**
     * Null when absent; the declared type is ArrayList, so callers and setters must use that
     * concrete class.
     */
    private ArrayList<LedgerEntries> ledgerEntries;
    /**
     * Boxed unlike openingBalance, so null marks a missing total rather than a total of zero.
     */
    private Integer totalCount;

    public ArrayList<LedgerEntries> getLedgerEntries() {
        return ledgerEntries;
    }

    public int getOpeningBalance() {
        return openingBalance;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setLedgerEntries(ArrayList<LedgerEntries> ledgerEntries) {
        this.ledgerEntries = ledgerEntries;
    }

    public void setOpeningBalance(int openingBalance) {
        this.openingBalance = openingBalance;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}
