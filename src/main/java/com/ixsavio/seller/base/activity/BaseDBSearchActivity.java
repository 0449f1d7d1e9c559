/*
 * Replaces BaseSearchActivity's network round trip with a synchronous database lookup:
 * buildRequest calls the callback itself, parseResponse passes the list through unchanged, and the
 * search adapter comes from createSuggestionAdapter.
 */
package com.ixsavio.seller.base.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.android.volley.Request;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.BaseSearchAdapter;
import com.ixsavio.seller.network.ResponseCallback;

import java.util.List;

/**
 * The local-database twin of {@link BaseSearchActivity}: each change of the query lists the rows
 * the subclass finds for it, at once and on one page, in place of a request's reply; the row tapped
 * goes back to the caller as "Action_Search".
 */
public abstract class BaseDBSearchActivity<ResponseRowItem extends Parcelable>
        extends BaseSearchActivity<List<ResponseRowItem>, ResponseRowItem> {

    protected abstract List<ResponseRowItem> searchSuggestions(String query);

    protected abstract BaseSearchAdapter<ResponseRowItem> createSuggestionAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hidden after super.onCreate because no request ever runs here, so the progress layout
        // has nothing to wait for.
        findViewById(R.id.layoutProgress).setVisibility(View.GONE);
    }

    @Override
    protected BaseSearchAdapter<ResponseRowItem> createAdapter() {
        return createSuggestionAdapter();
    }

    @Override
    protected List<ResponseRowItem> parseResponse(List<ResponseRowItem> rows) {
        return rows;
    }

    /** Answers at once from the database; there is no request to send and no page after the first. */
    @Override
    protected Request<List<ResponseRowItem>> buildRequest(ResponseCallback<List<ResponseRowItem>> callback, String query,
                                                          int pageNumber, int pageSize) {
        // The callback runs before this method returns; only page 1 gets searchSuggestions(query),
        // pages 2 and later get null, and the Request returned is null.
        callback.onResponse(pageNumber == 1 ? searchSuggestions(query) : null);
        return null;
    }
}
