/*
 * Holds a seller order sale summary response whose payload carries an interval-to-summary object
 * with open-ended property names. Jackson routes each such property through the any-setter, which
 * records its name and its map of string values into two parallel lists in arrival order.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnySetter;

public class GetSellerOrderSaleSummaryResponse extends ValueObject implements Serializable{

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

		private IntervalToSummaryMap intervalToSummaryMap;

		public IntervalToSummaryMap getIntervalToSummaryMap() {
			return intervalToSummaryMap;
		}

		public void setIntervalToSummaryMap(IntervalToSummaryMap intervalToSummaryMap) {
			this.intervalToSummaryMap = intervalToSummaryMap;
		}

		public static class IntervalToSummaryMap implements Serializable {

			private static final long serialVersionUID = 1L;

			
			public List<String> getNameList() {
				return nameList;
			}

			public List<Map<String, String>> getSummaryList() {
				return SummaryList;
			}

			public void setNameList(List<String> nameList) {
				this.nameList = nameList;
			}

			public void setSummaryList(List<Map<String, String>> summaryList) {
				SummaryList = summaryList;
			}

			/**
			 * Initialized at construction even though declared after the methods, so the
			 * any-setter can append at once. Index i here matches index i in SummaryList.
			 */
			private List<String> nameList =  new ArrayList<String>();
			private List<Map<String, String>> SummaryList =  new ArrayList<Map<String, String>>();


			// Every unknown JSON property is an interval: its name goes to nameList, its value to the summary list
			@JsonAnySetter
			public void setDynamicProperty(final String key, final Map<String, String> value) {
				// Name and summary are added in one call, so both lists grow together. With
				// intervals A then B, nameList is [A, B] and SummaryList holds A's map, then B's.
				getNameList().add(key);
				getSummaryList().add(value);
			}



		}
	}
}
