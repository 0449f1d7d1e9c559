package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RatingsWidgetResponse extends ValueObject implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private Payload				payload;

	/**
	 * @return the payload
	 */
	public Payload getPayload() {
		return payload;
	}

	/**
	 * @param payload
	 *            the payload to set
	 */
	public void setPayload(Payload payload) {
		this.payload = payload;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Payload implements Serializable {

		/**
		 * Null when the payload has no ratingList.
		 */
		private List<Rating>	ratingList;

		/**
		 * @return the ratingList
		 */
		public List<Rating> getRatingList() {
			return ratingList;
		}

		/**
		 * @param ratingList
		 *            the ratingList to set
		 */
		public void setRatingList(List<Rating> ratingList) {
			this.ratingList = ratingList;
		}


		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class Rating implements Serializable {

			/**
			 * Each rating kind is optional and may be null when the JSON omits it.
			 */
			private Data	fastShipRating;
			private Data	orderPerfectionRating;
			private Data	overallRating;
			private String	widgetType;

			/**
			 * @return the fastShipRating
			 */
			public Data getFastShipRating() {
				return fastShipRating;
			}

			/**
			 * @return the orderPerfectionRating
			 */
			public Data getOrderPerfectionRating() {
				return orderPerfectionRating;
			}

			/**
			 * @return the overallRating
			 */
			public Data getOverallRating() {
				return overallRating;
			}

			/**
			 * @return the widgetType
			 */
			public String getWidgetType() {
				return widgetType;
			}

			/**
			 * @param fastShipRating
			 *            the fastShipRating to set
			 */
			public void setFastShipRating(Data fastShipRating) {
				this.fastShipRating = fastShipRating;
			}

			/**
			 * @param orderPerfectionRating
			 *            the orderPerfectionRating to set
			 */
			public void setOrderPerfectionRating(Data orderPerfectionRating) {
				this.orderPerfectionRating = orderPerfectionRating;
			}

			/**
			 * @param overallRating
			 *            the overallRating to set
			 */
			public void setOverallRating(Data overallRating) {
				this.overallRating = overallRating;
			}

			/**
			 * @param widgetType
			 *            the widgetType to set
			 */
			public void setWidgetType(String widgetType) {
				this.widgetType = widgetType;
			}

			/**
			 * Data is Serializable, so a Rating with any Data set can be Java serialized.
			 */
			public static class Data implements Serializable {

				private String	label;
				/**
				 * Defaults to 0 when omitted.
				 */
				private int		scale;
				/**
				 * Keeps "N/A" when the JSON omits rating, so the display never shows null; an
				 * explicit JSON null still overwrites it with null.
				 */
				private String	rating	= "N/A";

				/**
				 * @return the label
				 */
				public String getLabel() {
					return label;
				}

				/**
				 * @return the rating
				 */
				public String getRating() {
					return rating;
				}

				/**
				 * @return the scale
				 */
				public int getScale() {
					return scale;
				}

				/**
				 * @param label
				 *            the label to set
				 */
				public void setLabel(String label) {
					this.label = label;
				}

				/**
				 * @param rating
				 *            the rating to set
				 */
				public void setRating(String rating) {
					this.rating = rating;
				}

				/**
				 * @param scale
				 *            the scale to set
				 */
				public void setScale(int scale) {
					this.scale = scale;
				}
			}
		}

	}

}
