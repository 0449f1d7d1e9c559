/*
 * Asks for the price break-up of one product, given by supc, brand id and category id at a given
 * selling price. Unknown JSON properties are skipped when the class is read.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PriceBreakUpRequest implements Serializable {

    private int    brandId;
    private int    categoryId;
    /**
     * An int, so only whole amounts can be sent; if never set it stays 0.
     */
    private int    sellingPrice;
    private String supc;

    public int getBrandId() {
        return brandId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getSellingPrice() {
        return sellingPrice;
    }

    public String getSupc() {
        return supc;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setSellingPrice(int sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSupc(String supc) {
        this.supc = supc;
    }

}
