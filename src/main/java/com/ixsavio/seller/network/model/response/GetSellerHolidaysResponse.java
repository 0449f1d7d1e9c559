/*
 * Binds a seller holiday reply from a gateway. Status fields (success flag, code, message,
 * validation errors) sit beside the seller's annual holidays and a weekly timetable. The timetable
 * nests three levels: weekly timings hold day timings, and each day holds a day string and
 * working-hour slots with start and end values. Every class here ignores unknown JSON properties,
 * so extra fields in the reply are dropped instead of failing the parse. isSuccessful and
 * setSuccessful implement the gateway response contract, so callers can test success through the
 * base type.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSellerHolidaysResponse extends IGatewayResponse implements Serializable {

	private String				protocol;

	/**
	 * Primitive, so a reply without a success flag reads as false.
	 */
	private boolean				successful;
	private String				code;
	private String				message;
	/**
	 * Null when the reply omits it, so an absent field and an empty array are not the same thing.
	 */
	private String[]			validationErrors;

	/**
	 * Declared as ArrayList, so setAnnualHolidays needs that concrete type, not any List.
	 */
	private ArrayList<Long>		annualHolidays;
	private SellerWeeklyTimings	sellerWeeklyTimings;

	public ArrayList<Long> getAnnualHolidays() {
		return annualHolidays;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getProtocol() {
		return protocol;
	}

	public SellerWeeklyTimings getSellerWeeklyTimings() {
		return sellerWeeklyTimings;
	}

	public String[] getValidationErrors() {
		return validationErrors;
	}

	/* (non-Javadoc)
	 * @see com.ixsavio.seller.network.model.response.IGatewayResponse#isSuccessful()
	 */
	@Override
	public boolean isSuccessful() {
		return successful;
	}

	public void setAnnualHolidays(ArrayList<Long> annualHolidays) {
		this.annualHolidays = annualHolidays;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public void setSellerWeeklyTimings(SellerWeeklyTimings sellerWeeklyTimings) {
		this.sellerWeeklyTimings = sellerWeeklyTimings;
	}

	/* (non-Javadoc)
	 * @see com.ixsavio.seller.network.model.response.IGatewayResponse#setSuccessful(boolean)
	 */
	@Override
	public void setSuccessful(boolean successful) {
		this.successful = successful;
	}

	public void setValidationErrors(String[] validationErrors) {
		this.validationErrors = validationErrors;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class SellerDayTimings {

		private String								day;
		/**
		 * Public as well as reachable through its accessors, so other code can change it without
		 * the setter.
		 */
		public List<WorkingHoursSlot>	workingHoursSlot;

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

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class SellerWeeklyTimings {

		/**
		 * Null until set. Entries keep the order of the reply's array, one per day entry sent.
		 */
		private List<SellerDayTimings>	sellerDayTimings;

		public List<SellerDayTimings> getSellerDayTimings() {
			return sellerDayTimings;
		}

		public void setSellerDayTimings(List<SellerDayTimings> sellerDayTimings) {
			this.sellerDayTimings = sellerDayTimings;
		}

	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class WorkingHoursSlot {

		/**
		 * Boxed, so an absent time stays null instead of 0. Unboxing it without a check throws
		 * NullPointerException.
		 */
		private Long	endTime;
		private Long	startTime;

		public Long getEndTime() {
			return endTime;
		}

		public Long getStartTime() {
			return startTime;
		}

		public void setEndTime(Long endTime) {
			this.endTime = endTime;
		}

		public void setStartTime(Long startTime) {
			this.startTime = startTime;
		}

	}

}
