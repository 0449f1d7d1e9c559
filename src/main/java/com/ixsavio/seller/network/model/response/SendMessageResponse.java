package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Answer to a chat message sent to a buyer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SendMessageResponse extends ValueObject implements Serializable {
}
