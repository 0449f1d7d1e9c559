/*
 * Drives a FAQ and query flow in which each screen either renders an FAQ HTML page in a WebView or
 * lists categories and their problem areas in an ExpandableListView. Deeper levels are opened by
 * pushing new instances of this same fragment onto the back stack. onCreate reads the arguments,
 * then onCreateView builds the views, chooses the mode and starts the network calls in
 * loadContent, and only then binds listeners. Response callbacks fill the list or the WebView, and
 * shared fields such as categoryList, subcategoryList and selectedGroupPosition tie list taps to
 * later fetches. Taps lead to a new query screen, to home, or to a bottom sheet that sends a
 * click-to-connect request, and each pushed child restores its parent's subtitle through
 * restoreTitle when it stops.
 */
package com.ixsavio.seller.qms.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixsavio.seller.R;
import com.ixsavio.seller.dao.prefs.PrefKeys;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.ClickToConnectCall;
import com.ixsavio.seller.network.api.ClickToConnectEnabledApi;
import com.ixsavio.seller.network.api.FaqsApi;
import com.ixsavio.seller.network.api.GetCategoryListCall;
import com.ixsavio.seller.network.model.response.ClickToConnectResponse;
import com.ixsavio.seller.network.model.response.GetCategoryListResponse;
import com.ixsavio.seller.network.model.response.GetCategoryListResponse.Payload.Categories;
import com.ixsavio.seller.network.model.response.GetFAQsResponse2;
import com.ixsavio.seller.network.model.response.IsClickToConnectEnabledResponse;
import com.ixsavio.seller.qms.activity.NewQueryActivity;
import com.ixsavio.seller.qms.helper.QMSAnalyticsTracker;
import com.ixsavio.seller.qms.helper.QMSProblemAreaCacheHelper;
import com.ixsavio.seller.query.adapter.CategoryExpandableAdapter;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.EmailValidator;
import com.ixsavio.seller.utils.OnCategoryActionListener;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontEditText;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;

public class QmsFaqFragment extends BaseFragment implements OnCategoryActionListener, PrefKeys {
    private RelativeLayout goBackLayout, stillPuzzledLayout, didWeAnswerLayout;
    private ExpandableListView expandableListView;
    private WebView faqWebView;
    /**
     * Ids and names of the current category, subcategory and problem area, mostly read from the
     * arguments. Tap handlers overwrite several of them, and the pushed child fragment or new
     * query screen receives the values they hold at that moment.
     */
    private String categoryId, categoryName, subcategoryName, problemAreaName, subcategoryId, problemAreaId, oldTitleKey, headerTitle;
    private boolean isSspSeller;
    private CategoryExpandableAdapter categoryAdapter;
    /**
     * Counts group taps on this screen and is sent as text with several analytics events, such as
     * the go-back, submit and still-puzzled events.
     */
    private int clickCount;
    /**
     * expandedGroupPosition starts at the int default of 0, not -1. selectedGroupPosition
     * remembers which group was tapped so showSubcategories can re-expand it once its children
     * arrive.
     */
    private int expandedGroupPosition, selectedGroupPosition;
    /**
     * Shared handler for the screen buttons and for the dialog's submit and close buttons, routed
     * by view id. The dialog buttons get this listener only inside showClickToConnectDialog.
     */
    private final OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.go_back_select_category_relative:
                    popBackStack();
                    break;

                case R.id.still_puzzled_relative:
                    openClickToConnectFragment();
                    break;

                case R.id.qms_faq_yes_button:
                    navigateToHome();
                    break;

                case R.id.qms_faq_no_button:
                    openNewQuery(false);
                    break;

                case R.id.btnClickToConnect:
                    // The dialog is built lazily and refilled by this call, so show() must come
                    // after it.
                    showClickToConnectDialog();
                    clickToConnectDialog.show();
                    break;

