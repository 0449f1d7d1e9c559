/*
 * Declares a response type that adds no fields to ValueObject and skips any unknown JSON
 * properties when read.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TrackMetricRes  extends ValueObject implements Serializable {
	private static final long serialVersionUID = 1715906879288184046L;

}
