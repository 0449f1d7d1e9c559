/*
 * Maps the reply to a campaign creation: a string code, a status and one data object describing
 * the campaign. That object holds its audit state, dates, budgets, bid, price unit and two text
 * fields. Every data field is kept as a String, so numbers and dates arrive as text and callers
 * must parse them. Jackson matches keys through the getter and setter names and ignores keys the
 * class lacks.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdsCreateCampaignResponse extends IGatewayResponse implements
		Serializable {
	
	/**
	 * Typed as String here, while the category and listing replies hold the code as an int.
	 */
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
		// Returns true regardless of code or status, so success has to be judged from those fields
		// directly.
		return true;
	}
	
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Data implements Serializable {
		
		/**
		 * Jackson derives property names from the accessor names, so getAudit_status and
		 * setAudit_status bind to the JSON key audit_status. Renaming the accessors to camel case
		 * would stop these snake_case keys from matching.
		 */
		private String audit_status;
		private String audit_substatus;
		private String campaignConfirmationText;
		private String end_date;
		private String id;
		/**
		 * maxBid, recurringBudget and total_budget are strings, so compare or add them only after
		 * parsing.
		 */
		private String maxBid;
		private String name;
		private String price_unit;
		private String recurringBudget;
		private String recurringType;
		private String start_date;
		private String statusUpdateText;
		private String total_budget;
		public String getAudit_status() {
			return audit_status;
		}
		public String getAudit_substatus() {
			return audit_substatus;
		}
		public String getCampaignConfirmationText() {
			return campaignConfirmationText;
		}
		public String getEnd_date() {
			return end_date;
		}
		public String getId() {
			return id;
		}
		public String getMaxBid() {
			return maxBid;
		}
		public String getName() {
			return name;
		}
		public String getPrice_unit() {
			return price_unit;
		}
		public String getRecurringBudget() {
			return recurringBudget;
		}
		public String getRecurringType() {
			return recurringType;
		}
		public String getStart_date() {
			return start_date;
		}
		public String getStatusUpdateText() {
			return statusUpdateText;
		}
		public String getTotal_budget() {
			return total_budget;
		}
		public void setAudit_status(String audit_status) {
			this.audit_status = audit_status;
		}
		public void setAudit_substatus(String audit_substatus) {
			this.audit_substatus = audit_substatus;
		}
		public void setCampaignConfirmationText(String campaignConfirmationText) {
			this.campaignConfirmationText = campaignConfirmationText;
		}
		public void setEnd_date(String end_date) {
			this.end_date = end_date;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setMaxBid(String maxBid) {
			this.maxBid = maxBid;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setPrice_unit(String price_unit) {
			this.price_unit = price_unit;
		}
		public void setRecurringBudget(String recurringBudget) {
			this.recurringBudget = recurringBudget;
		}
		public void setRecurringType(String recurringType) {
			this.recurringType = recurringType;
		}
		public void setStart_date(String start_date) {
			this.start_date = start_date;
		}
		public void setStatusUpdateText(String statusUpdateText) {
			this.statusUpdateText = statusUpdateText;
		}
		public void setTotal_budget(String total_budget) {
			this.total_budget = total_budget;
		}
		
		
		
		
	}

}
