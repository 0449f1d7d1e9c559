/*
 * Holds no fields: every JSON key is ignored and isSuccessful returns true unconditionally.
 */
package com.ixsavio.seller.network.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdsLoginResponse extends IGatewayResponse {
	
	@Override
	public boolean isSuccessful() {
		return true;
	}

}
