package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Base for the results of file uploads sent through AsyncJsonClient.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseUploadResponse extends ValueObject implements Serializable {
}
