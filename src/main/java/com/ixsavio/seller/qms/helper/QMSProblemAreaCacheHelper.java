/*
 * Bundles a category list response with a tapped flag in one Serializable object, so both can be
 * stored or passed on together through getters and setters.
 */
package com.ixsavio.seller.qms.helper;

import com.ixsavio.seller.network.model.response.GetCategoryListResponse;

import java.io.Serializable;

public class QMSProblemAreaCacheHelper implements Serializable {


    GetCategoryListResponse getCategoryListResponse;
    /**
     * Boxed, so it is null until set, and unboxing it before then throws.
     */
    Boolean isTapped;

    public GetCategoryListResponse getGetCategoryListResponse() {
        return getCategoryListResponse;
    }

    public Boolean getIsTapped() {
        return isTapped;
    }

    public void setGetCategoryListResponse(GetCategoryListResponse getCategoryListResponse) {
        this.getCategoryListResponse = getCategoryListResponse;
    }

    public void setIsTapped(Boolean isTapped) {
        this.isTapped = isTapped;
    }
}
