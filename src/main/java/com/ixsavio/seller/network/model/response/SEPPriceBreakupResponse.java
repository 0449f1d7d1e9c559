package com.ixsavio.seller.network.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Seller payable for a selling price, with the charges that make it up.
 * Its reply has the shape of {@link PriceBreakUpResponse}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SEPPriceBreakupResponse extends PriceBreakUpResponse {
}
