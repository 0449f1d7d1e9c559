/*
 * Shows return-analytics histogram rows for the current seller, read from the local database
 * through Sugar ORM, with brand and sub-category filters and a search screen. onCreate creates the
 * empty selection lists, and onCreateView binds the views and runs an unfiltered query at once.
 * Results from the filter screen (request 101) rebuild the selections and rerun the query. Results
 * from the search screen (request 999) hand the picked model straight on to a results screen.
 * showResults chooses between the list and an empty state whose wording depends on whether a
 * filter is active.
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

import com.google.zxing.client.android.R;
import com.orm.SugarRecord;
import com.ixsavio.seller.analytics.activity.AnalyticsFilterActivity;
import com.ixsavio.seller.analytics.activity.AnalyticsSearchResultsActivity;
import com.ixsavio.seller.analytics.activity.ReturnAnalysisSearchActivity;
import com.ixsavio.seller.analytics.adapter.ReturnCatalogHistogramAdapter;
import com.ixsavio.seller.analytics.util.IAnalyticsConstant;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.catalog.model.Brand;
import com.ixsavio.seller.catalog.model.SubCategory;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.db.analyticsschema.ReturnCatalogHistogramModel;
import com.ixsavio.seller.network.model.response.analytics.ReturnCatalogHistogramResponse;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;
import java.util.List;

public class ReturnAnalyticsFragment extends BaseFragment implements View.OnClickListener {
    private ReturnCatalogHistogramAdapter adapter;
    /**
     * Mirrors the filter screen's "is_filtered" result; it drives the menu icon, the empty-state
     * wording and whether the zero-state button opens the filter.
     */
    private boolean isFiltered;
    private View emptyLayout;
    private ImageView emptyImage;
    private AppFontTextView emptyText;
    private AppFontButton filterButton;
    RecyclerView recyclerView;
    /**
     * Names derived from brands and subCategories for the query; created on the first filter
     * result and cleared and refilled on later ones.
     */
    private ArrayList<String> brandNames;
    private ArrayList<String> subCategoryNames;
    /**
     * Created in onCreate and only changed in place, so onActivityResult and openFilter can use
     * them without null checks.
     */
    private ArrayList<SubCategory> subCategories;
    private ArrayList<Brand> brands;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The search screen returns the chosen histogram model under "Action_Search", and it
            // is forwarded unchanged to AnalyticsSearchResultsActivity.
            case 999:
                if (resultCode == Activity.RESULT_OK) {
                    ReturnCatalogHistogramModel returnCatalogHistogramModel =
                            data.getParcelableExtra("Action_Search");
                    startActivity(AnalyticsSearchResultsActivity.createIntent(getContext(), returnCatalogHistogramModel));
                }
                break;
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        isFiltered = data.getBooleanExtra("is_filtered", false);
                        // Cleared before adding so earlier selections do not linger; a result
                        // without a brand list leaves the list empty, meaning no brand filter.
                        brands.clear();
                        subCategories.clear();
                        ArrayList<Brand> recievedBrand = data.getParcelableArrayListExtra("brand_list_key");
                        if (recievedBrand != null) {
                            brands.addAll(recievedBrand);
                        }
                        ArrayList<SubCategory> receivedSubCategory = data.getParcelableArrayListExtra("subcategories_list_key");
                        if (receivedSubCategory != null) {
                            subCategories.addAll(receivedSubCategory);
                        }

                        if (brandNames == null) {
                            brandNames = new ArrayList<>();
                        } else {
                            brandNames.clear();
                        }
                        for (Brand brand : brands) {
                            Logger.debug("Brand " + brand.getBrandName());
                            brandNames.add(brand.getBrandName());
                        }
                        if (subCategoryNames == null) {
                            subCategoryNames = new ArrayList<>();
                        } else {
                            subCategoryNames.clear();
                        }
                        for (SubCategory category : subCategories) {
                            Logger.debug("SubCategory " + category.getmCategoryLabel());
                            subCategoryNames.add(category.getmCategoryLabel());
                        }

                        // Triggers onPrepareOptionsMenu so the filter icon follows the new
                        // isFiltered value.
                        getActivity().invalidateOptionsMenu();
                        // Empty name lists add no IN clause in loadHistogram, so a result with
                        // nothing selected shows every row for the seller.
                        loadHistogram(brandNames, subCategoryNames);

                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
            // The zero-state button opens the filter only while a filter is active; showResults
            // hides the button otherwise.
            if (v.getId() == com.ixsavio.seller.R.id.tv_zero_state_catalog_action) {
                if (isFiltered)
                openFilter();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu and onPrepareOptionsMenu are called for this fragment.
        setHasOptionsMenu(true);
        PrefManager.getString("sellerCode", "");
        brands = new ArrayList<>();
        subCategories = new ArrayList<>();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(com.ixsavio.seller.R.menu.menu_conversion_analytics, menu);
    }


    /**
     * Builds one query with a placeholder per value and a matching argument list in the same
     * order. For example, brands ["X", "Y"] and no sub-categories give "... WHERE  SELLER_CODE = ?
     * AND brand IN (?, ?)" with arguments [sellerCode, "X", "Y"]. Null or empty lists skip their
     * clause.
     */
    private void loadHistogram(ArrayList<String> brands, ArrayList<String> subCategories) {
        String sellerCode = PrefManager.getString("sellerCode", "");
        // values are bound as query arguments instead of being pasted into the SQL text
        List<String> queryArgs = new ArrayList<>();
        StringBuilder sqlQuery = new StringBuilder();
        sqlQuery.append("SELECT * FROM RETURN_CATALOG_HISTOGRAM_MODEL ");
        sqlQuery.append("WHERE  SELLER_CODE = ?");
        queryArgs.add(String.valueOf(sellerCode));
        if (brands != null && !brands.isEmpty()) {
            sqlQuery.append(" AND brand IN (");
            // The flag puts ", " only between placeholders, so n values yield "(?, ?, ... )" with
            // n question marks and no trailing comma.
            boolean isFirst = true;
            for (String brand : brands) {
                if (!isFirst) {
                    sqlQuery.append(", ");
                }
                sqlQuery.append("?");
                queryArgs.add(String.valueOf(brand));
                isFirst = false;
            }
            sqlQuery.append(")");
        }
        if (subCategories != null && !subCategories.isEmpty()) {
            sqlQuery.append(" AND sub_category IN (");
            boolean isFirst = true;
            for (String subCategory : subCategories) {
                if (!isFirst) {
                    sqlQuery.append(", ");
                }
                sqlQuery.append("?");
                queryArgs.add(String.valueOf(subCategory));
                isFirst = false;
            }
            sqlQuery.append(")");
        }
        // The argument array has one entry per "?" in the order appended above, which is what
        // findWithQuery pairs them by.
        List<ReturnCatalogHistogramModel> models = SugarRecord.findWithQuery(ReturnCatalogHistogramModel.class, sqlQuery.toString(), queryArgs.toArray(new String[0]));
        showResults(models);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.ixsavio.seller.R.layout.fragment_conversion_analytics, container, false);
        recyclerView = (RecyclerView) view.findViewById(com.ixsavio.seller.R.id.recyclerViewAnalytics);
        emptyLayout = view.findViewById(com.ixsavio.seller.R.id.empty_layout_catalog);
        filterButton = (AppFontButton) view.findViewById(com.ixsavio.seller.R.id.tv_zero_state_catalog_action);
        emptyText = (AppFontTextView) view.findViewById(com.ixsavio.seller.R.id.tv_zero_state_catalog);
        emptyImage = (ImageView) view.findViewById(com.ixsavio.seller.R.id.iv_zero_catalog);
        filterButton.setOnClickListener(this);
        adapter = new ReturnCatalogHistogramAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The first load runs before the view is returned; showResults already works here because
        // every view it touches was bound above.
        loadHistogram(null, null);
        return view;
    }

    private void openFilter() {
        Intent intent = new Intent(getActivity(), AnalyticsFilterActivity.class);
        intent.putParcelableArrayListExtra("subcategories_list_key", subCategories);
        intent.putParcelableArrayListExtra("brand_list_key", brands);
        // Passes the screen type and the response class name so the filter screen knows which
        // source it is filtering.
        intent.putExtra("filter_type", IAnalyticsConstant.FILTER_FOR_SCREEN.RETURNS);
        intent.putExtra("key_filter_source", ReturnCatalogHistogramResponse.class.getSimpleName());
        intent.putExtra("is_filtered", isFiltered);
        // 101 is the case handled in onActivityResult.
        startActivityForResult(intent, 101);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
            if (menuItem.getItemId() == com.ixsavio.seller.R.id.analytics_filter) {
                openFilter();
            } else if (menuItem.getItemId() == com.ixsavio.seller.R.id.analytics_search) {
                // 999 is the case handled in onActivityResult, which opens the search results
                // screen.
                startActivityForResult(new Intent(getContext(), ReturnAnalysisSearchActivity.class), 999);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // R here is the zxing R class imported above, so app resources need the full
        // com.ixsavio.seller.R name.
        MenuItem item = menu.findItem(com.ixsavio.seller.R.id.analytics_filter);
        if (isFiltered) {
            item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.filter_applied));
        } else {
            item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.filter));
        }
    }

    /**
     * The empty-state image, text and button are set on every call, even when rows are shown, so
     * they are ready if a later query returns nothing. With a filter active, the zero state offers
     * the button that reopens the filter.
     */
    void showResults(List<ReturnCatalogHistogramModel> models) {
        if (isFiltered) {
            emptyImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.zero_filter));
            emptyText.setText(getString(com.ixsavio.seller.R.string.zero_filter_analytics_text));
            filterButton.setText(getString(com.ixsavio.seller.R.string.zero_apply_filter));
            filterButton.setVisibility(View.VISIBLE);
        } else {
            emptyImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.zero_announcement));
            emptyText.setText(getString(com.ixsavio.seller.R.string.string_zero_analytics));
            filterButton.setVisibility(View.GONE);
        }
        // Models are only handed to the adapter when non-empty; on an empty result the adapter
        // keeps its previous rows but the list is hidden behind the empty layout.
        if (models != null && !models.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setModels(models);
            emptyLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

    }


}
