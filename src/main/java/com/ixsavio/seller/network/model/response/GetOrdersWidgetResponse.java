/*
 * Binds an orders widget response: three whole-number counters plus a list of graph points, each a
 * date value paired with an order count.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

public class GetOrdersWidgetResponse extends ValueObject implements Serializable{
	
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
		/**
		 * Primitive counters, so a key missing from the JSON leaves 0, which cannot be told apart
		 * from a real zero.
		 */
		private int ordersBooked;
		/**
		 * Null if the key is absent; points keep the JSON array order, and nothing here sorts them
		 * by date.
		 */
		private List<OrdersGraph> ordersGraph;
		private int ordersReturned;
		private int ordersProcessed;
		
		public int getOrdersBooked() {
			return ordersBooked;
		}
		public List<OrdersGraph> getOrdersGraph() {
			return ordersGraph;
		}
		public int getOrdersProcessed() {
			return ordersProcessed;
		}
		public int getOrdersReturned() {
			return ordersReturned;
		}
		public void setOrdersBooked(int ordersBooked) {
			this.ordersBooked = ordersBooked;
		}
		public void setOrdersGraph(List<OrdersGraph> ordersGraph) {
			this.ordersGraph = ordersGraph;
		}
		public void setOrdersProcessed(int ordersProcessed) {
			this.ordersProcessed = ordersProcessed;
		}
		public void setOrdersReturned(int ordersReturned) {
			this.ordersReturned = ordersReturned;
		}
		
		public static class OrdersGraph implements Serializable{
			
			private static final long serialVersionUID = 1L;
			/**
			 * A raw long kept as sent; no unit or zone is applied here, and a missing key gives 0.
			 */
			private long date;
			private int orders;
			
			public long getDate() {
				return date;
			}
			public int getOrders() {
				return orders;
			}
			public void setDate(long date) {
				this.date = date;
			}
			public void setOrders(int orders) {
				this.orders = orders;
			}
						
		}
		
	}

}
