/*
 * Holds a move-to-printed result as a tree of plain beans that Jackson fills from JSON through the
 * setters. The top-level object holds a Payload, which maps string keys to FulfilmentObject
 * results. Each result carries a download link, an email message, a list of successful package
 * strings and a list of FailedPackageData entries. The annotated classes skip JSON fields they do
 * not declare instead of failing on them.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class MoveToprintedResponse extends ValueObject implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private Payload payload;

	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}
	
	public static class Payload implements Serializable{
	/**
	 * The map keys are not read or checked anywhere here, and the setter stores the caller's map
	 * by reference, so later changes to that map show through the getter.
	 */
	HashMap<String, FulfilmentObject> movedToPrinted;

	public HashMap<String, FulfilmentObject> getMovedToPrinted() {
		return movedToPrinted;
	}

	public void setMovedToPrinted(
			HashMap<String, FulfilmentObject> movedToPrinted) {
		this.movedToPrinted = movedToPrinted;
	}
	/**
	 * Holds one keyed result; any of its four fields stays null when the JSON omits it.
	 */
	@JsonIgnoreProperties(ignoreUnknown=true)
	public static class FulfilmentObject implements Serializable{
		String downloadURL;
		String emailMsg;
		/**
		 * Failures and successes are kept apart: a failed package carries its own message and
		 * reference code, while a successful one is only a string.
		 */
		List<FailedPackageData> failedPackages;
		List<String> successPackages;

		public String getDownloadURL() {
			return downloadURL;
		}
		public String getEmailMsg() {
			return emailMsg;
		}
		public List<FailedPackageData> getFailedPackages() {
			return failedPackages;
		}
		public List<String> getSuccessPackages() {
			return successPackages;
		}
		public void setDownloadURL(String downloadURL) {
			this.downloadURL = downloadURL;
		}
		public void setEmailMsg(String emailMsg) {
			this.emailMsg = emailMsg;
		}
		public void setFailedPackages(List<FailedPackageData> failedPackages) {
			this.failedPackages = failedPackages;
		}
		public void setSuccessPackages(List<String> successPackages) {
			this.successPackages = successPackages;
		}	
		
		/**
		 * Pairs a failure message with the reference code of the package it applies to.
		 */
		@JsonIgnoreProperties(ignoreUnknown=true)
		public static class FailedPackageData implements Serializable{
			String failureMsg;
			String packageReferenceCode;

			public String getFailureMsg() {
				return failureMsg;
			}

			public String getPackageReferenceCode() {
				return packageReferenceCode;
			}

			public void setFailureMsg(String failureMsg) {
				this.failureMsg = failureMsg;
			}

			public void setPackageReferenceCode(String packageReferenceCode) {
				this.packageReferenceCode = packageReferenceCode;
			}
			
			
		}
		
	}

	}
	
	
	
	
	
}
