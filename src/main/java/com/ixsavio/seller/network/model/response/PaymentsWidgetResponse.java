/*
 * Models a payments dashboard reply with two Data blocks, one for the last settlement and one for
 * unsettled payments. Each block holds a label, an order count and a value, all kept as strings
 * for display. Unknown fields are ignored at the top level and in the payload.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class PaymentsWidgetResponse extends ValueObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private Payload payload;
	
	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}

	@JsonIgnoreProperties(ignoreUnknown=true)
	public static class Payload implements Serializable {
		private Data lastSettled;
		private Data unSettled;
		
		public Data getLastSettled() {
			return lastSettled;
		}

		public Data getUnSettled() {
			return unSettled;
		}

		public void setLastSettled(Data lastSettled) {
			this.lastSettled = lastSettled;
		}

		public void setUnSettled(Data unSettled) {
			this.unSettled = unSettled;
		}
		
		/**
		 * All three fields are strings, so order counts and amounts come through unparsed, in
		 * whatever format the server sends.
		 */
		public static class Data {
			private String label;
			private String orders;
			private String value;
			
			public String getLabel() {
				return label;
			}
			public String getOrders() {
				return orders;
			}
			public String getValue() {
				return value;
			}
			public void setLabel(String label) {
				this.label = label;
			}
			public void setOrders(String orders) {
				this.orders = orders;
			}
			public void setValue(String value) {
				this.value = value;
			}
		}
		
	}

}
