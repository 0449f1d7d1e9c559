/*
 * Decoded sales reply: totals of sold units and value plus per-product Catalog rows with sold
 * units and value, all bound by Jackson with unknown keys skipped. The totals come from the server
 * and are not computed from the rows.
 */
package com.ixsavio.seller.network.model.response.analytics;

import com.ixsavio.seller.network.model.response.IGatewayResponse;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SalesCatalogHistogramResponse extends IGatewayResponse implements Serializable {

    /**
     * Declared as ArrayList, so Jackson builds that concrete type; null when the key is absent.
     */
    private ArrayList<Catalog> catalogList;
    private long totalSoldUnits;
    /**
     * Float, while each row's soldValue is a long: floats hold whole numbers exactly only up to
     * 16777216, so adding row values into a float may round.
     */
    private float totalSoldValue;

    public ArrayList<Catalog> getCatalogList() {
        return catalogList;
    }

    public long getTotalSoldUnits() {
        return totalSoldUnits;
    }

    public float getTotalSoldValue() {
        return totalSoldValue;
    }

    public void setCatalogList(ArrayList<Catalog> catalogList) {
        this.catalogList = catalogList;
    }

    public void setTotalSoldUnits(long totalSoldUnits) {
        this.totalSoldUnits = totalSoldUnits;
    }

    public void setTotalSoldValue(float totalSoldValue) {
        this.totalSoldValue = totalSoldValue;
    }

    /**
     * Returns false unconditionally.
     */
    @Override
    public boolean isSuccessful() {
        return false;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Catalog implements Serializable {

        private String brand;
        private String category;
        private String product;
        private String sku;
        /**
         * soldUnits and soldValue are primitive longs, so a row without them reads as 0 rather
         * than null.
         */
        private long soldUnits;
        private long soldValue;
        private String subCategory;


        public String getBrand() {
            return brand;
        }

        public String getCategory() {
            return category;
        }

        public String getProduct() {
            return product;
        }

        public String getSku() {
            return sku;
        }

        public long getSoldUnits() {
            return soldUnits;
        }

        public long getSoldValue() {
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

        public void setProduct(String product) {
            this.product = product;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setSoldUnits(long soldUnits) {
            this.soldUnits = soldUnits;
        }

        public void setSoldValue(long soldValue) {
            this.soldValue = soldValue;
        }

        public void setSubCategory(String subCategory) {
            this.subCategory = subCategory;
        }
    }
}
