/*
 * Models the reply to a seller document upload: a code, a message, validation errors and a
 * nullable successful flag that isSuccessful turns into a plain boolean. It also holds a list of
 * EntityResponse items, each pairing a proofTime with a sheetCode. Unknown JSON properties are
 * skipped at both levels.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SellerDocumentResponse extends IGatewayResponse{
	
	/**
	 * Package-private fields all start null, and the lists stay null rather than empty when the
	 * reply omits them.
	 */
	String code;
	List<EntityResponse> documentUploadSROs;
	String message;
	Boolean successful;
	List<String> validationErrors;
	
	
	public String getCode() {
		return code;
	}
	public List<EntityResponse> getDocumentUploadSROs() {
		return documentUploadSROs;
	}
	public String getMessage() {
		return message;
	}
	public Boolean getSuccessful() {
		return successful;
	}
	public List<String> getValidationErrors() {
		return validationErrors;
	}
	/**
	 * Reports false when successful was never set; getSuccessful returns the raw value,
	 * null included.
	 */
	@Override
	public boolean isSuccessful() {
		return Boolean.TRUE.equals(successful);
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setDocumentUploadSROs(List<EntityResponse> documentUploadSROs) {
		this.documentUploadSROs = documentUploadSROs;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setSuccessful(Boolean successful) {
		this.successful = successful;
	}
	public void setValidationErrors(List<String> validationErrors) {
		this.validationErrors = validationErrors;
	}


	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class EntityResponse implements Serializable{
		/**
		 * A boxed Long, so a missing proofTime stays null instead of reading as 0.
		 */
		Long proofTime;
		String sheetCode;
		
		public Long getProofTime() {
			return proofTime;
		}
		public String getSheetCode() {
			return sheetCode;
		}
		public void setProofTime(Long proofTime) {
			this.proofTime = proofTime;
		}
		public void setSheetCode(String sheetCode) {
			this.sheetCode = sheetCode;
		}
	}
}
