package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Whether call-back is offered; the screen only needs to know that the answer arrived.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IsClickToConnectEnabledResponse extends ValueObject implements Serializable {
}
