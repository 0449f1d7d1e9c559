/*
 * Binds the dispute-list reply into a payload holding a record count and a list of dispute cases,
 * each with its products. Only the Product and Attribute classes declare that unknown JSON keys
 * are ignored, so an unknown key elsewhere follows the mapper's setting. The one piece of logic is
 * DisputeCase.getProducts, which swaps a missing or empty product list for a single blank
 * placeholder, so a case with an id yields one product to read.
 */
package com.ixsavio.seller.network.model.response;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

public class GetDisputeListAPIRes extends ValueObject implements Serializable {

	private static final long serialVersionUID = 1L;
	Payload payload;

	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}

	public static class Payload {
		List<DisputeCase> cases;
		/**
		 * Primitive, so an absent count reads as 0.
		 */
		private int recordCount;

		public List<DisputeCase> getCases() {
			return cases;
		}
		public int getRecordCount() {
			return recordCount;
		}

		public void setCases(List<DisputeCase> cases) {
			this.cases = cases;
		}
		public void setRecordCount(int recordCount) {
			this.recordCount = recordCount;
		}

		public static class DisputeCase implements Serializable {
			String caseId;
			String createdDate;
			List<Product> products;
			String status;
			public String getCaseId() {
				return caseId;
			}
			public String getCreatedDate() {
				return createdDate;
			}
			public List<Product> getProducts() {
				// TextUtils.isEmpty is true for null or length zero. Example: caseId "C1" with
				// products null or empty gives a new list holding one product with an empty name,
				// image url, sub-order id and payment date and an empty attribute list, while
				// paymentAmount and sellingPrice stay null. With caseId null or "", the null or
				// empty list is returned unchanged.
				if ((products == null || products.size() == 0) && !TextUtils.isEmpty(caseId)) {
					// The field itself is replaced, so later calls see size 1 and return the same
					// list without building another placeholder.
					products = new ArrayList<>();
					Product product = new Product();
					product.setName("");
					product.setAttribute(new ArrayList<>());
					product.setImageUrl("");
					product.setSubOrderId("");
					product.setPaymentDate("");

					products.add(product);
				}
				return products;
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
			public void setStatus(String status) {
				this.status = status;
			}



			@JsonIgnoreProperties(ignoreUnknown = true)
			public static class Product implements Serializable {
				List<Attribute> attribute;
				String imageUrl;
				String name;
				String paymentAmount;
				String paymentDate;
				String sellingPrice;
				String subOrderId;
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
				public String getSellingPrice() {
					return sellingPrice;
				}
				public String getSubOrderId() {
					return subOrderId;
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
				public void setSellingPrice(String sellingPrice) {
					this.sellingPrice = sellingPrice;
				}
				public void setSubOrderId(String subOrderId) {
					this.subOrderId = subOrderId;
				}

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
