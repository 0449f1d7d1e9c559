/*
 * Selects FAQs by category, subcategory and problem area. Each id is held as a String rather than
 * a number and is passed on as text. Any field left unset stays null, and unknown JSON keys are
 * ignored on reading.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetFAQsRequest implements Serializable{
    private static final long serialVersionUID = 1L;
    private String categoryId;
    private String problemAreaId;
    private String subCategoryId;
    
    public String getCategoryId() {
        return categoryId;
    }
    public String getProblemAreaId() {
        return problemAreaId;
    }
    public String getSubCategoryId() {
        return subCategoryId;
    }
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
    public void setProblemAreaId(String problemAreaId) {
        this.problemAreaId = problemAreaId;
    }
    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }
    
}
