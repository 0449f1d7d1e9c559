/*
 * Gives the subcategory, brand, selling price and SUPC for which a financial breakup is requested.
 * The three numbers are ints, so any left unset read as 0 rather than null.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetFinancialBreakupForSEPRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    private int               subCategoryId;
    private int               brandId;
    /**
     * An int, so a price with a fractional part cannot be stored here.
     */
    private int               sellingPrice;
    private String            supc;

    public int getBrandId() {
        return brandId;
    }

    public int getSellingPrice() {
        return sellingPrice;
    }

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public String getSupc() {
        return supc;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setSellingPrice(int sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setSupc(String supc) {
        this.supc = supc;
    }
}
