package com.ixsavio.seller.network.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Ads sign-up of a seller; code "515" means the seller already has an ads account.
 * Its reply has the shape of {@link AdsSellerInfoLoginResponse}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdsSellerSignUpResponse extends AdsSellerInfoLoginResponse {
}
