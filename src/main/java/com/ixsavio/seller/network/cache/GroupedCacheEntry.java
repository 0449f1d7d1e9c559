/*
 * Adds a public group key field to Volley's cache entry; every other field is Volley's own.
 */
package com.ixsavio.seller.network.cache;

import com.android.volley.Cache;

/**
 * A Volley cache entry that also records its group: the endpoint path shared by all pages and
 * filters of one list request.
 */
public class GroupedCacheEntry extends Cache.Entry {

    public String groupKey;
}
