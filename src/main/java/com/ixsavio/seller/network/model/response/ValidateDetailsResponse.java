package com.ixsavio.seller.network.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Same fields as {@link MarkDispatchResponse}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ValidateDetailsResponse extends MarkDispatchResponse {
}
