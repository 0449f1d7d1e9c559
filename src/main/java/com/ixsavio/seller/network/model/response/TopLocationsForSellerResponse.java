/*
 * Carries a top-locations response as one Payload with a list of LocationMetrics. Each entry is
 * keyed by a location string and holds processed orders, revenue contribution and sales. Its
 * layout matches the category and product responses: the primitive counters read as 0 and 0.0 when
 * never set, and the list stays null until setLocationMetrics is called.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

public class TopLocationsForSellerResponse extends ValueObject implements Serializable{
	
	/**
	 * Each class here pins serialVersionUID to 1L, so serialized data keeps matching as long as
	 * field changes stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private Payload payload;

	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}
	
	public static class Payload implements Serializable{
		
		private static final long serialVersionUID = 1L;
		private List<LocationMetrics>locationMetrics;

		public List<LocationMetrics> getLocationMetrics() {
			return locationMetrics;
		}

		public void setLocationMetrics(List<LocationMetrics> locationMetrics) {
			this.locationMetrics = locationMetrics;
		}
		
		public static class LocationMetrics implements Serializable{

			private static final long serialVersionUID = 1L;
			private String location;
			private int processedOrders;
			private double revenueContribution;
			private int sales;
			
			
			public String getLocation() {
				return location;
			}
			public int getProcessedOrders() {
				return processedOrders;
			}
			public double getRevenueContribution() {
				return revenueContribution;
			}
			public int getSales() {
				return sales;
			}
			public void setLocation(String location) {
				this.location = location;
			}
			public void setProcessedOrders(int processedOrders) {
				this.processedOrders = processedOrders;
			}
			public void setRevenueContribution(double revenueContribution) {
				this.revenueContribution = revenueContribution;
			}
			public void setSales(int sales) {
				this.sales = sales;
			}
		}
	}
}
