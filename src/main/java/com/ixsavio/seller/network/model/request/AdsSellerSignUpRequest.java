/*
 * Has no fields, so deserialization ignores every incoming JSON property.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdsSellerSignUpRequest implements Serializable {
}
