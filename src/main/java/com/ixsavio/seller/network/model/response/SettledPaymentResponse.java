/*
 * Maps a settled-payment response onto nested beans. The response holds one Payload, the Payload
 * holds a list of SettledPaymentList groups, and each group carries a payment date, a seller code
 * and its own list of PaymentList records. Every level is marked to ignore unknown properties, so
 * Jackson skips JSON keys with no matching setter instead of failing the whole read. The classes
 * store and return values without validation, and amounts stay strings while dates stay Long.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * The annotation covers only the class it sits on, which is why each nested class repeats it.
 * Removing one would make an extra key at that level fail deserialization under Jackson's default
 * settings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SettledPaymentResponse extends ValueObject implements Serializable{
	
	private Payload payload;

	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}
	
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Payload implements Serializable{
		
		private List<SettledPaymentList> paymentList;

		public List<SettledPaymentList> getPaymentList() {
			return paymentList;
		}

		public void setPaymentList(List<SettledPaymentList> paymentList) {
			this.paymentList = paymentList;
		}
		
		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class SettledPaymentList implements Serializable {
			
			private Long paymentDate;
			/**
			 * Payload and SettledPaymentList both expose a paymentList property. The same JSON key
			 * therefore maps to groups at one level and to individual payments at the next.
			 */
			private List<PaymentList> paymentList;
			private String sellerCode;

			public Long getPaymentDate() {
				return paymentDate;
			}

			public List<PaymentList> getPaymentList() {
				return paymentList;
			}

			public String getSellerCode() {
				return sellerCode;
			}

			public void setPaymentDate(Long paymentDate) {
				this.paymentDate = paymentDate;
			}

			public void setPaymentList(List<PaymentList> paymentList) {
				this.paymentList = paymentList;
			}

			public void setSellerCode(String sellerCode) {
				this.sellerCode = sellerCode;
			}
			
			@JsonIgnoreProperties(ignoreUnknown = true)
			public static class PaymentList  implements Serializable{
				
				/**
				 * erpSystemId is an Integer here, while SetlledTransactionResponse stores its
				 * erpSystemId as a String, so the two cannot be compared without conversion.
				 */
				Integer erpSystemId;
				Boolean linked;
				String paymentAmount;
				String sellerCode;
				Long settlementDate;
				String status;
				Integer transactionCount;
				String transactionType;
				String utrNo;

				public Integer getErpSystemId() {
					return erpSystemId;
				}

				public Boolean getLinked() {
					return linked;
				}

				public String getPaymentAmount() {
					return paymentAmount;
				}

				public String getSellerCode() {
					return sellerCode;
				}

				public Long getSettlementDate() {
					return settlementDate;
				}

				public String getStatus() {
					return status;
				}

				public Integer getTransactionCount() {
					return transactionCount;
				}

				public String getTransactionType() {
					return transactionType;
				}

				public String getUtrNo() {
					return utrNo;
				}

				public void setErpSystemId(Integer erpSystemId) {
					this.erpSystemId = erpSystemId;
				}

				public void setLinked(Boolean linked) {
					this.linked = linked;
				}

				public void setPaymentAmount(String paymentAmount) {
					this.paymentAmount = paymentAmount;
				}

				public void setSellerCode(String sellerCode) {
					this.sellerCode = sellerCode;
				}

				public void setSettlementDate(Long settlementDate) {
					this.settlementDate = settlementDate;
				}

				public void setStatus(String status) {
					this.status = status;
				}

				public void setTransactionCount(Integer transactionCount) {
					this.transactionCount = transactionCount;
				}

				public void setTransactionType(String transactionType) {
					this.transactionType = transactionType;
				}

				public void setUtrNo(String utrNo) {
					this.utrNo = utrNo;
				}
				
			}
		}
	}

}
