/*
 * Holds a day range and a list of category IDs for an orders graph summary; both are given to the
 * constructor and can be replaced later through the setters.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.List;

public class GetOrdersGraphSummaryRequest implements Serializable{

    private static final long serialVersionUID = 1L;
    
    private List<Integer> categoryIds;
    private int daysRange;

    /**
     * Both values pass through the setters, so any logic added to them also runs at construction;
     * the list is kept by reference, not copied.
     */
    public GetOrdersGraphSummaryRequest(int daysRange, List<Integer> categoryIds) {
        this.setDaysRange(daysRange);
        this.setCategoryIds(categoryIds);
    }

    /**
     * @return the categoryIds
     */
    public List<Integer> getCategoryIds() {
        return categoryIds;
    }

    /**
     * @return the daysRange
     */
    public int getDaysRange() {
        return daysRange;
    }

    /**
     * @param categoryIds the categoryIds to set
     */
    public void setCategoryIds(List<Integer> categoryIds) {
        this.categoryIds = categoryIds;
    }

    /**
     * @param daysRange the daysRange to set
     */
    public void setDaysRange(int daysRange) {
        this.daysRange = daysRange;
    }

}
