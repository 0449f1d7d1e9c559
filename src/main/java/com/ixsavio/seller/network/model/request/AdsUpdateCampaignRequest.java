/*
 * Identifies a campaign by id and account_id, and carries its name, start and end dates, price
 * unit, and total and recurring budget strings.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdsUpdateCampaignRequest implements Serializable {

	/**
	 * Snake_case fields yield getters such as getAccount_id, so the JSON keys are account_id,
	 * start_date, end_date, price_unit and total_budget.
	 */
	private Long account_id;

	private Long end_date;

	/**
	 * id is a primitive long, so an unset id serializes as 0, while the boxed dates and account id
	 * serialize as null.
	 */
	private long id;

	private String name;

	private String price_unit;

	/**
	 * Unlike AdsCreateCampaignRequest, this class has no type, category or create type field, so
	 * those values cannot be sent through it.
	 */
	private String recurringBudget;
	private String recurringType;
	private Long start_date;
	private String total_budget;

	public Long getAccount_id() {
		return account_id;
	}

	public Long getEnd_date() {
		return end_date;
	}

	public long getId() {
		return id;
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

	public void setAccount_id(Long account_id) {
		this.account_id = account_id;
	}

	public void setEnd_date(Long end_date) {
		this.end_date = end_date;
	}

	public void setId(long id) {
		this.id = id;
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

}
