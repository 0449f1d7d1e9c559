package com.ixsavio.seller.recommendation2;

import android.view.View;

import com.ixsavio.seller.network.model.response.RecommendationsResponse;

public interface RecommendationItemCallback {
    /**
     * competitivePrice is boxed, so an implementation may be handed null.
     */
    public void onItemAction(RecommendationsResponse.Payload.Items items, Integer competitivePrice);
    public View getItemView();
}
