/*
 * Drives a search screen shared by several areas of the seller app, with one set of behaviour for
 * each `SearchType` value. `onCreate` reads the type, first query and listing type from the
 * arguments, and `onCreateView` builds the screen for that type. That includes tab strips that set
 * the static `searchFieldKey` and report the chosen field to `SearchActivity`. While the user
 * types, a `TextWatcher` either filters the stored history locally or asks a suggestion API, whose
 * callbacks write into the shared `suggestions` list. Submitting through the keyboard moves the
 * query to the front of the per-type history kept in `PrefManager`, then hands it to the activity
 * through `SearchListener.onSearchRequested`.
 */
package com.ixsavio.seller.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.ads.helper.AdsTracker;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.catalog.helper.CatalogTracker;
import com.ixsavio.seller.catalog.helper.ProductAnalyticsTracker;
import com.ixsavio.seller.base.ToolbarFragment;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.AutoSuggestAPI;
import com.ixsavio.seller.network.api.FaqsSearchSuggestionsApi;
import com.ixsavio.seller.network.api.RecommendationsTabCountApi;
import com.ixsavio.seller.network.model.response.AutoSuggestResponse;
import com.ixsavio.seller.network.model.response.FaqsSearchSuggestionsResponse;
import com.ixsavio.seller.network.model.response.RecommendationsTabCountResponse;
import com.ixsavio.seller.recommendation.RecommendationTabFragment;
import com.ixsavio.seller.returns.ReturnsAnalytics;
import com.ixsavio.seller.search.activity.SearchActivity;
import com.ixsavio.seller.search.adapter.KeywordSearchAdapter;
import com.ixsavio.seller.search.adapter.SearchSuggestionAdapter;
import com.ixsavio.seller.search.interfaces.SearchListener;
import com.ixsavio.seller.search.interfaces.SearchType;
import com.ixsavio.seller.twoFactorAuth.OtpLauncher;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontEditText;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;

