/*
 * Deserialization target for a payable-amount calculation: a numeric code, a status string and a
 * Data block whose seven figures all arrive as strings, so callers must parse them before any
 * arithmetic. It overrides isSuccessful from IGatewayResponse to report success unconditionally,
 * which leaves code and status as the only outcome signals this class carries.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdsCalculatePayableResponse extends IGatewayResponse {

    /**
     * An int here, unlike the String code of AdsCampaignDetailsResponse, so a non-numeric code in
     * the JSON fails binding and an absent one reads as 0.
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
         * Every field is kept as the string that was sent; none is converted or checked here, so a
         * missing field is null.
         */
        private String amountEntered;
        private String codOutstandings;
        private String pgWithCodAdjustment;
        private String pgWithOutCodAdjustment;
        private String serviceTax;
        private String serviceTaxPercentage;
        private String totalPayableAmount;

        public String getAmountEntered() {
            return amountEntered;
        }

        public String getCodOutstandings() {
            return codOutstandings;
        }

        public String getPgWithCodAdjustment() {
            return pgWithCodAdjustment;
        }

        public String getPgWithOutCodAdjustment() {
            return pgWithOutCodAdjustment;
        }

        public String getServiceTax() {
            return serviceTax;
        }

        public String getServiceTaxPercentage() {
            return serviceTaxPercentage;
        }

        public String getTotalPayableAmount() {
            return totalPayableAmount;
        }

        public void setAmountEntered(String amountEntered) {
            this.amountEntered = amountEntered;
        }

        public void setCodOutstandings(String codOutstandings) {
            this.codOutstandings = codOutstandings;
        }

        public void setPgWithCodAdjustment(String pgWithCodAdjustment) {
            this.pgWithCodAdjustment = pgWithCodAdjustment;
        }

        public void setPgWithOutCodAdjustment(String pgWithOutCodAdjustment) {
            this.pgWithOutCodAdjustment = pgWithOutCodAdjustment;
        }

        public void setServiceTax(String serviceTax) {
            this.serviceTax = serviceTax;
        }

        public void setServiceTaxPercentage(String serviceTaxPercentage) {
            this.serviceTaxPercentage = serviceTaxPercentage;
        }

        public void setTotalPayableAmount(String totalPayableAmount) {
            this.totalPayableAmount = totalPayableAmount;
        }

    }

    /**
     * Returns true whatever code, status or data hold, so any check on isSuccessful passes for
     * this response.
     */
    @Override
    public boolean isSuccessful() {
        return true;
    }

}
