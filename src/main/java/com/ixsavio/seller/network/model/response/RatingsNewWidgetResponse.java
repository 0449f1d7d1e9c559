/*
 * Maps a ratings widget reply whose payload carries the seller's rating, a histogram of rating
 * counts and several display texts; unknown JSON properties are skipped.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RatingsNewWidgetResponse extends ValueObject implements Serializable {

	private Payload	payload;

	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}

	/**
	 * Payload is Serializable, so the outer object can be serialized with a non-null payload.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Payload implements Serializable {

		private String					noteText;
		/**
		 * Jackson fills this HashMap from a JSON object, with each property name as a key and its
		 * Integer count as the value; it stays null when the property is absent.
		 */
		private HashMap<String, Integer>	ratingHistogram;
		/**
		 * Primitive float, so a reply without sellerRating yields 0.0, which reads the same as an
		 * actual zero rating.
		 */
		private float					sellerRating;
		private String					statusDetailsText;
		private String					statusText;

		public String getNoteText() {
			return noteText;
		}

		public HashMap<String, Integer> getRatingHistogram() {
			return ratingHistogram;
		}

		public float getSellerRating() {
			return sellerRating;
		}

		public String getStatusDetailsText() {
			return statusDetailsText;
		}

		public String getStatusText() {
			return statusText;
		}

		public void setNoteText(String noteText) {
			this.noteText = noteText;
		}

		public void setRatingHistogram(HashMap<String, Integer> ratingHistogram) {
			this.ratingHistogram = ratingHistogram;
		}

		public void setSellerRating(float sellerRating) {
			this.sellerRating = sellerRating;
		}

		public void setStatusDetailsText(String statusDetailsText) {
			this.statusDetailsText = statusDetailsText;
		}

		public void setStatusText(String statusText) {
			this.statusText = statusText;
		}
	}

}
