package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Answer to a logout; the dashboard signs out locally whatever it holds.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LogOutResponse extends ValueObject implements Serializable {
}
