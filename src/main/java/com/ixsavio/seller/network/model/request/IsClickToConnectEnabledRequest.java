package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

/**
 * Asks whether click-to-connect is available for a category, subcategory and problem area. All
 * three ids are strings, not numbers.
 */
public class IsClickToConnectEnabledRequest implements Serializable {

    private String categoryId;
    private String problemAreaId;
    private String subCategoryId;
    
    /**
     * @return the categoryId
     */
    public String getCategoryId() {
        return categoryId;
    }
    /**
     * @return the problemAreaId
     */
    public String getProblemAreaId() {
        return problemAreaId;
    }
    /**
     * @return the subCategoryId
     */
    public String getSubCategoryId() {
        return subCategoryId;
    }
    /**
     * @param categoryId the categoryId to set
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
    /**
     * @param problemAreaId the problemAreaId to set
     */
    public void setProblemAreaId(String problemAreaId) {
        this.problemAreaId = problemAreaId;
    }
    /**
     * @param subCategoryId the subCategoryId to set
     */
    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }
}
