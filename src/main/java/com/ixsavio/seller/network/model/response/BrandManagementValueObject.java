/*
 * Serves as the base for brand-management replies, holding the common code, message, protocol,
 * validation errors and success flag. It overrides isSuccessful and setSuccessful from
 * IGatewayResponse so that success comes from the JSON successful field. Unknown keys are ignored.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BrandManagementValueObject extends IGatewayResponse implements Serializable {

	private String code;
	private String message;
	private String protocol;
	/**
	 * A primitive, so a reply without this key counts as not successful.
	 */
	private boolean successful;
	/**
	 * Null when absent rather than an empty list.
	 */
	private List<String> validationErrors;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getProtocol() {
		return protocol;
	}

	public List<String> getValidationErrors() {
		return validationErrors;
	}

	@Override
	public boolean isSuccessful() {
		return successful;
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

	@Override
	public void setSuccessful(boolean successful) {
		this.successful = successful;
	}

	public void setValidationErrors(List<String> validationErrors) {
		this.validationErrors = validationErrors;
	}

}
