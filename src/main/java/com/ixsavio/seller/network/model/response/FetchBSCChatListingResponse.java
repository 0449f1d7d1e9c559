/*
 * Models a listing of chat threads attached to suborders. The payload carries a total count, a
 * count of new messages, a server timestamp and a list of per-suborder chat summaries. Each
 * SuborderChat holds case details, a text body with its timestamp, product data, and separate
 * unread counters for buyer and seller. Unknown JSON keys are skipped on all three classes.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FetchBSCChatListingResponse extends ValueObject implements Serializable{

	/**
	 * Null until deserialization or setPayload supplies it.
	 */
	private Payload payload;

	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Payload{

		/**
		 * The primitive counts default to 0 when absent, while serverTime is a Long that stays
		 * null, so callers can tell a missing time from a zero one.
		 */
		private int newMessagesCount;
		private Long serverTime;
		/**
		 * Declared as ArrayList rather than List, so Jackson builds an ArrayList and the setter
		 * accepts only that type.
		 */
		private ArrayList<SuborderChat> suborderChats;
		/**
		 * Set independently of suborderChats; nothing here keeps it equal to the list size, so the
		 * list may hold fewer entries than the total.
		 */
		private int totalCount;

		
		public int getNewMessagesCount() {
			return newMessagesCount;
		}

		public Long getServerTime() {
			return serverTime;
		}

		public ArrayList<SuborderChat> getSuborderChats() {
			return suborderChats;
		}
		public int getTotalCount() {
			return totalCount;
		}
		public void setNewMessagesCount(int newMessagesCount) {
			this.newMessagesCount = newMessagesCount;
		}
		public void setServerTime(Long serverTime) {
			this.serverTime = serverTime;
		}
		public void setSuborderChats(ArrayList<SuborderChat> suborderChats) {
			this.suborderChats = suborderChats;
		}
		public void setTotalCount(int totalCount) {
			this.totalCount = totalCount;
		}
		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class SuborderChat{
			/**
			 * Every timestamp field in this class is a boxed Long and may be null, unlike the two
			 * int unread counters, which fall back to 0.
			 */
			private Long buyerFirstMessageTS;
			/**
			 * Buyer and seller unread counts are stored and set separately; neither is derived
			 * from the other.
			 */
			private int buyerUnreadCount;
			private String caseId;
			private String caseStatus;
			private Long caseStatusTS;
			private String cdnTextBody;
			private Long cdnTextTS;
			private String imageUrl;
			private String issueReason;
			private String packageReferenceCode;
			private String productName;
			private int sellerUnreadCount;
			private String suborderId;
			
			
			public Long getBuyerFirstMessageTS() {
				return buyerFirstMessageTS;
			}
			public int getBuyerUnreadCount() {
				return buyerUnreadCount;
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
			public String getCdnTextBody() {
				return cdnTextBody;
			}
			public Long getCdnTextTS() {
				return cdnTextTS;
			}
			public String getImageUrl() {
				return imageUrl;
			}
			public String getIssueReason() {
				return issueReason;
			}
			public String getPackageReferenceCode() {
				return packageReferenceCode;
			}
			public String getProductName() {
				return productName;
			}
			public int getSellerUnreadCount() {
				return sellerUnreadCount;
			}
			public String getSuborderId() {
				return suborderId;
			}
			public void setBuyerFirstMessageTS(Long buyerFirstMessageTS) {
				this.buyerFirstMessageTS = buyerFirstMessageTS;
			}
			public void setBuyerUnreadCount(int buyerUnreadCount) {
				this.buyerUnreadCount = buyerUnreadCount;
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
			public void setCdnTextBody(String cdnTextBody) {
				this.cdnTextBody = cdnTextBody;
			}
			public void setCdnTextTS(Long cdnTextTS) {
				this.cdnTextTS = cdnTextTS;
			}
			public void setImageUrl(String imageUrl) {
				this.imageUrl = imageUrl;
			}
			public void setIssueReason(String issueReason) {
				this.issueReason = issueReason;
			}
			public void setPackageReferenceCode(String packageReferenceCode) {
				this.packageReferenceCode = packageReferenceCode;
			}
			public void setProductName(String productName) {
				this.productName = productName;
			}
			public void setSellerUnreadCount(int sellerUnreadCount) {
				this.sellerUnreadCount = sellerUnreadCount;
			}
			public void setSuborderId(String suborderId) {
				this.suborderId = suborderId;
			}
		}
	}
}
