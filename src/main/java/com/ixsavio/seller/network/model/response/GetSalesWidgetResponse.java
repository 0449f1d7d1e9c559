/*
 * Bean for a sales widget response: a payload with completed and returned sale counts plus a list
 * of dated sales points. Values come in only through the setters, and nothing transforms them.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

public class GetSalesWidgetResponse extends ValueObject implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private Payload payload;

	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}

	public static class Payload implements Serializable {

		private static final long serialVersionUID = 1L;
		
		/**
		 * These are primitive ints, so a missing count reads as 0, the same as a real zero.
		 */
		private int salesCompleted;
		/**
		 * Stays null until set, unlike the list fields that start empty elsewhere in this package.
		 * Check it for null before iterating.
		 */
		private List<SalesGraph> salesGraph;
		private int salesReturned;
		
		public int getSalesCompleted() {
			return salesCompleted;
		}
		public List<SalesGraph> getSalesGraph() {
			return salesGraph;
		}
		
		public int getSalesReturned() {
			return salesReturned;
		}

		public void setSalesCompleted(int salesCompleted) {
			this.salesCompleted = salesCompleted;
		}
		public void setSalesGraph(List<SalesGraph> salesGraph) {
			this.salesGraph = salesGraph;
		}
		public void setSalesReturned(int salesReturned) {
			this.salesReturned = salesReturned;
		}
		public static class SalesGraph implements Serializable {
			
			private static final long serialVersionUID = 1L;
			/**
			 * Held as a plain long. The code attaches no unit or time zone to it.
			 */
			private long date;
			private int sales;
			
			public long getDate() {
				return date;
			}
			public int getSales() {
				return sales;
			}
			public void setDate(long date) {
				this.date = date;
			}
			public void setSales(int sales) {
				this.sales = sales;
			}
			
		}
	}
}
