/*
 * Lists a seller's items inside a TrackFmChangeStatusFragment parent, in one of two modes chosen
 * by whether a search key came in the arguments. Without a key, an FmChangeStatusAdapter loads the
 * category chosen by data_type. With a key, an FmChangeStatusAdapter2 is given a single
 * seller-code and search-key pair. Both adapters share migratedSupcList and the SuperRecyclerView,
 * whose empty view is restyled for the mode. The fragment also runs a camera-permission,
 * barcode-scan and manifested-summary flow, and it refreshes the list after SDI results and
 * package rejections.
 */
package com.ixsavio.seller.catalog.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.adapter.FmChangeStatusAdapter;
import com.ixsavio.seller.adapter.FmChangeStatusAdapter2;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.catalog.helper.FulfilmentTracker;
import com.ixsavio.seller.dao.prefs.PrefKeys;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetFMMigrationStateBySellerSupcPairListRequest;
import com.ixsavio.seller.network.model.response.GetFMMigrationSupcListBySellerAndStatusResponse;
import com.ixsavio.seller.network.model.response.GetOrderPackagesResponse;
import com.ixsavio.seller.network.model.response.RejectPackageResponse;
import com.ixsavio.seller.order.activity.ManifestedSummaryActivity;
import com.ixsavio.seller.order.adapter.EmptyAdapter;
import com.ixsavio.seller.order.helper.PrintOptionListener;
import com.ixsavio.seller.order.sdi.SDIHelper;
import com.ixsavio.seller.order.sdi.SdiCallback;
import com.ixsavio.seller.search.activity.SearchActivity;
import com.ixsavio.seller.util.PermissionHelper;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;
import app.ui.util.FontCache;
import app.ui.util.TextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Of the callbacks implemented here, only print requests, action clicks and SDI results do
 * anything; the remaining package and item callbacks are empty.
 */
public class TrackFmListFragment extends BaseFragment implements SdiCallback, PrintOptionListener, NetworkListAdapter.ActionListener, PrefKeys {
    private SuperRecyclerView recyclerView;
    private RelativeLayout progressLayout;
    private ImageView emptyImage, emptyImageAlt;
    private AppFontTextView emptyHeadText;
    private AppFontTextView emptyTitleText;
    private FmChangeStatusAdapter listAdapter;
    private FmChangeStatusAdapter2 migratedAdapter;
    /**
     * Data list handed to whichever adapter is built; releaseAdapters sets it to null.
     */
    private ArrayList<GetFMMigrationSupcListBySellerAndStatusResponse.MigratedSupcSro> migratedSupcList = new ArrayList<>();
    private AppFontButton retryButton;
    /**
     * Chosen in onCreate by using dataType as an index into the enum's constants.
     */
    private TrackFmChangeStatusFragment.FM_CHANGE_STATUS_CATEGORY changeStatusCategory;

    private String searchKey;
    private int dataType;

    private AppFontButton emptyActionButton;
    /**
     * Defaults apply when a value is absent: a null search key, which selects the status list, and
     * data type 0, the first category.
     */
    private void readArguments() {
        Bundle data = getArguments();
        if (data != null) {
            searchKey = data.getString("extra_key_search", null);
            dataType = data.getInt("data_type", 0);
        }
    }

    /**
     * Every lookup goes through the SuperRecyclerView's empty view. emptyImageAlt is the same view
     * as emptyImage, and retryButton is the same button as emptyActionButton, because each pair
     * uses one id, so both empty states restyle the same widgets.
     */
    private void bindViews(View rootView){
        recyclerView = (SuperRecyclerView) rootView.findViewById(R.id.recycler_view);
        emptyImage = (ImageView) recyclerView.getEmptyView().findViewById(R.id.iv_zero_catalog);
        emptyTitleText = (AppFontTextView) recyclerView.getEmptyView().findViewById(R.id.tv_zero_state_catalog_head);

        emptyHeadText = (AppFontTextView) recyclerView.getEmptyView().findViewById(R.id.tv_zero_state_catalog);
        emptyActionButton = (AppFontButton) recyclerView.getEmptyView().findViewById(R.id.tv_zero_state_catalog_action);
        emptyImageAlt = (ImageView) recyclerView.getEmptyView().findViewById(R.id.iv_zero_catalog);
        retryButton = (AppFontButton) recyclerView.getEmptyView().findViewById(R.id.tv_zero_state_catalog_action);
    }

