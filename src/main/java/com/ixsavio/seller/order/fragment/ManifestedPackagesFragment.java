/*
 * Shows the packages in one courier manifest and lets the seller remove a package or start a print
 * or reprint of the manifest. onCreate reads the arguments, and onCreateView binds the views and
 * builds a ManifestedPackageAdapter from those values, with this fragment as its response
 * listener. A removal keeps the package's reference code in pendingRemoveRefCode until
 * removeResponseListener answers, and both that path and onComplete report the manifest id,
 * package count and printed flag to the host activity through setResult. Print and reprint are
 * handed to ManifestedPackageListActivity.dispatchResult.
 */
package com.ixsavio.seller.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.ToolbarFragment;
import com.ixsavio.seller.order.adapter.ManifestedPackageAdapter;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.RemovePackageApi;
import com.ixsavio.seller.network.model.response.GetManifestedOrdersResponse;
import com.ixsavio.seller.network.model.response.GetManifestedPackagesResponse;
import com.ixsavio.seller.network.model.response.RemoveManifestPackageRes;
import com.ixsavio.seller.order.activity.ManifestedPackageListActivity;
import com.ixsavio.seller.order.helper.OrderTrackingEvents;
import com.ixsavio.seller.order.helper.OrderUtils;
import com.ixsavio.seller.order.helper.PrintMailController;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontTextView;

import app.ui.util.TextHelper;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Serves as the click listener for the print button, as the adapter's response listener, and as
 * InvoiceListener, whose onComplete marks the manifest printed.
 */
public class ManifestedPackagesFragment extends ToolbarFragment implements View.OnClickListener, ResponseCallback<GetManifestedPackagesResponse>, PrintMailController.InvoiceListener {
    private GetManifestedOrdersResponse.Payload.ManifestDetailsSRO manifestDetails;
    /**
     * Reference code of the package whose removal is in flight; set when the seller confirms the
     * dialog and cleared on either response, so the success branch knows which row to drop.
     */
    private String pendingRemoveRefCode;
    private SuperRecyclerView recyclerView;
    private ArrayList<GetManifestedPackagesResponse.Payload.PackageDetail> packages = new ArrayList<>();
    public ManifestedPackageAdapter packagesAdapter = null;

    private String courierName;
    private String manifestId;
    private String fulfillmentMode;
    private Integer totalPackages;
    private String handoverStatus;

    private View printActionButton;
    private AppFontTextView printActionLabel;
    private String searchKey;
    private boolean isFromSummary = false;
    /**
     * Epoch millis of the last finished print, -1 until onComplete runs; sent to the activity as
     * printed_on_time.
     */
    private long printedOnTime = -1;
    private ResponseCallback<RemoveManifestPackageRes> removeResponseListener= new ResponseCallback<RemoveManifestPackageRes>() {
        @Override
        public void onResponse(RemoveManifestPackageRes response) {
            // Returns at once when releaseResources has already nulled the adapter, since every
            // later step reads it.
            if (packagesAdapter == null) {
                return;
            }
            // The row is dropped only when the call succeeded and the server confirms the removal;
            // otherwise the list stays as it is, but the pending code is still cleared and the
            // button re-enabled below.
            if (response.isSuccessful() && response.getRemovedSuccessfully()) {
                packagesAdapter.removePackage(pendingRemoveRefCode);
                // Subtitle is recomputed from the adapter's count after the removal, through the
                // plural resource.
                setActionBarSubtitle(getResources().getQuantityString(R.plurals.packages, packagesAdapter.getDataCount(), packagesAdapter.getDataCount()));
            }
            pendingRemoveRefCode = null;
            printActionButton.setEnabled(true);

            // Print button is visible only while at least one package remains, so removing the
            // last one hides it.
            if (packagesAdapter.getDataCount()>0)
                printActionButton.setVisibility(View.VISIBLE);
            else
                printActionButton.setVisibility(View.GONE);

            // Passes false, so PRINTED is reported only when the label already reads reprint.
            sendResultToActivity(false);
            refreshParentActivity();
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // On failure the list is untouched; the pending code is cleared and the button
            // re-enabled so another removal can be tried, and the overlay from
            // notifyActivityListChanged is hidden.
            showErrorDetailed(error);
            pendingRemoveRefCode = null;
            printActionButton.setEnabled(true);
            refreshParentActivity();
        }
    };

