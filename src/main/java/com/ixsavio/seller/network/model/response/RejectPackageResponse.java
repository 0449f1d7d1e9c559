package com.ixsavio.seller.network.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Same fields as {@link AcceptPackageResponse}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RejectPackageResponse extends AcceptPackageResponse {
}
