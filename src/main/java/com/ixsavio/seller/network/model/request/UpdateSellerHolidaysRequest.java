/*
 * Describes a seller's availability update: a list of annual holiday values, a weekly timetable,
 * the seller code and two protocol strings. The timetable nests three levels: SellerWeeklyTimings
 * holds SellerDayTimings, and each of those names a day and holds WorkingHoursSlot entries with a
 * start and end time as longs. Every field starts null or 0 and is filled through setters, with
 * lists kept by reference.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

public class UpdateSellerHolidaysRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private SellerWeeklyTimings sellerWeeklyTimings;

	private ArrayList<Long> annualHolidays;

	private String requestProtocol;
	private String responseProtocol;
	private String sellerCode;

	public ArrayList<Long> getAnnualHolidays() {
		return annualHolidays;
	}

	public String getRequestProtocol() {
		return requestProtocol;
	}

	public String getResponseProtocol() {
		return responseProtocol;
	}

	public String getSellerCode() {
		return sellerCode;
	}

	public SellerWeeklyTimings getSellerWeeklyTimings() {
		return sellerWeeklyTimings;
	}

	public void setAnnualHolidays(ArrayList<Long> annualHolidays) {
		this.annualHolidays = annualHolidays;
	}

	public void setRequestProtocol(String requestProtocol) {
		this.requestProtocol = requestProtocol;
	}

	public void setResponseProtocol(String responseProtocol) {
		this.responseProtocol = responseProtocol;
	}

	public void setSellerCode(String sellerCode) {
		this.sellerCode = sellerCode;
	}

	public void setSellerWeeklyTimings(SellerWeeklyTimings sellerWeeklyTimings) {
		this.sellerWeeklyTimings = sellerWeeklyTimings;
	}

	/**
	 * Static, so Jackson's bean introspection skips it and no serialVersionUID property appears in
	 * the JSON.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public static class SellerWeeklyTimings {

		private List<SellerDayTimings> sellerDayTimings;

		public List<SellerDayTimings> getSellerDayTimings() {
			return sellerDayTimings;
		}

		public void setSellerDayTimings(List<SellerDayTimings> sellerDayTimings) {
			this.sellerDayTimings = sellerDayTimings;
		}

	}

	public static class SellerDayTimings {

		private String day;
		private List<WorkingHoursSlot> workingHoursSlot;

		public String getDay() {
			return day;
		}

		public List<WorkingHoursSlot> getWorkingHoursSlot() {
			return workingHoursSlot;
		}

		public void setDay(String day) {
			this.day = day;
		}

		public void setWorkingHoursSlot(List<WorkingHoursSlot> workingHoursSlot) {
			this.workingHoursSlot = workingHoursSlot;
		}

	}

	/**
	 * This is the only nested type marked to ignore unknown JSON properties, so extra keys inside
	 * a slot are skipped when reading, while the other nested types carry no such annotation.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class WorkingHoursSlot {
		/**
		 * Both default to 0, and nothing here checks that startTime comes before endTime.
		 */
		private long startTime;
		private long endTime;

		public long getEndTime() {
			return endTime;
		}

		public long getStartTime() {
			return startTime;
		}

		public void setEndTime(long endTime) {
			this.endTime = endTime;
		}

		public void setStartTime(long startTime) {
			this.startTime = startTime;
		}

	}
}
