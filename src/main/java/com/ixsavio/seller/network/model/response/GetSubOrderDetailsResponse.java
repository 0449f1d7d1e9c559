/*
 * Maps the JSON answer for sub-order details onto nested beans that Jackson 1.x fills through
 * their setters. The top object holds a Payload whose items list carries, for each item, one
 * product block, lists of customer, order and shipping entries, one payment block, one chat block
 * and a status string. Every class here is marked ignoreUnknown, so fields the server adds are
 * skipped instead of failing the parse. No value is checked; every field is a reference type and
 * stays null when the JSON leaves it out, and callers walk the tree through the getters.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSubOrderDetailsResponse extends ValueObject implements Serializable {

	/**
	 * Null when the JSON has no payload field, so callers must check it before reading items.
	 */
	private Payload payload;

	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Payload {
		/**
		 * Filled in JSON order; null, not an empty list, when the items field is absent.
		 */
		private List<Item> items;

		public List<Item> getItems() {
			return items;
		}

		public void setItems(List<Item> items) {
			this.items = items;
		}

		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class Item implements Serializable {
			/**
			 * Product and payment data arrive as single objects, while customer, order and
			 * shipping details arrive as lists whose entries share one base shape.
			 */
			private ProductDetail productDetails;
			private List<CustomerDetail> customerDetails;
			private List<OrderDetail> orderDetails;
			private List<ShippingDetail> shippingDetails;
			private PaymentDetails paymentDetails;
			private ChatDetails chatDetails;

			public ChatDetails getChatDetails() {
				return chatDetails;
			}

			public String getStatus() {
				return status;
			}

			/**
			 * Raw status text as sent; no fixed set of values is enforced here.
			 */
			private String status;

			public PaymentDetails getPaymentDetails() {
				return paymentDetails;
			}

			public void setPaymentDetails(PaymentDetails paymentDetails) {
				this.paymentDetails = paymentDetails;
			}

			public ProductDetail getProductDetails() {
				return productDetails;
			}

			public void setProductDetails(ProductDetail productDetails) {
				this.productDetails = productDetails;
			}

			public List<CustomerDetail> getCustomerDetails() {
				return customerDetails;
			}

			public void setCustomerDetails(List<CustomerDetail> customerDetails) {
				this.customerDetails = customerDetails;
			}

			public List<OrderDetail> getOrderDetails() {
				return orderDetails;
			}

			public void setOrderDetails(List<OrderDetail> orderDetails) {
				this.orderDetails = orderDetails;
			}

			public List<ShippingDetail> getShippingDetails() {
				return shippingDetails;
			}

			public void setShippingDetails(List<ShippingDetail> shippingDetails) {
				this.shippingDetails = shippingDetails;
			}

			public void setChatDetails(ChatDetails chatDetails) {
				this.chatDetails = chatDetails;
			}

			public void setStatus(String status) {
				this.status = status;
			}

			/**
			 * Payment figures for the item, with a linked record and amount kept beside the item's
			 * own record and amount.
			 */
			@JsonIgnoreProperties(ignoreUnknown = true)
			public static class PaymentDetails implements Serializable {

				/**
				 * Amounts are held as text, so callers must parse them before any arithmetic and
				 * cope with a null or malformed value.
				 */
				private String linkedTxnAmount;
				private String linkedRecordId;
				private String txnAmount;
				private String recordId;
				/**
				 * Boxed, so the field itself can be null when the JSON omits it; the getter below
				 * hides that case.
				 */
				private Boolean settled;

				/**
				 * Maps null to false, so an absent flag reads as false, and true or false pass
				 * through unchanged; this getter never returns null.
				 */
				public Boolean isSettled() {
					return settled == null ? false : settled;
				}

				public String getTxnAmount() {
					return txnAmount;
				}

				public void setTxnAmount(String txnAmount) {
					this.txnAmount = txnAmount;
				}

				public void setSettled(Boolean settled) {
					this.settled = settled;
				}

				public String getLinkedTxnAmount() {
					return linkedTxnAmount;
				}

				public void setLinkedTxnAmount(String linkedTxnAmount) {
					this.linkedTxnAmount = linkedTxnAmount;
				}

				public String getLinkedRecordId() {
					return linkedRecordId;
				}

				public void setLinkedRecordId(String linkedRecordId) {
					this.linkedRecordId = linkedRecordId;
				}

				public String getRecordId() {
					return recordId;
				}

				public void setRecordId(String recordId) {
					this.recordId = recordId;
				}

			}

			@JsonIgnoreProperties(ignoreUnknown = true)
			public static class ProductDetail implements Serializable {
				private String productName;
				private String sku;
				/**
				 * Raw number from the JSON, kept as a Long with no conversion to a date type; null
				 * if absent.
				 */
				private Long orderDate;
				private String supc;
				private Boolean sdPlus;
				
				/**
				 * Optional extra date shown with its own label; null when the JSON has no
				 * secondaryDate object.
				 */
				private SecondaryDate secondaryDate;
				private CancellationDetail cancellationDetails;
				private String bscIneligibleReason;
				private Boolean bscEligible;
				/**
				 * Each Attribute is a label and value pair, so product traits arrive as data
				 * rather than as fixed fields; null when absent.
				 */
				private List<Attribute> attributes;

				@JsonIgnoreProperties(ignoreUnknown = true)
				public static class Attribute implements Serializable {
					private String label;
					
					private String value;

					public String getLabel() {
						return label;
					}

					public String getValue() {
						return value;
					}

					public void setLabel(String label) {
						this.label = label;
					}

					public void setValue(String value) {
						this.value = value;
					}
				}
				
				/**
				 * Pairs a display label with a numeric value, both passed through as received.
				 */
				@JsonIgnoreProperties(ignoreUnknown = true)
				public static class SecondaryDate implements Serializable {
					private String label;
					private Long value;

					public String getLabel() {
						return label;
					}

					public Long getValue() {
						return value;
					}

					public void setLabel(String label) {
						this.label = label;
					}

					public void setValue(Long value) {
						this.value = value;
					}

				}

				private ImageUrl imageUrl;

				/**
				 * Two sizes of the product image as strings; either may be null independently of
				 * the other.
				 */
				@JsonIgnoreProperties(ignoreUnknown = true)
				public static class ImageUrl implements Serializable {
					private String large;
					private String small;

					public String getLarge() {
						return large;
					}

					public String getSmall() {
						return small;
					}

					public void setLarge(String large) {
						this.large = large;
					}

					public void setSmall(String small) {
						this.small = small;
					}
				}

				public String getProductName() {
					return productName;
				}

				public void setProductName(String productName) {
					this.productName = productName;
				}

				public String getSku() {
					return sku;
				}

				public void setSku(String sku) {
					this.sku = sku;
				}

				public Long getOrderDate() {
					return orderDate;
				}

				public void setOrderDate(Long orderDate) {
					this.orderDate = orderDate;
				}

				public String getSupc() {
					return supc;
				}

				public void setSupc(String supc) {
					this.supc = supc;
				}

				public Boolean getSdPlus() {
					return sdPlus;
				}

				public void setSdPlus(Boolean sdPlus) {
					this.sdPlus = sdPlus;
				}

				public ImageUrl getImageUrl() {
					return imageUrl;
				}

				public void setImageUrl(ImageUrl imageUrl) {
					this.imageUrl = imageUrl;
				}

				public CancellationDetail getCancellationDetails() {
					return cancellationDetails;
				}

				public void setCancellationDetails(CancellationDetail cancellationDetails) {
					this.cancellationDetails = cancellationDetails;
				}

				public String getBscIneligibleReason() {
					return bscIneligibleReason;
				}

				public void setBscIneligibleReason(String bscIneligibleReason) {
					this.bscIneligibleReason = bscIneligibleReason;
				}

				public Boolean getBscEligible() {
					return bscEligible;
				}

				public void setBscEligible(Boolean bscEligible) {
					this.bscEligible = bscEligible;
				}

				public SecondaryDate getSecondaryDate() {
					return secondaryDate;
				}

				public void setSecondaryDate(SecondaryDate secondaryDate) {
					this.secondaryDate = secondaryDate;
				}

				public List<Attribute> getAttributes() {
					return attributes;
				}

				public void setAttributes(List<Attribute> attributes) {
					this.attributes = attributes;
				}

				/**
				 * Filled only when the JSON has a cancellationDetails object; otherwise the
				 * product's field stays null, so callers should test it before reading the reason
				 * or date.
				 */
				@JsonIgnoreProperties(ignoreUnknown = true)
				public static class CancellationDetail {
					private String cancellationReason;
					private Long cancellationDate;

					public Long getCancellationDate() {
						return cancellationDate;
					}

					public void setCancellationDate(Long cancellationDate) {
						this.cancellationDate = cancellationDate;
					}

					public String getCancellationReason() {
						return cancellationReason;
					}

					public void setCancellationReason(String cancellationReason) {
						this.cancellationReason = cancellationReason;
					}
				}

			}

			/**
			 * These three types add no members; their fields come wholly from
			 * GetSubOrderDetailsBaseResponse, and they exist so each list has its own element
			 * type.
			 */
			@JsonIgnoreProperties(ignoreUnknown = true)
			public static class CustomerDetail extends GetSubOrderDetailsBaseResponse implements Serializable {

			}

			@JsonIgnoreProperties(ignoreUnknown = true)
			public static class OrderDetail extends GetSubOrderDetailsBaseResponse implements Serializable {

			}

			@JsonIgnoreProperties(ignoreUnknown = true)
			public static class ShippingDetail extends GetSubOrderDetailsBaseResponse implements Serializable {

			}
			
			/**
			 * Chat case linked to this sub-order; the TS fields and serverTime are raw Long
			 * numbers with no unit or time zone applied here.
			 */
			@JsonIgnoreProperties(ignoreUnknown = true)
			public static class ChatDetails implements Serializable {

				private Long buyerFirstMessageTS;
				private String caseId;
				private String caseStatus;
				private Long caseStatusTS;
				private Long cdnTextTS;
				/**
				 * Boxed, so an absent count reads as null rather than 0; unboxing it straight into
				 * an int would throw NullPointerException.
				 */
				private Integer sellerUnreadCount;
				private Long serverTime;
				private String suborderId;

				public Long getBuyerFirstMessageTS() {
					return buyerFirstMessageTS;
				}

				public String getCaseId() {
					return caseId;
				}

				public String getCaseStatus() {
					return caseStatus;
				}

				public Long getCaseStatusTS() {
					return caseStatusTS;
				}

				public Long getCdnTextTS() {
					return cdnTextTS;
				}

				public Integer getSellerUnreadCount() {
					return sellerUnreadCount;
				}

				public Long getServerTime() {
					return serverTime;
				}

				public String getSuborderId() {
					return suborderId;
				}

				public void setBuyerFirstMessageTS(Long buyerFirstMessageTS) {
					this.buyerFirstMessageTS = buyerFirstMessageTS;
				}

				public void setCaseId(String caseId) {
					this.caseId = caseId;
				}

				public void setCaseStatus(String caseStatus) {
					this.caseStatus = caseStatus;
				}

				public void setCaseStatusTS(Long caseStatusTS) {
					this.caseStatusTS = caseStatusTS;
				}

				public void setCdnTextTS(Long cdnTextTS) {
					this.cdnTextTS = cdnTextTS;
				}

				public void setSellerUnreadCount(Integer sellerUnreadCount) {
					this.sellerUnreadCount = sellerUnreadCount;
				}

				public void setServerTime(Long serverTime) {
					this.serverTime = serverTime;
				}

				public void setSuborderId(String suborderId) {
					this.suborderId = suborderId;
				}
			}
		}
	}
}
