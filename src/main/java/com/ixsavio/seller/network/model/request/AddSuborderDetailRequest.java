/*
 * Groups details reported for suborders. These are a list of per-unit entries pairing an IMEI or
 * serial number with a suborder code, one invoice block and one tracking block. The invoice and
 * tracking blocks each carry their own fulfillment mode and package reference code. The nested
 * classes are static, so each can be created and deserialized without an outer instance and then
 * attached through the outer setters.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * The annotation covers only the outer class; the nested classes lack it, so unknown properties
 * inside them still fail deserialization under Jackson's default settings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddSuborderDetailRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<ElectronicPackageDetailitem> electronicPackageDetails;
	private InvoiceDetails invoiceDetails;
	private TrackingDetails trackingDetails;

	public List<ElectronicPackageDetailitem> getElectronicPackageDetails() {
		return this.electronicPackageDetails;
	}

	public InvoiceDetails getInvoiceDetails() {
		return this.invoiceDetails;
	}

	public TrackingDetails getTrackingDetails() {
		return this.trackingDetails;
	}

	public void setElectronicPackageDetails(List<ElectronicPackageDetailitem> electronicPackageDetails) {
		this.electronicPackageDetails = electronicPackageDetails;
	}

	public void setInvoiceDetails(InvoiceDetails invoiceDetails) {
		this.invoiceDetails = invoiceDetails;
	}

	public void setTrackingDetails(TrackingDetails trackingDetails) {
		this.trackingDetails = trackingDetails;
	}

	/**
	 * Does not implement Serializable, so Java serialization of the outer request works only while
	 * this list is null or empty; its fields are package-private, so code in this package can
	 * reach them without the accessors.
	 */
	public static class ElectronicPackageDetailitem {
		String imeiOrSerialNumber;
		String suborderCode;

		public String getImeiOrSerialNumber() {
			return this.imeiOrSerialNumber;
		}

		public String getSuborderCode() {
			return this.suborderCode;
		}

		public void setImeiOrSerialNumber(String imeiOrSerialNumber) {
			this.imeiOrSerialNumber = imeiOrSerialNumber;
		}

		public void setSuborderCode(String suborderCode) {
			this.suborderCode = suborderCode;
		}
	}

	/**
	 * Does not implement Serializable, so Java serialization of an outer request succeeds only
	 * while invoiceDetails is null.
	 */
	public static class InvoiceDetails {
		String fulfillmentMode;
		String invoiceCode;
		String packageReferenceCode;

		public String getFulfillmentMode() {
			return this.fulfillmentMode;
		}

		public String getInvoiceCode() {
			return this.invoiceCode;
		}

		public String getPackageReferenceCode() {
			return this.packageReferenceCode;
		}

		public void setFulfillmentMode(String fulfillmentMode) {
			this.fulfillmentMode = fulfillmentMode;
		}

		public void setInvoiceCode(String invoiceCode) {
			this.invoiceCode = invoiceCode;
		}

		public void setPackageReferenceCode(String packageReferenceCode) {
			this.packageReferenceCode = packageReferenceCode;
		}
	}

	/**
	 * Implements Serializable, so a tracking block is written along with the outer request when it
	 * is Java-serialized.
	 */
	public static class TrackingDetails implements Serializable {
		String courierName;
		String fulfillmentMode;
		String packageReferenceCode;
		String trackingNumber;

		public String getCourierName() {
			return this.courierName;
		}

		public String getFulfillmentMode() {
			return this.fulfillmentMode;
		}

		public String getPackageReferenceCode() {
			return this.packageReferenceCode;
		}

		public String getTrackingNumber() {
			return this.trackingNumber;
		}

		public void setCourierName(String courierName) {
			this.courierName = courierName;
		}

		public void setFulfillmentMode(String fulfillmentMode) {
			this.fulfillmentMode = fulfillmentMode;
		}

		public void setPackageReferenceCode(String packageReferenceCode) {
			this.packageReferenceCode = packageReferenceCode;
		}

		public void setTrackingNumber(String trackingNumber) {
			this.trackingNumber = trackingNumber;
		}
	}

}
