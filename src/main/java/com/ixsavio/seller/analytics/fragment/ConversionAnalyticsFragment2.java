/*
 * Shows the seller's sales catalog histogram rows from the local database as a list, optionally
 * narrowed by the brands and subcategories picked on a filter screen. onCreateView wires the views
 * and runs the first query. The filter screen's result comes back through onActivityResult, which
 * stores the chosen objects and their names, refreshes the menu icon and queries again.
 * loadHistogramData builds a parameterised query and hands the rows to updateResults, which
 * switches between the list and a zero-state panel whose content depends on the filtered flag. The
 * search menu item opens a search screen, and a row picked there opens a results screen.
 */
package com.ixsavio.seller.analytics.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orm.SugarRecord;
import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.activity.AnalyticsFilterActivity;
import com.ixsavio.seller.analytics.activity.AnalyticsSearchResultsActivity;
import com.ixsavio.seller.analytics.activity.SalesAnalysisSearchActivity;
import com.ixsavio.seller.analytics.adapter.SalesCatalogHistogramAdapter;
import com.ixsavio.seller.analytics.util.IAnalyticsConstant;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.catalog.model.Brand;
import com.ixsavio.seller.catalog.model.SubCategory;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.db.analyticsschema.SalesCatalogHistogramModel;
import com.ixsavio.seller.network.model.response.analytics.SalesCatalogHistogramResponse;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;
import java.util.List;

