/*
 * Base screen for paged search, where subclasses supply the adapter, hint, request builder and
 * response parser. Each edit to the search field cancels the previous request and asks for page 1
 * with a page size of 10. Scrolling to the last row asks for the next page. Because this activity
 * is passed as the request callback, results come back through onResponse and onErrorResponse. The
 * isLoading flag decides whether a response replaces the rows (new query) or is appended (scroll
 * page), and hasNoResults stops paging after an empty page. Picking a row returns it under
 * "Action_Search" with RESULT_OK and closes the screen.
 */
package com.ixsavio.seller.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.BaseSearchAdapter;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.ApiRequest;

import java.util.List;

public abstract class BaseSearchActivity<APIResponseClass, ResponseRowItem extends Parcelable> extends BaseActivity implements View.OnClickListener, TextWatcher, ResponseCallback<APIResponseClass>, BaseSearchAdapter.ItemSelectedListener<ResponseRowItem> {

    private View progressView;
    private ImageView clearButton;
    private EditText searchField;

    /**
     * Last page requested, 1-based: it is reset to 0 and pre-incremented, so the first request
     * asks for page 1.
     */
    private int pageNumber;
    /**
     * Null while the field is empty; the scroll listener only pages when this is non-empty.
     */
    private String searchQuery;
    /**
     * True only while a scroll-triggered page request is pending; it blocks duplicate page
     * requests and makes onResponse append instead of replace.
     */
    private boolean isLoading;
    /**
     * Set when the last page came back null or empty, which stops further paging until the text
     * changes or an error arrives.
     */
    private boolean hasNoResults;

    private BaseSearchAdapter<ResponseRowItem> suggestionsAdapter;
    /**
     * Latest request sent, kept so the next text change can cancel it before sending a new one.
     */
    private Request<APIResponseClass> currentRequest;

    @Override
    public final void onItemSelected(ResponseRowItem item) {
        Intent intent = new Intent();
        intent.putExtra("Action_Search", item);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageViewClear:
                searchField.setText(null);
                break;
            case R.id.viewCancelQuery:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_search);

        // Finding reference to progress view.
        progressView = findViewById(R.id.layoutProgress);

        // Setting up recycler view.
        RecyclerView suggestionsView = (RecyclerView) findViewById(R.id.recyclerViewSuggestions);
        if (suggestionsView != null) {
            suggestionsView.setLayoutManager(new LinearLayoutManager(this));
            suggestionsView.setAdapter(suggestionsAdapter = createAdapter());
            suggestionsView.addOnScrollListener(scrollListener);
        }

        // Setting search hint.
        searchField = (EditText) findViewById(R.id.editTextSearchQuery);
        if (searchField != null) {
            searchField.setHint(getSearchHint());
            searchField.addTextChangedListener(this);
        }

        // Finding reference to clear button. Setting up its click listener.
        clearButton = (ImageView) findViewById(R.id.imageViewClear);

        // Setting click listener to cancel button.
        findViewById(R.id.viewCancelQuery).setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity as the adapter's item listener once the activity is destroyed.
        suggestionsAdapter.setListener(null);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressView.setVisibility(View.GONE);
        isLoading = false;
        // Clearing both flags lets the next scroll to the end send another request, which asks for
        // the page after the current pageNumber.
        hasNoResults = false;
        showVolleyError(error);
    }

    @Override
    public void onResponse(APIResponseClass response) {

        // Clearing existing suggestions if loading a new list.
        if (!isLoading) {
            suggestionsAdapter.clear();
        }

        // Hiding the progress view.
        isLoading = false;
        progressView.setVisibility(View.GONE);

        // Parsing response into a list.
        List<ResponseRowItem> responseList = parseResponse(response);

        // Checking if no search results.
        hasNoResults = (responseList == null || responseList.isEmpty());

        // Adding response list to adapter to display it.
        if (responseList != null) {
            suggestionsAdapter.addItems(responseList);
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

        // Resetting the flags.
        hasNoResults = false;
        // Clearing isLoading makes the response to this new query replace rows, even if a scroll
        // page request was in flight.
        isLoading = false;

        // Checking if empty.
        if (TextUtils.isEmpty(s)) {
            searchQuery = null;
            clearButton.setVisibility(View.GONE);
            suggestionsAdapter.clear();
            suggestionsAdapter.notifyDataSetChanged();
        } else {

            // Infinite scrolling and setting page number.
            pageNumber = 0;

            // Canceling previous requests.
            if (currentRequest != null) {
                currentRequest.cancel();
            }

            // Making the new request.
            currentRequest = buildRequest(this, s.toString(), ++pageNumber, 10);
            // buildRequest returns a plain Volley Request, and only GatewayRequest or ApiRequest
            // instances are executed here.
            if (currentRequest instanceof GatewayRequest) {
                ((GatewayRequest<?, APIResponseClass>) currentRequest).execute();
            } else if (currentRequest instanceof ApiRequest) {
                ((ApiRequest<?, APIResponseClass>) currentRequest).execute();
            }

            // Setting search query.
            clearButton.setVisibility(View.VISIBLE);
            // Stored so the scroll listener can ask for later pages of the same query.
            searchQuery = s.toString();
        }
    }

    /**
     * Called once from onCreate.
     */
    protected abstract BaseSearchAdapter<ResponseRowItem> createAdapter();

    /**
     * May return null or an empty list; either one ends paging.
     */
    protected abstract List<ResponseRowItem> parseResponse(APIResponseClass response);

    protected abstract String getSearchHint();

    /**
     * Receives this activity as the callback, a 1-based page number and the page size, which is
     * always 10 here.
     */
    protected abstract Request<APIResponseClass> buildRequest(ResponseCallback<APIResponseClass> callback, String query, int pageNumber, int pageSize);

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Checking if any search is being done.
            if (!TextUtils.isEmpty(searchQuery)) {

                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = mLayoutManager.getItemCount();

                // Checking for data ends.
                if ((mLayoutManager.findLastVisibleItemPosition() + 1 >= totalItemCount) && !isLoading && !hasNoResults) {
                    // Set before sending so further scroll events skip this block until the
                    // response or error arrives.
                    isLoading = true;
                    progressView.setVisibility(View.VISIBLE);

                    // Making the new request.
                    Request<APIResponseClass> request = buildRequest(BaseSearchActivity.this, searchQuery, ++pageNumber, 10);
                    // Also stored so that typing cancels a pending page request.
                    currentRequest = request;
                    if (currentRequest instanceof GatewayRequest) {
                        ((GatewayRequest<?, APIResponseClass>) request).execute();
                    } else if (currentRequest instanceof ApiRequest) {
                        ((ApiRequest<?, APIResponseClass>) request).execute();
                    }
                }
            }
        }
    };
}
