package com.ixsavio.seller.network.model.response.analytics;

import com.ixsavio.seller.network.model.response.ValueObject;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Return reasons for the analytics screens; no screen reads them yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReturnReasonResponse extends ValueObject implements Serializable {
}
