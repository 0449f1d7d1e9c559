/*
 * Stores, per seller, a sub-category name together with a response name as a Sugar ORM row.
 */
package com.ixsavio.seller.db.analyticsschema;

import com.orm.SugarRecord;

public class SubCategoryModel extends SugarRecord {
    public String subCategory;
    public String responseName;
    public String sellerCode;

    public String getResponseName() {
        return responseName;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setResponseName(String responseName) {
        this.responseName = responseName;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    /**
     * The argument order is seller code, sub-category, response name, which differs from the order
     * of the fields, so check callers when changing it.
     */
    public SubCategoryModel(String sellerCode, String subCategory, String responseName) {
        this.subCategory = subCategory;
        this.responseName = responseName;
        this.sellerCode = sellerCode;
    }

    /**
     * Sugar ORM needs a no-argument constructor to build records it loads from the table.
     */
    public SubCategoryModel() {
    }
}
