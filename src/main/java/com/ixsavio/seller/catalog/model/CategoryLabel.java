/*
 * Serializable category filter entry with an id, a name, a count and a selection flag; equality
 * and hash rest on the id alone.
 */
package com.ixsavio.seller.catalog.model;

import java.io.Serializable;

public class CategoryLabel implements Serializable {

	private int categoryLabelId;
    private String categoryName;
    private int categoryCount;
    private boolean isSelected;

    public CategoryLabel(int categoryLabelId, String categoryName,int categoryCount,boolean isSelected) {
        this.categoryLabelId = categoryLabelId;
        this.categoryName = categoryName;
        this.categoryCount=categoryCount;
        this.isSelected = isSelected;
    }

	@Override
	public boolean equals(Object o) {
		if(o instanceof CategoryLabel){
			CategoryLabel categoryLabel = (CategoryLabel) o;

			// Name, count and selection play no part, so two labels sharing one id are equal.
			return this.getCategoryLabelId()==categoryLabel.getCategoryLabelId();
		}
		return false;

	}
	public int getCategoryCount() {
		return categoryCount;
	}

	public int getCategoryLabelId() {
		return categoryLabelId;
	}

    public String getCategoryName() {
		return categoryName;
	}
    
    @Override
	public int hashCode() {
		// Agrees with equals, since equal labels share an id.
		return this.getCategoryLabelId();
		
	}

    public boolean isSelected() {
		return isSelected;
	}

    public void setCategoryCount(int categoryCount) {
		this.categoryCount = categoryCount;
	}

    /**
     * Changing the id changes equals and hashCode, so a label must not be re-keyed while it is
     * stored in a hash-based set or map.
     */
    public void setCategoryLabelId(int categoryLabelId) {
		this.categoryLabelId = categoryLabelId;
	}
    
    public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
    
    public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
