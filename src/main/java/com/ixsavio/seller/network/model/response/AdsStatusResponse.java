/*
 * Maps a campaign status reply: a string code, a status and a list of per-campaign results. Each
 * result holds a campaign id, campaign status and sub-status, a message and its own status.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdsStatusResponse extends IGatewayResponse {
	
	private String code;
	private List<Data> data;
	private String status;
	public String getCode() {
		return code;
	}
	public List<Data> getData() {
		return data;
	}
	public String getStatus() {
		return status;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setData(List<Data> data) {
		this.data = data;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	@Override
	public boolean isSuccessful() {
		// Returns true unconditionally, so a caller must read code, status or each item's status
		// to find failures.
		return true;
	}
	
	
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Data implements Serializable{
		/**
		 * Integer here, while listing rows hold campaign ids as Long. Matching the two needs a
		 * numeric conversion, because Integer.equals(Long) is false.
		 */
		private Integer campaignId;
		private String campaignStatus;
		private String campaignSubStatus;
		private String msg;
		/**
		 * A per-item status, distinct from the outer status and from campaignStatus.
		 */
		private String status;
		public Integer getCampaignId() {
			return campaignId;
		}
		public String getCampaignStatus() {
			return campaignStatus;
		}
		public String getCampaignSubStatus() {
			return campaignSubStatus;
		}
		public String getMsg() {
			return msg;
		}
		public String getStatus() {
			return status;
		}
		public void setCampaignId(Integer campaignId) {
			this.campaignId = campaignId;
		}
		public void setCampaignStatus(String campaignStatus) {
			this.campaignStatus = campaignStatus;
		}
		public void setCampaignSubStatus(String campaignSubStatus) {
			this.campaignSubStatus = campaignSubStatus;
		}
		public void setMsg(String msg) {
			this.msg = msg;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		
	}

}
