package com.ixsavio.seller.network.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Same fields as {@link SendEmailResponse}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WithdrawQueryResponse extends SendEmailResponse {
}
