package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown properties are ignored when reading, so extra fields do not fail parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReprintInvoiceRequest implements Serializable

{
	String action;
	String fulfillmentMode;
	String referenceCode;
	/**
	 * @return the action
	 */
	public String getAction() {
		return action;
	}
	/**
	 * @return the fulfillmentMode
	 */
	public String getFulfillmentMode() {
		return fulfillmentMode;
	}
	/**
	 * @return the referenceCode
	 */
	public String getReferenceCode() {
		return referenceCode;
	}
	/**
	 * @param action the action to set
	 */
	public void setAction(String action) {
		this.action = action;
	}
	/**
	 * @param fulfillmentMode the fulfillmentMode to set
	 */
	public void setFulfillmentMode(String fulfillmentMode) {
		this.fulfillmentMode = fulfillmentMode;
	}
	/**
	 * @param referenceCode the referenceCode to set
	 */
	public void setReferenceCode(String referenceCode) {
		this.referenceCode = referenceCode;
	}
	
	
	
	
	
	
}
