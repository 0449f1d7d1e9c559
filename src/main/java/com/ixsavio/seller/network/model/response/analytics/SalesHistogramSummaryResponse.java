/*
 * Carries five order and sales counters from a gateway response, each with a plain getter and
 * setter; the Jackson annotation makes JSON reading skip unknown properties, and the class is
 * Serializable.
 */
package com.ixsavio.seller.network.model.response.analytics;

import com.ixsavio.seller.network.model.response.IGatewayResponse;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SalesHistogramSummaryResponse extends IGatewayResponse implements Serializable{

	private long ordersBooked;
	private long ordersProcessed;
	private long ordersReturned;
	private long salesCompleted;
	private long salesReturned;
	public long getOrdersBooked() {
		return ordersBooked;
	}
	public long getOrdersProcessed() {
		return ordersProcessed;
	}
	public long getOrdersReturned() {
		return ordersReturned;
	}
	public long getSalesCompleted() {
		return salesCompleted;
	}
	public long getSalesReturned() {
		return salesReturned;
	}
	public void setOrdersBooked(long ordersBooked) {
		this.ordersBooked = ordersBooked;
	}
	public void setOrdersProcessed(long ordersProcessed) {
		this.ordersProcessed = ordersProcessed;
	}
	public void setOrdersReturned(long ordersReturned) {
		this.ordersReturned = ordersReturned;
	}
	public void setSalesCompleted(long salesCompleted) {
		this.salesCompleted = salesCompleted;
	}
	public void setSalesReturned(long salesReturned) {
		this.salesReturned = salesReturned;
	}
	/**
	 * Returns false for every instance, whatever values the counters hold, so a check on this flag
	 * never passes for this response type.
	 */
	@Override
	public boolean isSuccessful() {
		return false;
	}
	
	
}
