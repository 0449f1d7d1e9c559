/*
 * Public-field holder for a filter string with int offset and size values.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class RecommendationsLeafAssortmentGapRequest implements Serializable{

	public String filter;
	public int offset;
	public int size;
}
