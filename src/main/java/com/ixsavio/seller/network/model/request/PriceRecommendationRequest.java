/*
 * Carries no fields; only an explicit no-argument constructor is declared.
 */
package com.ixsavio.seller.network.model.request;

public class PriceRecommendationRequest {

    public PriceRecommendationRequest() {}

}
