/*
 * Carries the list of dispute reasons from the server inside a payload on the ValueObject base.
 * Each reason holds an id, the issue text and a checked flag.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DisputeReasonResponse extends ValueObject implements Serializable {

	private static final long serialVersionUID = 1L;
	private Payload payload;

	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Payload {
		List<Reason> disputeReasons;

		public List<Reason> getDisputeReasons() {
			return disputeReasons;
		}

		public void setDisputeReasons(List<Reason> disputeReasons) {
			this.disputeReasons = disputeReasons;
		}

		public static class Reason {
			int id;
			boolean isChecked;
			String issue;

			public int getId() {
				return id;
			}

			public String getIssue() {
				return issue;
			}

			public boolean isChecked() {
				return isChecked;
			}

			public void setId(int id) {
				this.id = id;
			}

			/**
			 * Named setIsChecked, so Jackson binds it to a JSON key isChecked, while the getter
			 * isChecked() exposes the property as checked when the object is serialized.
			 */
			public void setIsChecked(boolean isChecked) {
				this.isChecked = isChecked;
			}

			public void setIssue(String issue) {
				this.issue = issue;
			}
		}
	}

}