    /**
     * The local list shadows the field. The local holds the one seller-code and search-key pair
     * for the request, while the field is the shared data list. The seller code comes from
     * preferences and is empty when none was stored.
     */
    private void setupMigratedList(TrackFmChangeStatusFragment.FM_CHANGE_STATUS_CATEGORY category) {
        List<GetFMMigrationStateBySellerSupcPairListRequest.SellerSUPCPair> migratedSupcList = new ArrayList<>();
        GetFMMigrationStateBySellerSupcPairListRequest.SellerSUPCPair supcListBySellerAndStatusRequest = new GetFMMigrationStateBySellerSupcPairListRequest.SellerSUPCPair();
        supcListBySellerAndStatusRequest.setSellerCode(PrefManager.getString("sellerCode", ""));
        supcListBySellerAndStatusRequest.setSupc(searchKey);

        migratedSupcList.add(supcListBySellerAndStatusRequest);

        // The replaced adapter's pending request is cancelled before a new adapter takes over the
        // recycler view.
        if (migratedAdapter != null) {
            migratedAdapter.cancelRequest();
        }
        migratedAdapter = null;

        migratedAdapter = new FmChangeStatusAdapter2(getActivity(), this.migratedSupcList, category,
                recyclerView, 0, searchKey, this, migratedSupcList);

        // The parent fragment must be a TrackFmChangeStatusFragment, or this cast throws.
        migratedAdapter.setFragment((TrackFmChangeStatusFragment) getParentFragment());
        recyclerView.attachAdapter(migratedAdapter, getContext());
        // A fresh animator with 1000 ms change and 5000 ms move animations replaces the recycler's
        // default.
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setChangeDuration(1000L);
        itemAnimator.setMoveDuration(5000L);
        recyclerView.getRecyclerView().setItemAnimator(itemAnimator);
        recyclerView.refresh();
        updateEmptyView();
    }

    /**
     * Same setup as setupMigratedList, except that FmChangeStatusAdapter gets the shared list with
     * no pair list and is linked to the parent through attachFragment.
     */
    private void setupStatusList(TrackFmChangeStatusFragment.FM_CHANGE_STATUS_CATEGORY category) {
        if (listAdapter != null) {
            listAdapter.cancelRequest();
        }
        listAdapter = null;
        listAdapter = new FmChangeStatusAdapter(getActivity(), migratedSupcList, category,
                recyclerView, 0, searchKey, this);

        listAdapter.attachFragment((TrackFmChangeStatusFragment) getParentFragment());
        recyclerView.attachAdapter(listAdapter, getContext());
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setChangeDuration(1000L);
        itemAnimator.setMoveDuration(5000L);
        recyclerView.getRecyclerView().setItemAnimator(itemAnimator);
        recyclerView.refresh();
        updateEmptyView();
    }

