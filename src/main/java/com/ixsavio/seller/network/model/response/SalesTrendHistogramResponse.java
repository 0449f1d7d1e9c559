/*
 * Binds the sales trend histogram reply, whose payload is a JSON array. Each element becomes one
 * Payload row for a date, broken down by brand, category, subcategory and fmMode, with the units
 * and value sold.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Sales trend histogram; each Payload row is stored as a SalesTrendHistogramModel.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SalesTrendHistogramResponse extends ValueObject implements Serializable {

    private List<Payload> payload;

    public List<Payload> getPayload() {
        return payload;
    }

    public void setPayload(List<Payload> payload) {
        this.payload = payload;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Payload implements Serializable {

        /**
         * Every field is a wrapper or a String, so any of them may be null when a row omits it;
         * unboxing soldUnits or soldValue without a check throws NullPointerException.
         */
        private String brand;
        private String category;
        /**
         * The date stays the server's string; no parsing or format check happens here.
         */
        private String date;
        private String fmMode;
        private Integer soldUnits;
        /**
         * A Float holds about seven significant digits, so a value like 12345678.9 is read back as
         * 12345679.
         */
        private Float soldValue;
        private String subCategory;

        public String getBrand() {
            return brand;
        }

        public String getCategory() {
            return category;
        }

        public String getDate() {
            return date;
        }

        public String getFmMode() {
            return fmMode;
        }

        public Integer getSoldUnits() {
            return soldUnits;
        }

        public Float getSoldValue() {
            return soldValue;
        }

        public String getSubCategory() {
            return subCategory;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setFmMode(String fmMode) {
            this.fmMode = fmMode;
        }

        public void setSoldUnits(Integer soldUnits) {
            this.soldUnits = soldUnits;
        }

        public void setSoldValue(Float soldValue) {
            this.soldValue = soldValue;
        }

        public void setSubCategory(String subCategory) {
            this.subCategory = subCategory;
        }
    }
}
