/*
 * Models the seller details reply: the outer response carries one Payload with account flags,
 * contact and payment texts, ratings split into sdplus and non_sdplus entries, and a
 * SellerCodeEmailMap. The Jackson 1 annotations drive binding. Payload skips JSON properties it
 * does not know instead of failing, and SellerCodeEmailMap routes every key it has no named setter
 * for into its entries map.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

public class SellerDetailsResponse extends ValueObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private Payload payload;

	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}

	/**
	 * Unknown JSON properties are skipped, so an added field in the reply does not make
	 * deserialization of the payload fail.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Payload implements Serializable {

		/**
		 * adsAccountId and pendingSDInstantCount are boxed, so an absent value stays null rather
		 * than 0, while the primitive boolean flags default to false.
		 */
		private Long adsAccountId;

		private boolean buyerChatEnabled;

		private String disableReason;

		private String encryptedSellerCode;

		private boolean isChineseImporter;

		private boolean isPaymentsEnabled;

		private boolean isSDPlus;

		private boolean isSignatureRequired;

		private String mobileNumber;

		private String paymentDisableReason;

		private String paymentHelpText;

		private Integer pendingSDInstantCount;

		private Ratings ratings;

		private boolean sdInstantCurrentStatus;

		private boolean sdInstantOffered;

		private SellerCodeEmailMap sellerCodeEmailMap;

		private boolean sellerEnabled;

		public Long getAdsAccountId() {
			return adsAccountId;
		}

		public String getDisableReason() {
			return disableReason;
		}

		public String getEncryptedSellerCode() {
			return encryptedSellerCode;
		}

		public String getMobileNumber() {
			return mobileNumber;
		}

		public String getPaymentDisableReason() {
			return paymentDisableReason;
		}

		public String getPaymentHelpText() {
			return paymentHelpText;
		}

		public Integer getPendingSDInstantCount() {
			return pendingSDInstantCount;
		}

		public Ratings getRatings() {
			return ratings;
		}

		public SellerCodeEmailMap getSellerCodeEmailMap() {
			return sellerCodeEmailMap;
		}

		public boolean isBuyerChatEnabled() {
			return buyerChatEnabled;
		}

		public boolean isChineseImporter() {
			return isChineseImporter;
		}

		public boolean isPaymentsEnabled() {
			return isPaymentsEnabled;
		}

		public boolean isSDPlus() {
			return isSDPlus;
		}

		public boolean isSdInstantCurrentStatus() {
			return sdInstantCurrentStatus;
		}

		public boolean isSdInstantOffered() {
			return sdInstantOffered;
		}

		public boolean isSellerEnabled() {
			return sellerEnabled;
		}

		public boolean isSignatureRequired() {
			return isSignatureRequired;
		}

		public void setAdsAccountId(Long adsAccountId) {
			this.adsAccountId = adsAccountId;
		}

		public void setBuyerChatEnabled(boolean buyerChatEnabled) {
			this.buyerChatEnabled = buyerChatEnabled;
		}

		public void setChineseImporter(boolean isChineseImporter) {
			this.isChineseImporter = isChineseImporter;
		}

		public void setDisableReason(String disableReason) {
			this.disableReason = disableReason;
		}

		public void setEncryptedSellerCode(String encryptedSellerCode) {
			this.encryptedSellerCode = encryptedSellerCode;
		}

		public void setMobileNumber(String mobileNumber) {
			this.mobileNumber = mobileNumber;
		}

		public void setPaymentDisableReason(String paymentDisableReason) {
			this.paymentDisableReason = paymentDisableReason;
		}

		public void setPaymentHelpText(String paymentHelpText) {
			this.paymentHelpText = paymentHelpText;
		}

		public void setPaymentsEnabled(boolean isPaymentsEnabled) {
			this.isPaymentsEnabled = isPaymentsEnabled;
		}

		public void setPendingSDInstantCount(Integer pendingSDInstantCount) {
			this.pendingSDInstantCount = pendingSDInstantCount;
		}

		public void setRatings(Ratings ratings) {
			this.ratings = ratings;
		}

		public void setSDPlus(boolean isSDPlus) {
			this.isSDPlus = isSDPlus;
		}

		public void setSdInstantCurrentStatus(boolean sdInstantCurrentStatus) {
			this.sdInstantCurrentStatus = sdInstantCurrentStatus;
		}

		public void setSdInstantOffered(boolean sdInstantOffered) {
			this.sdInstantOffered = sdInstantOffered;
		}

		public void setSellerCodeEmailMap(SellerCodeEmailMap sellerCodeEmailMap) {
			this.sellerCodeEmailMap = sellerCodeEmailMap;
		}

		public void setSellerEnabled(boolean sellerEnabled) {
			this.sellerEnabled = sellerEnabled;
		}

		public void setSignatureRequired(boolean isSignatureRequired) {
			this.isSignatureRequired = isSignatureRequired;
		}

		/**
		 * Either rating stays null when the reply omits it. Ratings, RatingPlus, Payload and
		 * SellerCodeEmailMap declare no serialVersionUID, so Java derives one from each class's
		 * shape, and any field change makes earlier serialized copies unreadable.
		 */
		public static class Ratings implements Serializable {

			private RatingPlus non_sdplus;
			private RatingPlus sdplus;

			public RatingPlus getNon_sdplus() {
				return non_sdplus;
			}

			public RatingPlus getSdplus() {
				return sdplus;
			}

			public void setNon_sdplus(RatingPlus non_sdplus) {
				this.non_sdplus = non_sdplus;
			}

			public void setSdplus(RatingPlus sdplus) {
				this.sdplus = sdplus;
			}

			/**
			 * rating and scale are floats left at 0.0 when absent, and nothing relates them, so a
			 * value such as 4.2 on a scale of 5 is kept as given, not normalised.
			 */
			public static class RatingPlus implements Serializable {
				private String label;
				private float rating;
				private float scale;

				public String getLabel() {
					return label;
				}

				public float getRating() {
					return rating;
				}

				public float getScale() {
					return scale;
				}

				public void setLabel(String label) {
					this.label = label;
				}

				public void setRating(float rating) {
					this.rating = rating;
				}

				public void setScale(float scale) {
					this.scale = scale;
				}
			}
		}

		/**
		 * Collects a JSON object whose keys are not fixed, one map entry per pair; for example
		 * {"A1":"v1","B2":"v2"} yields two entries keyed A1 and B2.
		 */
		public static class SellerCodeEmailMap implements Serializable {

			/**
			 * Created eagerly so setDynamicProperty can put into it without a null check. After
			 * setEntries(null), a later dynamic key would throw NullPointerException.
			 */
			private Map<String, String> entries = new HashMap<String, String>();

			/**
			 * Returns the live map, not a copy, so a caller's changes alter this object.
			 */
			public Map<String, String> getEntries() {
				return entries;
			}

			/**
			 * Jackson calls this for each property it cannot match to a named setter, while a key
			 * named entries goes to setEntries instead. A repeated key overwrites the earlier
			 * value, as HashMap.put does.
			 */
			@JsonAnySetter
			public void setDynamicProperty(String key, String value) {
				entries.put(key, value);
			}

			public void setEntries(Map<String, String> entries) {
				this.entries = entries;
			}
		}
	}
}
