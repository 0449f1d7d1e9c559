/*
 * Holds a seller rating widget response: a payload with a visibility flag, a list of typed ratings
 * and an improvement list that wraps a body of dated percentage records. The nesting runs Payload,
 * ImprovementList, Body, then a list of ImprovementsDTO, and each level is null until Jackson or a
 * caller sets it. Only ImprovementList ignores unknown JSON properties, and that annotation does
 * not reach its nested classes. The shapes parallel GetSellerPerformanceResponse, but here the
 * improvement body is one object holding a list, and a rating's suggestion is text rather than any
 * value.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

public class GetSellerWidgetRatingResponse extends ValueObject implements
		Serializable {

	private static final long serialVersionUID = 1L;
	private Payload payload;

	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}

	public static class Payload implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Null when the reply omits it. Its own successful flag and errorMessage travel inside it,
		 * apart from this payload's fields.
		 */
		private ImprovementList improvementList;
		private List<RatingList> ratingList;
		/**
		 * Primitive, so a reply without this flag reads as false.
		 */
		private boolean visible;

		public ImprovementList getImprovementList() {
			return improvementList;
		}

		public List<RatingList> getRatingList() {
			return ratingList;
		}

		public boolean isVisible() {
			return visible;
		}

		public void setImprovementList(ImprovementList improvementList) {
			this.improvementList = improvementList;
		}

		public void setRatingList(List<RatingList> ratingList) {
			this.ratingList = ratingList;
		}

		public void setVisible(boolean visible) {
			this.visible = visible;
		}

		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class ImprovementList implements Serializable {

			private static final long serialVersionUID = 1L;

			/**
			 * A single object here, where GetSellerPerformanceResponse takes a list at the same
			 * level. The list of records sits one level down, in improvementsDTO.
			 */
			private Body body;
			private String errorMessage;
			private boolean successful;

			public Body getBody() {
				return body;
			}

			public String getErrorMessage() {
				return errorMessage;
			}

			public boolean isSuccessful() {
				return successful;
			}

			public void setBody(Body body) {
				this.body = body;
			}

			public void setErrorMessage(String errorMessage) {
				this.errorMessage = errorMessage;
			}

			public void setSuccessful(boolean successful) {
				this.successful = successful;
			}

			public static class Body implements Serializable {

				private static final long serialVersionUID = 1L;

				/**
				 * Null until set, so a body with no records and a body with an empty array look
				 * different to callers.
				 */
				private List<ImprovementsDTO> improvementsDTO;

				public List<ImprovementsDTO> getImprovementsDTO() {
					return improvementsDTO;
				}

				public void setImprovementsDTO(
						List<ImprovementsDTO> improvementsDTO) {
					this.improvementsDTO = improvementsDTO;
				}

				public static class ImprovementsDTO implements Serializable {
					private static final long serialVersionUID = 1L;

					/**
					 * Boxed, like the other percentage fields, so an absent value stays null
					 * instead of 0.
					 */
					private Float complaintPerc;
					private String dateRange;
					private String endDate;
					private Float fastShipPerc;
					private Float outOfStockPerc;
					private String startDate;

					public Float getComplaintPerc() {
						return complaintPerc;
					}

					public String getDateRange() {
						return dateRange;
					}

					public String getEndDate() {
						return endDate;
					}

					public Float getFastShipPerc() {
						return fastShipPerc;
					}

					public Float getOutOfStockPerc() {
						return outOfStockPerc;
					}

					public String getStartDate() {
						return startDate;
					}

					public void setComplaintPerc(Float complaintPerc) {
						this.complaintPerc = complaintPerc;
					}

					public void setDateRange(String dateRange) {
						this.dateRange = dateRange;
					}

					public void setEndDate(String endDate) {
						this.endDate = endDate;
					}

					public void setFastShipPerc(Float fastShipPerc) {
						this.fastShipPerc = fastShipPerc;
					}

					public void setOutOfStockPerc(Float outOfStockPerc) {
						this.outOfStockPerc = outOfStockPerc;
					}

					public void setStartDate(String startDate) {
						this.startDate = startDate;
					}
				}
			}
		}

		/**
		 * Same fields as ScoreDetailSRO in the performance response, except that suggestion is
		 * typed as String.
		 */
		public static class RatingList implements Serializable {
			private static final long serialVersionUID = 1L;

			private Integer scale;
			private Float score;
			/**
			 * Typed as String, unlike the Object suggestion in the performance response, so the
			 * reply must send text or null here.
			 */
			private String suggestion;
			private String type;
			
			public Integer getScale() {
				return scale;
			}
			public Float getScore() {
				return score;
			}
			
			public String getSuggestion() {
				return suggestion;
			}
			public String getType() {
				return type;
			}
			public void setScale(Integer scale) {
				this.scale = scale;
			}
			public void setScore(Float score) {
				this.score = score;
			}
			public void setSuggestion(String suggestion) {
				this.suggestion = suggestion;
			}
			public void setType(String type) {
				this.type = type;
			}

		}

	}
}
