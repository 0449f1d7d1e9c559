/*
 * Holds a decoded settled-transaction result as a three-level tree of plain beans. The response
 * wraps one Payload, the Payload carries settlement totals and a list of TransactionList entries,
 * and each entry may point to one SecondaryType. Every class only stores what its setters are
 * given and returns it from its getters, with no checks, defaults or conversion, so a field that
 * was never set reads as null. Amounts are kept as strings and dates as Long values, so any
 * parsing or formatting is left to the caller. Each nested class implements Serializable itself,
 * because Java serialization of the outer response throws NotSerializableException on any field
 * whose type does not.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * No explicit serialVersionUID is declared here or in the nested classes, so the JVM derives one
 * from the class shape. Adding, removing or retyping a field changes that value and makes
 * previously serialized instances unreadable.
 */
public class SetlledTransactionResponse extends ValueObject implements
		Serializable {
	
	/**
	 * Stays null until setPayload is called, so callers reading getPayload().getTransactionList()
	 * must null-check both levels.
	 */
	private Payload payload;

	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}

	public static class Payload implements Serializable{
		
		/**
		 * All four fields are boxed types, so a missing value reads as null rather than zero.
		 * totalResultCount is set independently of transactionList and is never checked against
		 * that list's size.
		 */
		Long settlementDate;
		String totalAmount;
		Integer totalResultCount;
		List<TransactionList> transactionList;

		public Long getSettlementDate() {
			return settlementDate;
		}

		public String getTotalAmount() {
			return totalAmount;
		}

		public Integer getTotalResultCount() {
			return totalResultCount;
		}

		public List<TransactionList> getTransactionList() {
			return transactionList;
		}

		public void setSettlementDate(Long settlementDate) {
			this.settlementDate = settlementDate;
		}

		public void setTotalAmount(String totalAmount) {
			this.totalAmount = totalAmount;
		}

		public void setTotalResultCount(Integer totalResultCount) {
			this.totalResultCount = totalResultCount;
		}

		public void setTransactionList(List<TransactionList> transactionList) {
			this.transactionList = transactionList;
		}

		public static class TransactionList implements Serializable{
			
			/**
			 * Fields without a modifier are package-private, so other classes in this package can
			 * read or write them directly without going through the setters. Only sellerCode and
			 * txnAmount are limited to the accessors.
			 */
			Boolean codNcod;
			String erpSystemId;
			String netAmount;
			String productName;
			String recordId;
			SecondaryType secondaryType;
			private String sellerCode;
			String sellerSku;
			String suborderTxnId;
			String transactionId;
			String transactionReason;
			private String txnAmount;

			public Boolean getCodNcod() {
				return codNcod;
			}

			public String getErpSystemId() {
				return erpSystemId;
			}

			public String getNetAmount() {
				return netAmount;
			}

			public String getProductName() {
				return productName;
			}

			public String getRecordId() {
				return recordId;
			}

			public SecondaryType getSecondaryType() {
				return secondaryType;
			}

			public String getSellerCode() {
				return sellerCode;
			}

			public String getSellerSku() {
				return sellerSku;
			}

			public String getSuborderTxnId() {
				return suborderTxnId;
			}

			public String getTransactionId() {
				return transactionId;
			}

			public String getTransactionReason() {
				return transactionReason;
			}

			public String getTxnAmount() {
				return txnAmount;
			}

			public void setCodNcod(Boolean codNcod) {
				this.codNcod = codNcod;
			}

			public void setErpSystemId(String erpSystemId) {
				this.erpSystemId = erpSystemId;
			}

			public void setNetAmount(String netAmount) {
				this.netAmount = netAmount;
			}

			public void setProductName(String productName) {
				this.productName = productName;
			}

			public void setRecordId(String recordId) {
				this.recordId = recordId;
			}

			public void setSecondaryType(SecondaryType secondaryType) {
				this.secondaryType = secondaryType;
			}

			public void setSellerCode(String sellerCode) {
				this.sellerCode = sellerCode;
			}

			public void setSellerSku(String sellerSku) {
				this.sellerSku = sellerSku;
			}

			public void setSuborderTxnId(String suborderTxnId) {
				this.suborderTxnId = suborderTxnId;
			}

			public void setTransactionId(String transactionId) {
				this.transactionId = transactionId;
			}

			public void setTransactionReason(String transactionReason) {
				this.transactionReason = transactionReason;
			}

			public void setTxnAmount(String txnAmount) {
				this.txnAmount = txnAmount;
			}

			public static class SecondaryType implements Serializable{
				
				String amount;
				Long date;
				String linkedRecordId;
				String linkedTxnAmount;
				String toolTipInfo;

				public String getAmount() {
					return amount;
				}

				public Long getDate() {
					return date;
				}

				public String getLinkedRecordId() {
					return linkedRecordId;
				}

				public String getLinkedTxnAmount() {
					return linkedTxnAmount;
				}

				public String getToolTipInfo() {
					return toolTipInfo;
				}

				public void setAmount(String amount) {
					this.amount = amount;
				}

				public void setDate(Long date) {
					this.date = date;
				}

				public void setLinkedRecordId(String linkedRecordId) {
					this.linkedRecordId = linkedRecordId;
				}

				public void setLinkedTxnAmount(String linkedTxnAmount) {
					this.linkedTxnAmount = linkedTxnAmount;
				}

				public void setToolTipInfo(String toolTipInfo) {
					this.toolTipInfo = toolTipInfo;
				}

			}
		}
	}
}
