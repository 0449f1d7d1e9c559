/*
 * Reuses the paging bean of the all-products request under its own type, adding no fields or
 * behaviour of its own.
 */
package com.ixsavio.seller.network.model.request;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Same fields as {@link SellerPerformanceGetAllProductsRequest}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SellerPerformanceGetEnabledProductsRequest extends SellerPerformanceGetAllProductsRequest {

    /**
     * Forwards both values to the parent constructor; this call is required because the parent has
     * no no-argument constructor.
     */
    public SellerPerformanceGetEnabledProductsRequest(int pageNumber, int pageSize) {
        super(pageNumber, pageSize);
    }
}
