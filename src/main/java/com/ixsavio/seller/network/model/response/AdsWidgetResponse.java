/*
 * Maps a reply with a string code, a status and one data object holding clicks, conversions, sales
 * and spends as strings. Unlike the other gateway replies, isSuccessful here returns false
 * unconditionally.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

public class AdsWidgetResponse extends IGatewayResponse implements Serializable {
	private String code;
    private Data data;
    private String status;
	public String getCode() {
		return code;
	}
	public Data getData() {
		return data;
	}
	public String getStatus() {
		return status;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setData(Data data) {
		this.data = data;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	@Override
	public boolean isSuccessful() {
		return false;
	}
	
	
	/**
	 * Neither Serializable nor annotated with ignoreUnknown. Its fields are package-private, so
	 * code in the same package can read them without the getters.
	 */
	public static class Data {
		String clicks;
		String conversions;
		String sales;
		String spends;
		public String getClicks() {
			return clicks;
		}
		public String getConversions() {
			return conversions;
		}
		public String getSales() {
			return sales;
		}
		public String getSpends() {
			return spends;
		}
		public void setClicks(String clicks) {
			this.clicks = clicks;
		}
		public void setConversions(String conversions) {
			this.conversions = conversions;
		}
		public void setSales(String sales) {
			this.sales = sales;
		}
		public void setSpends(String spends) {
			this.spends = spends;
		}
		
	}

}
