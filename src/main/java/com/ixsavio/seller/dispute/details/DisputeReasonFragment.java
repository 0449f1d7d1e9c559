/*
 * Lets a seller pick a reason for disputing a returned suborder, then opens the new-query screen
 * with the ids of the matching support topic. On creation it reads the suborder code and return
 * type from the arguments, loads the dispute reasons for that return type into a list, and waits
 * for Apply. Apply stores the selected reason and starts three chained category lookups. Each
 * listener records the id and name of the entry whose name matches a fixed label and, once the
 * category is known, sends the next request; the last one opens the query screen. The progress bar
 * is shown before each request and hidden in every callback.
 */
package com.ixsavio.seller.dispute.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.ToolbarFragment;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.DisputeReasonsApi;
import com.ixsavio.seller.network.api.GetCategoryListCall;
import com.ixsavio.seller.network.model.response.DisputeReasonResponse;
import com.ixsavio.seller.network.model.response.GetCategoryListResponse;
import com.ixsavio.seller.qms.activity.NewQueryActivity;
import com.ixsavio.seller.returns.adapter.DisputeReasonAdapter;
import com.ixsavio.seller.returns.ReturnsAnalytics;
import com.ixsavio.seller.twoFactorAuth.OtpLauncher;
import com.ixsavio.seller.util.Logger;

public class DisputeReasonFragment extends ToolbarFragment {

