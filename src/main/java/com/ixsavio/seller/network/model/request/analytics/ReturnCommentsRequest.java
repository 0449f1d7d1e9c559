/*
 * Extends the analytics base request, so it inherits the seller code and the string date range,
 * and adds brand, category and sub-category filter lists.
 */
package com.ixsavio.seller.network.model.request.analytics;

import java.util.ArrayList;

public class ReturnCommentsRequest extends BaseAnalyticsRequest {

    /**
     * Each list is stored by reference and stays null until its setter runs; the class gives no
     * empty default.
     */
    private ArrayList<String> brands;
    private ArrayList<String> categories;
    private ArrayList<String> subCategories;

    public ArrayList<String> getBrands() {
        return brands;
    }

    public ArrayList<String> getCategories() {
        return categories;
    }

    public ArrayList<String> getSubCategories() {
        return subCategories;
    }

    public void setBrands(ArrayList<String> brands) {
        this.brands = brands;
    }

    public void setCategories(ArrayList<String> categories) {
        this.categories = categories;
    }

    public void setSubCategories(ArrayList<String> subCategories) {
        this.subCategories = subCategories;
    }

}
