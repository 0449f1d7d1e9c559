package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * <p>
 * Request for promotion update
 * </p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PromotionsUpdateRequest implements Serializable {
}
