/*
 * Searches brands by name page by page. The base search activity passes the typed text and paging
 * values to buildRequest, which assembles a brand search request with this activity as its tag.
 * parseResponse hands back the brand list from each reply, and the adapter shows each brand as its
 * plain name.
 */
package com.ixsavio.seller.bravo.activity;

import com.android.volley.Request;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.BaseSearchAdapter;
import com.ixsavio.seller.base.activity.BaseSearchActivity;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.SearchMobileBrandsApi;
import com.ixsavio.seller.network.model.response.BravoMobileBrandsResponse;
import com.ixsavio.seller.network.model.response.BravoMobileBrandsResponse.BrandsSRO;

import java.util.List;

public class BrandNameSearchActivity extends BaseSearchActivity<BravoMobileBrandsResponse, BrandsSRO> {

    @Override
    protected BaseSearchAdapter<BrandsSRO> createAdapter() {
        return new BaseSearchAdapter<BrandsSRO>(this, this) {
            @Override
            public void bindItem(BrandsSRO item, ViewHolder holder, int position) {
                // Rows show the brand name alone, with no category prefix as in the subcategory
                // search.
                holder.setText(item.getName());
            }
        };

    }

    @Override
    protected String getSearchHint() {
        return getString(R.string.bravo_search_brand);
    }


    @Override
    protected Request<BravoMobileBrandsResponse> buildRequest(ResponseCallback<BravoMobileBrandsResponse> listener, String searchText, int pageNumber, int pageSize) {
        // Listener, search text, page number, page size and tag are passed through from the base
        // class call unchanged.
        SearchMobileBrandsApi.SearchMobileBrandsBuilder builder = new SearchMobileBrandsApi.SearchMobileBrandsBuilder();
        builder.setListener(listener);
        builder.setSearchString(searchText);
        builder.setPageNumber(pageNumber);
        builder.setPageSize(pageSize);
        builder.setTag(this);
        return builder.build();
    }

    @Override
    protected List<BrandsSRO> parseResponse(BravoMobileBrandsResponse response) {
        // Returns the brand list exactly as the response holds it, with no filtering here.
        return response.getBrandList();
    }
}
