/*
 * Maps a reply with an int code, an outer status and a data object that gives the transaction's
 * amount, error message, own status and wallet balance.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * State of an ads funds transaction; code is an int here, as in AdsCalculatePayableResponse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdsTransactionDetailsResponse extends ValueObject implements Serializable {

    /**
     * Primitive int, so a reply without a code reads as 0 rather than null.
     */
    private int code;
    private Data data;
    private String status;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data implements Serializable {
        /**
         * The amount and the wallet balance arrive as strings, so callers that parse them must
         * handle null or non-numeric text.
         */
        private String amount;
        private String errorMessage;
        /**
         * This is a second status, nested in data and separate from the outer one; the two are
         * read separately and can differ.
         */
        private String status;
        private String walletBalance;

        public String getAmount() {
            return amount;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public String getStatus() {
            return status;
        }

        public String getWalletBalance() {
            return walletBalance;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setWalletBalance(String walletBalance) {
            this.walletBalance = walletBalance;
        }
    }
}
