package com.ixsavio.seller.network.model.response;

/**
 * UpdateBuyerChatAcceptedForSeller Data class.
 */
public class UpdateBuyerChatAcceptedForSellerResponse extends ValueObject {

}
