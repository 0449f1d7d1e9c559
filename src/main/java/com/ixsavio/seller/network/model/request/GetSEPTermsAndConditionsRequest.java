/*
 * Carries no fields, so an instance holds no data; unknown JSON properties are ignored when
 * reading it.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSEPTermsAndConditionsRequest implements Serializable {

    private static final long serialVersionUID = 1L;


}
