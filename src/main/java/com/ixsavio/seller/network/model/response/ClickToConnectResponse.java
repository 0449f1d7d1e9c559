package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Result of a call-back request; the screen only needs to know that it arrived.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClickToConnectResponse extends ValueObject implements Serializable {
}
