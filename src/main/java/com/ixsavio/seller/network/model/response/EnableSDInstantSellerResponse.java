package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Answer to enabling SD Instant for the seller.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EnableSDInstantSellerResponse extends ValueObject implements Serializable {
}
