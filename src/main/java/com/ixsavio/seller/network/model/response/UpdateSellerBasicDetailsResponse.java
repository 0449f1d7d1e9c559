package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Answer to updating the seller's bank details.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateSellerBasicDetailsResponse extends ValueObject implements Serializable {
}