    /**
     * Starts the scanner with an implicit intent for this action, tagged with the order source
     * extra; request code 0 routes its result to onActivityResult. A failure to start, such as no
     * app handling the action, is printed and otherwise ignored.
     */
    private void launchBarcodeScanner() {
        try {
            Intent intent = new Intent("com.google.zxing.clientsd.android.SCAN");
            intent.putExtra(TextHelper.sourceKey, TextHelper.sourceOrderKey);
            startActivityForResult(intent, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * order_category 1 forwards with mode 1. Every other value, including a missing one that
     * defaults to 0, forwards with mode 2. Only HomeActivity and SearchActivity hosts receive the
     * call.
     */
    @Override
    public void onPrintRequested(Bundle data) {
        String title = data.getString("print_title");
        int orderCategory = data.getInt("order_category", 0);

        if (orderCategory == 1) {
            if (getActivity() instanceof HomeActivity) {
                ((HomeActivity) getActivity()).dispatchOrderAction(title, 1, data);
            } else if (getActivity() instanceof SearchActivity) {
                ((SearchActivity) getActivity()).forwardToOrdersHelper(title, 1, data);
            }
        } else {
            if (getActivity() instanceof HomeActivity) {
                ((HomeActivity) getActivity()).dispatchOrderAction(title, 2, data);
            } else if (getActivity() instanceof SearchActivity) {
                ((SearchActivity) getActivity()).forwardToOrdersHelper(title, 2, data);
            }
        }
    }

    @Override
    public void onItemAction(String optionName, String orderCode, View view, int orderState) {

    }

    @Override
    public void onActionClick() {
        requestCameraAndScan();
    }

    /**
     * progressLayout is bound in onCreateView, so these two must not run before it.
     */
    public void hideProgressLayout(){
        progressLayout.setVisibility(View.INVISIBLE);
    }
    public void showProgressLayout(){
        progressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Cancels the status adapter's pending request and drops the view, adapter and list
     * references. After this, refreshList does nothing because it checks recyclerView for null.
     */
    public void releaseAdapters() {
        if (listAdapter != null) {
            listAdapter.cancelRequest();
        }
        recyclerView = null;
        listAdapter = null;
        migratedSupcList = null;
    }

    @Override
    public void onItemsUpdate(ArrayList<CharSequence> selIds, boolean printMultiple,
                                   String packageCode, EmptyAdapter holderCallback, Boolean showToast) {

    }

    @Override
    public void onPackageButtonClick(GetOrderPackagesResponse.Payload.Package pkg, int position, int tag,
                                AppFontButton button) {

    }
    @Override
    public void onInfoUpdate(String errorTitle, String errorMessage) {

    }

    /**
     * Success, or a failure without a message, refreshes the list. A failure with a message
     * rejects the package through SDIHelper, and rejectCallback handles the outcome.
     */
    @Override
    public void onSdiResult(String errorMessage, boolean success, int tag) {
        if (success) {
            recyclerView.refresh();
        } else if (errorMessage != null) {
            SDIHelper.rejectPackage(errorMessage, rejectCallback);
        } else {
            recyclerView.refresh();
        }
    }

    /**
     * Both outcomes refresh the list before any toast, so the list reflects the rejection attempt
     * whatever its result.
     */
    private ResponseCallback<RejectPackageResponse> rejectCallback = new ResponseCallback<RejectPackageResponse>() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            refreshList();
            showToast(volleyError.getMessage());
        }

        @Override
        public void onResponse(RejectPackageResponse response) {
            refreshList();
            // A successful response shows a toast only when its payload reports failure with a
            // non-empty message; an unsuccessful response shows its error message.
            if (response != null && response.isSuccessful()) {
                RejectPackageResponse.Payload payload = response.getPayload();
                if (payload != null && !payload.isSuccess() && !TextUtils.isEmpty(payload.getFailureMessage())) {
                    showToast(payload.getFailureMessage());
                }
            } else {
                showToast(response.getErrorMessage());
            }
        }
    };

    @Override
    public void onPackageAction(GetOrderPackagesResponse.Payload.Package pkg, AppFontButton button, int action) {

    }

    @Override
    public void onPackageUpdate(GetOrderPackagesResponse.Payload.Package updatedPkg, int position, int tag, Boolean remove, Boolean showEmptyView) {

    }

    /**
     * Does nothing when the recycler has no empty view. With no search key, the track empty state
     * is shown. Otherwise the search zero state offers a retry that asks the host to reset its
     * search with the same key, so the host must then be a SearchActivity.
     */
    public void updateEmptyView() {
        if (recyclerView.getEmptyView() != null) {
            if (TextUtils.isEmpty(searchKey)) {
                showTrackFmEmptyState();

            } else {
                emptyImageAlt.setImageResource(com.google.zxing.client.android.R.drawable.zero_search);
                emptyTitleText.setTypeface(FontCache.getTypeface(getActivity(), 4));
                emptyTitleText.setText(getResources().getString(R.string.string_zero_catalog_search_result_head));
                emptyHeadText.setText(R.string.string_zero_search_result);
                retryButton.setText(R.string.zero_try_again);
                retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((SearchActivity) getActivity()).resetSearchFragment(searchKey);
                    }
                });
            }
        }
    }

    public void refreshList() {
        if (recyclerView != null) {
            recyclerView.refresh();
        }
    }

    /**
     * The action button reopens HomeActivity on tab index 1 with the catalog flag and clears the
     * task. The extras are written into this fragment's own arguments bundle, which must therefore
     * exist, so the two keys also remain in it.
     */
    public void showTrackFmEmptyState() {
        emptyImage.setImageResource(com.google.zxing.client.android.R.drawable.zero_buyersellerchat);
        emptyTitleText.setText(getString(R.string.zero_request_track_fm));
        emptyHeadText.setText(getString(R.string.zero_request_trackk_fm_empty_text));
        emptyActionButton.setText(R.string.go_to_instock);

        emptyActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                Bundle bundle = getArguments();
                bundle.putBoolean("cataloghome", true);
                bundle.putInt("tab_index_to_launch", 1);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Below Android M the camera permission is granted at install, so the scanner starts at once.
     * From M on, a missing permission is requested with code 0, and the scan waits for
     * onRequestPermissionsResult.
     */
    public void requestCameraAndScan() {
        Logger.debug("Show camera button pressed. Checking permission.");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasCameraPermission = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

            if (!hasCameraPermission) {
                requestPermissions(PermissionHelper.CAMERA_PERMISSIONS, 0);
                return;
            } else {
                launchBarcodeScanner();
            }
        } else {
            launchBarcodeScanner();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0) {
            // The scanner starts only when exactly one result came back and it is a grant; a
            // denial ends the flow without a message.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchBarcodeScanner();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /**
     * Code 0 is the scan: a non-empty manifested_map from it opens the summary screen under code
     * 9887, whose OK result refreshes the list, as does an OK result for code 786. Every result,
     * whatever its code, also reaches the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    // Unchecked cast: the extra must hold a HashMap from String to Boolean.
                    HashMap<String, Boolean> manifestedMap = (HashMap<String, Boolean>) data.getSerializableExtra("manifested_map");
                    if (manifestedMap.size() > 0) {
                        Intent summaryIntent = new Intent(getActivity(), ManifestedSummaryActivity.class);
                        summaryIntent.putExtra("manifested_map", manifestedMap);
                        startActivityForResult(summaryIntent, 9887);
                    }
                }
                break;
            case 786:
                if (resultCode == Activity.RESULT_OK) {
                    recyclerView.refresh();
                }
                break;

            case 9887:
                if (resultCode == Activity.RESULT_OK) {
                    refreshList();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read here, before onViewCreated, so searchKey is known when the list mode
        // is chosen there.
        readArguments();
        getContext();
        // dataType must be a valid ordinal of the enum, or the index throws. Value 0 maps to the
        // first constant and also records the pending-landing visit.
        changeStatusCategory = TrackFmChangeStatusFragment.FM_CHANGE_STATUS_CATEGORY.values()[dataType];
        if (dataType == 0) {
            FulfilmentTracker.trackPendingLanding();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the progress layout is bound here; the list views are bound in onViewCreated.
        View rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.rel_progress);
        return rootView;
    }

    @Override
    public void onDestroy() {
        releaseAdapters();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * bindViews must run before either setup method, since both call updateEmptyView, which uses
     * the bound empty-view widgets. A null or empty key gives the status list; any other key gives
     * the search-driven list.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        if (TextUtils.isEmpty(searchKey)) {
            setupStatusList(changeStatusCategory);
        } else {
            setupMigratedList(changeStatusCategory);
        }
    }
}
