/*
 * Declares no members of its own; every property it has comes from ValueObject.
 */
package com.ixsavio.seller.network.model.request;

import com.ixsavio.seller.network.model.response.ValueObject;

public class UpdateBuyerChatAcceptedForSellerRequest extends ValueObject{
}
