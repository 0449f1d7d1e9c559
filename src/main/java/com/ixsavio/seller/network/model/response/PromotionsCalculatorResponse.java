/*
 * Models the JSON reply of a promotion charge calculation as plain beans that Jackson fills
 * through their setters. The reply has a Metadata block about the request and a Response block for
 * one product. Response carries two Charges breakdowns of the same shape, one for current pricing
 * and one for the promotion day, so callers can compare them field by field. Every level ignores
 * JSON properties it has no setter for, so extra fields from the server do not break parsing.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PromotionsCalculatorResponse extends IGatewayResponse implements Serializable {

	/**
	 * Stays null when the reply has no metadata object, and the getter adds no default, so callers
	 * must check before reading nested values.
	 */
	private Metadata	metadata;
	private Response	response;

	public Metadata getMetadata() {
		return metadata;
	}

	public Response getResponse() {
		return response;
	}

	public void setMetadata(Metadata metadata) {
		this.metadata = metadata;
	}

	public void setResponse(Response response) {
		this.response = response;
	}

	/**
	 * Returns a constant without looking at metadata or response, so the outcome of a call has to
	 * be judged from the parsed content.
	 */
	@Override
	public boolean isSuccessful() {
		return false;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Metadata implements Serializable {

		String	message;
		String	requestId;
		String	requestedURI;
		/**
		 * Primitive long, so a reply that omits responseTime reads as 0 rather than null, unlike
		 * the boxed Long in the detail and update metadata.
		 */
		long	responseTime;

		public String getMessage() {
			return message;
		}

		public String getRequestId() {
			return requestId;
		}

		public String getRequestedURI() {
			return requestedURI;
		}

		public long getResponseTime() {
			return responseTime;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public void setRequestId(String requestId) {
			this.requestId = requestId;
		}

		public void setRequestedURI(String requestedURI) {
			this.requestedURI = requestedURI;
		}

		public void setResponseTime(long responseTime) {
			this.responseTime = responseTime;
		}
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Response implements Serializable {

		String		cashbackDetail;
		/**
		 * Same Charges type as promoDayCharges, so each current figure has a matching
		 * promotion-day figure of the same name.
		 */
		Charges		currentCharges;
		String		implementationType;
		/**
		 * Boxed Double, so a missing percentage stays null, and unboxing it into a double without
		 * a check throws NullPointerException.
		 */
		Double		marketingFeePercentage;
		String		offer;
		String		productName;
		Charges		promoDayCharges;
		String		supc;

		public String getCashbackDetail() {
			return cashbackDetail;
		}

		public Charges getCurrentCharges() {
			return currentCharges;
		}

		public String getImplementationType() {
			return implementationType;
		}

		public Double getMarketingFeePercentage() {
			return marketingFeePercentage;
		}

		public String getOffer() {
			return offer;
		}

		public String getProductName() {
			return productName;
		}

		public Charges getPromoDayCharges() {
			return promoDayCharges;
		}

		public String getSupc() {
			return supc;
		}

		public void setCashbackDetail(String cashbackDetail) {
			this.cashbackDetail = cashbackDetail;
		}

		public void setCurrentCharges(Charges currentCharges) {
			this.currentCharges = currentCharges;
		}

		public void setImplementationType(String implementationType) {
			this.implementationType = implementationType;
		}

		public void setMarketingFeePercentage(Double marketingFeePercentage) {
			this.marketingFeePercentage = marketingFeePercentage;
		}

		public void setOffer(String offer) {
			this.offer = offer;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}

		public void setPromoDayCharges(Charges promoDayCharges) {
			this.promoDayCharges = promoDayCharges;
		}

		public void setSupc(String supc) {
			this.supc = supc;
		}

		/**
		 * Amounts are boxed Float, so each absent figure is null rather than 0. Float keeps about
		 * seven significant digits: 1234567.89 is stored as 1234567.875 and prints as 1234567.9.
		 */
		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class Charges implements Serializable {

			Float	customerDisplayPrice;
			Float	fulfillmentFee;
			Float	logisticCost;
			Float	marketingFee;
			Float	mrp;
			Float	nsp;
			Float	paymentCollectionCharge;
			Float	sellingPrice;
			Float	vendorFundedCashback;

			public Float getCustomerDisplayPrice() {
				return customerDisplayPrice;
			}

			public Float getFulfillmentFee() {
				return fulfillmentFee;
			}

			public Float getLogisticCost() {
				return logisticCost;
			}

			public Float getMarketingFee() {
				return marketingFee;
			}

			public Float getMrp() {
				return mrp;
			}

			public Float getNsp() {
				return nsp;
			}

			public Float getPaymentCollectionCharge() {
				return paymentCollectionCharge;
			}

			public Float getSellingPrice() {
				return sellingPrice;
			}

			public Float getVendorFundedCashback() {
				return vendorFundedCashback;
			}

			public void setCustomerDisplayPrice(Float customerDisplayPrice) {
				this.customerDisplayPrice = customerDisplayPrice;
			}

			public void setFulfillmentFee(Float fulfillmentFee) {
				this.fulfillmentFee = fulfillmentFee;
			}

			public void setLogisticCost(Float logisticCost) {
				this.logisticCost = logisticCost;
			}

			public void setMarketingFee(Float marketingFee) {
				this.marketingFee = marketingFee;
			}

			public void setMrp(Float mrp) {
				this.mrp = mrp;
			}

			public void setNsp(Float nsp) {
				this.nsp = nsp;
			}

			public void setPaymentCollectionCharge(Float paymentCollectionCharge) {
				this.paymentCollectionCharge = paymentCollectionCharge;
			}

			public void setSellingPrice(Float sellingPrice) {
				this.sellingPrice = sellingPrice;
			}

			public void setVendorFundedCashback(Float vendorFundedCashback) {
				this.vendorFundedCashback = vendorFundedCashback;
			}
		}

	}

}