public class SearchFragment extends ToolbarFragment implements View.OnClickListener, TextView.OnEditorActionListener, KeywordSearchAdapter.SearchClearListener {
    /**
     * Public and static, so it holds whichever search field the tab most recently selected.
     * `ReturnsAnalytics.trackTextboxSearch` in `onEditorAction` reads it back from here.
     */
    public static String searchFieldKey = "SUPC";
    /**
     * Static like the next three fields, so every instance sees the values that `newInstance` last
     * wrote. Branches compare it with "src_fab", "src_menu" and "src_reco_widget".
     */
    private static String sourceTag = "";
    private static String hintText;
    /**
     * Read once in `onCreateView` and handed to `selectTabForType`, which maps it to a tab for the
     * add product, returns and price inventory types.
     */
    private static int tabIndex;
    /**
     * Consulted only by the returns and price inventory branches of `onCreateView`.
     */
    private static boolean showKeyboardOnOpen;
    View separatorView;
    /**
     * Starts as CATALOG and is overwritten in `onCreate` from the "search_from_key" argument. The
     * NOTIFICATION path in `onCreateView` later changes it to ADD_PRODUCT.
     */
    SearchType searchType = SearchType.CATALOG;
    private SearchListener listener;
    private RecyclerView suggestionRecycler;
    private Context appContext;
    private AppFontEditText searchInput;
    private ImageButton barcodeButton, clearButton, backButton;
    private LinearLayout searchTabLayout, returnsTabLayout, priceInventoryTabLayout;
    private LinearLayout returnsSupcTab;
    private LinearLayout returnsSkuTab;
    private LinearLayout returnsAwbTab;
    private LinearLayout returnsSuborderTab;
    private LinearLayout supcIdTab;
    private LinearLayout uploadIdTab;
    private LinearLayout skuTab;
    private LinearLayout priceInventorySupcTab;
    private LinearLayout priceInventorySkuTab;
    private LinearLayout priceInventoryUploadTab;
    private View skuBar;
    private View supcIdBar;
    private View returnsSupcBar;
    private View returnsSkuBar;
    private View returnsAwbBar;
    private View returnsSuborderBar;
    private View priceInventorySupcBar;
    private View priceInventorySkuBar;
    private View priceInventoryUploadBar;
    private View recoContainer;
    private View uploadIdBar;
    private AppFontTextView skuText;
    private AppFontTextView supcIdText;
    private AppFontTextView uploadIdText;
    private AppFontTextView returnsSuborderText;
    private AppFontTextView returnsSkuText;
    private AppFontTextView returnsAwbText;
    private AppFontTextView returnsSupcText;
    private AppFontTextView priceInventorySupcText;
    private AppFontTextView priceInventorySkuText;
    private AppFontTextView priceInventoryUploadText;
    private AppFontTextView recoHeaderText;
    private SuperRecyclerView recommendationList;
    /**
     * Built in `onCreateView` over `suggestions` and shows stored history. `reloadSuggestionList`
     * swaps in a new instance only once this one exists.
     */
    private KeywordSearchAdapter suggestionAdapter;
    /**
     * One list serves both stored history and remote suggestions. `reloadSuggestionList` and the
     * two suggestion callbacks clear it and refill it in place.
     */
    private ArrayList<String> suggestions;
    /**
     * Rebuilt on every accepted remote suggestion response and set on the recycler in place of the
     * history adapter.
     */
    private SearchSuggestionAdapter resultAdapter;
    /**
     * Never null after `onCreate`, because a missing "Extra_Search" argument becomes an empty
     * string; `onCreateView` uses its length unguarded.
     */
    private String initialQuery = "";
    /**
     * Compared with two listing-type strings in `applyListingTypeTabs` to decide which add-product
     * tabs stay visible.
     */
    private String listingType;
    /**
     * Handles the recommendation tab counts requested by `fetchRecommendationCounts`, which only
     * runs for ADD_PRODUCT opened from "src_fab".
     */
    private ResponseCallback<RecommendationsTabCountResponse> recoCountListener =
            new ResponseCallback<RecommendationsTabCountResponse>() {

                // A null or unsuccessful response hides the header, container and list. A
                // successful response that yields no tab names leaves them as they were.
                @Override
                public void onResponse(RecommendationsTabCountResponse response) {

                    if (response != null && response.isSuccessful()) {
                        ArrayList<String> recoTabsList = buildRecommendationList(response);

                        // Requires the fragment to be attached, because the child fragment manager
                        // is used below and the response can arrive after the fragment has gone.
                        if (getActivity() != null && isAdded() && recoTabsList != null && recoTabsList.size() != 0) {
                            Bundle bundle = new Bundle();
                            // The child fragment receives the tab names under "LIST" and the host
                            // name under "base_activity_str".
                            bundle.putStringArrayList("LIST", recoTabsList);
                            bundle.putString("base_activity_str", "SearchActivity");

                            // Padding on the inner recycler is reset, then that same
                            // `SuperRecyclerView` is handed to the child fragment to fill.
                            recommendationList.getRecyclerView().setPadding(0, 0, 0, 0);
                            RecommendationTabFragment recommendationFragment = new RecommendationTabFragment();
                            recommendationFragment.setRecyclerView(recommendationList);
                            recoHeaderText.setVisibility(View.VISIBLE);
                            recoContainer.setVisibility(View.VISIBLE);
                            recommendationList.setVisibility(View.VISIBLE);
                            recommendationFragment.setArguments(bundle);
                            // `replace` swaps out any recommendation fragment added by an earlier
                            // response, so repeated responses leave one child in the container.
                            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                            transaction.replace(R.id.reco_suggestion_fragment_container, recommendationFragment);
                            transaction.commit();
                        }
                    } else {
                        recoHeaderText.setVisibility(View.GONE);
                        recoContainer.setVisibility(View.GONE);
                        recommendationList.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    recommendationList.setVisibility(View.GONE);
                    recoHeaderText.setVisibility(View.GONE);
                    recoContainer.setVisibility(View.GONE);
                    showToast("Recommendation can not be loaded");
                }
            };
    /**
     * Handles remote add-product suggestions requested from the text watcher once the query passes
     * three characters.
     */
    private ResponseCallback<AutoSuggestResponse> autoSuggestListener = new ResponseCallback<AutoSuggestResponse>() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Only no-connection and server errors are shown; other error types are dropped
            // silently. The catch covers `getString` and `showToast` being reached after the
            // fragment has detached, when `getString` throws.
            try {
                if (error instanceof NoConnectionError) {
                    showToast(getString(R.string.no_network));
                } else if (error instanceof ServerError) {
                    showToast(error.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onResponse(AutoSuggestResponse response) {
            // A null response is ignored without touching the list or the screen.
            if (response == null) {
                return;
            }
            if (response.isSuccessful()) {
                if (response.getPayload() != null) {
                    Logger.debug("auto sugegst response came " + response.getPayload().getSuggestionList());
                    ArrayList<String> suggestions = new ArrayList<String>(response.getPayload().getSuggestionList());
                    // The input is checked again on arrival. A reply that comes back after the
                    // user cut the text to three characters or fewer would otherwise replace the
                    // restored history; for example, a request for "shoes" answered after the text
                    // became "sh" is dropped.
                    if (searchInput.getText().length() > 3) {
                        SearchFragment.this.suggestions.clear();
                        SearchFragment.this.suggestions.addAll(suggestions);
                        resultAdapter = new SearchSuggestionAdapter(getActivity(), SearchFragment.this.suggestions, searchType, sourceTag);
                        suggestionRecycler.setAdapter(resultAdapter);
                    }
                }

            } else {
                // An unsuccessful reply is passed to `OtpLauncher` under the catalog navigation
                // title, and only while the fragment is attached.
                if (getActivity() != null && isAdded()) {
                    OtpLauncher.launchOtpActivity((BaseActivity) getActivity(), getContext(), response, getString(R.string.nav_catalog));
                }
            }

        }
    };

    /**
     * Handles remote FAQ suggestions requested from the text watcher for the FAQS type when the
     * query passes three characters.
     */
    private ResponseCallback<FaqsSearchSuggestionsResponse> faqsSuggestListener = new ResponseCallback<FaqsSearchSuggestionsResponse>() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Same error handling as the add-product suggestions: a toast only for no-connection
            // and server errors, and the catch covers a detached fragment.
            try {
                if (error instanceof NoConnectionError) {
                    showToast(getString(R.string.no_network));
                } else if (error instanceof ServerError) {
                    showToast(error.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onResponse(FaqsSearchSuggestionsResponse response) {
            // A null, missing or empty suggestion list leaves the current list on screen
            // unchanged.
            if (response == null || response.getSuggestions() == null || response.getSuggestions().isEmpty()) {
                return;
            }
            // Applies the reply only while the input is still longer than three characters, so a
            // late reply does not replace history that was restored at three characters.
            if (searchInput.getText().length() > 3) {
                suggestions.clear();
                suggestions.addAll(response.getSuggestions());
                resultAdapter = new SearchSuggestionAdapter(getActivity(), suggestions, searchType, sourceTag);
                suggestionRecycler.setAdapter(resultAdapter);

            }

        }
    };

    /**
     * Asks for recommendation tab counts; the reply goes to `recoCountListener`. The tab name
     * comes from the stored "sellerCode" preference.
     */
    private void fetchRecommendationCounts() {

        RecommendationsTabCountApi.Builder builder = new RecommendationsTabCountApi.Builder();
        // The request is tagged with this fragment, which is the tag the request builder is given.
        builder.withTag(this);
        builder.withListener(recoCountListener);
        builder.withTabName(PrefManager.getString("sellerCode", ""));
        RecommendationsTabCountApi vrcApi = builder.build();
        vrcApi.execute();
    }

    /**
     * Styles a tab as unselected: tab-strip background, hidden underline and grey text. Needs an
     * attached activity for the colour lookups.
     */
    private void deselectTab(AppFontTextView text, View bar, View lin) {
        lin.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_primary_tab));
        bar.setVisibility(View.GONE);
        text.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_dark_grey));
    }

    /**
     * Styles a tab as selected: white background, visible red underline and red label. Every
     * `select…Tab` method calls this for one tab and `deselectTab` for the others in the same
     * strip.
     */
    private void selectTab(AppFontTextView text, View bar, View lin) {
        lin.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        bar.setVisibility(View.VISIBLE);
        bar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.theme_red));
        text.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_red));
    }

    /**
     * Adds at most one tab name, because the checks form an else-if chain. The first count above
     * zero wins, in the order best selling, top trending, assortment gap, leaf assortment gap. For
     * example, counts 0, 5, 3, 0 yield only the top-trending name. With all four counts at zero,
     * or a null response, the list is empty.
     */
    private ArrayList<String> buildRecommendationList(RecommendationsTabCountResponse response) {
        ArrayList<String> tabNames = new ArrayList<String>();

        if (response != null) {
            if (response.getBestSelling() > 0) {
                // Uses `appContext`, which is set in `onActivityCreated`, to resolve the tab
                // titles.
                tabNames.add(appContext.getString(R.string.reco_tab_best_selling));
            } else if (response.getTopTrending() > 0) {
                tabNames.add(appContext.getString(R.string.reco_tab_top_trending));
            } else if (response.getAssortmentGap() > 0) {
                tabNames.add(appContext.getString(R.string.reco_tab_recently_added));
            } else if (response.getLeafAssortmentGap() > 0) {
                tabNames.add(appContext.getString(R.string.reco_tab_prod_variation_needed));
            }
        }

        return tabNames;
    }

    /**
     * Replaces the barcode button with the back button and hides the separator. The text watcher
     * and the add-product setup rely on this for source and type combinations that have no barcode
     * search.
     */
    private void showBackButton() {
        barcodeButton.setVisibility(View.INVISIBLE);
        backButton.setVisibility(View.VISIBLE);
        separatorView.setVisibility(View.INVISIBLE);
    }

    /**
     * Thin wrapper used by `onCreateView` and the text watcher.
     */
    private void reloadSuggestions() {
        reloadSuggestionList();

    }

    /**
     * Binds all three tab strips, their labels, underlines and tab containers, plus the
     * recommendation list. Each tab container gets this fragment as its click listener. It must
     * run before any `select…Tab` method, `selectTabForType` or `applyListingTypeTabs`, since
     * these use the fields bound here.
     */
    private void bindTabViews(View view) {
        searchTabLayout = (LinearLayout) view.findViewById(R.id.search_tab);

        uploadIdText = (AppFontTextView) view.findViewById(R.id.upload_id);
        skuText = (AppFontTextView) view.findViewById(R.id.sku);
        supcIdText = (AppFontTextView) view.findViewById(R.id.supc_id);

        uploadIdBar = view.findViewById(R.id.upload_bar_id);
        skuBar = view.findViewById(R.id.sku_bar_id);
        supcIdBar = view.findViewById(R.id.supc_bar_id);

        uploadIdTab = (LinearLayout) view.findViewById(R.id.upload_lin_id);
        skuTab = (LinearLayout) view.findViewById(R.id.sku_lin_id);
        supcIdTab = (LinearLayout) view.findViewById(R.id.supc_lin_id);

        uploadIdTab.setOnClickListener(this);
        skuTab.setOnClickListener(this);
        supcIdTab.setOnClickListener(this);

        returnsTabLayout = (LinearLayout) view.findViewById(R.id.search_tab_returns);

        returnsSupcText = (AppFontTextView) view.findViewById(R.id.returns_supc_text_id);
        returnsSkuText = (AppFontTextView) view.findViewById(R.id.returns_sku_text_id);
        returnsSuborderText = (AppFontTextView) view.findViewById(R.id.returns_suborder_text_id);
        returnsAwbText = (AppFontTextView) view.findViewById(R.id.returns_awb_text_id);

        returnsSupcBar = view.findViewById(R.id.returns_supc_bar_id);
        returnsSkuBar = view.findViewById(R.id.returns_sku_bar_id);
        returnsSuborderBar = view.findViewById(R.id.returns_suborder_bar_id);
        returnsAwbBar = view.findViewById(R.id.returns_awb_bar_id);

        returnsSupcTab = (LinearLayout) view.findViewById(R.id.returns_supc_lin_id);
        returnsSkuTab = (LinearLayout) view.findViewById(R.id.returns_sku_lin_id);
        returnsSuborderTab = (LinearLayout) view.findViewById(R.id.returns_suborder_lin_id);
        returnsAwbTab = (LinearLayout) view.findViewById(R.id.returns_awb_lin_id);

        // The recommendation list is bound here and not with the other recommendation views in
        // `onCreateView`. `recoCountListener` needs it once a counts reply arrives.
        recommendationList = (SuperRecyclerView) view.findViewById(R.id.recommendationSearchRecyclerView);

        returnsSupcTab.setOnClickListener(this);
        returnsSkuTab.setOnClickListener(this);
        returnsSuborderTab.setOnClickListener(this);
        returnsAwbTab.setOnClickListener(this);

        priceInventoryTabLayout = (LinearLayout) view.findViewById(R.id.search_tab_price_inventory);

        priceInventorySupcText = (AppFontTextView) view.findViewById(R.id.price_inventory_supc_text_id);
        priceInventorySkuText = (AppFontTextView) view.findViewById(R.id.price_inventory_sku_text_id);
        priceInventoryUploadText = (AppFontTextView) view.findViewById(R.id.price_inventory_upload_text_id);

        priceInventorySupcBar = view.findViewById(R.id.price_inventory_supc_bar_id);
        priceInventorySkuBar = view.findViewById(R.id.price_inventory_sku_bar_id);
        priceInventoryUploadBar = view.findViewById(R.id.price_inventory_upload_bar_id);

        priceInventorySupcTab = (LinearLayout) view.findViewById(R.id.price_inventory_supc_lin_id);
        priceInventorySkuTab = (LinearLayout) view.findViewById(R.id.price_inventory_sku_lin_id);
        priceInventoryUploadTab = (LinearLayout) view.findViewById(R.id.price_inventory_upload_lin_id);

        priceInventorySupcTab.setOnClickListener(this);
        priceInventorySkuTab.setOnClickListener(this);
        priceInventoryUploadTab.setOnClickListener(this);
    }

    /**
     * Builds the fragment with a copy of `extra` plus the search type and first query. Source,
     * hint, tab index and keyboard flag are written to the static fields before the instance is
     * returned, so they apply to whichever instance next runs `onCreateView`.
     */
    public static SearchFragment newInstance(SearchType type, String query, int idx, String source,
                                             String hint, int tabIdx, boolean withKeyboard, Bundle extra) {

        // Copying `extra` keeps the keys added below out of the caller's bundle. Other keys the
        // caller passes, such as "KEY_TRACK_LISTING_TYPE", are still read in `onCreate`.
        Bundle extras = new Bundle(extra);
        extras.putSerializable("search_from_key", type);
        extras.putString("Extra_Search", query);
        extras.putString("Extra_Search", query);

        SearchFragment f = new SearchFragment();
        // Source, hint and tab state are kept in static fields shared by all instances
        sourceTag = source;
        hintText = hint;
        tabIndex = tabIdx;
        showKeyboardOnOpen = withKeyboard;
        f.setArguments(extras);
        return f;
    }

    /**
     * Price inventory SKU tab: sets the field key to "SELLER_SKU" and reports index 1. Index 1 is
     * the value `selectTabForType` maps back to this tab for PRICE_INVENTORY.
     */
    private void selectSellerSkuTab() {

        deselectTab(priceInventorySupcText, priceInventorySupcBar, priceInventorySupcTab);
        selectTab(priceInventorySkuText, priceInventorySkuBar, priceInventorySkuTab);
        deselectTab(priceInventoryUploadText, priceInventoryUploadBar, priceInventoryUploadTab);

        // Changes the static key and hint together and pushes both to `SearchActivity`. The static
        // hint is also what `onCreateView` shows on the next open.
        searchFieldKey = "SELLER_SKU";
        hintText = getString(R.string.enter_skuId);
        searchInput.setHint(hintText);
        ((SearchActivity) this.getActivity()).setSearchParams("SELLER_SKU", 1, hintText);
    }

    /**
     * Price inventory SUPC tab, index 0. It shares the "SUPC" key with the returns and add-product
     * SUPC tabs.
     */
    private void selectSupcTab() {

        selectTab(priceInventorySupcText, priceInventorySupcBar, priceInventorySupcTab);
        deselectTab(priceInventorySkuText, priceInventorySkuBar, priceInventorySkuTab);
        deselectTab(priceInventoryUploadText, priceInventoryUploadBar, priceInventoryUploadTab);

        searchFieldKey = "SUPC";
        hintText = getString(R.string.enter_supcId);
        searchInput.setHint(hintText);
        ((SearchActivity) this.getActivity()).setSearchParams("SUPC", 0, hintText);
    }

    /**
     * Price inventory upload ID tab, index 2, matching case 2 for PRICE_INVENTORY in
     * `selectTabForType`.
     */
    private void selectUploadIdTab() {

        deselectTab(priceInventorySupcText, priceInventorySupcBar, priceInventorySupcTab);
        deselectTab(priceInventorySkuText, priceInventorySkuBar, priceInventorySkuTab);
        selectTab(priceInventoryUploadText, priceInventoryUploadBar, priceInventoryUploadTab);

        searchFieldKey = "UPLOAD_ID";
        hintText = getString(R.string.enter_uplaodId);
        searchInput.setHint(hintText);
        ((SearchActivity) this.getActivity()).setSearchParams("UPLOAD_ID", 2, hintText);
    }

    /**
     * Returns AWB tab, index 3. The returns tabs differ from the others in also reporting the
     * chosen field to `ReturnsAnalytics`.
     */
    private void selectAwbTab() {

        selectTab(returnsAwbText, returnsAwbBar, returnsAwbTab);
        deselectTab(returnsSkuText, returnsSkuBar, returnsSkuTab);
        deselectTab(returnsSuborderText, returnsSuborderBar, returnsSuborderTab);
        deselectTab(returnsSupcText, returnsSupcBar, returnsSupcTab);
        searchFieldKey = "AWB_NO";
        ReturnsAnalytics.trackSearchTab("AWB_NO");
        hintText = getString(R.string.enter_awb);
        searchInput.setHint(hintText);
        ((SearchActivity) this.getActivity()).setSearchParams("AWB_NO", 3, hintText);
    }

    /**
     * Returns SKU tab, key "SELLERSKU", index 1. Note the key differs from the price inventory
     * "SELLER_SKU" and the add-product "SKU".
     */
    private void selectReturnsSkuTab() {
        selectTab(returnsSkuText, returnsSkuBar, returnsSkuTab);
        deselectTab(returnsSuborderText, returnsSuborderBar, returnsSuborderTab);
        deselectTab(returnsSupcText, returnsSupcBar, returnsSupcTab);
        deselectTab(returnsAwbText, returnsAwbBar, returnsAwbTab);
        searchFieldKey = "SELLERSKU";
        ReturnsAnalytics.trackSearchTab("SELLERSKU");
        hintText = getString(R.string.enter_skuId);
        searchInput.setHint(hintText);
        ((SearchActivity) this.getActivity()).setSearchParams("SELLERSKU", 1, hintText);
    }

    /**
     * Returns suborder tab, key "SUBORDER", index 2.
     */
    private void selectSuborderTab() {

        selectTab(returnsSuborderText, returnsSuborderBar, returnsSuborderTab);
        deselectTab(returnsSkuText, returnsSkuBar, returnsSkuTab);
        deselectTab(returnsSupcText, returnsSupcBar, returnsSupcTab);
        deselectTab(returnsAwbText, returnsAwbBar, returnsAwbTab);
        searchFieldKey = "SUBORDER";
        ReturnsAnalytics.trackSearchTab("SUBORDER");
        hintText = getString(R.string.enter_suborderId);
        searchInput.setHint(hintText);
        ((SearchActivity) this.getActivity()).setSearchParams("SUBORDER", 2, hintText);
    }

    /**
     * Returns SUPC tab, index 0, matching case 0 for RETURNS in `selectTabForType`.
     */
    private void selectReturnsSupcTab() {

        selectTab(returnsSupcText, returnsSupcBar, returnsSupcTab);
        deselectTab(returnsSuborderText, returnsSuborderBar, returnsSuborderTab);
        deselectTab(returnsSkuText, returnsSkuBar, returnsSkuTab);
        deselectTab(returnsAwbText, returnsAwbBar, returnsAwbTab);
        searchFieldKey = "SUPC";
        ReturnsAnalytics.trackSearchTab("SUPC");
        hintText = getString(R.string.enter_supcId);
        searchInput.setHint(hintText);
        ((SearchActivity) this.getActivity()).setSearchParams("SUPC", 0, hintText);
    }

    /**
     * Add-product SKU tab, index 1. It is also the tab `applyListingTypeTabs` clicks for both
     * listing types it recognises.
     */
    private void selectAddProductSkuTab() {
        deselectTab(uploadIdText, uploadIdBar, uploadIdTab);
        deselectTab(supcIdText, supcIdBar, supcIdTab);
        selectTab(skuText, skuBar, skuTab);
        searchFieldKey = "SKU";
        hintText = getString(R.string.enter_skuId);
        searchInput.setHint(hintText);
        ((SearchActivity) this.getActivity()).setSearchParams("SKU", 1, hintText);
    }

    /**
     * Add-product SUPC tab. It reports index 2, matching case 2 for ADD_PRODUCT in
     * `selectTabForType`, although SUPC is index 0 in the other two strips.
     */
    private void selectAddProductSupcTab() {
        deselectTab(uploadIdText, uploadIdBar, uploadIdTab);
        selectTab(supcIdText, supcIdBar, supcIdTab);
        deselectTab(skuText, skuBar, skuTab);
        searchFieldKey = "SUPC";
        hintText = getString(R.string.enter_supcId);
        searchInput.setHint(hintText);
        ((SearchActivity) this.getActivity()).setSearchParams("SUPC", 2, hintText);
    }

    /**
     * Add-product upload ID tab. It reports index 0, the case `selectTabForType` maps back to it
     * for ADD_PRODUCT.
     */
    private void selectAddProductUploadTab() {

        selectTab(uploadIdText, uploadIdBar, uploadIdTab);
        deselectTab(supcIdText, supcIdBar, supcIdTab);
        deselectTab(skuText, skuBar, skuTab);
        searchFieldKey = "UPLOAD_ID";
        hintText = getString(R.string.enter_uplaodId);
        searchInput.setHint(hintText);
        ((SearchActivity) this.getActivity()).setSearchParams("UPLOAD_ID", 0, hintText);
    }

    /**
     * Refills `suggestions` from the stored history for the current type and, for some types,
     * source. It does nothing until `onCreateView` has created the list. A type with no matching
     * branch, such as NOTIFICATION, leaves the list empty.
     */
    private void reloadSuggestionList() {

        if (null != suggestions) {

            suggestions.clear();
            if (searchType == SearchType.QMS) {
                ArrayList<String> searchedList = PrefManager.getStringList("qms_search_suggestions");
                if (null != searchedList) {
                    suggestions.addAll(searchedList);
                }
            } else if (searchType == SearchType.CATALOG) {
                ArrayList<String> searchedList = PrefManager.getStringList("key_searched_Data");
                if (null != searchedList) {
                    suggestions.addAll(searchedList);
                }
            } else if (searchType == SearchType.ADD_PRODUCT && "src_fab".equals(sourceTag)) {
                ArrayList<String> searchedList = PrefManager.getStringList("add_product_search_suggestions");
                fetchRecommendationCounts();
                if (null != searchedList) {
                    suggestions.addAll(searchedList);
                }
            } else if (searchType == SearchType.ADD_PRODUCT && "src_menu".equals(sourceTag)) {
                ArrayList<String> searchedList = PrefManager.getStringList("listing_search_suggestions");
                if (null != searchedList) {
                    suggestions.addAll(searchedList);
                }
            } else if (searchType == SearchType.ORDERS) {
                ArrayList<String> searchedList = PrefManager.getStringList("key_orders_searched_Data");
                if (null != searchedList) {
                    suggestions.addAll(searchedList);
                }
            } else if (searchType == SearchType.FM_CHANGE) {
                ArrayList<String> searchedList = PrefManager.getStringList("key_fm_track_searched_Data");
                if (null != searchedList) {
                    suggestions.addAll(searchedList);
                }
            } else if (searchType == SearchType.RETURNS) {
                ArrayList<String> searchedList = PrefManager.getStringList("key_returns_searched_Data");
                if (null != searchedList) {
                    suggestions.addAll(searchedList);
                }
            } else if (searchType == SearchType.ADS) {
                ArrayList<String> searchedList = PrefManager.getStringList("key_ads_searched_Data");
                if (null != searchedList) {
                    suggestions.addAll(searchedList);
                }
            } else if (searchType == SearchType.FAQS) {
                ArrayList<String> searchedList = PrefManager.getStringList("key_faqs_searched_Data");
                if (null != searchedList) {
                    suggestions.addAll(searchedList);
                }
            } else if (searchType == SearchType.PRICE_INVENTORY) {
                ArrayList<String> searchedList = PrefManager.getStringList("key_price_inventory_searched_Data");
                if (null != searchedList) {
                    suggestions.addAll(searchedList);
                }
            }

            // The adapter is replaced only if one exists. On the first call from `onCreateView` it
            // is still null, so only the list is filled, and the adapter built later in that
            // method starts from it.
            if (null != suggestionAdapter) {
                suggestionAdapter = new KeywordSearchAdapter(getActivity(), suggestions, searchType, sourceTag);
                suggestionAdapter.setSearchClearListener(this);
                suggestionRecycler.setAdapter(suggestionAdapter);
            }
        }
    }

    /**
     * Chooses between local filtering and a remote suggestion request as the text changes, and
     * toggles the barcode, clear and back buttons. Only `afterTextChanged` acts; the other two
     * callbacks just log.
     */
    private TextWatcher createSearchTextWatcher() {
        return new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.debug("onTextChanged called");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.debug("beforeTextChanged called");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.debug("afterTextChanged called  editable is "  + s);
                // The null branch and the empty-after-trim branch below do the same work: show the
                // barcode button and separator, switch to the back button for the listed sources
                // and types, hide the clear button and restore the stored history.
                if (null == s) {
                	Logger.debug("return called  cz s is null or empty");
                    barcodeButton.setVisibility(View.VISIBLE);
                    separatorView.setVisibility(View.VISIBLE);
                    if (sourceTag != null && sourceTag.equals("src_menu")) {
                        showBackButton();
                    } else if (searchType == SearchType.RETURNS) {
                        showBackButton();
                    } else if (searchType == SearchType.ORDERS) {
                        showBackButton();
                    } else if (searchType == SearchType.ADS) {
                        showBackButton();
                    } else if (searchType == SearchType.FAQS) {
                        showBackButton();
                    } else if (searchType == SearchType.PRICE_INVENTORY) {
                        showBackButton();
                    } else if (searchType == SearchType.FM_CHANGE) {
                        showBackButton();
                    }

                    clearButton.setVisibility(View.INVISIBLE);
                    reloadSuggestions();
                    return;
                }


                // Trimming means input of only spaces counts as empty, so "   " restores the
                // history rather than filtering.
                String str = s.toString().trim();

                if (TextUtils.isEmpty(str)) {
                	Logger.debug("return called  cz s  empty");
                    barcodeButton.setVisibility(View.VISIBLE);
                    separatorView.setVisibility(View.VISIBLE);
                    if (sourceTag != null && sourceTag.equals("src_menu")) {
                        showBackButton();
                    } else if (searchType == SearchType.RETURNS) {
                        showBackButton();
                    } else if (searchType == SearchType.ORDERS) {
                        showBackButton();
                    } else if (searchType == SearchType.ADS) {
                        showBackButton();
                    } else if (searchType == SearchType.FAQS) {
                        showBackButton();
                    } else if (searchType == SearchType.PRICE_INVENTORY) {
                        showBackButton();
                    } else if (searchType == SearchType.FM_CHANGE) {
                        showBackButton();
                    }
                    clearButton.setVisibility(View.INVISIBLE);
                    reloadSuggestions();
                    return;
                }

                // Any non-blank text swaps the barcode button for the clear button.
                separatorView.setVisibility(View.INVISIBLE);
                barcodeButton.setVisibility(View.INVISIBLE);
                clearButton.setVisibility(View.VISIBLE);
                // Remote suggestions only for queries longer than three characters, local filtering otherwise
                if (null != sourceTag && str.length() > 3 && searchType == SearchType.ADD_PRODUCT && sourceTag.equals("src_fab")) {
                    AutoSuggestAPI.AutoSuggestRequestBuilder builder = new AutoSuggestAPI.AutoSuggestRequestBuilder();
                    builder.withTag(appContext);
                    builder.withSearchTerm(str);
                    builder.withListener(autoSuggestListener);
                    builder.build().execute();
                } else if (str.length() > 3 && searchType == SearchType.FAQS) {
                    FaqsSearchSuggestionsApi.Builder builder = new FaqsSearchSuggestionsApi.Builder();
                    builder.setContext(appContext);
                    builder.setSearchTerm(str);
                    builder.setListener(faqsSuggestListener);
                    builder.build().execute();

                } else {
                	
                    // Exactly three characters reloads the history before filtering. When a query
                    // shrinks from four characters, for example "shoe" to "sho", remote
                    // suggestions that replaced the list are swapped back for stored history.
                    // Shorter queries filter whatever the adapter currently holds.
                    if (str.length() == 3) {
                    	reloadSuggestionList();
	                }
	                // Filtering is case-insensitive only in so far as the query is lower-cased
	                // here; how items are matched is up to `KeywordSearchAdapter`'s filter.
	                suggestionAdapter.getFilter().filter(str.toLowerCase());
                }
            }
        };
    }


    /**
     * Limits the add-product tabs by the listing type from the arguments. It runs after
     * `selectTabForType` in `onCreateView`, so a click here overrides the tab chosen from
     * `tabIndex`.
     */
    private void applyListingTypeTabs() {
        if (getString(R.string.tl_selleexisting).equalsIgnoreCase(listingType)) {
            uploadIdTab.setVisibility(View.GONE);
            // `performClick` goes through `onClick`, which needs the listener set in
            // `bindTabViews`, and ends in `selectAddProductSkuTab`.
            skuTab.performClick();
        } else if (getString(R.string.tl_newlisting).equalsIgnoreCase(listingType)) {
            uploadIdTab.setVisibility(View.GONE);
            skuTab.setVisibility(View.VISIBLE);
            searchTabLayout.setVisibility(View.GONE);
            skuTab.performClick();
        } else {
            searchTabLayout.setVisibility(View.VISIBLE);
            uploadIdTab.setVisibility(View.VISIBLE);
            skuTab.setVisibility(View.VISIBLE);
            supcIdTab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves `query` to the front of the stored history for CATALOG, ADD_PRODUCT from "src_fab",
     * ORDERS and RETURNS, then shows that list. For any other type the adapter receives the empty
     * list created on the first line.
     */
    public void addSearchHistory(String query) {
        ArrayList<String> searchedList = new ArrayList<>();

        if (searchType == SearchType.CATALOG) {
            searchedList = PrefManager.getStringList("key_searched_Data");
            if (searchedList == null) {
                searchedList = new ArrayList<>();
            }
            // Removing first keeps each entry once. For example, history [a, b, c] with query b
            // becomes [a, c] and then [b, a, c]. The list has no size limit in this code.
            if (searchedList.contains(query)) {
                searchedList.remove(query);
            }
            if (searchedList.size() > 0) {
                searchedList.add(0, query);
            } else {
                searchedList.add(query);
            }
            PrefManager.putStringList("key_searched_Data", searchedList);

        } else if (searchType == SearchType.ADD_PRODUCT && sourceTag.equals("src_fab")) {
            searchedList = PrefManager.getStringList("add_product_search_suggestions");
            if (searchedList == null) {
                searchedList = new ArrayList<>();
            }
            if (searchedList.contains(query)) {
                searchedList.remove(query);
            }
            if (searchedList.size() > 0) {
                searchedList.add(0, query);
            } else {
                searchedList.add(query);
            }
            PrefManager.putStringList("add_product_search_suggestions", searchedList);
        } else if (searchType == SearchType.ORDERS) {
            searchedList = PrefManager.getStringList("key_orders_searched_Data");
            if (searchedList == null) {
                searchedList = new ArrayList<>();
            }
            if (searchedList.contains(query)) {
                searchedList.remove(query);
            }
            if (searchedList.size() > 0) {
                searchedList.add(0, query);
            } else {
                searchedList.add(query);
            }
            PrefManager.putStringList("key_orders_searched_Data", searchedList);
        } else if (searchType == SearchType.RETURNS) {
            searchedList = PrefManager.getStringList("key_returns_searched_Data");
            if (searchedList == null) {
                searchedList = new ArrayList<>();
            }
            if (searchedList.contains(query)) {
                searchedList.remove(query);
            }
            if (searchedList.size() > 0) {
                searchedList.add(0, query);
            } else {
                searchedList.add(query);
            }
            PrefManager.putStringList("key_returns_searched_Data", searchedList);
        }
        // The adapter may be null if this is called before `onCreateView` has built it.
        if (suggestionAdapter != null) {
            suggestionAdapter.updateItems(searchedList);
        }
    }

	/**
	 * Maps a type name and tab index to one tab's select method. Names are compared ignoring case;
	 * types other than these three, and indexes outside each switch, do nothing. When
	 * `keypadIsOpen` is set, the keyboard is toggled before the tab is selected.
	 */
	public void selectTabForType(String search_type, int tabIdx, boolean keypadIsOpen) {
		if ((SearchType.ADD_PRODUCT.name()).equalsIgnoreCase(search_type)) {
			switch (tabIdx) {
				case 0:
					if (keypadIsOpen) {
						showKeyboard();
					 }
					selectAddProductUploadTab();
	                break;
	            case 1:
	            	if (keypadIsOpen) {
						showKeyboard();
	                }
					selectAddProductSkuTab();
	                break;
	            case 2:
	            	if (keypadIsOpen) {
						showKeyboard();
	                }
					selectAddProductSupcTab();
	                break;
	           }
		} else if ((SearchType.RETURNS.name().equalsIgnoreCase(search_type))) {
			switch (tabIdx) {
	            case 0:
	            	if (keypadIsOpen) {
						showKeyboard();
	                }
					selectReturnsSupcTab();
	                break;
	            case 1:
	            	if (keypadIsOpen) {
						showKeyboard();
	                }
	                selectReturnsSkuTab();
	                break;
	            case 2:
	            	if (keypadIsOpen) {
						showKeyboard();
	                }
	                selectSuborderTab();
	                break;
	            case 3:
	            	if (keypadIsOpen) {
						showKeyboard();
	                }
	                selectAwbTab();
	                break;     
			}
		} else if ((SearchType.PRICE_INVENTORY.name()).equalsIgnoreCase(search_type)) {
			switch (tabIdx) {
				case 0:
					if (keypadIsOpen) {
						showKeyboard();
					}
					selectSupcTab();
	                break;
	            case 1:
	            	if (keypadIsOpen) {
						showKeyboard();
	                }
	                selectSellerSkuTab();
	                break;
	            case 2:
	            	if (keypadIsOpen) {
						showKeyboard();
	                }
	                selectUploadIdTab();
	                break;     
			}
		}
	}
	
    /**
     * `toggleSoftInput` flips the keyboard's current state rather than only opening it, so each
     * path in `onCreateView` calls this at most once. Needs an attached activity.
     */
    public void showKeyboard() {
        ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Handles the back, clear, barcode and OCR buttons and every tab in the three strips. Each tab
     * id leads to the same select method that `selectTabForType` uses.
     */
    @Override

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibBack:
                getActivity().onBackPressed();
                break;

            // The visibility set here is applied first, then reset by the text watcher.
            // `setText("")` below runs the watcher's empty-text branch.
            case R.id.cancle_button:
                clearButton.setVisibility(View.GONE);
                if (sourceTag != null && sourceTag.equals("src_fab")) {
                    barcodeButton.setVisibility(View.VISIBLE);
                    separatorView.setVisibility(View.VISIBLE);
                } else if (sourceTag != null && sourceTag.equals("src_menu")) {
                    barcodeButton.setVisibility(View.GONE);
                    separatorView.setVisibility(View.INVISIBLE);
                } else if (searchType == SearchType.RETURNS) {
                    barcodeButton.setVisibility(View.GONE);
                    separatorView.setVisibility(View.INVISIBLE);
                } else if (searchType == SearchType.PRICE_INVENTORY) {
                    barcodeButton.setVisibility(View.GONE);
                    separatorView.setVisibility(View.INVISIBLE);
                } else if (searchType == SearchType.ORDERS) {
                    barcodeButton.setVisibility(View.GONE);
                    separatorView.setVisibility(View.INVISIBLE);
                } else if (searchType == SearchType.FM_CHANGE) {
                    barcodeButton.setVisibility(View.GONE);
                    separatorView.setVisibility(View.INVISIBLE);
                } else {
                    barcodeButton.setVisibility(View.VISIBLE);
                    separatorView.setVisibility(View.VISIBLE);
                }
                // Clearing the text also makes the watcher hide the clear button and reload the
                // history for the current type.
                searchInput.setText("");
                // For the two add-product sources the adapter is then given the stored list
                // directly, which may be null if nothing has been saved under that key.
                if (SearchType.ADD_PRODUCT.equals(searchType) && "src_fab".equals(sourceTag)) {
                    ArrayList<String> searchedList = PrefManager.getStringList("add_product_search_suggestions");
                    suggestionAdapter.updateItems(searchedList);

                } else if (SearchType.ADD_PRODUCT.equals(searchType) && "src_menu".equals(sourceTag)) {
                    ArrayList<String> searchedList = PrefManager.getStringList("listing_search_suggestions");
                    suggestionAdapter.updateItems(searchedList);
                }
                break;
            // The barcode button shows a toast and tells the host through `onSearchReset`;
            // `listener` is only set in `onActivityCreated`.
            case R.id.barcode_search_button:
                Toast.makeText(appContext, "Search using barcode", Toast.LENGTH_SHORT).show();
                listener.onSearchReset();
                break;
            // The OCR button is given this listener only in the add-product branch of
            // `onCreateView` when not opened from "src_menu".
            case R.id.ocr_search_button:
                ((SearchActivity) getActivity()).checkOcrCameraPermission();
                break;
            // Add-product tab ids, bound and given this listener in `bindTabViews`.
            case R.id.sku_lin_id:
                selectAddProductSkuTab();
                break;
            case R.id.supc_lin_id:
                selectAddProductSupcTab();
                break;
            case R.id.upload_lin_id:
                selectAddProductUploadTab();
                break;
            case R.id.price_inventory_supc_lin_id:
                selectSupcTab();
                break;
            case R.id.price_inventory_sku_lin_id:
                selectSellerSkuTab();
                break;
            case R.id.price_inventory_upload_lin_id:
                selectUploadIdTab();
                break;

            case R.id.returns_supc_lin_id:
                selectReturnsSupcTab();
                break;
            case R.id.returns_sku_lin_id:
                selectReturnsSkuTab();
                break;
            case R.id.returns_suborder_lin_id:
                selectSuborderTab();
                break;
            case R.id.returns_awb_lin_id:
                selectAwbTab();
                break;

        }


    }

    /**
     * Reads the arguments written by `newInstance`. A missing or null type falls back to CATALOG,
     * and a missing query becomes an empty string. With no arguments at all, the field defaults
     * stay.
     */
    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            searchType = (SearchType) bundle.getSerializable("search_from_key");
            if (null == searchType) searchType = SearchType.CATALOG;
            initialQuery = bundle.getString("Extra_Search");
            listingType = (bundle.getString("KEY_TRACK_LISTING_TYPE"));
            Logger.debug("Search text is " + initialQuery);
            if (null == initialQuery) {
                initialQuery = "";
            }
        }

    }


    /**
     * Clearing first drops items added to this menu earlier, so only the blank menu's items
     * remain.
     */
    @Override

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_blank, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Order matters here. The suggestions list exists before the history is loaded; the views are
     * bound before the tab methods use them; and the adapter is built before the per-type branches
     * and the first query. The first query is set last, after the text watcher is attached, so a
     * non-empty one runs through the watcher like typed text.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so the layout's root parameters are not applied from a
        // container.
        View view = inflater.inflate(R.layout.material_search_fragment, null);
        suggestionRecycler = (RecyclerView) view.findViewById(R.id.search_recycler_view);
        separatorView = view.findViewById(R.id.vertical_separator);
        recoHeaderText = (AppFontTextView) view.findViewById(R.id.reco_search_widget_header);
        recoContainer = view.findViewById(R.id.reco_suggestion_fragment_container);

        // Must be created before `reloadSuggestions`, which does nothing while the list is null.
        suggestions = new ArrayList<>();
        reloadSuggestions();
        setHasOptionsMenu(true);
        backButton = (ImageButton) view.findViewById(R.id.ibBack);
        barcodeButton = (ImageButton) view.findViewById(R.id.barcode_search_button);
        clearButton = (ImageButton) view.findViewById(R.id.cancle_button);
        searchInput = (AppFontEditText) view.findViewById(R.id.input_search_text);

        bindTabViews(view);


        searchInput.setOnEditorActionListener(this);
        searchInput.addTextChangedListener(createSearchTextWatcher());
        barcodeButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        
	    // Built over the already filled `suggestions` list with the type and source at this point.
	    // For NOTIFICATION that is before the branch below changes them.
	    suggestionAdapter = new KeywordSearchAdapter(getActivity(), suggestions, searchType, sourceTag);
        suggestionAdapter.setSearchClearListener(this);
        // All three tab strips start hidden; the returns, price inventory and "src_menu"
        // add-product branches show their own strip.
        searchTabLayout.setVisibility(View.GONE);
        returnsTabLayout.setVisibility(View.GONE);
        priceInventoryTabLayout.setVisibility(View.GONE);
        if (TextUtils.isEmpty(hintText)) {
            searchInput.setHint(getString(R.string.search_entertitle));
        } else {
            searchInput.setHint(hintText);
        }
        // Each branch below sets the buttons, tab strip, hint and keyboard for one type. Any type
        // without a branch, CATALOG included, only toggles the keyboard.
        if (searchType == SearchType.QMS) {
            showKeyboard();
            searchInput.setHint(R.string.query_search_hint);
            view.findViewById(R.id.barcode_btn_layout).setVisibility(View.GONE);

        } else if (searchType == SearchType.ADD_PRODUCT) {
            if (sourceTag != null && sourceTag.equals("src_menu")) {
                barcodeButton.setVisibility(View.INVISIBLE);
                clearButton.setVisibility(View.INVISIBLE);
                backButton.setOnClickListener(this);
                separatorView.setVisibility(View.GONE);
                searchTabLayout.setVisibility(View.VISIBLE);
                returnsTabLayout.setVisibility(View.GONE);
                priceInventoryTabLayout.setVisibility(View.GONE);
                if (TextUtils.isEmpty(hintText)) {
                    searchInput.setHint(getString(R.string.search_entertitle));
                } else {
                    searchInput.setHint(hintText);
                }
                // Passing true toggles the keyboard as part of selecting the tab.
                selectTabForType(searchType.name(), tabIndex , true);
                // May hide tabs and click the SKU tab, replacing the selection just made.
                applyListingTypeTabs();
            } else {
                showKeyboard();
                searchInput.setHint(TextUtils.isEmpty(hintText) ? getString(R.string.search_entertitle) : hintText);
                barcodeButton.setVisibility(View.VISIBLE);
                separatorView.setVisibility(View.VISIBLE);
                // Camera search: the text read from a photo is searched (SearchActivity, 2222).
                view.findViewById(R.id.ocr_search_button).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ocr_search_button).setOnClickListener(this);
                backButton.setImageDrawable(getResources().getDrawable(com.google.zxing.client.android.R.drawable.search));
                backButton.setEnabled(false);
            }

        } else if (searchType == SearchType.RETURNS) {
            barcodeButton.setVisibility(View.INVISIBLE);
            clearButton.setVisibility(View.INVISIBLE);
            backButton.setOnClickListener(this);
            separatorView.setVisibility(View.GONE);
            searchTabLayout.setVisibility(View.GONE);
            returnsTabLayout.setVisibility(View.VISIBLE);
            priceInventoryTabLayout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(hintText)) {
                searchInput.setHint(getString(R.string.search_entertitle));
            } else {
                searchInput.setHint(hintText);
            }
            if (showKeyboardOnOpen) {
                showKeyboard();
            }
            selectTabForType(searchType.name(), tabIndex , false);

        } else if (searchType == SearchType.NOTIFICATION) {
            // A NOTIFICATION search is converted to an add-product search from "src_fab", so the
            // text watcher, editor action and history all use that combination from here on. The
            // source is static and stays changed for later instances. The history loaded above
            // matched no branch, so the list starts empty.
            searchType = SearchType.ADD_PRODUCT;
            sourceTag = "src_fab";
            backButton.setEnabled(false);
            backButton.setOnClickListener(this);
        } else if (searchType == SearchType.ADS) {
            barcodeButton.setVisibility(View.INVISIBLE);
            clearButton.setVisibility(View.INVISIBLE);
            backButton.setOnClickListener(this);
            separatorView.setVisibility(View.GONE);
            searchTabLayout.setVisibility(View.GONE);
            returnsTabLayout.setVisibility(View.GONE);
            priceInventoryTabLayout.setVisibility(View.GONE);
            searchInput.setHint(getString(R.string.search_entertitle));
            showKeyboard();
        } else if (searchType == SearchType.FAQS) {
            barcodeButton.setVisibility(View.INVISIBLE);
            clearButton.setVisibility(View.INVISIBLE);
            backButton.setOnClickListener(this);
            separatorView.setVisibility(View.GONE);
            searchTabLayout.setVisibility(View.GONE);
            returnsTabLayout.setVisibility(View.GONE);
            priceInventoryTabLayout.setVisibility(View.GONE);
            searchInput.setHint(getString(R.string.search_faqs));
            showKeyboard();
        }

            else if (searchType == SearchType.ORDERS || searchType == SearchType.FM_CHANGE) {
            barcodeButton.setVisibility(View.INVISIBLE);
            clearButton.setVisibility(View.INVISIBLE);
            backButton.setOnClickListener(this);
            separatorView.setVisibility(View.GONE);

            showKeyboard();
        } else if (searchType == SearchType.PRICE_INVENTORY) {
            barcodeButton.setVisibility(View.INVISIBLE);
            clearButton.setVisibility(View.INVISIBLE);
            backButton.setOnClickListener(this);
            separatorView.setVisibility(View.GONE);
            searchTabLayout.setVisibility(View.GONE);
            priceInventoryTabLayout.setVisibility(View.VISIBLE);
            returnsTabLayout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(hintText)) {
                searchInput.setHint(getString(R.string.search_entertitle));
            } else {
                searchInput.setHint(hintText);
            }
            if (showKeyboardOnOpen) {
                showKeyboard();
            }
            selectTabForType(searchType.name(), tabIndex , false);
        } else {
            showKeyboard();
        }
        // A non-empty first query starts with the clear button showing in place of the barcode
        // button and separator.
        if (initialQuery.length() > 0) {
            barcodeButton.setVisibility(View.INVISIBLE);
            separatorView.setVisibility(View.INVISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        }
        // Fires the text watcher, so a first query of more than three characters can already
        // request remote suggestions. The selection puts the cursor after the text.
        searchInput.setText(initialQuery);
        searchInput.setSelection(initialQuery.length());
        return view;
    }

    /**
     * The application context, host listener and recycler layout are set here and not in
     * `onCreateView`. Until this runs, `appContext` and `listener` are null, and the adapter built
     * earlier is attached to the recycler only at this point.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        appContext = getActivity().getApplicationContext();
        // The host activity must implement `SearchListener`; otherwise the cast throws.
        listener = (SearchListener) getActivity();
        suggestionRecycler.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        suggestionRecycler.setAdapter(suggestionAdapter);


    }

    /**
     * The keyboard is hidden whenever the view goes away. `onPause` and `onOptionsItemSelected`
     * also end up hiding it.
     */
    @Override
    public void onDestroyView() {
	    super.onDestroyView();
        AppUtils.hideKeyboard(getActivity());
    }

    /**
     * Runs a search from the keyboard. Blank text is refused with a toast. Otherwise the query
     * goes to the front of the history for the current type and source and is handed to the host
     * with that type. It returns true once a search action is handled, and false for blank text,
     * other actions or any exception.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Logger.debug("onEditor called");
        try {
            String query = v.getText().toString().trim();
            // `query` comes from `toString`, so the null check cannot be true here; blank input is
            // caught by the emptiness test after trimming.
            if (null == query || TextUtils.isEmpty(query)) {
            	AppUtils.hideKeyboard(getActivity());
                showToast("Please enter text to search");
                return false;
            }

            // `&&` binds tighter than `||`, so this reads as search, or done, or (key down and
            // Enter). The event is only dereferenced for other action ids; if it is null there,
            // the exception goes to the catch and the method returns false.
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
            		actionId == EditorInfo.IME_ACTION_DONE ||
            		event.getAction() == KeyEvent.ACTION_DOWN &&
                    event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                // Every branch follows the same steps: load the stored list or start a new one,
                // move the query to the front, save, update the adapter and call
                // `onSearchRequested`. They differ in preference key and analytics call.
                if (searchType == SearchType.QMS) {

                    ArrayList<String> searchedList = PrefManager.getStringList("qms_search_suggestions");
                    if (searchedList == null) {
                        searchedList = new ArrayList<>();
                    }
                    if (searchedList.contains(query)) {
                        searchedList.remove(query);
                    }
                    if (searchedList.size() > 0) {
                        searchedList.add(0, query);
                    } else {
                    	searchedList.add(query);
                    }
                    
                    PrefManager.putStringList("qms_search_suggestions", searchedList);

                    suggestionAdapter.updateItems(searchedList);
                    listener.onSearchRequested(query, SearchType.QMS);
                } else if (searchType == SearchType.CATALOG) {
                    ArrayList<String> searchedList = PrefManager.getStringList("key_searched_Data");
                    if (searchedList == null) {
                        searchedList = new ArrayList<>();
                    }
                    CatalogTracker.trackSearchTextbox(query);
                    if (searchedList.contains(query)) {
                        searchedList.remove(query);
                    }
                    if (searchedList.size() > 0) {
                        searchedList.add(0, query);
                    } else {
                        searchedList.add(query);
                    }
                    PrefManager.putStringList("key_searched_Data", searchedList);
                    suggestionAdapter.updateItems(searchedList);

                    listener.onSearchRequested(query, SearchType.CATALOG);
                } else if (searchType == SearchType.ADD_PRODUCT && (sourceTag.equals("src_fab") || sourceTag.equals("src_reco_widget"))) {
                    ArrayList<String> searchedList = PrefManager.getStringList("add_product_search_suggestions");
                    if (searchedList == null) {
                        searchedList = new ArrayList<>();
                    }
                    ProductAnalyticsTracker.trackSearchTextbox(query);
                    if (searchedList.contains(query)) {
                        searchedList.remove(query);
                    }
                    if (searchedList.size() > 0) {
                        searchedList.add(0, query);
                    } else {
                        searchedList.add(query);
                    }

                    PrefManager.putStringList("add_product_search_suggestions", searchedList);
                    suggestionAdapter.updateItems(searchedList);

                    listener.onSearchRequested(query, SearchType.ADD_PRODUCT);
                }

                else if (searchType == SearchType.ADD_PRODUCT && sourceTag.equals("src_menu")) {
                    ArrayList<String> searchedList = PrefManager.getStringList("listing_search_suggestions");
                    if (searchedList == null) {
                        searchedList = new ArrayList<>();
                    }
                    CatalogTracker.trackListingStatusTextbox(query);
                    if (searchedList.contains(query)) {
                        searchedList.remove(query);
                    }
                    if (searchedList.size() > 0) {
                        searchedList.add(0, query);
                    } else {
                        searchedList.add(query);
                    }
                    PrefManager.putStringList("listing_search_suggestions", searchedList);
                    suggestionAdapter.updateItems(searchedList);

                    listener.onSearchRequested(query, SearchType.ADD_PRODUCT);
                } else if (searchType == SearchType.ORDERS) {
                    ArrayList<String> searchedList = PrefManager.getStringList("key_orders_searched_Data");
                    if (searchedList == null) {
                        searchedList = new ArrayList<>();
                    }
                    if (searchedList.contains(query)) {
                        searchedList.remove(query);
                    }
                    if (searchedList.size() > 0) {
                        searchedList.add(0, query);
                    } else {
                        searchedList.add(query);
                    }

                    PrefManager.putStringList("key_orders_searched_Data", searchedList);
                    suggestionAdapter.updateItems(searchedList);

                    listener.onSearchRequested(query, SearchType.ORDERS);
                } else if (searchType == SearchType.RETURNS) {
                    ArrayList<String> searchedList = PrefManager.getStringList("key_returns_searched_Data");
                    if (searchedList == null) {
                        searchedList = new ArrayList<>();
                    }
                    // Reports the static field key chosen by the returns tab strip, not the query
                    // text.
                    ReturnsAnalytics.trackTextboxSearch(SearchFragment.searchFieldKey);
                    if (searchedList.contains(query)) {
                        searchedList.remove(query);
                    }
                    if (searchedList.size() > 0) {
                        searchedList.add(0, query);
                    } else {
                        searchedList.add(query);
                    }

                    PrefManager.putStringList("key_returns_searched_Data", searchedList);
                    suggestionAdapter.updateItems(searchedList);

                    listener.onSearchRequested(query, SearchType.RETURNS);
                } else if (searchType == SearchType.ADS) {
                    ArrayList<String> searchedList = PrefManager.getStringList("key_ads_searched_Data");
                    if (searchedList == null) {
                        searchedList = new ArrayList<>();
                    }

                    AdsTracker.trackSearchTextbox();
                    if (searchedList.contains(query)) {
                        searchedList.remove(query);
                    }
                    if (searchedList.size() > 0) {
                        searchedList.add(0, query);
                    } else {
                        searchedList.add(query);
                    }

                    PrefManager.putStringList("key_ads_searched_Data", searchedList);
                    suggestionAdapter.updateItems(searchedList);

                    listener.onSearchRequested(query, SearchType.ADS);
                } else if (searchType == SearchType.FAQS) {
                    ArrayList<String> searchedList = PrefManager.getStringList("key_faqs_searched_Data");
                    if (searchedList == null) {
                        searchedList = new ArrayList<>();
                    }

                    AdsTracker.trackSearchTextbox();
                    if (searchedList.contains(query)) {
                        searchedList.remove(query);
                    }
                    if (searchedList.size() > 0) {
                        searchedList.add(0, query);
                    } else {
                        searchedList.add(query);
                    }

                    PrefManager.putStringList("key_faqs_searched_Data", searchedList);
                    suggestionAdapter.updateItems(searchedList);

                    listener.onSearchRequested(query, SearchType.FAQS);
                } else if (searchType == SearchType.PRICE_INVENTORY) {
                    ArrayList<String> searchedList = PrefManager.getStringList("key_price_inventory_searched_Data");
                    if (searchedList == null) {
                        searchedList = new ArrayList<>();
                    }

                    AdsTracker.trackSearchTextbox();
                    if (searchedList.contains(query)) {
                        searchedList.remove(query);
                    }
                    if (searchedList.size() > 0) {
                        searchedList.add(0, query);
                    } else {
                        searchedList.add(query);
                    }

                    PrefManager.putStringList("key_price_inventory_searched_Data", searchedList);
                    suggestionAdapter.updateItems(searchedList);

                    listener.onSearchRequested(query, SearchType.PRICE_INVENTORY);
                } else if (searchType == SearchType.FM_CHANGE) {
                    ArrayList<String> searchedList = PrefManager.getStringList("key_fm_track_searched_Data");
                    if (searchedList == null) {
                        searchedList = new ArrayList<>();
                    }
                    if (searchedList.contains(query)) {
                        searchedList.remove(query);
                    }
                    if (searchedList.size() > 0) {
                        searchedList.add(0, query);
                    } else {
                        searchedList.add(query);
                    }

                    PrefManager.putStringList("key_fm_track_searched_Data", searchedList);
                    suggestionAdapter.updateItems(searchedList);

                    listener.onSearchRequested(query, SearchType.FM_CHANGE);
                }
                // Reached after any branch, or none, for a search action; returning true tells the
                // editor the action was handled.
                AppUtils.hideKeyboard(getActivity());
                return true;
            }


        } catch (Exception e) {
            // Any failure above, including a null key event, is logged and reported as not
            // handled.
            e.printStackTrace();
            return false;
        }
        return false;
    }


    /**
     * The home item is consumed here by calling this fragment's own `onDestroyView`, which hides
     * the keyboard; other items go to the superclass.
     */
    @Override

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Logger.debug("back pressed");
            onDestroyView();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Hides the keyboard whenever the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        AppUtils.hideKeyboard(getActivity());
    }

    /**
     * Re-sends the current `suggestions` list to the adapter each time the fragment starts; the
     * adapter is created in `onCreateView`, which runs before this.
     */
    @Override
    public void onStart() {
        super.onStart();
        suggestionAdapter.updateItems(suggestions);
    }

    /**
     * Called by `KeywordSearchAdapter` when the user clears history. It removes only the stored
     * preference key for the current type and source; the in-memory `suggestions` list is not
     * touched here. An add-product search from a source other than "src_fab" or "src_menu" removes
     * nothing.
     */
    @Override
    public void onCleared() {
        if (searchType == SearchType.CATALOG) {
            PrefManager.removeKey("key_searched_Data");
        } else if (searchType == SearchType.QMS) {
            PrefManager.removeKey("qms_search_suggestions");
        } else if (searchType == SearchType.ADD_PRODUCT && sourceTag.equals("src_fab")) {
            PrefManager.removeKey("add_product_search_suggestions");
        } else if (searchType == SearchType.ADD_PRODUCT && sourceTag.equals("src_menu")) {
            PrefManager.removeKey("listing_search_suggestions");
        } else if (searchType == SearchType.ORDERS) {
            PrefManager.removeKey("key_orders_searched_Data");
        } else if (searchType == SearchType.RETURNS) {
            PrefManager.removeKey("key_returns_searched_Data");
        } else if (searchType == SearchType.ADS) {
            PrefManager.removeKey("key_ads_searched_Data");
        } else if (searchType == SearchType.FAQS) {
            PrefManager.removeKey("key_faqs_searched_Data");
        } else if (searchType == SearchType.PRICE_INVENTORY) {
            PrefManager.removeKey("key_price_inventory_searched_Data");
        } else if (searchType == SearchType.FM_CHANGE) {
            PrefManager.removeKey("key_fm_track_searched_Data");
        }
	}


}
