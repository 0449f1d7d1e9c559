/*
 * Wraps a payload with sales as a long and spends as a float. Only the payload carries
 * ignoreUnknown, so this class has no annotation that skips an unexpected key at the outer level.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

public class AdsSummaryResponse extends ValueObject implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private Payload payload;
	
	public Payload getPayload() {
		return payload;
	}
	
	@JsonIgnoreProperties(ignoreUnknown = true) 
	public static class Payload implements Serializable {
		
		private long sales;
		private float spends;
		public long getSales() {
			return sales;
		}
		public float getSpends() {
			return spends;
		}
		public void setSales(long sales) {
			this.sales = sales;
		}
		public void setSpends(float spends) {
			this.spends = spends;
		}
		
	}

}
