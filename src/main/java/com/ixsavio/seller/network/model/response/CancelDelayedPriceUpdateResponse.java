package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Answer to cancelling a scheduled selling price change.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CancelDelayedPriceUpdateResponse extends ValueObject implements Serializable {
}
