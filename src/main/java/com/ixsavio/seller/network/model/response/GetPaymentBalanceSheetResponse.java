/*
 * Holds a list of balance sheet entries and a total count inside a Payload, parsed from JSON. Each
 * PaymentBalanceSheetSRO describes one report by month, year, seller code, request code and
 * status, all kept as text.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPaymentBalanceSheetResponse extends ValueObject implements Serializable {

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
         * Spelt as the server's key.
         */
        private List<PaymentBalanceSheetSRO> balnceSheets;
        /**
         * Boxed, so an absent count stays null rather than 0; it is read as sent, not derived from
         * the list's size.
         */
        private Integer totalResultCount;

        /**
         * Renaming the setter would change the key Jackson looks for and leave the list null.
         */
        public List<PaymentBalanceSheetSRO> getBalnceSheets() {
            return balnceSheets;
        }

        public Integer getTotalResultCount() {
            return totalResultCount;
        }

        public void setBalnceSheets(List<PaymentBalanceSheetSRO> balnceSheets) {
            this.balnceSheets = balnceSheets;
        }

        public void setTotalResultCount(Integer totalResultCount) {
            this.totalResultCount = totalResultCount;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class PaymentBalanceSheetSRO implements Serializable {
            /**
             * Month and year are strings as sent; sorting them as text orders "10" before "9", so
             * parse them before comparing.
             */
            private String month;
            private String reportRequestCode;
            private String sellerCode;
            /**
             * Status is free text; no set of values is enforced here.
             */
            private String status;
            private String year;

            public String getMonth() {
                return month;
            }

            public String getReportRequestCode() {
                return reportRequestCode;
            }

            public String getSellerCode() {
                return sellerCode;
            }

            public String getStatus() {
                return status;
            }

            public String getYear() {
                return year;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public void setReportRequestCode(String reportRequestCode) {
                this.reportRequestCode = reportRequestCode;
            }

            public void setSellerCode(String sellerCode) {
                this.sellerCode = sellerCode;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setYear(String year) {
                this.year = year;
            }
        }
    }
}