    /**
     * Builds the activity's result: manifestId every time, PRINTED and printed_on_time only when a
     * print just finished or the label reads reprint (ignoring case), and the adapter's current
     * count. Needs both packagesAdapter and the activity to be non-null.
     */
    private void sendResultToActivity(boolean isPrintCompletelyOver){
        Intent data = new Intent();
        data.putExtra("manifestId", manifestId);

        if(isPrintCompletelyOver || "reprint".equalsIgnoreCase(printActionLabel.getText().toString())) {
            data.putExtra("PRINTED", true);
            data.putExtra("printed_on_time", printedOnTime);
        }

        data.putExtra("totalPackages", packagesAdapter.getDataCount());

        getActivity().setResult(AppCompatActivity.RESULT_OK, data);
    }

    /**
     * Hides the progress overlay only when the host is ManifestedPackageListActivity; counterpart
     * of notifyActivityListChanged.
     */
    private void refreshParentActivity(){
        if(getActivity() != null && getActivity() instanceof ManifestedPackageListActivity){
            ((ManifestedPackageListActivity)getActivity()).hideProgressWithOverlay();
        }
    }

    /**
     * Missing strings default to empty and totalPackages to 0; without an arguments bundle every
     * field stays null, including the Integer totalPackages.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            courierName = args.getString("courierName", "");
            manifestId = args.getString("manifestId", "");
            totalPackages = args.getInt("totalPackages", 0);
            isFromSummary = args.getBoolean("is_from_summary", false);
            fulfillmentMode = args.getString("fulfillmentMode", "");
            handoverStatus = args.getString("HandoverStatus:");
            manifestDetails = (GetManifestedOrdersResponse.Payload.ManifestDetailsSRO) args.getSerializable("manifest_suborder");
            // Clears the print-new-manifest flag on the passed manifest before it is forwarded to
            // the print screens.
            if(manifestDetails != null)
                manifestDetails.setPrintNewManifest(false);
            searchKey = args.getString("extra_key_search", null);
        }
    }

    private void bindViews(View view) {
        recyclerView = (SuperRecyclerView) view.findViewById(R.id.recycler_view);
        printActionButton = view.findViewById(R.id.manifest_print_action_btn);
        printActionLabel = (AppFontTextView) view.findViewById(R.id.manifest_print_action_btn_label);
        printActionButton.setOnClickListener(this);
        // Button starts hidden and is shown only after a response reports packages.
        printActionButton.setVisibility(View.GONE);
        // Label is set here because onClick and sendResultToActivity choose print or reprint from
        // its text.
        updatePrintButtonLabel();
    }

    private void openPrintScreen() {
        Bundle args = new Bundle();
        args.putString("print_title", "Print");
        // Stores the label view in a static field of OrderUtils, which onDestroyView resets to
        // null.
        OrderUtils.pendingCountView = printActionLabel;
        args.putSerializable("manifest_suborder", manifestDetails);
        // Title, request code 2 and the manifest are forwarded; nothing happens under any other
        // host activity.
        if (getActivity() instanceof ManifestedPackageListActivity) {
            ((ManifestedPackageListActivity) getActivity()).dispatchResult("Print", 2, args);
        }
    }

    private void openReprintScreen() {
        Bundle args = new Bundle();
        args.putString("print_title", "Reprint");
        OrderUtils.pendingCountView = printActionLabel;
        // Reprint sets the manifest's handover state to PRINTED before serializing it, so the
        // reprint screen receives that state.
        manifestDetails.setHandoverState("PRINTED");
        args.putSerializable("manifest_suborder", manifestDetails);
        if (getActivity() instanceof ManifestedPackageListActivity) {
            ((ManifestedPackageListActivity) getActivity()).dispatchResult("Reprint", 2, args);
        }
    }

    private void setupAdapter() {
        // Must run after bindViews, which sets recyclerView, and after readArguments, which fills
        // the manifest fields.
        packagesAdapter = new ManifestedPackageAdapter(getActivity(), packages, recyclerView, manifestId, fulfillmentMode, this, totalPackages, isFromSummary, handoverStatus, searchKey);
        recyclerView.attachAdapter(packagesAdapter, getContext());
        // Routes package-list responses to onResponse below.
        packagesAdapter.setResponseListener(this);
    }

    /**
     * Shows the overlay while a removal runs; refreshParentActivity hides it again on either
     * response.
     */
    private void notifyActivityListChanged() {
        if (getActivity() != null && getActivity() instanceof ManifestedPackageListActivity) {
            ((ManifestedPackageListActivity) getActivity()).showProgressWithOverlay();
        }
    }

