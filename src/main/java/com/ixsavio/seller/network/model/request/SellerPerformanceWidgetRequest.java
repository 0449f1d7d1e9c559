/*
 * Declares no fields or methods, so an instance carries no data of its own.
 */
package com.ixsavio.seller.network.model.request;

public class SellerPerformanceWidgetRequest {

}
