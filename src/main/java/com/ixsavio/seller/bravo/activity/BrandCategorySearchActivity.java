/*
 * Searches brand subcategories page by page. The base search activity hands the typed text and
 * paging values to buildRequest, which turns them into a subcategories API request tagged with
 * this activity. parseResponse pulls the subcategory list out of each reply, and the adapter shows
 * one row per subcategory, prefixed with its parent category.
 */
package com.ixsavio.seller.bravo.activity;

import com.android.volley.Request;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.BaseSearchAdapter;
import com.ixsavio.seller.base.activity.BaseSearchActivity;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.BravoSubCategoriesApi;
import com.ixsavio.seller.network.model.response.BravoMobileSubCategoriesResponse;
import com.ixsavio.seller.network.model.response.BravoMobileSubCategoriesResponse.BrandsSubCategoriesSRO;

import java.util.List;

public class BrandCategorySearchActivity extends BaseSearchActivity<BravoMobileSubCategoriesResponse, BrandsSubCategoriesSRO> {


    @Override
    protected BaseSearchAdapter<BrandsSubCategoriesSRO> createAdapter() {
        return new BaseSearchAdapter<BrandsSubCategoriesSRO>(this, this) {
            @Override
            protected void bindItem(BrandsSubCategoriesSRO item, ViewHolder holder, int position) {
                // Each row reads parent category, the arrow string resource and subcategory name,
                // separated by single spaces. For example, parent "Apparel" and subcategory
                // "Shirts" show as "Apparel", a space, the arrow, a space, "Shirts".
                holder.setText(item.getParentCategoryName() + " " + getString(R.string.right_arrow_symbol) + " " + item.getName());
            }
        };
    }

    @Override
    protected String getSearchHint() {
        return getString(R.string.bravo_search_category);
    }


    @Override
    protected Request<BravoMobileSubCategoriesResponse> buildRequest(ResponseCallback<BravoMobileSubCategoriesResponse> listener, String searchText, int pageNumber, int pageSize) {
        // Search text, listener, tag, page number and page size come straight from the base class
        // call, unchanged.
        BravoSubCategoriesApi.Builder builder = new BravoSubCategoriesApi.Builder();
        builder.withSearchString(searchText);
        builder.withListener(listener);
        builder.withTag(this);
        builder.withPageNumber(pageNumber);
        builder.withPageSize(pageSize);
        return builder.build();
    }

    @Override
    protected List<BrandsSubCategoriesSRO> parseResponse(BravoMobileSubCategoriesResponse response) {
        // Returns the subcategory list exactly as the response holds it, with no filtering here.
        return response.getSubCategories();
    }
}
