/*
 * Describes a new campaign: its name, type, create type and category, start and end dates as Long
 * values, price unit, and total and recurring budgets kept as Strings.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdsCreateCampaignRequest implements Serializable {

	private String campaignCreateType;

	private String category;

	/**
	 * Snake_case fields give getters such as getEnd_date, so Jackson uses the JSON keys end_date,
	 * start_date, price_unit and total_budget, while the other fields use camelCase keys.
	 */
	private Long end_date;

	private String name;

	private String price_unit;

	/**
	 * Budgets are Strings, so no number parsing or range check happens in this class.
	 */
	private String recurringBudget;
	private String recurringType;
	/**
	 * start_date and end_date are boxed, so an omitted date is null, and nothing here checks that
	 * the start comes before the end.
	 */
	private Long start_date;
	private String total_budget;
	private String type;

	public String getCampaignCreateType() {
		return campaignCreateType;
	}

	public String getCategory() {
		return category;
	}

	public Long getEnd_date() {
		return end_date;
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

	public Long getStart_date() {
		return start_date;
	}

	public String getTotal_budget() {
		return total_budget;
	}

	public String getType() {
		return type;
	}

	public void setCampaignCreateType(String campaignCreateType) {
		this.campaignCreateType = campaignCreateType;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setEnd_date(Long end_date) {
		this.end_date = end_date;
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

	public void setStart_date(Long start_date) {
		this.start_date = start_date;
	}

	public void setTotal_budget(String total_budget) {
		this.total_budget = total_budget;
	}

	public void setType(String type) {
		this.type = type;
	}
}
