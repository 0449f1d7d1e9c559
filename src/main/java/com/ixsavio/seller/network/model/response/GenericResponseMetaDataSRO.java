package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Holder of the nested metadata type; the outer class has no fields of its own.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GenericResponseMetaDataSRO implements Serializable {
	
	/**
	 * Filter metadata, with JSON names set explicitly on each field.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class MetadataSRO implements Serializable {
	

	@JsonProperty(value = "actionRequired")
	private List<String> actionRequired;

	/**
	 * Both dateRange and dateRanges map to the JSON name "dateRanges"; the getter and setter for
	 * dateRanges also carry that name, and renaming either field needs care to keep one clear
	 * binding.
	 */
	@JsonProperty(value = "dateRanges")
	private List<String> dateRange;

	@JsonProperty(value = "dateRanges")
	private List<String> dateRanges;

	@JsonProperty(value = "deliveryStatuses")
	private List<String> deliveryStatuses;

	@JsonProperty(value = "handoverState")
	private List<String> handoverState;

	/**
	 * A missing value deserializes to 0 since the field is a primitive int.
	 */
	@JsonProperty(value = "maximumDateRange")
	private int maximumDateRange;

	@JsonProperty(value = "nonsdPlusfulfillmentModes")
	private List<String> nonsdPlusfulfillmentModes;

	@JsonProperty(value = "returnTypes")
	private List<String> returnTypes;

	/**
	 * Unlike nonsdPlusfulfillmentModes this is a boolean, so a JSON list under this name would not
	 * bind to it.
	 */
	@JsonProperty(value = "sdPlusfulfillmentModes")
	private boolean sdPlusfulfillmentModes;

	@JsonProperty(value = "shippingStatuses")
	private List<String> shippingStatuses;

	/**
	 * @return the actionRequired
	 */
	public List<String> getActionRequired() {
		return actionRequired;
	}

	/**
	 * @return the dateRange
	 */
	public List<String> getDateRange() {
		return dateRange;
	}

	/**
	 * @return the dateRanges
	 */
	@JsonProperty(value = "dateRanges")
	public List<String> getDateRanges() {
		return dateRanges;
	}

	/**
	 * @return the deliveryStatuses
	 */
	public List<String> getDeliveryStatuses() {
		return deliveryStatuses;
	}

	/**
	 * @return the handoverState
	 */
	public List<String> getHandoverState() {
		return handoverState;
	}

	/**
	 * @return the maximumDateRange
	 */
	@JsonProperty(value = "maximumDateRange")
	public int getMaximumDateRange() {
		return maximumDateRange;
	}

	/**
	 * @return the nonsdPlusfulfillmentModes
	 */
	@JsonProperty(value = "nonsdPlusfulfillmentModes")
	public List<String> getNonsdPlusfulfillmentModes() {
		return nonsdPlusfulfillmentModes;
	}

	/**
	 * @return the returnTypes
	 */
	public List<String> getReturnTypes() {
		return returnTypes;
	}

	/**
	 * @return the shippingStatuses
	 */
	public List<String> getShippingStatuses() {
		return shippingStatuses;
	}

	/**
	 * @return the sdPlusfulfillmentModes
	 */
	public boolean isSdPlusfulfillmentModes() {
		return sdPlusfulfillmentModes;
	}

	/**
	 * @param actionRequired
	 *            the actionRequired to set
	 */
	public void setActionRequired(List<String> actionRequired) {
		this.actionRequired = actionRequired;
	}

	/**
	 * @param dateRange
	 *            the dateRange to set
	 */
	public void setDateRange(List<String> dateRange) {
		this.dateRange = dateRange;
	}

	/**
	 * @param dateRanges
	 *            the dateRanges to set
	 */
	@JsonProperty(value = "dateRanges")
	public void setDateRanges(List<String> dateRanges) {
		this.dateRanges = dateRanges;
	}

	/**
	 * @param deliveryStatuses
	 *            the deliveryStatuses to set
	 */
	public void setDeliveryStatuses(List<String> deliveryStatuses) {
		this.deliveryStatuses = deliveryStatuses;
	}

	/**
	 * @param handoverState
	 *            the handoverState to set
	 */
	public void setHandoverState(List<String> handoverState) {
		this.handoverState = handoverState;
	}

	/**
	 * @param maximumDateRange
	 *            the maximumDateRange to set
	 */
	@JsonProperty(value = "maximumDateRange")
	public void setMaximumDateRange(int maximumDateRange) {
		this.maximumDateRange = maximumDateRange;
	}

	/**
	 * @param nonsdPlusfulfillmentModes
	 *            the nonsdPlusfulfillmentModes to set
	 */
	@JsonProperty(value = "nonsdPlusfulfillmentModes")
	public void setNonsdPlusfulfillmentModes(List<String> nonsdPlusfulfillmentModes) {
		this.nonsdPlusfulfillmentModes = nonsdPlusfulfillmentModes;
	}

	/**
	 * @param returnTypes
	 *            the returnTypes to set
	 */
	public void setReturnTypes(List<String> returnTypes) {
		this.returnTypes = returnTypes;
	}

	/**
	 * @param sdPlusfulfillmentModes
	 *            the sdPlusfulfillmentModes to set
	 */
	public void setSdPlusfulfillmentModes(boolean sdPlusfulfillmentModes) {
		this.sdPlusfulfillmentModes = sdPlusfulfillmentModes;
	}

	/**
	 * @param shippingStatuses
	 *            the shippingStatuses to set
	 */
	public void setShippingStatuses(List<String> shippingStatuses) {
		this.shippingStatuses = shippingStatuses;
	}
	}

}