    /**
     * Filled from the arguments in onCreate; Bundle.getString gives null when a key is absent, and
     * that null is passed on unchanged.
     */
    private String suborderCode;
    private String returnType;
    /**
     * Set only when Apply is tapped with a non-empty selection, then forwarded to the query
     * screen.
     */
    private String reasonCode;
    private int    reasonKey;
    /**
     * Stays null until a successful reasons response arrives, so Apply does nothing before then.
     */
    private DisputeReasonAdapter reasonAdapter;
    private ListView reasonList;
    /**
     * Fills the reason list on success. A null response, or a successful one without a payload,
     * only shows a toast.
     */
    private final ResponseCallback<DisputeReasonResponse> disputeReasonListener = new ResponseCallback<DisputeReasonResponse>() {
        @Override
        public void onResponse(DisputeReasonResponse response) {
            hideProgress();
            if (response != null) {
                if (response.isSuccessful() && response.getPayload() != null) {
                    reasonAdapter = new DisputeReasonAdapter(getActivity(), response.getPayload().getDisputeReasons());
                    reasonList.setAdapter(reasonAdapter);
                } else if (!response.isSuccessful()) {
                    // Shows the error message itself unless it opens the OTP screen.
                    OtpLauncher.launchOtpActivityFromFragment(DisputeReasonFragment.this, getContext(), response, getString(R.string.nav_returns));
                } else {
                    // Reached only when the response is successful but its payload is null.
                    showToast(response.getErrorMessage());
                }
            } else {
                showToast(getString(R.string.unable_to_load));
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            hideProgress();
            if (error instanceof ServerError) {
                showToast(error.getMessage());
            } else {
                showToast(getString(R.string.unable_to_load));
            }
        }
    };
    /**
     * Lookup results start empty rather than null, and the listeners test the category pair for
     * emptiness to decide whether to continue. A field changes only when a response holds a
     * matching entry, so values from an earlier Apply tap remain otherwise.
     */
    private String subcategoryId  = "";
    private String subcategoryName= "";
    private String categoryId     = "";
    private String categoryName   = "";
    private String problemAreaId  = "";
    private String problemAreaName= "";

    /**
     * Last stage of the chain: it finds the problem area and then opens the query screen.
     */
    private final ResponseCallback<GetCategoryListResponse> problemAreaListener = new ResponseCallback<GetCategoryListResponse>() {
        @Override
        public void onResponse(GetCategoryListResponse response) {
            if (response.isSuccessful() && response.getErrorMessage() == null) {
                if (response.getPayload() != null) {
                    GetCategoryListResponse.Payload payload = response.getPayload();
                    if (payload.getCategories() != null && !payload.getCategories().isEmpty()) {
                        Logger.debug("" + payload.getCategories());
                        for (GetCategoryListResponse.Payload.Categories problemArea : payload.getCategories()) {
                            // Matching ignores case and the loop does not break, so when several
                            // entries match, the last one wins.
                            if (problemArea.getName().equalsIgnoreCase("dispute returned product")) {
                                problemAreaId = problemArea.getId();
                                problemAreaName = problemArea.getName();
                            }
                        }
                    }
                    // Only the category pair is checked here; an empty subcategory or problem area
                    // still leads to the query screen with empty ids.
                    if (!(categoryId == null || categoryId.isEmpty() || categoryName == null || categoryName.isEmpty())) {
                        openNewQuery();
                    }
                } else showToast(getResources().getString(R.string.no_network));
            } else showToast(response.getErrorMessage());
            hideProgress();
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            hideProgress();
            if (error instanceof NoConnectionError) {
                showToast(getString(R.string.no_network));
            } else if (error instanceof ServerError) {
                showToast(error.getMessage());
            } else showToast(getString(R.string.oops));
        }
    };
    /**
     * Second stage of the chain: it finds the subcategory under the category and then requests the
     * problem areas.
     */
    private final ResponseCallback<GetCategoryListResponse> subcategoryListener = new ResponseCallback<GetCategoryListResponse>() {
        @Override
        public void onResponse(GetCategoryListResponse response) {
            if (response.isSuccessful() && response.getErrorMessage() == null) {
                if (response.getPayload() != null) {
                    GetCategoryListResponse.Payload payload = response.getPayload();
                    if (payload.getCategories() != null && !payload.getCategories().isEmpty()) {
                        Logger.debug("" + payload.getCategories());
                        for (GetCategoryListResponse.Payload.Categories suncategory : payload.getCategories()) {
                            // Same rule as the other stages: case-insensitive, and the last match
                            // wins.
                            if (suncategory.getName().equalsIgnoreCase("issue with return")) {
                                subcategoryId = suncategory.getId();
                                subcategoryName = suncategory.getName();
                            }
                        }
                    }
                    // As in the other stages, the test is on the category pair, so the
                    // problem-area request is sent even when no subcategory matched.
                    if (!(categoryId == null || categoryId.isEmpty() || categoryName == null || categoryName.isEmpty())) {
                        fetchProblemAreas();
                    }
                } else showToast(getResources().getString(R.string.no_network));
            } else showToast(response.getErrorMessage());
            hideProgress();
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            hideProgress();
            if (error instanceof NoConnectionError) {
                showToast(getString(R.string.no_network));
            } else if (error instanceof ServerError) {
                showToast(error.getMessage());
            } else showToast(getString(R.string.oops));
        }
    };
    /**
     * First stage of the chain: it scans the top-level categories for the one named "Returns" and
     * then requests its subcategories.
     */
    private final ResponseCallback<GetCategoryListResponse> categoryListener = new ResponseCallback<GetCategoryListResponse>() {
        @Override
        public void onResponse(GetCategoryListResponse response) {
            if (response.isSuccessful() && response.getErrorMessage() == null) {
                if (response.getPayload() != null) {
                    GetCategoryListResponse.Payload payload = response.getPayload();
                    if (payload.getCategories() != null && !payload.getCategories().isEmpty()) {
                        Logger.debug("" + payload.getCategories());
                        for (GetCategoryListResponse.Payload.Categories category : payload.getCategories()) {
                            if (category.getName().equalsIgnoreCase("Returns")) {
                                categoryId = category.getId();
                                categoryName = category.getName();
                            }
                        }
                    }
                    if (!(categoryId == null || categoryId.isEmpty() || categoryName == null || categoryName.isEmpty())) {
                        // Both arguments are the fields just set above.
                        fetchSubcategories(categoryId, categoryName);
                    }
                } else showToast(getResources().getString(R.string.no_network));
            } else showToast(response.getErrorMessage());
            hideProgress();
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            hideProgress();
            if (error instanceof NoConnectionError) {
                showToast(getString(R.string.no_network));
            } else if (error instanceof ServerError) {
                showToast(error.getMessage());
            } else showToast(getString(R.string.oops));
        }
    };

    /**
     * Sends the return type so the reasons match it, with results going to disputeReasonListener.
     * It runs from onCreateView and again after request 1113 returns RESULT_OK.
     */
    private void fetchDisputeReasons() {
        DisputeReasonsApi.DisputeReasonsBuilder builder = new DisputeReasonsApi.DisputeReasonsBuilder();
        builder.tag(this);
        builder.listener(disputeReasonListener);
        builder.returnType(returnType);
        builder.build().execute();
    }
    /**
     * Shows progress at once because onCreateView requests the reasons right after this call.
     * Apply needs a loaded adapter and a selected issue; Clear needs neither.
     */
    public void initViews(View view) {

        bindProgressBar(view);
        showProgress();
        reasonList                   = (ListView) view.findViewById(R.id.reasonList);
        final Button btnApply        = (Button) view.findViewById(R.id.dispute_btnApply);
        final Button btnClear        = (Button) view.findViewById(R.id.dispute_btnClear);

        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reasonAdapter != null && !TextUtils.isEmpty(reasonAdapter.getSelectedIssue())) {
                    reasonCode = reasonAdapter.getSelectedIssue();
                    reasonKey = reasonAdapter.getSelectedId();
                    ReturnsAnalytics.trackReasonOk(reasonCode);
                    fetchCategories();
                }
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReturnsAnalytics.trackReasonCancel();
                if (getActivity() != null) {
                    // Sets result code 4567 with no data on the hosting activity before finishing
                    // it, so whatever started that activity receives this code.
                    getActivity().setResult(4567, null);
                    getActivity().finish();
                }
            }
        });
    }

    // Starts the lookup chain: "Returns" category, then its subcategory, then the problem area, then the new query screen.
    public void fetchCategories() {
        showProgress();
        GetCategoryListCall.GetCategoryListBuilder getCategoryListBuilder = new GetCategoryListCall.GetCategoryListBuilder();
        getCategoryListBuilder.tag(this);
        getCategoryListBuilder.listener(categoryListener);
        getCategoryListBuilder.build().execute();
    }

    /**
     * Filters by both the category and subcategory ids taken from the fields, so it must run after
     * both earlier stages have set them.
     */
    public void fetchProblemAreas() {
        showProgress();
        final GetCategoryListCall.GetCategoryListBuilder getCategoryListBuilder = new GetCategoryListCall.GetCategoryListBuilder();
        getCategoryListBuilder.tag(this);
        getCategoryListBuilder.categoryId(categoryId);
        getCategoryListBuilder.subCategoryId(subcategoryId);
        getCategoryListBuilder.listener(problemAreaListener);
        getCategoryListBuilder.build().execute();
    }

    /**
     * The request uses this.categoryId, not the parameter, and the categoryName parameter is not
     * read. The only caller passes these same fields, so the values agree.
     */
    public void fetchSubcategories(String categoryId, String categoryName) {
        showProgress();
        GetCategoryListCall.GetCategoryListBuilder getCategoryListBuilder = new GetCategoryListCall.GetCategoryListBuilder();
        getCategoryListBuilder.tag(this);
        getCategoryListBuilder.categoryId(this.categoryId);
        getCategoryListBuilder.listener(subcategoryListener);
        getCategoryListBuilder.build().execute();
    }

    /**
     * Builds the query subject by joining the three matched names with "+". With server names
     * "Returns", "Issue With Return" and "Dispute Returned Product" it becomes "Returns+Issue With
     * Return+Dispute Returned Product"; an unmatched name leaves an empty segment.
     */
    public void openNewQuery() {
        Intent intent = new Intent(getContext(), NewQueryActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putString("query_subject", categoryName + "+" + subcategoryName + "+" + problemAreaName);
        bundle.putString("query_flow_to_new_query", "new");
        bundle.putBoolean("from return dispute" , true);
        bundle.putString("category_id" , categoryId);
        bundle.putString("subcategory_id", subcategoryId);
        bundle.putString("problem_area_id" , problemAreaId);
        bundle.putString("suborderCode" , suborderCode);
        bundle.putString("reasonCode" , reasonCode);
        bundle.putString("return_type", returnType);
        bundle.putInt("reasonKey", reasonKey);
        bundle.putBoolean("from_dispute", true);
        intent.putExtras(bundle);
        // Started through the activity, so the result for request 8053 reaches the activity's
        // onActivityResult rather than this fragment's. getActivity() is used without a null check
        // here.
        getActivity().startActivityForResult(intent,8053);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarSubtitleRes(R.string.select_reason_for_dispute);
        setupBackNavigation();
        // Registered after setupBackNavigation; a toolbar keeps only the last navigation listener,
        // so this one, which logs the back tap, handles the press.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                ReturnsAnalytics.trackReasonBack();
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
            // Any other request code, or a result other than RESULT_OK, changes nothing here.
            case 1113:
                if (resultCode == Activity.RESULT_OK) {
                    fetchDisputeReasons();
                }
                break;
        }
        // Runs for every request code, after the switch.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Without arguments both fields stay null, and the reasons request is then sent with a null
     * return type.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            suborderCode = bundle.getString("suborderCode");
            returnType = bundle.getString("return_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_returns_dispute_reason, container, false);
        initViews(view);
        fetchDisputeReasons();
        bindProgressBar(view);
        return view;
    }
}
