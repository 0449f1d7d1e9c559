/*
 * Wraps a single day-interval integer for a top-categories query; the constructor routes it
 * through the setter, and the serial version is pinned at 1.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class TopCategoriesForSellerRequest implements Serializable{
    
	private static final long serialVersionUID = 1L;
	
	private int daysInterval;
	
    public TopCategoriesForSellerRequest(int daysInterval) {
		setDaysInterval(daysInterval);
	}

	public int getDaysInterval() {
		return daysInterval;
	}

	public void setDaysInterval(int daysInterval) {
		this.daysInterval = daysInterval;
	}


	
}
