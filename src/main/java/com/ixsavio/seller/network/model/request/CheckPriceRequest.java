/*
 * Carries a supc string, brand and category ids, a price and a price type for a price check;
 * Jackson ignores unknown JSON properties when reading it.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckPriceRequest implements Serializable{

    private static final long serialVersionUID = 1L;
    
    private String supc      ;
    /**
     * Boxed Integer ids stay null when absent instead of defaulting to 0.
     */
    private Integer brandId   ;
    private Integer categoryId;
    /**
     * An Integer, so the price holds whole units only and a fractional amount cannot be stored
     * here.
     */
    private Integer price     ;
    private String priceType ;
    
    
    public Integer getBrandId() {
        return brandId;
    }
    public Integer getCategoryId() {
        return categoryId;
    }
    public Integer getPrice() {
        return price;
    }
    public String getPriceType() {
        return priceType;
    }
    public String getSupc() {
        return supc;
    }
    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }
    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }
    public void setPrice(Integer price) {
        this.price = price;
    }
    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }
    public void setSupc(String supc) {
        this.supc = supc;
    }
    
    
}
