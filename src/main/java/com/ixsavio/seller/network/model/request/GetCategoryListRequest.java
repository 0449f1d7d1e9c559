/*
 * Holds a category id and a sub-category id as strings for a category-list lookup; either one may
 * be left null.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON keys are ignored when Jackson reads this type back.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetCategoryListRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    private String categoryId;
    private String subCategoryId;

    public String getCategoryId() {
        return categoryId;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }
}
