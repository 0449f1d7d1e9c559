/*
 * Offers SKU search suggestions from the locally stored sales catalog histogram rows. The base
 * search activity passes the typed query to searchSuggestions, and the adapter it creates shows
 * each result's SKU.
 */
package com.ixsavio.seller.analytics.activity;

import com.orm.query.Condition;
import com.orm.query.Select;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseDBSearchActivity;
import com.ixsavio.seller.base.adapter.BaseSearchAdapter;
import com.ixsavio.seller.db.analyticsschema.SalesCatalogHistogramModel;

import java.util.List;

public class SalesAnalysisSearchActivity extends BaseDBSearchActivity<SalesCatalogHistogramModel> {

    @Override
    protected List<SalesCatalogHistogramModel> searchSuggestions(String query) {
        // The trailing % makes this a prefix match, so "AB" becomes "AB%" and matches "AB12" but
        // not "XAB"; any % or _ the user types also acts as a wildcard.
        String searchQuery = query + "%";
        return Select.from(SalesCatalogHistogramModel.class).where(Condition.prop("sku").like(searchQuery)).list();
    }

    @Override
    protected String getSearchHint() {
        return getString(R.string.analytics_conversion_search_hint);
    }

    @Override
    protected BaseSearchAdapter<SalesCatalogHistogramModel> createSuggestionAdapter() {
        return new BaseSearchAdapter<SalesCatalogHistogramModel>(this,this) {
            @Override
            protected void bindItem(SalesCatalogHistogramModel item, BaseSearchAdapter<SalesCatalogHistogramModel>.ViewHolder holder, int position) {
                holder.setText(item.getSku());
            }
        };
    }
}
