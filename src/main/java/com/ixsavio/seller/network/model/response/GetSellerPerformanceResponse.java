/*
 * Models a seller performance response. The payload carries an overall score and scale, seller
 * identity fields, a list of per-type score details and an improvement list of dated percentage
 * records. The list count is not taken from a stored value: it is computed from the score detail
 * list each time it is read. Only ImprovementListSRO is marked to ignore unknown JSON properties,
 * and that annotation does not extend to its nested Body.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

public class GetSellerPerformanceResponse extends ValueObject implements Serializable{

	
	private static final long serialVersionUID = 1L;
	
	private Payload payload;

	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}

	/**
	 * Unlike ImprovementListSRO, neither this class nor Payload ignores unknown properties, so an
	 * extra JSON field here fails parsing.
	 */
	public static class ScoreDetailSRO implements Serializable {
		private Integer scale;
		/**
		 * Boxed, so a missing score stays null rather than reading as 0.
		 */
		private Float score;
		/**
		 * Typed as Object, so Jackson fills it with whatever JSON shape arrives, such as a string,
		 * a list or a map. Check the runtime type before casting.
		 */
		private Object suggestion;
		private String type;
		
		public Integer getScale() {
			return scale;
		}
		public Float getScore() {
			return score;
		}
		public Object getSuggestion() {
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
		public void setSuggestion(Object suggestion) {
			this.suggestion = suggestion;
		}
		public void setType(String type) {
			this.type = type;
		}
		
	}
	
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class ImprovementListSRO implements Serializable {
		
		private static final long serialVersionUID = 1L;
		
		/**
		 * A list here, whereas the rating widget's improvement list holds a single body object, so
		 * this reply must send an array at this point.
		 */
		private List<Body> body;
		private String errorMessage;
		/**
		 * Primitive, so an absent flag reads as false.
		 */
		private boolean successful;
		public List<Body> getBody() {
			return body;
		}
		public String getErrorMessage() {
			return errorMessage;
		}
		public boolean isSuccessful() {
			return successful;
		}
		public void setBody(List<Body> body) {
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
			
			private Float complaintPerc;
			/**
			 * Kept as text, like startDate and endDate. Nothing here parses these values or checks
			 * them against each other.
			 */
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
	
	public static class Payload implements Serializable {
		
		private ImprovementListSRO improvementListSRO;
		private int listCount;
		/**
		 * Boxed, like overallScoreScale, so a missing overall score stays null instead of 0.
		 */
		private Float overallScore;
		private Integer overallScoreScale;
		/**
		 * Starts empty, so getListCount returns 0 before any score details are set.
		 */
		private List<ScoreDetailSRO> scoreDetailSROs = new ArrayList<ScoreDetailSRO>();
		private String sellerCode;
		private String sellerEmailId;
		private String sellerName;
		
		public ImprovementListSRO getImprovementListSRO() {
			return improvementListSRO;
		}
		public int getListCount() {
			// Returns the size of scoreDetailSROs rather than the listCount field, so the result
			// always tracks the current list. With three score details it returns 3, whatever
			// setListCount was given.
			return scoreDetailSROs.size();
		}
		public Float getOverallScore() {
			return overallScore;
		}
		public Integer getOverallScoreScale() {
			return overallScoreScale;
		}
		public List<ScoreDetailSRO> getScoreDetailSROs() {
			return scoreDetailSROs;
		}
		
		
		public String getSellerCode() {
			return sellerCode;
		}
		public String getSellerEmailId() {
			return sellerEmailId;
		}
		
		public String getSellerName() {
			return sellerName;
		}
		public void setImprovementListSRO(ImprovementListSRO improvementListSRO) {
			this.improvementListSRO = improvementListSRO;
		}
		public void setListCount(int listCount) {
			this.listCount = listCount;
		}
		public void setOverallScore(Float overallScore) {
			this.overallScore = overallScore;
		}
		public void setOverallScoreScale(Integer overallScoreScale) {
			this.overallScoreScale = overallScoreScale;
		}
		
		
		/**
		 * Replaces the whole list, and the new list's size becomes what getListCount returns.
		 * Passing null makes getListCount throw NullPointerException, since it calls size on this
		 * list.
		 */
		public void setScoreDetailSROs(List<ScoreDetailSRO> scoreDetailSROs) {
			this.scoreDetailSROs = scoreDetailSROs;
		}
		public void setSellerCode(String sellerCode) {
			this.sellerCode = sellerCode;
		}
		public void setSellerEmailId(String sellerEmailId) {
			this.sellerEmailId = sellerEmailId;
		}
		public void setSellerName(String sellerName) {
			this.sellerName = sellerName;
		}
		
		
	}
	
	
}
