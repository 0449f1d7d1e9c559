/*
 * Collects the inputs for a package split: a fulfillment model code, seller items grouped as lists
 * of strings, invoice codes, a seller code and an invoice-check flag, plus fixed protocol markers.
 * Unknown JSON properties are ignored when it is read, and the empty constructor leaves each field
 * except the two protocols at its default.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SplitPackageRequest implements Serializable {

    private String fulfillmentModelCode;
    private ArrayList<ArrayList<String>> sellerItems;
    private ArrayList<String> invoiceCodes;
    private String sellerCode;
    private boolean checkForInvoice;
    /**
     * Both start as "PROTOCOL_JSON" and the class declares only getters for them, so none of its
     * methods changes them.
     */
    private String responseProtocol = "PROTOCOL_JSON";
    private String requestProtocol = "PROTOCOL_JSON";

    public SplitPackageRequest() {
    }

    
    public String getFulfillmentModelCode() {
		return fulfillmentModelCode;
	}


	public ArrayList<String> getInvoiceCodes() {
		return invoiceCodes;
	}


	public String getRequestProtocol() {
		return requestProtocol;
	}


	public String getResponseProtocol() {
		return responseProtocol;
	}


	public String getSellerCode() {
		return sellerCode;
	}


	public ArrayList<ArrayList<String>> getSellerItems() {
		return sellerItems;
	}


	public boolean isCheckForInvoice() {
		return checkForInvoice;
	}


	public void setCheckForInvoice(boolean checkForInvoice) {
		this.checkForInvoice = checkForInvoice;
	}


	public void setFulfillmentModelCode(String fulfillmentModelCode) {
		this.fulfillmentModelCode = fulfillmentModelCode;
	}


	public void setInvoiceCodes(ArrayList<String> invoiceCodes) {
		this.invoiceCodes = invoiceCodes;
	}


	public void setSellerCode(String sellerCode) {
		this.sellerCode = sellerCode;
	}


	/**
	 * Keeps the caller's list itself rather than a copy, so later edits to that list show up in
	 * this request.
	 */
	public void setSellerItems(ArrayList<ArrayList<String>> array) {
		this.sellerItems = array;
	}

}
