/*
 * Models a list of transaction records, each with its amounts, seller identifiers and hold status.
 * The records sit in a payload that also carries a due date, a total due amount and a total result
 * count, on top of the status and error fields inherited from ValueObject. Data runs one way:
 * response, then Payload, then each TransactionList entry, then its optional SecondaryType.
 * Amounts are Strings and dates are Longs, so parsing falls to the caller, and boxed types leave
 * missing values null rather than zero or false.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

public class UnsetlledTransactionResponse extends ValueObject implements Serializable {

    /**
     * Null until set; callers reach the records only through this payload, so check it before
     * descending.
     */
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public static class Payload implements Serializable {

        /**
         * Boxed Long, null when the response has no due date; this class fixes no unit or epoch
         * for it.
         */
        private Long dueDate;
        /**
         * Kept as text, so a value such as "1250.50" must be parsed before any arithmetic, and no
         * rounding happens here.
         */
        private String totalDueAmount;
        /**
         * Held separately from transactionList, so it need not equal that list's size; nothing
         * here checks the two against each other.
         */
        private Integer totalResultCount;
        /**
         * The setter stores the given list itself rather than a copy, so later changes to that
         * list show through the getter.
         */
        private List<TransactionList> transactionList;

        public Long getDueDate() {
            return dueDate;
        }

        public String getTotalDueAmount() {
            return totalDueAmount;
        }

        public Integer getTotalResultCount() {
            return totalResultCount;
        }

        public List<TransactionList> getTransactionList() {
            return transactionList;
        }

        public void setDueDate(Long dueDate) {
            this.dueDate = dueDate;
        }

        public void setTotalDueAmount(String totalDueAmount) {
            this.totalDueAmount = totalDueAmount;
        }

        public void setTotalResultCount(Integer totalResultCount) {
            this.totalResultCount = totalResultCount;
        }

        public void setTransactionList(List<TransactionList> transactionList) {
            this.transactionList = transactionList;
        }

        /**
         * One transaction record within Payload.transactionList, holding its amounts as strings
         * and an optional SecondaryType detail.
         */
        public static class TransactionList implements Serializable {

            /**
             * Boxed Boolean, so null means the flag was absent, which is distinct from false.
             */
            private Boolean codNcod;
            private String dueAmount;
            /**
             * Boxed like codNcod, so null marks an absent flag; onHoldReason is a separate field,
             * and nothing here ties the two together.
             */
            Boolean onHold;
            private String onHoldReason;
            private String productName;
            private String recordId;
            /**
             * Optional nested detail; it is null when the record has none, so check it before
             * calling its getters.
             */
            SecondaryType secondaryType;
            private String sellerCode;
            private String sellerSku;
            private String suborderTxnId;
            private String transactionId;
            private String transactionReason;
            private String txnAmount;

            public Boolean getCodNcod() {
                return codNcod;
            }

            public String getDueAmount() {
                return dueAmount;
            }

            public Boolean getOnHold() {
                return onHold;
            }

            public String getOnHoldReason() {
                return onHoldReason;
            }

            public String getProductName() {
                return productName;
            }

            public String getRecordId() {
                return recordId;
            }

            public SecondaryType getSecondaryType() {
                return secondaryType;
            }

            public String getSellerCode() {
                return sellerCode;
            }

            public String getSellerSku() {
                return sellerSku;
            }

            public String getSuborderTxnId() {
                return suborderTxnId;
            }

            public String getTransactionId() {
                return transactionId;
            }

            public String getTransactionReason() {
                return transactionReason;
            }

            public String getTxnAmount() {
                return txnAmount;
            }

            public void setCodNcod(Boolean codNcod) {
                this.codNcod = codNcod;
            }

            public void setDueAmount(String dueAmount) {
                this.dueAmount = dueAmount;
            }

            public void setOnHold(Boolean onHold) {
                this.onHold = onHold;
            }

            public void setOnHoldReason(String onHoldReason) {
                this.onHoldReason = onHoldReason;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setRecordId(String recordId) {
                this.recordId = recordId;
            }

            public void setSecondaryType(SecondaryType secondaryType) {
                this.secondaryType = secondaryType;
            }

            public void setSellerCode(String sellerCode) {
                this.sellerCode = sellerCode;
            }

            public void setSellerSku(String sellerSku) {
                this.sellerSku = sellerSku;
            }

            public void setSuborderTxnId(String suborderTxnId) {
                this.suborderTxnId = suborderTxnId;
            }

            public void setTransactionId(String transactionId) {
                this.transactionId = transactionId;
            }

            public void setTransactionReason(String transactionReason) {
                this.transactionReason = transactionReason;
            }

            public void setTxnAmount(String txnAmount) {
                this.txnAmount = txnAmount;
            }

            /**
             * Extra detail attached to one record: an amount, a date, a linked record id and
             * amount, and tooltip text. Its fields are package-private, so classes in this package
             * can also read them directly without the getters.
             */
            public static class SecondaryType implements Serializable {
                /**
                 * Text like the other amounts here; parse it before comparing or summing.
                 */
                String amount;
                Long date;
                /**
                 * Holds another record's id as text; no lookup into transactionList is done here.
                 */
                String linkedRecordId;
                String linkedTxnAmount;
                String toolTipInfo;

                public String getAmount() {
                    return amount;
                }

                public Long getDate() {
                    return date;
                }

                public String getLinkedRecordId() {
                    return linkedRecordId;
                }

                public String getLinkedTxnAmount() {
                    return linkedTxnAmount;
                }

                public String getToolTipInfo() {
                    return toolTipInfo;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public void setDate(Long date) {
                    this.date = date;
                }

                public void setLinkedRecordId(String linkedRecordId) {
                    this.linkedRecordId = linkedRecordId;
                }

                public void setLinkedTxnAmount(String linkedTxnAmount) {
                    this.linkedTxnAmount = linkedTxnAmount;
                }

                public void setToolTipInfo(String toolTipInfo) {
                    this.toolTipInfo = toolTipInfo;
                }
            }
        }
    }
}
