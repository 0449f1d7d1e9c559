/*
 * Maps a paged listing of promotions: a Metadata block, then a Response with the page position,
 * the per-state promotion counts and one PromotionList entry per promotion on the page. Each entry
 * wraps a nested Promotion with the seller's state for it and an unread flag. Unlike the detail
 * reply, most numbers here are primitives, so a missing property reads as 0 rather than null, and
 * an absent id or category looks the same as a real 0. Unknown properties are ignored throughout.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PromotionsListingResponse extends IGatewayResponse {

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
	 * Returns true without looking at the parsed blocks, so an empty or failed listing has to be
	 * recognised from its content.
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
		 * Primitive long, so an absent responseTime becomes 0.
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

		/**
		 * Paging fields are primitives, so a reply without paging data gives pageNumber, pageSize
		 * and totalPages of 0; for example, totalPages 0 with an empty promotionList.
		 */
		int						pageNumber;
		int						pageSize;
		PromotionCounts			promotionCounts;
		/**
		 * Null when the property is absent and an empty list for an empty array, so callers
		 * iterating it should handle both cases.
		 */
		List<PromotionList>		promotionList;
		int						totalPages;

		public int getPageNumber() {
			return pageNumber;
		}

		public int getPageSize() {
			return pageSize;
		}

		public PromotionCounts getPromotionCounts() {
			return promotionCounts;
		}

		public List<PromotionList> getPromotionList() {
			return promotionList;
		}

		public int getTotalPages() {
			return totalPages;
		}

		public void setPageNumber(int pageNumber) {
			this.pageNumber = pageNumber;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public void setPromotionCounts(PromotionCounts promotionCounts) {
			this.promotionCounts = promotionCounts;
		}

		public void setPromotionList(List<PromotionList> promotionList) {
			this.promotionList = promotionList;
		}

		public void setTotalPages(int totalPages) {
			this.totalPages = totalPages;
		}

		/**
		 * Each count is a primitive int that defaults to 0 when its property is missing, so a
		 * state the server leaves out looks like a state with no promotions.
		 */
		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class PromotionCounts implements Serializable {

			int	acceptedPromotionCount;
			int	cancelledPromotionCount;
			int	completedPromotionCount;
			int	newPromotionCount;
			int	ongoingPromotionCount;
			int	rejectedPromotionCount;

			public int getAcceptedPromotionCount() {
				return acceptedPromotionCount;
			}

			public int getCancelledPromotionCount() {
				return cancelledPromotionCount;
			}

			public int getCompletedPromotionCount() {
				return completedPromotionCount;
			}

			public int getNewPromotionCount() {
				return newPromotionCount;
			}

			public int getOngoingPromotionCount() {
				return ongoingPromotionCount;
			}

			public int getRejectedPromotionCount() {
				return rejectedPromotionCount;
			}

			public void setAcceptedPromotionCount(int acceptedPromotionCount) {
				this.acceptedPromotionCount = acceptedPromotionCount;
			}

			public void setCancelledPromotionCount(int cancelledPromotionCount) {
				this.cancelledPromotionCount = cancelledPromotionCount;
			}

			public void setCompletedPromotionCount(int completedPromotionCount) {
				this.completedPromotionCount = completedPromotionCount;
			}

			public void setNewPromotionCount(int newPromotionCount) {
				this.newPromotionCount = newPromotionCount;
			}

			public void setOngoingPromotionCount(int ongoingPromotionCount) {
				this.ongoingPromotionCount = ongoingPromotionCount;
			}

			public void setRejectedPromotionCount(int rejectedPromotionCount) {
				this.rejectedPromotionCount = rejectedPromotionCount;
			}
		}

		/**
		 * Despite the name, each instance is one entry of the listing, not a list.
		 */
		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class PromotionList implements Serializable {

			Promotion	promotion;
			String		promotionSellerState;
			/**
			 * Boxed Boolean, so an absent flag stays null, and using it directly in a condition
			 * throws NullPointerException on unboxing.
			 */
			Boolean		unread;

			public Promotion getPromotion() {
				return promotion;
			}

			public String getPromotionSellerState() {
				return promotionSellerState;
			}

			public Boolean getUnread() {
				return unread;
			}

			public void setPromotion(Promotion promotion) {
				this.promotion = promotion;
			}

			public void setPromotionSellerState(String promotionSellerState) {
				this.promotionSellerState = promotionSellerState;
			}

			public void setUnread(Boolean unread) {
				this.unread = unread;
			}

			/**
			 * Has the same property names as the detail reply's Promotion, but uses primitive int
			 * and float and has no subCategories; the two classes are separate and not
			 * interchangeable.
			 */
			@JsonIgnoreProperties(ignoreUnknown = true)
			public static class Promotion implements Serializable {

				String	acceptanceDeadline;
				int		categoryId;
				String	categoryName;
				String	contributionType;
				/**
				 * Primitive float, so a missing contribution reads as 0.0, the same as a real zero
				 * contribution.
				 */
				float	contributionValue;
				String	description;
				String	displayName;
				String	endTime;
				int		id;
				String	implementationType;
				String	name;
				String	startTime;
				String	state;

				public String getAcceptanceDeadline() {
					return acceptanceDeadline;
				}

				public int getCategoryId() {
					return categoryId;
				}

				public String getCategoryName() {
					return categoryName;
				}

				public String getContributionType() {
					return contributionType;
				}

				public float getContributionValue() {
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

				public int getId() {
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

				public void setAcceptanceDeadline(String acceptanceDeadline) {
					this.acceptanceDeadline = acceptanceDeadline;
				}

				public void setCategoryId(int categoryId) {
					this.categoryId = categoryId;
				}

				public void setCategoryName(String categoryName) {
					this.categoryName = categoryName;
				}

				public void setContributionType(String contributionType) {
					this.contributionType = contributionType;
				}

				public void setContributionValue(float contributionValue) {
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

				public void setId(int id) {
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
			}

		}

	}

}
