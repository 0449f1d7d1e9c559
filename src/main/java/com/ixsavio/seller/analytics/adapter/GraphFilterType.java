/*
 * Lists the two kinds of filter a graph can apply: brand or category.
 */
package com.ixsavio.seller.analytics.adapter;

public enum GraphFilterType {
    BRAND,
    CATEGORY
}
