/*
 * Maps the JSON reply that describes a single promotion and the seller's standing in it. The
 * Response block pairs eligible and participating product counts and the seller's state with a
 * nested Promotion that holds the promotion's identity, category, contribution and time window.
 * Every numeric field is boxed, so properties missing from the reply stay null instead of turning
 * into zero. Unknown properties are ignored at each level.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PromotionsDetailResponse extends IGatewayResponse {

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
	 * Returns true without inspecting metadata or response, so a failed reply has to be detected
	 * from the parsed fields themselves.
	 */
	@Override
	public boolean isSuccessful() {
		return true;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Metadata implements Serializable {

		String	message;
		String	requestId;
		String	requestedURI;
		/**
		 * Boxed Long, so an absent responseTime stays null, and unboxing it without a check
		 * throws.
		 */
		Long	responseTime;

		public String getMessage() {
			return message;
		}

		public String getRequestId() {
			return requestId;
		}

		public String getRequestedURI() {
			return requestedURI;
		}

		public Long getResponseTime() {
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

		public void setResponseTime(Long responseTime) {
			this.responseTime = responseTime;
		}
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Response implements Serializable {

		/**
		 * Both counts are boxed Integer and null when missing; this class does not enforce any
		 * relation between them.
		 */
		Integer		eligibleProductCount;
		Integer		participantProductCount;
		Promotion	promotion;
		String		promotionSellerState;

		public Integer getEligibleProductCount() {
			return eligibleProductCount;
		}

		public Integer getParticipantProductCount() {
			return participantProductCount;
		}

		public Promotion getPromotion() {
			return promotion;
		}

		public String getPromotionSellerState() {
			return promotionSellerState;
		}

		public void setEligibleProductCount(Integer eligibleProductCount) {
			this.eligibleProductCount = eligibleProductCount;
		}

		public void setParticipantProductCount(Integer participantProductCount) {
			this.participantProductCount = participantProductCount;
		}

		public void setPromotion(Promotion promotion) {
			this.promotion = promotion;
		}

		public void setPromotionSellerState(String promotionSellerState) {
			this.promotionSellerState = promotionSellerState;
		}

		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class Promotion implements Serializable {

			/**
			 * Deadline and time values are kept as the raw strings from the reply, with no parsing
			 * or format check here, so comparing them needs a conversion first.
			 */
			String	acceptanceDeadline;
			Integer	categoryId;
			String	categoryName;
			String	contributionType;
			/**
			 * Read together with contributionType; this class only stores the number and does not
			 * apply it to any price.
			 */
			Float	contributionValue;
			String	description;
			String	displayName;
			String	endTime;
			Integer	id;
			String	implementationType;
			String	name;
			String	startTime;
			String	state;
			/**
			 * Jackson builds a list from a JSON array here; the field stays null when the property
			 * is absent and holds an empty list for an empty array.
			 */
			List<String>	subCategories;

			public String getAcceptanceDeadline() {
				return acceptanceDeadline;
			}

			public Integer getCategoryId() {
				return categoryId;
			}

			public String getCategoryName() {
				return categoryName;
			}

			public String getContributionType() {
				return contributionType;
			}

			public Float getContributionValue() {
				return contributionValue;
			}

			public String getDescription() {
				return description;
			}

			public String getDisplayName() {
				return displayName;
			}

			public String getEndTime() {
				return endTime;
			}

			public Integer getId() {
				return id;
			}

			public String getImplementationType() {
				return implementationType;
			}

			public String getName() {
				return name;
			}

			public String getStartTime() {
				return startTime;
			}

			public String getState() {
				return state;
			}

			public List<String> getSubCategories() {
				return subCategories;
			}

			public void setAcceptanceDeadline(String acceptanceDeadline) {
				this.acceptanceDeadline = acceptanceDeadline;
			}

			public void setCategoryId(Integer categoryId) {
				this.categoryId = categoryId;
			}

			public void setCategoryName(String categoryName) {
				this.categoryName = categoryName;
			}

			public void setContributionType(String contributionType) {
				this.contributionType = contributionType;
			}

			public void setContributionValue(Float contributionValue) {
				this.contributionValue = contributionValue;
			}

			public void setDescription(String description) {
				this.description = description;
			}

			public void setDisplayName(String displayName) {
				this.displayName = displayName;
			}

			public void setEndTime(String endTime) {
				this.endTime = endTime;
			}

			public void setId(Integer id) {
				this.id = id;
			}

			public void setImplementationType(String implementationType) {
				this.implementationType = implementationType;
			}

			public void setName(String name) {
				this.name = name;
			}

			public void setStartTime(String startTime) {
				this.startTime = startTime;
			}

			public void setState(String state) {
				this.state = state;
			}

			public void setSubCategories(List<String> subCategories) {
				this.subCategories = subCategories;
			}
		}

	}

}
