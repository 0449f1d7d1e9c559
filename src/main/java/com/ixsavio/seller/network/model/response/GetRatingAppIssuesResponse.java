package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * The app-issue list for the rating screen; nothing in the app reads it yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetRatingAppIssuesResponse extends ValueObject implements Serializable {
}
