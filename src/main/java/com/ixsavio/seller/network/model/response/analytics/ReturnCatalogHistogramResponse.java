/*
 * Decoded returns reply: totals of returned units and value plus a list of per-product Catalog
 * rows. The top level skips unknown JSON keys, while Catalog has no such annotation and so depends
 * on the mapper's configuration. Per-row quantities are strings while the totals are numbers, so
 * summing rows to check a total needs parsing first.
 */
package com.ixsavio.seller.network.model.response.analytics;

import com.ixsavio.seller.network.model.response.IGatewayResponse;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReturnCatalogHistogramResponse extends IGatewayResponse  {

    private List<Catalog> catalogList;
    private long totalReturnedUnits;
    /**
     * A float keeps about seven significant digits, so a total such as 12345678.9 is stored as
     * 12345679.0.
     */
    private float totalReturnedValue;

    public List<Catalog> getCatalogList() {
        return catalogList;
    }

    public long getTotalReturnedUnits() {
        return totalReturnedUnits;
    }

    public float getTotalReturnedValue() {
        return totalReturnedValue;
    }

    public void setCatalogList(List<Catalog> catalogList) {
        this.catalogList = catalogList;
    }

    public void setTotalReturnedUnits(long totalReturnedUnits) {
        this.totalReturnedUnits = totalReturnedUnits;
    }

    public void setTotalReturnedValue(float totalReturnedValue) {
        this.totalReturnedValue = totalReturnedValue;
    }

    /**
     * Returns false unconditionally, independent of the parsed totals.
     */
    @Override
    public boolean isSuccessful() {
        return false;
    }

    public static class Catalog implements Serializable {

        private String brand;
        private String category;
        private String product;
        private String returnedSource;
        /**
         * Number-like values here, returnedUnits, returnedValue and soldUnits, are strings, so odd
         * formats bind without error but callers must parse them before arithmetic.
         */
        private String returnedUnits;
        /**
         * These three fields have default package access, so code in the same package can read or
         * write them without going through the accessors.
         */
        String returnedValue;
        String sku;
        String soldUnits;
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

        public String getReturnedSource() {
            return returnedSource;
        }

        public String getReturnedUnits() {
            return returnedUnits;
        }

        public String getReturnedValue() {
            return returnedValue;
        }

        public String getSku() {
            return sku;
        }

        public String getSoldUnits() {
            return soldUnits;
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

        public void setReturnedSource(String returnedSource) {
            this.returnedSource = returnedSource;
        }

        public void setReturnedUnits(String returnedUnits) {
            this.returnedUnits = returnedUnits;
        }

        public void setReturnedValue(String returnedValue) {
            this.returnedValue = returnedValue;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setSoldUnits(String soldUnits) {
            this.soldUnits = soldUnits;
        }

        public void setSubCategory(String subCategory) {
            this.subCategory = subCategory;
        }
    }
}