                case R.id.btnSubmit:
                    // Strips the country code prefix that the text watcher keeps in the field, so
                    // only the local number is validated and sent.
                    String phoneNumber = phoneNumberInput.getText().toString().replace(getString(R.string.country_code), "");
                    if (EmailValidator.isValidMobile(phoneNumberInput.getText() != null ? phoneNumber : null)) {
                        QMSAnalyticsTracker.trackClickToConnectSubmit();
                        phoneErrorView.setVisibility(View.GONE);
                        // Submit stays disabled while the request is in flight, and both branches
                        // of clickToConnectListener enable it again.
                        submitButton.setEnabled(false);
                        AppUtils.hideKeyboard(getActivity());
                        sendClickToConnectRequest(categoryId, subcategoryId, problemAreaId, phoneNumber, isSspSeller);
                    } else {
                        submitButton.setEnabled(true);
                        phoneErrorView.setVisibility(View.VISIBLE);
                    }
                    break;

                case R.id.btnCross:
                    clickToConnectDialog.dismiss();

                default:
                    break;
            }
        }
    };
    /**
     * On success the bottom sheet closes. On error it stays open with submit enabled again, so the
     * user can retry.
     */
    private ResponseCallback<ClickToConnectResponse> clickToConnectListener = new ResponseCallback<ClickToConnectResponse>() {
        @Override
        public void onResponse(ClickToConnectResponse response) {
            hideProgress();
            submitButton.setEnabled(true);
            clickToConnectDialog.dismiss();
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            hideProgress();
            submitButton.setEnabled(true);
        }
    };
    /**
     * categoryList holds the groups and subcategoryList holds the children of the group fetched
     * most recently. Child taps index subcategoryList by child position, so it only matches the
     * group that was last expanded through a fetch.
     */
    private ArrayList<Categories> subcategoryList, categoryList;
    /**
     * Set only in the fallback branch of the group click handler. It records whether the tapped
     * group was already expanded before the tap.
     */
    private Boolean groupExpandedFlag = false;
    /**
     * True when this instance lists subcategories as groups and fetches their problem areas as
     * children, instead of showing an FAQ page.
     */
    private boolean directNewQuery = false;

    private final OnGroupCollapseListener groupCollapseListener = new OnGroupCollapseListener() {

        @Override
        public void onGroupCollapse(int groupPosition) {
            if (directNewQuery)
                QMSAnalyticsTracker.trackSubcategoryOpen(subcategoryName);
        }
    };

    private final OnGroupExpandListener groupExpandListener = new OnGroupExpandListener() {

        @Override
        public void onGroupExpand(int groupPosition) {
            // Keeps at most one group open: expanding a group collapses the one expanded before
            // it. Because the field starts at 0, the first expansion of any other group also calls
            // collapseGroup on group 0, which has no effect if group 0 is closed.
            if (expandedGroupPosition != -1) {
                if (groupPosition != expandedGroupPosition) {
                    expandableListView.collapseGroup(expandedGroupPosition);
                }
            }
            expandedGroupPosition = groupPosition;
            if (directNewQuery)
                QMSAnalyticsTracker.trackSubcategoryOpen(subcategoryName);

        }
    };
    /**
     * Keeps true only when the fragment has no arguments, because readArguments overwrites it with
     * getBoolean, which returns false when the key is absent.
     */
    private boolean fromFirstCategoryScreen = true;

    /**
     * Set in loadContent before the FAQ fetch. The did-we-answer row appears only when this flag
     * is set, which happens on subcategory and problem-area FAQ pages.
     */
    private boolean showDidWeAnswer = false;

    /**
     * Receives the problem areas of a tapped group. A successful response is stored in a new
     * QMSProblemAreaCacheHelper marked as tapped, then the adapter is rebuilt around it. The SSP
     * flag from this payload is later sent with click-to-connect requests.
     */
    private final ResponseCallback<GetCategoryListResponse> problemAreaListener = new ResponseCallback<GetCategoryListResponse>() {

        @Override
        public void onResponse(GetCategoryListResponse response) {
            // A null response leaves the progress indicator showing, because hideProgress runs
            // only inside this check.
            if (response != null) {
                hideProgress();
                if (response.isSuccessful()) {
                    QMSProblemAreaCacheHelper cacheHelper = new QMSProblemAreaCacheHelper();
                    cacheHelper.setIsTapped(true);
                    cacheHelper.setGetCategoryListResponse(response);
                    showSubcategories(response);
                    expandableListView.setVisibility(View.VISIBLE);
                    isSspSeller = response.getPayload().isSSPSeller();
                } else {
                    showToast(response.getErrorMessage());
                }
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            hideProgress();
        }
    };
    private final OnGroupClickListener groupClickListener = new OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View view, int groupPos, long id) {
            // Counts every group tap, whether it opens or closes the group.
            clickCount++;
            // In direct-query mode a tap on a closed group starts a fetch for its children. A tap
            // on an open group falls through so that the list simply collapses it.
            if (directNewQuery && !expandableListView.isGroupExpanded(groupPos)) {
                // The synthetic entry appended by categoryListListener has a null id, so matching
                // it by name here sends it straight to a new query instead of fetching children
                // with a null id.
                if (categoryList.get(groupPos).getName().equalsIgnoreCase("Others")) { // if other option is tapped
                    if (categoryAdapter != null) {
                        // Old children are cleared before the new ones load, so the previous
                        // group's problem areas are not shown under the newly tapped group.
                        categoryAdapter.clearChildItems();
                    }
                    openNewQuery(true);
                    return false;
                }
                showProgress();
                selectedGroupPosition = groupPos;
                // The tapped group's id is sent as the subcategory id, while the categoryId
                // field stays the parent category.
                String subCategoryId = categoryList.get(groupPos).getId();
                subcategoryName = categoryList.get(groupPos).getName();
                if (categoryAdapter != null) {
                    categoryAdapter.clearChildItems();
                }
                fetchSubcategories(subCategoryId, problemAreaListener);
            } else if (problemAreaName != null) {
                if (!groupExpandedFlag) {
                    QMSAnalyticsTracker.trackProblemFaqExpand(problemAreaName);
                }
            } else {
                groupExpandedFlag = expandableListView.isGroupExpanded(groupPos);
                if (!groupExpandedFlag) {
                    QMSAnalyticsTracker.trackFaqCategoryExpand(categoryName);
                }
            }
            // Returning false lets ExpandableListView perform its own expand or collapse for every
            // tap.
            return false;
        }
    };
    private final OnChildClickListener childClickListener = new OnChildClickListener() {

        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPos, int childPos, long id) {
            // Marks that a choice was made below the first screen, so the direct-query check
            // further down always sees false here.
            fromFirstCategoryScreen = false;
            // The Others child skips the FAQ page: the chosen ids are stored in the fields and the
            // new query screen opens with a full three-part subject.
            if (subcategoryList.get(childPos).getName().equalsIgnoreCase("Others")) { // if Other option is tapped
                problemAreaId = subcategoryList.get(childPos).getId();
                problemAreaName = subcategoryList.get(childPos).getName();

                // The group's id becomes the subcategory id, because in this mode the groups are
                // the subcategories of categoryId.
                subcategoryId = categoryList.get(groupPos).getId();
                openNewQuery(false);

                return false;
            }
            if (directNewQuery && !fromFirstCategoryScreen) {
                // The tapped row's id is handed to the pushed fragment, where it selects the
                // problem-area FAQ branch of loadContent.
                String problemAreaId = subcategoryList.get(childPos).getId();
                problemAreaName = subcategoryList.get(childPos).getName();
                subcategoryId = categoryList.get(groupPos).getId();
                Log.d("QmsFaq", "GroupPos :: " + groupPos + " childPosition :: " + childPos + " Category :: " + categoryName + categoryId + " SubcategoryId :: " + subcategoryName + subcategoryId + " Problem Area Id :: " + problemAreaName + problemAreaId);
                openSubcategoryFragment(categoryId, subcategoryId, problemAreaId);
                QMSAnalyticsTracker.trackSubcategoryProblemArea(subcategoryName, problemAreaName);
            }
            return false;
        }
    };
    /**
     * Receives the subcategories of categoryId for direct-query mode. The list is cast to
     * ArrayList so that one more entry can be appended. For example, 3 server entries become 4,
     * with the Other entry last at group position 3.
     */
    private final ResponseCallback<GetCategoryListResponse> categoryListListener = new ResponseCallback<GetCategoryListResponse>() {

        @Override
        public void onResponse(GetCategoryListResponse response) {
            if (response != null) {
                hideProgress();
                if (response.isSuccessful()) {
                    GetCategoryListResponse.Payload payload = response.getPayload();
                    categoryList = (ArrayList<Categories>) payload.getCategories();
                    Categories otherCategory = new Categories();
                    // A null id marks this entry as local. Taps on it are caught by name in the
                    // group click handler and never fetched.
                    otherCategory.setId(null);
                    otherCategory.setName(getResources().getString(R.string.other));
                    categoryList.add(otherCategory);

                    // This adapter is built from groups only. showSubcategories later replaces it
                    // with one that also holds children.
                    categoryAdapter = new CategoryExpandableAdapter(getActivity(), categoryList);
                    expandableListView.setAdapter(categoryAdapter);
                    expandableListView.setVisibility(View.VISIBLE);
                } else {
                    showToast(response.getErrorMessage());
                }
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            hideProgress();
        }
    };
    /**
     * Renders the returned HTML with no base URL. A null response still hides the progress
     * indicator, but the WebView stays hidden.
     */
    private final ResponseCallback<GetFAQsResponse2> faqResponseListener = new ResponseCallback<GetFAQsResponse2>() {
        @Override
        public void onResponse(GetFAQsResponse2 response) {

            hideProgress();
            if (response != null) {
                faqWebView.loadDataWithBaseURL(null, response.getData(), "text/html", "UTF-8", null);
                faqWebView.setVisibility(View.VISIBLE);
                if (showDidWeAnswer)
                    didWeAnswerLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            hideProgress();
        }
    };

    /**
     * Must run after initViews has found every view it touches. The dialog buttons are bound
     * elsewhere because their views exist only after the bottom sheet is inflated.
     */
    private void bindListeners() {
        goBackLayout.setOnClickListener(clickListener);
        stillPuzzledLayout.setOnClickListener(clickListener);
        yesButton.setOnClickListener(clickListener);
        noButton.setOnClickListener(clickListener);
        clickToConnectButton.setOnClickListener(clickListener);
        expandableListView.setOnGroupClickListener(groupClickListener);
        expandableListView.setOnChildClickListener(childClickListener);
        expandableListView.setOnGroupCollapseListener(groupCollapseListener);
        expandableListView.setOnGroupExpandListener(groupExpandListener);
    }

    /**
     * Views of the click-to-connect bottom sheet. They stay null until showClickToConnectDialog
     * first runs, and the submit handler and clickToConnectListener use them without null checks.
     */
    private ImageButton closeButton;
    private AppFontButton submitButton;
    private AppFontEditText phoneNumberInput;
    private AppFontTextView phoneErrorView;
    private BottomSheetDialog clickToConnectDialog;
    private View clickToConnectView;
    private AppFontButton yesButton;
    private AppFontButton noButton;
    private AppFontButton clickToConnectButton;

    /**
     * The three ids are passed through the builder's name setters as they are, and the SSP flag
     * goes to vamSeller. Tagging the call with this fragment groups it with the fragment's other
     * requests.
     */
    private void sendClickToConnectRequest(String categoryId, String subCategoryId, String problemAreaId, String phoneNumber, boolean isSspSeller) {
        showProgress();
        ClickToConnectCall.ClickToConnectBuilder builder = new ClickToConnectCall.ClickToConnectBuilder();
        builder.problemAreaName(problemAreaId);
        builder.subCategoryName(subCategoryId);
        builder.categoryName(categoryId);
        builder.mobileNumber(phoneNumber);
        builder.vamSeller(isSspSeller);
        builder.tag(this);
        builder.listener(clickToConnectListener);
        ClickToConnectCall call = builder.build();
        call.execute();
    }

    /**
     * Sent only for problem-area FAQ pages. Both the success and the error callback just hide the
     * progress indicator.
     */
    private void checkClickToConnectEnabled(String categoryId, String subCategoryId, String problemAreaId) {
        showProgress();
        ClickToConnectEnabledApi.Builder builder = new ClickToConnectEnabledApi.Builder();
        builder.setCategoryId(categoryId);
        builder.setSubCategoryId(subCategoryId);
        builder.setProblemAreaId(problemAreaId);
        builder.setTag(this);
        builder.setListener(clickToConnectEnabledListener);
        ClickToConnectEnabledApi call = builder.build();
        call.execute();
    }

    private ResponseCallback<IsClickToConnectEnabledResponse> clickToConnectEnabledListener = new ResponseCallback<IsClickToConnectEnabledResponse>() {

        @Override
        public void onResponse(IsClickToConnectEnabledResponse response) {
            hideProgress();
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            hideProgress();
        }
    };

    /**
     * The keys must match those written by openSubcategoryFragment and openClickToConnectFragment.
     * A missing string key gives null and a missing boolean key gives false, which changes the
     * branch loadContent takes.
     */
    private void readArguments() {
        if (getArguments() != null) {
            fromFirstCategoryScreen = getArguments().getBoolean("from_first_category_screen");
            directNewQuery = getArguments().getBoolean("direct_new_query");
            categoryName = getArguments().getString("category_name");
            categoryId = getArguments().getString("category_id");
            subcategoryName = getArguments().getString("subcategory_name");
            subcategoryId = getArguments().getString("subcategory_id");
            problemAreaName = getArguments().getString("problem_area_name");
            problemAreaId = getArguments().getString("problem_area_id");
            oldTitleKey = getArguments().getString("old_title_key");
            // The key contains spaces and must be written exactly the same way in
            // openSubcategoryFragment.
            isSspSeller = getArguments().getBoolean("is ssp for click to connect");
        }
    }

    private void popBackStack() {
        // With an empty back stack the tap does nothing.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0)
            getActivity().getSupportFragmentManager().popBackStack();
    }

    private void initViews(View rootView) {
        // PrefManager must be initialised before showClickToConnectDialog and saveCurrentCategory
        // read or write preferences. updateTitle relies on readArguments having already run in
        // onCreate.
        PrefManager.initialize(getActivity());
        updateTitle();
        bindProgressBar(rootView);
        // Shown before loadContent starts its requests. Each response or error callback hides it
        // again.
        showProgress();
        expandableListView = (ExpandableListView) rootView.findViewById(R.id.qms_expandable_listview);
        expandableListView.setGroupIndicator(null);
        didWeAnswerLayout = (RelativeLayout) rootView.findViewById(R.id.did_we_answer_relative);
        yesButton = (AppFontButton) rootView.findViewById(R.id.qms_faq_yes_button);
        noButton = (AppFontButton) rootView.findViewById(R.id.qms_faq_no_button);
        clickToConnectButton = (AppFontButton) rootView.findViewById(R.id.btnClickToConnect);
        goBackLayout = (RelativeLayout) rootView.findViewById(R.id.go_back_select_category_relative);
        // Hidden by default. Only the Top Queries branch of loadContent shows the go-back row.
        goBackLayout.setVisibility(View.GONE);
        stillPuzzledLayout = (RelativeLayout) rootView.findViewById(R.id.still_puzzled_relative);
        faqWebView = (WebView) rootView.findViewById(R.id.qms_faq_webview);
        // JavaScript is enabled for the FAQ HTML that faqResponseListener loads into this WebView.
        faqWebView.getSettings().setJavaScriptEnabled(true);
    }

    private void showClickToConnectDialog() {
        QMSAnalyticsTracker.trackClickToConnect();
        // The sheet and its views are created once per fragment instance and reused. The lines
        // after this block reset the field on every open.
        if (clickToConnectDialog == null) {
            clickToConnectDialog = new BottomSheetDialog(getActivity());
            clickToConnectView = LayoutInflater.from(getActivity()).inflate(R.layout.click_to_connect, null);
            phoneNumberInput = (AppFontEditText) clickToConnectView.findViewById(R.id.etPhoneNumber);
            phoneErrorView = (AppFontTextView) clickToConnectView.findViewById(R.id.tvPhoneNumberError);
            closeButton = (ImageButton) clickToConnectView.findViewById(R.id.btnCross);
            submitButton = (AppFontButton) clickToConnectView.findViewById(R.id.btnSubmit);
            submitButton.setOnClickListener(clickListener);
            closeButton.setOnClickListener(clickListener);
            phoneNumberInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // keep the country code prefix in front of the number
                    if (!s.toString().startsWith(getString(R.string.country_code))) {
                        phoneNumberInput.setText(getString(R.string.country_code));
                        Selection.setSelection(phoneNumberInput.getText(), phoneNumberInput.getText().length());
                    }
                }
            });
            clickToConnectDialog.setContentView(clickToConnectView);
        }
        // Prefills the saved mobile number after the country code. With no saved number the field
        // shows only the code, and the cursor goes to the end.
        String phoneNumber = PrefManager.getString("mobileNumber", "");
        phoneNumberInput.setText(getString(R.string.country_code) + phoneNumber);
        phoneErrorView.setVisibility(View.GONE);
        Selection.setSelection(phoneNumberInput.getText(), phoneNumberInput.getText().length());
    }

    /**
     * The parent is always this.categoryId. A null subCategoryId lists the category's
     * subcategories, used for direct-query mode, and a group id lists that group's problem areas.
     * The listener decides which of these two callbacks handles the result.
     */
    private void fetchSubcategories(String subCategoryId, ResponseCallback listener) {
        GetCategoryListCall.GetCategoryListBuilder builder = new GetCategoryListCall.GetCategoryListBuilder();
        builder.tag(this);
        builder.listener(listener);
        builder.categoryId(this.categoryId);
        builder.subCategoryId(subCategoryId);
        GetCategoryListCall call = builder.build();
        call.execute();
    }

    /**
     * Passing null for the lower levels asks for category-level FAQs. Passing a subcategory id,
     * and optionally a problem area id, narrows the page.
     */
    private void fetchFaqs(String mainCategoryId, String subCategoryId, String problemAreaId) {
        FaqsApi.FaqsApiBuilder builder = new FaqsApi.FaqsApiBuilder();
        builder.tag(this);
        builder.listener(faqResponseListener);
        builder.categoryId(mainCategoryId);
        builder.subCategoryId(subCategoryId);
        builder.problemAreaId(problemAreaId);
        FaqsApi call = builder.build();
        call.execute();
    }

    private void navigateToHome() {
        QMSAnalyticsTracker.trackProblemFaqGoBack(subcategoryName, problemAreaName, clickCount + "");
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        Bundle args = new Bundle();
        args.putBoolean("open_qms_fragment", true);
        intent.putExtras(args);
        // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity and removes the activities
        // above it, and the extra tells it to open its QMS screen. The current activity is then
        // finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        getActivity().finish();
    }

    private void openNewQuery(boolean isOther) {
        QMSAnalyticsTracker.trackProblemFaqSubmit(subcategoryName, problemAreaName, clickCount + "");
        Intent intent = new Intent(getActivity(), NewQueryActivity.class);
        Bundle args = new Bundle();
        args.putString("query_flow_to_new_query", "new");
        // Subjects are joined with "+". For example category Payments, subcategory Refunds and
        // problem area Delay give "Payments+Refunds+Delay". Any null name is written as the text
        // null by string concatenation.
        if (isOther) {
            args.putString("query_subject", categoryName + "+ Others");
        } else {
            args.putString("query_subject", categoryName + "+" + subcategoryName + "+" + problemAreaName);
        }
        args.putString("category_id", categoryId);
        args.putString("subcategory_id", subcategoryId);
        args.putString("problem_area_id", problemAreaId);
        intent.putExtras(args);
        startActivity(intent);
    }

    /**
     * Pushes a problem-area FAQ page. With direct_new_query false and a problem area id set, the
     * child's loadContent takes the problem-area branch unless its category name is Top Queries.
     * This fragment's headerTitle is passed as the child's old title, so it is restored when the
     * child stops.
     */
    private void openSubcategoryFragment(String categoryId, String subcategoryId, String problemAreaId) {
        QmsFaqFragment subcategoryFragment = new QmsFaqFragment();

        Bundle args = new Bundle();
        args.putBoolean("direct_new_query", false);
        args.putBoolean("from_first_category_screen", false);
        args.putString("category_id", categoryId);
        args.putString("subcategory_id", subcategoryId);
        args.putString("problem_area_id", problemAreaId);
        args.putString("category_name", categoryName);
        args.putString("subcategory_name", subcategoryName);
        args.putString("problem_area_name", problemAreaName);
        args.putString("old_title_key", headerTitle);
        args.putBoolean("is ssp for click to connect", isSspSeller);
        subcategoryFragment.setArguments(args);
        subcategoryFragment.setHelper(this);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        // The child is added on top of this fragment rather than replacing it, and the back stack
        // entry lets a back press pop it.
        ft.add(R.id.frame_home, subcategoryFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    private void saveCurrentCategory(String categoryName) {
        PrefManager.putString("currentCategory", categoryName);
    }

    private void loadContent(View rootView) {
        // categoryName must be non-null here. The branches are checked in this order, so a Top
        // Queries category shows its FAQs even in direct-query mode or with a problem area set.
        if (categoryName.equalsIgnoreCase("Top Queries")) {
            saveCurrentCategory(categoryName);
            QMSAnalyticsTracker.trackFaqCategory(categoryName);
            fetchFaqs(categoryId, null, null);
            // INVISIBLE keeps the row's space in the layout, whereas the other branches use GONE
            // or VISIBLE.
            rootView.findViewById(R.id.still_puzzled_relative).setVisibility(View.INVISIBLE);
            goBackLayout.setVisibility(View.VISIBLE);
        } else if (directNewQuery) {
            QMSAnalyticsTracker.trackSubcategory(subcategoryName);
            fetchSubcategories(null, categoryListListener);
            rootView.findViewById(R.id.still_puzzled_relative).setVisibility(View.GONE);
        } else if (problemAreaId != null) {
            QMSAnalyticsTracker.trackProblemFaq(problemAreaName);
            showDidWeAnswer = true;
            fetchFaqs(categoryId, subcategoryId, problemAreaId);
            // Starts a second request alongside the FAQ fetch, and the progress indicator is
            // hidden by whichever callback runs first.
            checkClickToConnectEnabled(categoryId, subcategoryId, problemAreaId);
            rootView.findViewById(R.id.still_puzzled_relative).setVisibility(View.GONE);
        } else if (problemAreaId == null && !fromFirstCategoryScreen) {
            showDidWeAnswer = true;
            fromFirstCategoryScreen = false;
            fetchFaqs(categoryId, subcategoryId, problemAreaId);
            rootView.findViewById(R.id.still_puzzled_relative).setVisibility(View.GONE);
        } else {
            saveCurrentCategory(categoryName);
            QMSAnalyticsTracker.trackFaqCategory(categoryName);
            fetchFaqs(categoryId, null, null);
            rootView.findViewById(R.id.still_puzzled_relative).setVisibility(View.VISIBLE);
        }
    }

    private void showSubcategories(GetCategoryListResponse response) {
        subcategoryList = (ArrayList<Categories>) response.getPayload().getCategories();
        // The adapter gets the fetched children together with the full group list, and the tapped
        // group is expanded again. Rebuilding the adapter would otherwise leave every group
        // collapsed.
        categoryAdapter = new CategoryExpandableAdapter(getActivity(), subcategoryList, categoryList);
        expandableListView.setAdapter(categoryAdapter);
        expandableListView.expandGroup(selectedGroupPosition);
    }

    private void updateTitle() {
        // The checks run in priority order. A category id of "-1" gets the top-queries title, and
        // a problem area gets the top-answers prefix plus its name, so "Delay" would be appended
        // directly after that string.
        if ((categoryId != null) && (categoryId.equalsIgnoreCase("-1"))) {
            headerTitle = getString(R.string.top_queries_title);
        } else if ((problemAreaId != null) && (problemAreaName != null)) {
            headerTitle = getString(R.string.faq_top_answers_string)
                    + problemAreaName;
        } else if (directNewQuery) {
            headerTitle = getString(R.string.subcategory_problems_title);
        } else if ((problemAreaId == null) && !fromFirstCategoryScreen) {
            headerTitle = getString(R.string.faq_top_answers_string)
                    + problemAreaName;
        } else {
            headerTitle = categoryName + " " + getString(R.string.faq_title_string);
        }
        setActionBarSubtitle(headerTitle);
    }

    /**
     * Opens a direct-query instance for the same category and subcategory without a problem area.
     * The from_first_category_screen key is absent, so the child reads it as false.
     */
    private void openClickToConnectFragment() {
        QMSAnalyticsTracker.trackFaqStillPuzzled(categoryName, clickCount + "");
        QmsFaqFragment clickToConnectFragment = new QmsFaqFragment();
        Bundle args = new Bundle();
        args.putBoolean("direct_new_query", true);
        args.putString("category_id", categoryId);
        args.putString("subcategory_id", subcategoryId);
        args.putString("category_name", categoryName);
        args.putString("subcategory_name", subcategoryName);
        args.putString("old_title_key", headerTitle);
        clickToConnectFragment.setHelper(this);
        clickToConnectFragment.setArguments(args);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.add(R.id.frame_home, clickToConnectFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Logs a back action with the category name and tap count for callers outside this fragment.
     * The toolbar home button is logged the same way in onOptionsItemSelected.
     */
    public void trackBackPressed() {
        QMSAnalyticsTracker.trackFaqCategoryBack(categoryName, clickCount + "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_qms_faq, container, false);
        initViews(rootView);
        loadContent(rootView);
        // Listeners are bound only after loadContent has started the requests, and the callbacks
        // that fill the list or the WebView run later.
        bindListeners();
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            QMSAnalyticsTracker.trackFaqCategoryBack(categoryName, clickCount + "");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The subtitle is set again on both pause and resume, because a child fragment's onStop
        // may have replaced it.
        updateTitle();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTitle();
    }

    @Override
    public void onStop() {
        // helper is the parent fragment set through setHelper. This fragment's stored old title is
        // handed back, so the parent's subtitle is shown again when this one leaves.
        if (helper != null) {
            Bundle args = new Bundle();
            args.putString("old_title_key", oldTitleKey);
            helper.restoreTitle(args);
        }
        super.onStop();
    }

    @Override
    public void restoreTitle(Bundle args) {
        // Skips the update when this fragment is no longer attached, so a stopped child does not
        // set the subtitle through a detached parent.
        if (isAdded()) {
            setActionBarSubtitle(args.getString("old_title_key"));
        }

    }
}