public class ConversionAnalyticsFragment2 extends BaseFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * Brand objects the filter screen last returned; they are sent back to it by openFilter so it
     * can show the current selection.
     */
    private ArrayList<Brand> brands;
    /**
     * Subcategory labels used in the IN clause; stays null until the first filter result arrives.
     */
    private ArrayList<String> subCategoryNames;
    /**
     * Flag reported by the filter screen; it picks the menu icon and which zero-state panel is
     * shown.
     */
    private boolean filtered;
    private ArrayList<SubCategory> subCategories;
    private View emptyLayout;
    private AppFontTextView zeroStateText;
    private AppFontButton zeroStateActionButton;
    private ImageView zeroStateImage;
    /**
     * Brand names used in the IN clause; like subCategoryNames, it is null until the first filter
     * result arrives.
     */
    private ArrayList<String> brandNames;
    private SalesCatalogHistogramAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are never
        // called, so no filter or search items appear.
        setHasOptionsMenu(true);
        // Created here, not lazily, because openFilter sends them and onActivityResult clears them
        // before any result exists.
        brands = new ArrayList<>();
        subCategories = new ArrayList<>();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_conversion_analytics, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_conversion_analytics, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewAnalytics);
        emptyLayout = view.findViewById(R.id.empty_layout_catalog);
        zeroStateActionButton = (AppFontButton) view.findViewById(R.id.tv_zero_state_catalog_action);
        zeroStateText = (AppFontTextView) view.findViewById(R.id.tv_zero_state_catalog);
        zeroStateImage = (ImageView) view.findViewById(R.id.iv_zero_catalog);

        // Taps are handled in onClick, which only acts while a filter is applied.
        zeroStateActionButton.setOnClickListener(this);


        adapter = new SalesCatalogHistogramAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The first load passes null for both filters, so only the seller code restricts the rows;
        // a recreated view reuses the retained filter names.
        loadHistogramData(brandNames, subCategoryNames);
        return view;
    }

    /**
     * The seller code is always bound; each list adds an IN clause only when it is non-null and
     * non-empty, so a null or empty list puts no limit on that column. For example, brands
     * ["A","B"] with null subcategories gives "... WHERE  SELLER_CODE = ? AND brand IN (?, ?)"
     * with arguments [sellerCode, "A", "B"].
     */
    private void loadHistogramData(ArrayList<String> brands, ArrayList<String> subCategories) {

        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("SELECT * FROM SALES_CATALOG_HISTOGRAM_MODEL ");
        // values are bound as query arguments instead of being inlined into the SQL
        List<String> queryArgs = new ArrayList<>();

        final String sellerCode = PrefManager.getString("sellerCode", "");

        queryBuilder.append("WHERE  SELLER_CODE = ?");
        // Arguments are added in the same order as their placeholders: the seller code first, then
        // brands, then subcategories.
        queryArgs.add(String.valueOf(sellerCode));

        if (brands != null && !brands.isEmpty()) {
            queryBuilder.append(" AND brand IN (");
            // isFirst puts ", " between placeholders but never before the first one.
            boolean isFirst = true;
            for (String name : brands) {
                if (!isFirst) {
                    queryBuilder.append(", ");
                }
                queryBuilder.append("?");
                queryArgs.add(String.valueOf(name));

                isFirst = false;
            }
            queryBuilder.append(")");
        }
        if (subCategories != null && !subCategories.isEmpty()) {
            queryBuilder.append(" AND sub_category IN (");
            boolean isFirst = true;
            for (String name : subCategories) {
                if (!isFirst) {
                    queryBuilder.append(", ");
                }
                queryBuilder.append("?");
                queryArgs.add(String.valueOf(name));
                isFirst = false;
            }
            queryBuilder.append(")");
        }
        // findWithQuery maps each returned row to a model object; the argument array must line up
        // with the "?" placeholders in the SQL.
        List<SalesCatalogHistogramModel> results = SugarRecord.findWithQuery(SalesCatalogHistogramModel.class, queryBuilder.toString(), queryArgs.toArray(new String[0]));
        updateResults(results);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

            if (item.getItemId() == R.id.analytics_filter) {
                openFilter();
            } else if (item.getItemId() == R.id.analytics_search) {
                // Request code 999 is matched in onActivityResult, which opens the results screen
                // for the row picked on the search screen.
                Intent intent = new Intent(getContext(), SalesAnalysisSearchActivity.class);
                startActivityForResult(intent, 999);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Runs again after invalidateOptionsMenu in onActivityResult, so the icon follows the
        // latest filtered value.
        MenuItem item = menu.findItem(R.id.analytics_filter);
        if (filtered) {
            item.setIcon(ContextCompat.getDrawable(getActivity(), com.google.zxing.client.android.R.drawable.filter_applied));

        } else {
            item.setIcon(ContextCompat.getDrawable(getActivity(), com.google.zxing.client.android.R.drawable.filter));
        }
    }

    /**
     * Sends the current selections and the is_filtered flag so the filter screen starts from the
     * present state. Request code 101 routes the reply to the filter branch of onActivityResult.
     */
    private void openFilter() {
        Intent intent = new Intent(getActivity(), AnalyticsFilterActivity.class);
        intent.putParcelableArrayListExtra("subcategories_list_key", subCategories);
        intent.putParcelableArrayListExtra("brand_list_key", brands);
        intent.putExtra("key_filter_source", SalesCatalogHistogramResponse.class.getSimpleName());
        intent.putExtra("filter_type", IAnalyticsConstant.FILTER_FOR_SCREEN.SALES);
        intent.putExtra("is_filtered", filtered);
        startActivityForResult(intent, 101);
    }

    /**
     * Sets the zero-state content first, based on filtered, then picks list or zero state from the
     * results. When the results are empty the adapter keeps its earlier rows and only the list is
     * hidden.
     */
    void updateResults(List<SalesCatalogHistogramModel> results) {
        if (filtered) {
            zeroStateImage.setImageDrawable(ContextCompat.getDrawable(getContext(), com.google.zxing.client.android.R.drawable.zero_filter));
            zeroStateText.setText(getString(R.string.zero_filter_analytics_text));
            zeroStateActionButton.setText(getString(R.string.zero_apply_filter));
            // The button is only shown in the filtered zero state, where tapping it reopens the
            // filter screen.
            zeroStateActionButton.setVisibility(View.VISIBLE);

        } else {
            zeroStateImage.setImageDrawable(ContextCompat.getDrawable(getContext(), com.google.zxing.client.android.R.drawable.zero_announcement));
            zeroStateText.setText(getString(R.string.string_zero_analytics));
            zeroStateActionButton.setVisibility(View.GONE);
        }
        if (results != null && !results.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setModels(results);
            emptyLayout.setVisibility(View.GONE);
        } else {

            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Make sure the request was successful
        switch (requestCode) {
            // The search branch reads the picked model only on RESULT_OK.
            case 999:
                if (resultCode == Activity.RESULT_OK) {
                    SalesCatalogHistogramModel model = data.getParcelableExtra("Action_Search");
                    startActivity(AnalyticsSearchResultsActivity.newIntent(getContext(), model));
                }
                break;
            case 101:
                // Filter results are applied only on RESULT_OK with data, so a cancelled filter
                // screen leaves the previous filter and rows in place.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    filtered = data.getBooleanExtra("is_filtered", false);
                    // Clearing before addAll makes the result replace the old selection instead of
                    // adding to it. A null list in the result leaves that selection empty.
                    brands.clear();
                    subCategories.clear();
                    ArrayList<SubCategory> subCategoryArrayList = data.getParcelableArrayListExtra("subcategories_list_key");
                    ArrayList<Brand> brandList = data.getParcelableArrayListExtra("brand_list_key");
                    if (brandList != null)
                        brands.addAll(brandList);
                    if (subCategoryArrayList != null)
                        subCategories.addAll(subCategoryArrayList);

                    // The name lists are created here on the first result and reused after that,
                    // which is why the first load in onCreateView runs with null filters.
                    if (brandNames == null) {
                        brandNames = new ArrayList<String>();
                    } else {
                        brandNames.clear();
                    }
                    for (Brand brand : brands) {
                        Logger.debug("Brand " + brand.getBrandName());
                        brandNames.add(brand.getBrandName());
                    }
                    if (subCategoryNames == null) {
                        subCategoryNames = new ArrayList<String>();

                    } else {
                        subCategoryNames.clear();
                    }
                    for (SubCategory subCategory : subCategories) {
                        Logger.debug("SubCategory " + subCategory.getmCategoryLabel());
                        subCategoryNames.add(subCategory.getmCategoryLabel());
                    }
                    // Makes the system call onPrepareOptionsMenu again, so the filter icon is
                    // swapped to match the new filtered value.
                    getActivity().invalidateOptionsMenu();
                    // Reloads with the rebuilt name lists; empty lists drop their IN clauses, so
                    // clearing every choice shows all of the seller's rows.
                    loadHistogramData(brandNames, subCategoryNames);
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
            // The action button is only visible while filtered, and a tap does nothing in any
            // other state.
            if (v.getId() == R.id.tv_zero_state_catalog_action) {
                if (filtered) {
                    openFilter();
                }
        }
    }
}
