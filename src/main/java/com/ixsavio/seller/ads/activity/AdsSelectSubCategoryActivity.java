/*
 * Lets the seller pick an ad category and sub-category from an expandable list, then opens the ad
 * information screen. onCreate builds the views with an empty adapter and requests the categories.
 * onResponse groups the returned items by parent category and builds a new adapter. The adapter
 * reports each choice through updateFooterState, which stores it and toggles the footer. Next
 * starts AdsInformationActivity under request 512, and a draft or active result from it is passed
 * back to this screen's caller.
 */
package com.ixsavio.seller.ads.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import app.ui.util.TextHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.ads.helper.AdsTracker;
import com.ixsavio.seller.ads.helper.CategoryKey;
import com.ixsavio.seller.ads.listing.SubCategoryAdapter;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.AdsCategoryApi;
import com.ixsavio.seller.network.model.response.AdsCategoryResponse;
import com.ixsavio.uimodule.views.AppFontButton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AdsSelectSubCategoryActivity extends BaseActivity implements View.OnClickListener, SubCategoryAdapter.SubCategoryListener,
        MaterialDialog.SingleButtonCallback, ResponseCallback<AdsCategoryResponse> {

    private ExpandableListView expandableList;
    private LinearLayout footer;
    private LinearLayout adViewFooter;
    private LinearLayout adCreateFooter;
    private AppFontButton saveAsDraftButton;
    private AppFontButton submitButton;
    private AppFontButton nextButton;
    private View divider;
    private SubCategoryAdapter categoryAdapter;
    /**
     * Group named in the latest expand event; -1 from onCreate until the first expand.
     */
    private int currentGroup;
    /**
     * Group expanded last, collapsed when a different group opens; -1 means none has been expanded
     * yet.
     */
    private int lastExpandedGroup;

    /**
     * Set by the adapter; it controls footer visibility and whether back asks before discarding.
     */
    private boolean hasChanges;
    /**
     * Insertion-ordered, so groups appear in the order their parent categories first occur in the
     * response.
     */
    private LinkedHashMap<CategoryKey, List<AdsCategoryResponse.Data>> categoryMap;
    private List<CategoryKey> categoryKeys;
    /**
     * This field and the two names are the last choice the adapter reported; Next forwards them as
     * extras.
     */
    private String subCategoryUrl;
    private String categoryName;
    private String subCategoryName;

    private void loadCategories() {
        // The progress indicator shown here is hidden again in both onResponse and
        // onErrorResponse.
        showProgress();

        AdsCategoryApi.AdsCategoryBuilder categoryBuilder = new AdsCategoryApi.AdsCategoryBuilder();
        categoryBuilder.setSellerCode(getFixedToken());
        categoryBuilder.setListener(this);
        categoryBuilder.setTag(this);
        categoryBuilder.build().execute();
    }

    private void initViews() {
        initProgressBar();

        divider = findViewById(R.id.divider);
        // Divider and footer start hidden; the divider appears once categories load and the footer
        // once the adapter reports changes.
        divider.setVisibility(View.GONE);

        footer = (LinearLayout) findViewById(R.id.footer);
        footer.setVisibility(View.GONE);

        adCreateFooter = (LinearLayout) footer.findViewById(R.id.adCreateFooter);
        // Only the view footer is ever shown; the create footer's draft and submit buttons get
        // this listener but their footer stays hidden.
        adCreateFooter.setVisibility(View.GONE);

        adViewFooter = (LinearLayout) footer.findViewById(R.id.adViewFooter);
        adViewFooter.setVisibility(View.VISIBLE);

        saveAsDraftButton = (AppFontButton) adCreateFooter.findViewById(R.id.btnSaveAsDraft);
        submitButton = (AppFontButton) adCreateFooter.findViewById(R.id.btnSubmit);
        nextButton = (AppFontButton) adViewFooter.findViewById(R.id.btnSave);
        // The view footer's save button is relabelled as Next; onClick still matches it by the
        // btnSave id.
        nextButton.setText("Next");

        expandableList = (ExpandableListView) findViewById(R.id.lvExp);

        saveAsDraftButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        adCreateFooter.setVisibility(View.GONE);
    }

    private void setupExpandListeners() {
        // A new adapter replaces the one from onCreate, because onResponse built a new
        // categoryKeys list and the old adapter holds the earlier empty one.
        categoryAdapter = new SubCategoryAdapter(this, categoryKeys, categoryMap, this);
        expandableList.setAdapter(categoryAdapter);

        expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                AdsTracker.trackSelectCategoryCategory();
                currentGroup = groupPosition;
                // Keep only one group expanded: collapse the previously expanded one.
                if (lastExpandedGroup != -1 && (lastExpandedGroup != groupPosition)) {
                    expandableList.collapseGroup(lastExpandedGroup);
                }
                lastExpandedGroup = groupPosition;
            }
        });

        expandableList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // The collapse forced by the expand handler runs while currentGroup already names
                // the new group, so it is not tracked; in the example 3 is not 1. A collapse the
                // user makes on the open group is tracked.
                if (currentGroup == lastExpandedGroup) {
                    AdsTracker.trackSelectCategoryCategory();
                }
            }
        });
    }

    @Override
    public void onResponse(AdsCategoryResponse response) {

        // Accepted only with code 200, status OK in any case and a non-empty data list; anything
        // else shows a toast and leaves the list empty.
        if (response != null && response.getCode() == 200 && !TextUtils.isEmpty(response.getStatus()) &&
                response.getStatus().equalsIgnoreCase("OK") && response.getData() != null && !response.getData().isEmpty()) {

            for (AdsCategoryResponse.Data data : response.getData()) {

                // Items share a list only when CategoryKey treats their keys as equal. Example: A
                // and C under parent 10 and B under parent 20 give keys [10, 20] with lists [A, C]
                // and [B].
                CategoryKey categoryKey = new CategoryKey(data.getParentCategoryId(), data.getParentCategoryName());
                List<AdsCategoryResponse.Data> categoriesList = categoryMap.get(categoryKey);
                if (categoriesList == null) {
                    categoriesList = new ArrayList<>();
                }
                categoriesList.add(data);
                categoryMap.put(categoryKey, categoriesList);
            }
            // The key list is a snapshot in map order; the adapter built next uses it as the group
            // order.
            categoryKeys = new ArrayList<>(categoryMap.keySet());

            hideProgress();
            setupExpandListeners();
            divider.setVisibility(View.VISIBLE);

        } else {
            //Something went wrong
            TextHelper.showShortToast(this, getString(R.string.oops));
            hideProgress();
        }
    }

    @Override
    public void updateFooterState(boolean hasChanges, String subCategoryUrl, String categoryName, String subCategoryName) {
        this.hasChanges = hasChanges;
        this.subCategoryUrl = subCategoryUrl;
        this.categoryName = categoryName;
        this.subCategoryName = subCategoryName;

        // The footer shows only while the adapter reports changes, so Next cannot be pressed
        // before a choice has been stored.
        if (hasChanges) {
            footer.setVisibility(View.VISIBLE);
        } else {
            footer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 512 with RESULT_OK and a STATUS of draft or active closes this screen. The
        // same Intent is forwarded so the caller reads the same extras; other results leave it
        // open.
        if (requestCode == 512 && resultCode == RESULT_OK) {
            if (data != null && data.getExtras() != null && !TextUtils.isEmpty(data.getExtras().getString("STATUS")) &&
                    (data.getExtras().getString("STATUS").equalsIgnoreCase("ADS_CREATE_DRAFT") ||
                            data.getExtras().getString("STATUS").equalsIgnoreCase("ADS_CREATE_ACTIVE"))) {

                setResult(RESULT_OK, data);
                finish();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Logged on every back press, including those that only open the discard prompt.
        AdsTracker.trackSelectCategoryBack();
        if (hasChanges) {
            // Only the positive button has a callback; the negative button just dismisses the
            // dialog and the screen stays.
            new MaterialDialog.Builder(this)
                    .content("Do you want to discard changes?")
                    .positiveText(getResources().getString(R.string.yes))
                    .negativeText(getResources().getString(R.string.no))
                    .onPositive(this)
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // Calls the base back handling directly, bypassing this class's onBackPressed so the
        // prompt is not shown again and the back event is not logged twice.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_subcategory);
        // The map and these defaults must exist before initViews and the first adapter are
        // created.
        categoryMap = new LinkedHashMap<CategoryKey, List<AdsCategoryResponse.Data>>();
        categoryKeys = null;
        currentGroup = -1;
        lastExpandedGroup = -1;
        hasChanges = false;
        subCategoryUrl = null;
        setupActionBar();
        setActionBarSubtitle(getString(R.string.ads_select_category));
        setActionBarTitle(getString(R.string.ads_step_one));
        initViews();

        // An empty key list lets the list render before categories arrive; onResponse swaps in a
        // new adapter.
        categoryKeys = new ArrayList<>();
        categoryAdapter = new SubCategoryAdapter(this, categoryKeys, categoryMap, this);
        expandableList.setAdapter(categoryAdapter);

        AdsTracker.trackSelectCategoryLanding();
        AdsTracker.trackSelectAdCategory();
        AdsTracker.trackAdsCategoryInfoView();
        loadCategories();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        //Something went wrong
        if (error instanceof NoConnectionError) {
            // A missing connection gets its own message; every other error gets the generic one.
            TextHelper.showShortToast(this, getString(R.string.no_network));
        } else {
            TextHelper.showShortToast(this, getString(R.string.oops));
        }
        hideProgress();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home goes through onBackPressed, so the discard prompt and tracking apply to it too.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSave) {
            AdsTracker.trackSelectCategoryNext();
            Intent intent = new Intent(this, AdsInformationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            Bundle bundle = new Bundle();
            // The names and URL are those from the last updateFooterState call that showed the
            // footer.
            bundle.putString("SOURCE", "ADS_CREATE");
            bundle.putString("ADS_CAT_NAME", categoryName);
            bundle.putString("ADS_SUBCAT_NAME", subCategoryName);
            bundle.putString("ADS_SUBCAT_URL", subCategoryUrl);

            intent.putExtras(bundle);
            // Request code 512 is the one onActivityResult checks.
            startActivityForResult(intent, 512);
        }
    }

    private String getFixedToken() {
        // The seller code sent with the category request is the one stored at login.
        return PrefManager.getString("sellerCode", "");
    }
}
