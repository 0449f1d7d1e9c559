package com.ixsavio.seller.network.model.response.analytics;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Suggestions for improving the seller's rating.
 * Its reply has the shape of {@link AchievableItemsResponse}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RatingPerformanceImprovementResponse extends AchievableItemsResponse {
}