    @Override
    public void onComplete() {
        // The time is stamped before sendResultToActivity(true) so that the result carries it.
        printedOnTime = System.currentTimeMillis();
        sendResultToActivity(true);
    }

    /**
     * Calls the adapter's release, then nulls the list, adapter and views; callbacks that arrive
     * later see a null adapter.
     */
    protected void releaseResources() {
        packages = null;
        if (packagesAdapter != null) {
            packagesAdapter.release();
            packagesAdapter = null;
        }
        recyclerView = null;
        toolbar = null;
        progressBar = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupBackNavigation();

        try {
            // Starts the subtitle at zero packages and sets the support action bar's subtitle to
            // the courier name; any exception here is only printed.
            setActionBarSubtitle(getResources().getQuantityString(R.plurals.packages, 0, 0));
            ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle(courierName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Triggers the first load of the list once the activity exists.
        recyclerView.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For both request codes RESULT_OK clears the adapter's data; only 1116 also re-sends the
        // manifest result, whatever the result code.
        switch (requestCode) {
            case 1113:
                if (resultCode == Activity.RESULT_OK) {
                    if (packagesAdapter != null) {
                        packagesAdapter.clearData();
                    }
                }
                break;

            case 1116:
                if (resultCode == Activity.RESULT_OK) {
                    if (packagesAdapter != null) {
                        packagesAdapter.clearData();
                    }
                }
                sendResultToActivity(false);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.manifest_print_action_btn:
                // The label text, set by updatePrintButtonLabel, decides which screen opens.
                if ("reprint".equalsIgnoreCase(printActionLabel.getText().toString())) {
                    openReprintScreen();
                } else {
                    openPrintScreen();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manifested_packages_list, container, false);
        bindViews(view);
        setupAdapter();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Clears the static label reference set by openPrintScreen and openReprintScreen, because
        // the view it points to is being destroyed.
        OrderUtils.pendingCountView = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Runs after super, freeing the adapter and views once the fragment leaves its activity.
        releaseResources();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResponse(GetManifestedPackagesResponse response) {
        // Button shows only when the payload exists and reports more than zero packages.
        if (response.getPayload() != null && response.getPayload().getTotalPackages() > 0) {
            printActionButton.setVisibility(View.VISIBLE);
        } else {
            printActionButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    /**
     * Asks for confirmation; on OK it sends a removal for this single reference code with the
     * given fulfillment type, disables printing and shows the overlay until removeResponseListener
     * answers.
     */
    public void showRemovePackageDialog(final String referenceCode,final String fulfillmentType) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                .content(R.string.remove_manifest_package_alert_msg)
                .positiveText(R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        Logger.debug("removing package with ref code " + referenceCode);
                        HashSet<String> refCodes = new HashSet<String>();
                        refCodes.add(referenceCode);
                        // Saved before the call so that removeResponseListener removes the
                        // matching row.
                        pendingRemoveRefCode = referenceCode;
                        RemovePackageApi.Builder builder = new RemovePackageApi.Builder();
                        builder.setContext(this);
                        builder.setListener(removeResponseListener);
                        builder.setFulfillmentType(fulfillmentType);
                        builder.setReferenceCodes(refCodes);
                        builder.build().execute();
                        // Print button stays disabled until either response re-enables it, so no
                        // print can start while a removal is pending.
                        printActionButton.setEnabled(false);
                        OrderTrackingEvents.trackListingRemove();
                        notifyActivityListChanged();
                    }
                })
                .negativeColor(ContextCompat.getColor(getContext(), android.R.color.black))
                .negativeText(R.string.button_cancel)
                .typeface(TextHelper.getMediumFont(getActivity()), TextHelper.getRegularFont(getActivity()));
        builder.show();
    }

    public void updatePrintButtonLabel() {
        // Any status other than PRINTED, ignoring case and including null, shows Print.
        if (!"PRINTED".equalsIgnoreCase(handoverStatus)) {
            printActionLabel.setText(R.string.print);
        } else {
            printActionLabel.setText(R.string.reprint);
        }
    }
}
