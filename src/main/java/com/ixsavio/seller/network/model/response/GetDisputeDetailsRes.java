/*
 * Binds the dispute-details reply. Jackson fills a payload with a case id, creation date, reason,
 * status and a list of products, and each product pairs order details with product details. Every
 * class ignores unknown JSON keys, so extra server fields do not break parsing. All dates and
 * money values are kept as strings exactly as sent, so any sorting, arithmetic or date handling
 * needs a parse by the caller.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDisputeDetailsRes extends ValueObject implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Package-private with no annotation; Jackson reaches it through the public getter and setter
	 * pair, which give it the JSON key payload.
	 */
	Payload payload;

	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}

	@JsonIgnoreProperties(ignoreUnknown=true)
	public static class Payload implements Serializable {

		private String caseId;
		/**
		 * Kept as received text; no format is assumed or checked here.
		 */
		private String createdDate;
		private List<Product> products;
		private String reason;
		private String status;
		public String getCaseId() {
			return caseId;
		}
		public String getCreatedDate() {
			return createdDate;
		}
		public List<Product> getProducts() {
			return products;
		}
		public String getReason() {
			return reason;
		}
		public String getStatus() {
			return status;
		}
		public void setCaseId(String caseId) {
			this.caseId = caseId;
		}
		public void setCreatedDate(String createdDate) {
			this.createdDate = createdDate;
		}
		public void setProducts(List<Product> products) {
			this.products = products;
		}
		public void setReason(String reason) {
			this.reason = reason;
		}
		public void setStatus(String status) {
			this.status = status;
		}

		/**
		 * One disputed item, split into the order it came from and the product shown for it.
		 * Either part is null when its key is missing.
		 */
		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class Product implements Serializable{
			private OrderDetails orderDetails;
			private ProductDetails productDetails;
			public OrderDetails getOrderDetails() {
				return orderDetails;
			}
			public ProductDetails getProductDetails() {
				return productDetails;
			}
			public void setOrderDetails(OrderDetails orderDetails) {
				this.orderDetails = orderDetails;
			}
			public void setProductDetails(ProductDetails productDetails) {
				this.productDetails = productDetails;
			}

			@JsonIgnoreProperties(ignoreUnknown=true)
			public static class OrderDetails implements Serializable {
				/**
				 * All five values stay strings, so an empty or malformed selling price or date
				 * passes binding unnoticed.
				 */
				String orderDate;
				String sellingPrice;
				String sku;
				String subOrderId;
				String supc;
				public String getOrderDate() {
					return orderDate;
				}
				public String getSellingPrice() {
					return sellingPrice;
				}
				public String getSku() {
					return sku;
				}
				public String getSubOrderId() {
					return subOrderId;
				}
				public String getSupc() {
					return supc;
				}
				public void setOrderDate(String orderDate) {
					this.orderDate = orderDate;
				}
				public void setSellingPrice(String sellingPrice) {
					this.sellingPrice = sellingPrice;
				}
				public void setSku(String sku) {
					this.sku = sku;
				}
				public void setSubOrderId(String subOrderId) {
					this.subOrderId = subOrderId;
				}
				public void setSupc(String supc) {
					this.supc = supc;
				}

			}

			@JsonIgnoreProperties(ignoreUnknown=true)
			public static class ProductDetails implements Serializable {
				/**
				 * Bound to the singular JSON key attribute, as the getter and setter name it; it
				 * is null when absent.
				 */
				List<Attribute> attribute;
				String imageUrl;
				String name;
				String paymentAmount;
				String paymentDate;
				public List<Attribute> getAttribute() {
					return attribute;
				}
				public String getImageUrl() {
					return imageUrl;
				}
				public String getName() {
					return name;
				}
				public String getPaymentAmount() {
					return paymentAmount;
				}
				public String getPaymentDate() {
					return paymentDate;
				}
				public void setAttribute(List<Attribute> attribute) {
					this.attribute = attribute;
				}
				public void setImageUrl(String imageUrl) {
					this.imageUrl = imageUrl;
				}
				public void setName(String name) {
					this.name = name;
				}
				public void setPaymentAmount(String paymentAmount) {
					this.paymentAmount = paymentAmount;
				}
				public void setPaymentDate(String paymentDate) {
					this.paymentDate = paymentDate;
				}

				/**
				 * Name and value text pairs; a separate type from the label-based attributes used
				 * by the cancelled-orders reply.
				 */
				@JsonIgnoreProperties(ignoreUnknown = true)
				public static class Attribute implements Serializable {
					String name;
					String value;
					public String getName() {
						return name;
					}
					public String getValue() {
						return value;
					}
					public void setName(String name) {
						this.name = name;
					}
					public void setValue(String value) {
						this.value = value;
					}
				}
			}
		}
	}
}
