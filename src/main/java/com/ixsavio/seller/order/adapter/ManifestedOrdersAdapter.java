/*
 * Shows a paged list of manifest cards for the orders screen and lets the seller print, reprint,
 * upload proof for, open or dispute each manifest. Pages are fetched through buildRequest, which
 * sends a cursor held in manifestStart; countItems then updates that cursor and decides whether
 * more pages remain, and extractItems returns the rows. Button clicks launch screens from the
 * fragment set by setFragment. Before launching, they record the row index in printPosition or
 * uploadPosition, so that onPrintResult and onUploadResult can later patch that one row. An
 * optional tooltip header occupies adapter position 0 until the user dismisses it, and the
 * dismissal is saved in preferences.
 */
package com.ixsavio.seller.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.ManifestedOrdersApi;
import com.ixsavio.seller.network.api.SellerDocumentApi;
import com.ixsavio.seller.network.model.request.GenericFilter;
import com.ixsavio.seller.network.model.request.GetManifestedOrdersRequest;
import com.ixsavio.seller.network.model.response.GetManifestedOrdersResponse;
import com.ixsavio.seller.network.model.response.SellerDocumentResponse;
import com.ixsavio.seller.order.activity.ManifestedPackageListActivity;
import com.ixsavio.seller.order.activity.ReportMissManifest;
import com.ixsavio.seller.order.activity.UploadManifestActivity;
import com.ixsavio.seller.order.fragment.OrdersFragment;
import com.ixsavio.seller.order.helper.OrderSearchType;
import com.ixsavio.seller.order.helper.OrderTrackingEvents;
import com.ixsavio.seller.order.helper.OrderUtils;
import com.ixsavio.seller.order.helper.PrintOptionListener;
import com.ixsavio.seller.twoFactorAuth.OtpLauncher;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.seller.utils.AppPreferences;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;
import app.ui.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over manifest rows, built on NetworkListAdapter's paging. The fragment must be supplied
 * through setFragment before a load or a click, because most paths call methods on it without a
 * null check.
 */
public class ManifestedOrdersAdapter extends NetworkListAdapter<GetManifestedOrdersResponse, GetManifestedOrdersResponse.Payload.ManifestDetailsSRO> {

    private final Context context;
    private final String searchQuery;
    /**
     * Paging cursor with separate counters for shipping, oneship and ocplus. buildRequest zeroes
     * it for the first page, and countItems overwrites it from each response so the next page
     * continues from there.
     */
    GetManifestedOrdersRequest.ManifestStart manifestStart;
    /**
     * Active filter, or null for none; clearEmptyFilter turns a filter with no criteria into null.
     */
    GetManifestedOrdersRequest.ManifestFilter filter;
    private OrdersFragment.ORDER_CATEGORY orderCategory = null;
    /**
     * createdOnDate, manifestId and fulfillmentMode are captured on an upload click and read later
     * by documentListener, so they describe the most recently clicked row.
     */
    private String createdOnDate = "";
    private String tooltipMessage;
    private String searchType = null, manifestId, fulfillmentMode;
    /**
     * Data index of the row awaiting an upload result; -1 means no upload is pending.
     */
    private int uploadPosition = -1;
    /**
     * Data index of the row awaiting a print or package-list result; -1 means none is pending.
     */
    private int printPosition = -1;
    private OrdersFragment fragment;
    /**
     * Whether the tooltip header may show. It starts as the negation of the saved dismissal flag
     * and is cleared when the user taps the header's dismiss button.
     */
    private boolean headerVisible;
    private PrintOptionListener printListener;
    /**
     * Handles the proof-document lookup started by requestDocumentUpload and opens the upload
     * screen with the fields captured at click time.
     */
    private ResponseCallback<SellerDocumentResponse> documentListener = new ResponseCallback<SellerDocumentResponse>() {
        @Override
        public void onResponse(SellerDocumentResponse docUploadResponse) {
            // The reply arrives asynchronously, so it is dropped if the fragment has been detached
            // by then. The fragment's progress indicator is not hidden in that case.
            if (fragment == null || context == null || !fragment.isAdded())
                return;

            fragment.hideProgress();
            if (docUploadResponse != null && docUploadResponse.isSuccessful()) {
                // Proof already exists only when the first returned document's sheet code equals
                // the manifest id, compared ignoring case. The screen then opens with that proof
                // time and without a result callback.
                if (docUploadResponse.getDocumentUploadSROs() != null && docUploadResponse.getDocumentUploadSROs().size() > 0 && docUploadResponse.getDocumentUploadSROs().get(0).getSheetCode().equalsIgnoreCase(manifestId)) {
                    Intent intent = new Intent(context, UploadManifestActivity.class);
                    intent.putExtra("manifestId", manifestId);
                    intent.putExtra("KEY_CREATEDON_DATE", createdOnDate);
                    intent.putExtra("fulfillmentMode", fulfillmentMode);
                    intent.putExtra("time", docUploadResponse.getDocumentUploadSROs().get(0).getProofTime());
                    context.startActivity(intent);
                } else {
                    // No proof exists yet, so the screen opens for a result with time 0. The
                    // outcome then reaches the fragment under request code 9888.
                    Intent intent = new Intent(context, UploadManifestActivity.class);
                    intent.putExtra("manifestId", manifestId);
                    intent.putExtra("KEY_CREATEDON_DATE", createdOnDate);
                    intent.putExtra("fulfillmentMode", fulfillmentMode);
                    intent.putExtra("time", 0L);
                    fragment.startActivityForResult(intent, 9888);
                }
            } else
                TextHelper.showShortToast(context, context.getString(R.string.oops));
        }

        // On failure the progress indicator is hidden and only server errors show their message.
        // Resetting uploadPosition to -1 makes a later onUploadResult ignore the stale row.
        @Override
        public void onErrorResponse(VolleyError error) {
            fragment.hideProgress();
            if (error instanceof ServerError)
                TextHelper.showShortToast(context, error.getMessage());
            uploadPosition = -1;
        }
    };


    /**
     * Seeds the list with the given rows and a zeroed cursor. The header visibility is read from
     * preferences once, here, and the search query is fixed for this adapter's lifetime.
     */
    public ManifestedOrdersAdapter(Context context, ArrayList<GetManifestedOrdersResponse.Payload.ManifestDetailsSRO> items, OrdersFragment.ORDER_CATEGORY category, SuperRecyclerView superRecyclerView, String searchQuery) {
        super(context, superRecyclerView);
        this.context = context;
        this.orderCategory = category;
        addItems(items);
        manifestStart = new GetManifestedOrdersRequest.ManifestStart();
        setShowHeader(false);
        this.searchQuery = searchQuery;
        headerVisible = !AppPreferences.isDisputeItemTooltip(context);
    }

    /**
     * Appends the rows and redraws the whole list. The list passed in must be non-null.
     */
    private void addItems(ArrayList<GetManifestedOrdersResponse.Payload.ManifestDetailsSRO> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearFilter() {
        filter = null;
    }

    /**
     * Expects filter to be non-null. It nulls the filter only when no upload-required flag, no
     * fulfillment modes, no handover states and no start or end date are set, so buildRequest then
     * sends no filter at all.
     */
    public void clearEmptyFilter() {
        if (!filter.isUploadManifestRequired()
                && (filter.getFulfillmentModes() == null || filter.getFulfillmentModes().size() == 0)
                && (filter.getHandoverStates() == null || filter.getHandoverStates().size() == 0)
                && filter.getStartDate() == null
                && filter.getEndDate() == null) {
            filter = null;
        }
    }

    /**
     * Builds one page request. When offset is 0 or less, the cursor is reset so a refresh starts
     * from the beginning; later pages reuse the cursor that countItems stored.
     */
    @Override
    protected ApiRequest buildRequest(int offset, int pageSize, final ResponseCallback<GetManifestedOrdersResponse> listener, boolean isForRefresh) {
        // Pagination is tracked only for pages after the first.
        if (offset > 0)
            OrderTrackingEvents.trackPagination(orderCategory);
        if (offset <= 0) {
            manifestStart.setShipping(0);
            manifestStart.setOneship(0);
            manifestStart.setOcplus(0);
        }
        // A non-empty search query is always sent as a sub-order-code search; with no query, both
        // the search type and the search value are empty.
        searchType = TextUtils.isEmpty(searchQuery) ? null : OrderSearchType.SUBORDERCODE.name();
        ManifestedOrdersApi.Builder builder = new ManifestedOrdersApi.Builder();
        builder.setPageSize(pageSize);
        builder.setShowResults(true);
        builder.setManifestStart(manifestStart);
        builder.setManifestFilter(filter);
        builder.setListener(listener);
        builder.setSearchFieldValue(searchQuery);
        builder.setSearchFieldType(searchType);
        builder.setContext(fragment);
        return builder.build();
    }

    /**
     * Adds one slot for the tooltip header, but only while it is visible and at least one row is
     * loaded. An empty list therefore shows no header.
     */
    @Override
    protected int getHeaderCount() {
        int count = super.getHeaderCount();
        return (headerVisible && getDataCount() > 0) ? count + 1 : count;
    }

    /**
     * Returns the total row count once it is known, or Integer.MAX_VALUE to mean that more pages
     * may exist. For example, with a page size of 10, a successful reply holding 4 manifests ends
     * paging at the current items.size(), while a reply holding 10 keeps paging open.
     */
    @Override
    public int countItems(GetManifestedOrdersResponse response) {
        // A null response keeps paging open rather than ending it.
        if (response == null)
            return Integer.MAX_VALUE;

        int totalCount;
        // The cursor is copied from the reply before the end-of-list decision, so the next
        // buildRequest continues after this page.
        if (response.getPayload() != null && response.getPayload().getManifestStart() != null) {
            GetManifestedOrdersResponse.Payload.ManifestStartSRO sro = response.getPayload().getManifestStart();
            this.manifestStart.setOcplus(sro.getOcplus());
            this.manifestStart.setOneship(sro.getOneship());
            this.manifestStart.setShipping(sro.getShipping());
        }

        setShowHeader(false);

        // Success with no payload, no manifest list, or a short page is treated as the last page.
        // A failed response is never treated as the end.
        if (response.isSuccessful() && (response.getPayload() == null || response.getPayload().getManifests() == null
                || response.getPayload().getManifests().size() < getPageSize())) {
            totalCount = items != null ? items.size() : 0;
        } else {
            totalCount = Integer.MAX_VALUE;
        }
        return totalCount;
    }

    /**
     * View type 777 marks the tooltip header at position 0. Every other header position is shifted
     * down by one before being passed to the base class, so its numbering is unchanged by the
     * extra slot.
     */
    @Override
    protected int getHeaderViewType(int position) {
        int viewType;
        if (headerVisible && getDataCount() > 0 && position == 0) {
            viewType = 777;
        } else {
            viewType = super.getHeaderViewType((headerVisible && getDataCount() > 0) ? position - 1 : position);
        }
        return viewType;
    }

    /**
     * Matches the dispute case status, ignoring case, against two localized "pending" strings;
     * null counts as not pending.
     */
    boolean isPendingStatus(String status) {
        return status != null && (status.equalsIgnoreCase(context.getString(R.string.pending_with_seller)) || status.equalsIgnoreCase(context.getString(R.string.pending_with_you_status)));
    }

    /**
     * Binds one manifest card. Holders are recycled, so most views get an explicit visibility and
     * text on each path rather than relying on the layout's defaults.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final GetManifestedOrdersResponse.Payload.ManifestDetailsSRO manifest, final int position) {
        final ManifestViewHolder viewHolder = (ManifestViewHolder) holder;
        if (manifest != null) {
            // DROPSHIP and VENDOR_SELF rows use the manifest-number label; ONESHIP and OCPLUS rows
            // get the HOS label further down.
            if (!TextUtils.isEmpty(manifest.getFulfillmentMode()) && manifest.getFulfillmentMode().equalsIgnoreCase("DROPSHIP")
                    || manifest.getFulfillmentMode().equalsIgnoreCase("VENDOR_SELF")) {
                viewHolder.hosNoLabel.setText(context.getString(R.string.manifest_no));

            }
            viewHolder.hosNoValue.setText(manifest.getManifestId());
            viewHolder.courierContainer.setVisibility(View.INVISIBLE);
            viewHolder.buttonBar.setVisibility(View.VISIBLE);
            // A printed manifest with cancelled orders shows a warning and a button to print a
            // fresh manifest. Any other state hides both, so a recycled card does not keep them.
            if (manifest.getCancelledCount() > 0 && "PRINTED".equalsIgnoreCase(manifest.getHandoverState())) {
                viewHolder.cancelOrderText.setText(buildCancelledMessage(manifest.getCancelledCount()));
                viewHolder.printNewManifestButton.setVisibility(View.VISIBLE);
                viewHolder.cancelOrderText.setVisibility(View.VISIBLE);
                viewHolder.printNewManifestButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPrintNewManifestDialog(manifest, viewHolder);
                    }
                });

            } else {
                viewHolder.printNewManifestButton.setVisibility(View.GONE);
                viewHolder.cancelOrderText.setVisibility(View.GONE);
            }

            // Oneship and OCPLUS rows show a centre: the centre name is preferred, then the
            // courier name, then a not-applicable text. Other modes show the courier or
            // not-applicable. The courier row ends up visible in every branch.
            if (manifest.getFulfillmentMode().equalsIgnoreCase("ONESHIP") ||
                    manifest.getFulfillmentMode().equalsIgnoreCase("OCPLUS")) {
                viewHolder.hosNoLabel.setText(context.getString(R.string.hos_no));
                viewHolder.courierName.setText(context.getString(R.string.str_oneship_center));
                if (!TextUtils.isEmpty(manifest.getOneShipCentreName())) {
                    viewHolder.courierValue.setText(" " + manifest.getOneShipCentreName());
                    viewHolder.courierContainer.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(manifest.getCourierName())) {
                    viewHolder.courierValue.setText(" " + manifest.getCourierName());
                    viewHolder.courierContainer.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.courierValue.setText(" " + context.getString(R.string.not_applicable_string));
                    viewHolder.courierContainer.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.courierName.setText(context.getString(R.string.manifest_courier));
                if (!TextUtils.isEmpty(manifest.getCourierName())) {
                    viewHolder.courierValue.setText(" " + manifest.getCourierName());
                    viewHolder.courierContainer.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.courierValue.setText(" " + context.getString(R.string.not_applicable_string));
                    viewHolder.courierContainer.setVisibility(View.VISIBLE);
                }
            }

            viewHolder.createdOnLabel.setVisibility(View.VISIBLE);
            viewHolder.createdOnValue.setVisibility(View.VISIBLE);

            // Created-on and printed-on arrive as epoch-millisecond strings and are parsed with
            // Long.parseLong, so a non-numeric value throws NumberFormatException.
            if (manifest.getCreatedOn() != null)
                viewHolder.createdOnValue.setText(DateFormatter.formatDate(context, Long.parseLong(manifest.getCreatedOn())));
            else if (context != null) {
                viewHolder.createdOnValue.setText(context.getString(R.string.string_na));
            }

            if (manifest.getPrintedOn() != null) {
                viewHolder.printedOnLabel.setVisibility(View.VISIBLE);
                viewHolder.printedOnValue.setVisibility(View.VISIBLE);
                viewHolder.printedOnValue.setText(DateFormatter.formatDate(context, Long.parseLong(manifest.getPrintedOn())));
            } else {
                viewHolder.printedOnLabel.setVisibility(View.GONE);
                viewHolder.printedOnValue.setVisibility(View.GONE);
            }

            // Once picked up, the picked-on time replaces the created-on row, which was made
            // visible just above. onUploadResult sets this time to reveal the row after an upload.
            if (manifest.getPickedUpTime() != null) {
                viewHolder.createdOnLabel.setVisibility(View.GONE);
                viewHolder.createdOnValue.setVisibility(View.GONE);
                viewHolder.pickedOnLabel.setVisibility(View.VISIBLE);
                viewHolder.pickedOnValue.setVisibility(View.VISIBLE);
                viewHolder.pickedOnValue.setText(DateFormatter.formatTime(manifest.getPickedUpTime()));
            } else {
                viewHolder.pickedOnLabel.setVisibility(View.GONE);
                viewHolder.pickedOnValue.setVisibility(View.GONE);
            }

            viewHolder.packageCountValue.setText(String.valueOf(manifest.getTotalPackages()));
        }
        // The label chosen here doubles as the print screen's title, because openPrintScreen
        // passes this button's current text as print_title.
        if (manifest != null && manifest.getHandoverState() != null && manifest.getHandoverState().equalsIgnoreCase("PRINTED")) {
            viewHolder.printButton.setText(context.getString(R.string.reprint));
        } else {
            viewHolder.printButton.setText(context.getString(R.string.print));
        }
        viewHolder.printButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPrintScreen(viewHolder, manifest);
            }
        });

        // Opens the package list for a result under request code 9889. It records this row in
        // printPosition so that onPrintResult can update the card when the fragment reports back.
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    Intent intent = new Intent(context, ManifestedPackageListActivity.class);
                    intent.putExtra("manifestId", manifest.getManifestId());
                    intent.putExtra("courierName", manifest.getCourierName());
                    intent.putExtra("totalPackages", manifest.getTotalPackages());
                    intent.putExtra("fulfillmentMode", manifest.getFulfillmentMode());
                    intent.putExtra("order_category", orderCategory);
                    intent.putExtra("HandoverStatus:", manifest.getHandoverState());
                    intent.putExtra("manifest_suborder", manifest);
                    fragment.startActivityForResult(intent, 9889);
                    printPosition = position;
                }
            }
        });
        // Uploads are offered only when the row requires them; otherwise the row's upload message
        // is shown. The row's fields are stored before the lookup starts because documentListener
        // reads them when the reply arrives.
        viewHolder.uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    if (manifest.isManifestUploadRequired()) {
                        OrderTrackingEvents.trackManifestUpload(manifest.getFulfillmentMode());
                        manifestId = manifest.getManifestId();
                        fulfillmentMode = manifest.getFulfillmentMode();
                        createdOnDate = manifest.getCreatedOn();
                        requestDocumentUpload(manifestId);

                        uploadPosition = position;

                    } else
                        showManifestMessage(manifest.getManifestUploadMessage());
                }
            }
        });
        // Resets every dispute view first, so a recycled card starts hidden and without a click
        // handler whatever branch follows.
        viewHolder.resolvedIcon.setVisibility(View.INVISIBLE);
        viewHolder.disputeSeparator.setVisibility(View.INVISIBLE);
        viewHolder.raiseDisputeButton.setOnClickListener(null);
        viewHolder.raiseDisputeButton.setVisibility(View.INVISIBLE);
        viewHolder.disputeReportedText.setVisibility(View.GONE);
        // Dispute controls apply only to printed manifests that are not VENDOR_SELF and carry a
        // dispute status. When a dispute is already raised, the reported text and, for a pending
        // case, the resolved icon are shown instead of the button.
        if ("PRINTED".equalsIgnoreCase(manifest.getHandoverState())) {
            viewHolder.disputeSeparator.setVisibility(View.INVISIBLE);
            viewHolder.raiseDisputeButton.setVisibility(View.INVISIBLE);
            if (!manifest.getFulfillmentMode().equalsIgnoreCase("VENDOR_SELF")) {
                if (manifest.getManifestDisputeStatus() != null) {
                    if (manifest.getManifestDisputeStatus().getDisputeRaised()) {
                        viewHolder.raiseDisputeButton.setVisibility(View.GONE);
                        viewHolder.disputeReportedText.setVisibility(View.VISIBLE);
                        viewHolder.disputeSeparator.setVisibility(View.VISIBLE);
                        viewHolder.disputeReportedText.setClickable(false);
                        viewHolder.disputeReportedText.setEnabled(false);
                        viewHolder.disputeReportedText.setOnClickListener(null);
                        viewHolder.resolvedIcon.setVisibility(View.INVISIBLE);

                        if (isPendingStatus(manifest.getManifestDisputeStatus().getDisputeCaseStatus())) {
                            viewHolder.resolvedIcon.setVisibility(View.VISIBLE);
                        }

                    } else {
                        viewHolder.disputeReportedText.setVisibility(View.GONE);
                        viewHolder.resolvedIcon.setVisibility(View.INVISIBLE);

                        // A missing permission is stored back on the model as FALSE, so the
                        // unboxing below cannot see null.
                        if (manifest.getRaiseDisputePermitted() == null)
                            manifest.setRaiseDisputePermitted(Boolean.FALSE);

                        viewHolder.raiseDisputeButton.setOnClickListener(null);
                        viewHolder.raiseDisputeButton.setTextColor(context.getResources().getColor(R.color.theme_blue));

                        // The button is shown either way. When permitted, it is blue and opens the
                        // report screen; otherwise it is grey and only shows the row's item
                        // message, or a default text when that message is null.
                        if (manifest.getRaiseDisputePermitted()) {
                            viewHolder.disputeSeparator.setVisibility(View.VISIBLE);
                            viewHolder.raiseDisputeButton.setVisibility(View.VISIBLE);
                            viewHolder.raiseDisputeButton.setTextColor(context.getResources().getColor(R.color.theme_blue));
                            viewHolder.raiseDisputeButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    OrderTrackingEvents.trackMissPickup(manifest.getFulfillmentMode());
                                    openReportMissManifest(manifest);
                                }
                            });
                        } else {
                            viewHolder.disputeSeparator.setVisibility(View.VISIBLE);
                            viewHolder.raiseDisputeButton.setVisibility(View.VISIBLE);
                            viewHolder.raiseDisputeButton.setTextColor(context.getResources().getColor(R.color.color_label));
                            viewHolder.raiseDisputeButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    OrderTrackingEvents.trackMissPickup(manifest.getFulfillmentMode());
                                    showManifestMessage(manifest.getManifestItemMessage());
                                }
                            });
                        }
                    }
                }
            } else {
                viewHolder.disputeSeparator.setVisibility(View.INVISIBLE);
                viewHolder.raiseDisputeButton.setVisibility(View.INVISIBLE);
                viewHolder.disputeReportedText.setVisibility(View.GONE);
            }
        } else {
            viewHolder.disputeSeparator.setVisibility(View.INVISIBLE);
            viewHolder.raiseDisputeButton.setVisibility(View.INVISIBLE);
            viewHolder.disputeReportedText.setVisibility(View.GONE);
        }


        // Printed rows that are not VENDOR_SELF swap Print for Upload. The upload label changes
        // once a pickup time exists, and the colour signals whether an upload is required. Both
        // branches end with the upload separator hidden.
        if (!manifest.getFulfillmentMode().equalsIgnoreCase("VENDOR_SELF")) {
            if (manifest.getHandoverState() != null && manifest.getHandoverState().equalsIgnoreCase("PRINTED")) {
                viewHolder.uploadButton.setVisibility(View.VISIBLE);
                viewHolder.uploadSeparator.setVisibility(View.VISIBLE);
                viewHolder.printButton.setVisibility(View.GONE);
                if (manifest.getPickedUpTime() != null) {
                    viewHolder.uploadButton.setText(R.string.upload_manifest_more);
                } else {
                    viewHolder.uploadButton.setText(R.string.upload_manifest);
                }
                if (manifest.isManifestUploadRequired())
                    viewHolder.uploadButton.setTextColor(context.getResources().getColor(R.color.theme_blue));
                else
                    viewHolder.uploadButton.setTextColor(context.getResources().getColor(R.color.color_label));
                viewHolder.uploadSeparator.setVisibility(View.GONE);
            } else {
                viewHolder.uploadButton.setVisibility(View.GONE);
                viewHolder.printButton.setVisibility(View.VISIBLE);
                viewHolder.uploadSeparator.setVisibility(View.GONE);
            }
        } else {
            viewHolder.uploadButton.setVisibility(View.GONE);
            viewHolder.printButton.setVisibility(View.VISIBLE);
            viewHolder.uploadSeparator.setVisibility(View.GONE);
        }

        // A manifest with no packages gets no action buttons.
        if (manifest.getTotalPackages() == 0) {
            viewHolder.buttonBar.setVisibility(View.GONE);
        }

        // Printed VENDOR_SELF manifests also lose the button bar, so no reprint is offered for
        // them.
        if ("PRINTED".equalsIgnoreCase(manifest.getHandoverState()) && "VENDOR_SELF".equalsIgnoreCase(manifest.getFulfillmentMode())) {
            viewHolder.buttonBar.setVisibility(View.GONE);
        }
    }

    /**
     * Builds an English notice from the count; for example, 2 gives "You have 2 cancelled order,
     * Please print new manifest again and remove this shipment while handing over to courier."
     */
    private String buildCancelledMessage(int cancelledCount) {
        StringBuilder sb = new StringBuilder();
        sb.append("You have ");
        sb.append(cancelledCount);
        sb.append(" cancelled order,");
        sb.append(" Please print new manifest again and remove this shipment while handing over to courier.");
        return sb.toString();
    }

    /**
     * On success, returns the page's rows, keeps the tooltip text for the header, and reports the
     * page's row count to the fragment. Otherwise it returns null.
     */
    @Override
    public List<GetManifestedOrdersResponse.Payload.ManifestDetailsSRO> extractItems(GetManifestedOrdersResponse response) {
        if (response != null) {
            if (response.getPayload() != null && response.isSuccessful()) {
                List<GetManifestedOrdersResponse.Payload.ManifestDetailsSRO> resultArray = response.getPayload().getManifests();
                tooltipMessage = response.getPayload().getManifestTooltipMessage();
                if (resultArray != null)
                    fragment.updateCategoryCount(orderCategory, resultArray.size());
                return resultArray;
            } else {
                // A failed response triggers the OTP flow, but only while the fragment's selected
                // category is the manifested-orders tab.
                if (context.getString(R.string.order_menifested).equalsIgnoreCase(fragment.getSelectedCategory())) {
                    OtpLauncher.launchOtpActivityFromFragment(fragment, context, response, context.getString(R.string.nav_orders));
                }
            }
        }
        return null;
    }

    /**
     * Only server errors produce a toast here; other load errors are silent.
     */
    @Override
    protected void onLoadError(VolleyError error) {
        if (error instanceof ServerError) {
            TextHelper.showShortToast(context, context.getString(R.string.oops));
        }
    }

    /**
     * Shows the given message in a one-button dialog, or a default report text from resources when
     * the message is null.
     */
    private void showManifestMessage(String message) {

        if (message != null) {
            new MaterialDialog.Builder(context)
                    .content(message)
                    .positiveText("OK")
                    .typeface(TextHelper.getMediumFont(context), TextHelper.getRegularFont(context))
                    .contentColor(ContextCompat.getColor(context, R.color.zero_title))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            new MaterialDialog.Builder(context)
                    .content(context.getString(R.string.report_item_message))
                    .positiveText("OK")
                    .typeface(TextHelper.getMediumFont(context), TextHelper.getRegularFont(context))
                    .contentColor(ContextCompat.getColor(context, R.color.zero_title))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }

    }


    /**
     * Asks the seller to confirm removing cancelled shipments. Confirming marks the model with the
     * print-new-manifest flag before openPrintScreen serializes it, so the print handler receives
     * the flag.
     */
    private void showPrintNewManifestDialog(final GetManifestedOrdersResponse.Payload.ManifestDetailsSRO manifest, final ManifestViewHolder viewHolder) {
        new MaterialDialog.Builder(context)
                .content("Dear Partner,\nPlease ensure that you remove cancelled shipments while hand over to courier. By choosing to print new manifest, we consider that you agree to remove cancelled shipments")
                .positiveText("Confirm").negativeText("Cancel")
                .typeface(TextHelper.getMediumFont(context), TextHelper.getRegularFont(context))
                .contentColor(ContextCompat.getColor(context, R.color.zero_title))
                .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            dialog.dismiss();
                            manifest.setPrintNewManifest(true);
                            openPrintScreen(viewHolder, manifest);

                        }
                    }
                ).show();
    }

    /**
     * Does nothing without a print listener. Otherwise it publishes this card's views through
     * static fields on OrderUtils, which are shared by whichever code handles the print, and hands
     * the listener the title, a check-cancelled flag and the serialized manifest.
     */
    private void openPrintScreen(ManifestViewHolder viewHolder, GetManifestedOrdersResponse.Payload.ManifestDetailsSRO manifest) {
        if (printListener != null) {
            Bundle args = new Bundle();
            args.putString("print_title", viewHolder.printButton.getText().toString());
            args.putBoolean("manifest_print_check_for_cancelled", true);
            OrderUtils.pendingCountView = viewHolder.printButton;
            OrderUtils.primaryButton = viewHolder.uploadButton;
            OrderUtils.primaryDivider = viewHolder.uploadSeparator;
            OrderUtils.secondaryButton = viewHolder.raiseDisputeButton;
            OrderUtils.secondaryDivider = viewHolder.disputeSeparator;
            OrderUtils.printedCountView = viewHolder.printNewManifestButton;
            OrderUtils.manifestedCountView = viewHolder.cancelOrderText;
            args.putSerializable("manifest_suborder", manifest);
            printListener.onPrintRequested(args);
        }
    }

    public void setPrintListener(PrintOptionListener printListener) {
        this.printListener = printListener;
    }

    /**
     * Opens the missed-pickup report under request code 786, but only while the fragment is
     * attached to an activity.
     */
    private void openReportMissManifest(GetManifestedOrdersResponse.Payload.ManifestDetailsSRO manifest) {
        if (fragment.getActivity() != null) {
            Intent uploadIntent = new Intent(fragment.getActivity(), ReportMissManifest.class);
            uploadIntent.putExtra("manifestId", manifest.getManifestId());
            uploadIntent.putExtra("courierName", manifest.getCourierName());
            uploadIntent.putExtra("courierCode", manifest.getCenterCode());
            uploadIntent.putExtra("totalPackages", manifest.getTotalPackages());
            uploadIntent.putExtra("fulfillmentMode", manifest.getFulfillmentMode());
            uploadIntent.putExtra("oscentername", manifest.getOneShipCentreName());

            fragment.startActivityForResult(uploadIntent, 786);
        }
    }


    /**
     * Looks up existing proof for a single sheet code, the manifest id, using the seller code from
     * preferences or an empty string if none is saved. The progress indicator shown here is hidden
     * by documentListener.
     */
    private void requestDocumentUpload(String manifestId) {
        String sellerCode = PrefManager.getString("sellerCode", "");
        List<String> shippingIds = new ArrayList<>();
        shippingIds.add(manifestId);

        fragment.showProgress();

        SellerDocumentApi.Builder builder = new SellerDocumentApi.Builder();
        builder.setRequestProtocol("PROTOCOL_JSON");
        builder.setResponseProtocol("PROTOCOL_JSON");
        builder.setSellerCode(sellerCode);
        builder.setSheetCodes(shippingIds);
        builder.setTag(context);
        builder.setListener(documentListener);
        SellerDocumentApi api = builder.build();
        api.execute();
    }

    /**
     * Fills the tooltip header with the text kept by the latest successful extractItems; it stays
     * null before any successful load.
     */
    @Override
    protected void bindOtherView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).helpText.setText(tooltipMessage);
        }
    }

    public void setFragment(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Converts the generic filter, drops it if it carries no criteria, then calls clearData so
     * that what follows works with the new filter.
     */
    public void applyFilter(GenericFilter.Filter f) {
        filter = OrderUtils.toManifestFilter(f);
        clearEmptyFilter();
        clearData();
    }

    /**
     * Takes effect for the next count and binding; the caller is responsible for notifying the
     * adapter.
     */
    public void setHeaderVisible(boolean headerVisible) {
        this.headerVisible = headerVisible;
    }

    @Override
    protected int getItemsPluralRes() {
        return R.plurals.showing_orders;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.manifested_order_card_item, parent, false);
        return new ManifestViewHolder(v);
    }

    @Override
    protected RecyclerView.ViewHolder createOtherViewHolder(ViewGroup parent, int headerViewType) {
        // Inflates the tooltip header for view type 777 and leaves every other type to the base
        // class.
        if (headerViewType == 777) {
            View view = LayoutInflater.from(context).inflate(R.layout.manifest_header_layout, parent, false);
            return new HeaderViewHolder(view);
        }
        return super.createOtherViewHolder(parent, headerViewType);
    }

    /**
     * Applies a print result to the row recorded by the card click. The result is used only if
     * that index is still within the list and the ids match, ignoring case; printPosition is
     * cleared in every case after the null check.
     */
    public void onPrintResult(String manifestId, boolean success, int totalPackages, long timeInMillis) {
        if (manifestId == null)
            return;

        if (printPosition > -1 && printPosition < items.size()) {
            GetManifestedOrdersResponse.Payload.ManifestDetailsSRO manifest = items.get(printPosition);
            if (manifestId.equalsIgnoreCase(manifest.getManifestId())) {
                // Only a successful first print sets PRINTED and the printed time; the package
                // count is updated even on failure.
                if (success && !"PRINTED".equalsIgnoreCase(manifest.getHandoverState())) {
                    manifest.setHandoverState("PRINTED");
                    manifest.setPrintedOn(timeInMillis + "");

                }
                manifest.setTotalPackages(totalPackages);
                // The stored index counts data rows only; getAdapterPosition converts it before
                // notifying.
                notifyItemChanged(getAdapterPosition(printPosition));
            }
        }
        printPosition = -1;
    }

    /**
     * Records the pickup time on the row that started the upload, if it still matches the id. On
     * rebind, this hides created-on, shows picked-on and relabels the upload button.
     */
    public void onUploadResult(String manifestId, long timeInMillis) {
        if (manifestId == null)
            return;

        if (uploadPosition > -1 && uploadPosition < items.size()) {
            GetManifestedOrdersResponse.Payload.ManifestDetailsSRO manifest = items.get(uploadPosition);
            if (manifestId.equalsIgnoreCase(manifest.getManifestId())) {
                manifest.setPickedUpTime(timeInMillis);
                notifyItemChanged(getAdapterPosition(uploadPosition));
            }
        }
        uploadPosition = -1;
    }

    /**
     * Caches the card's views once per holder, so bindItem does no view lookups.
     */
    public static class ManifestViewHolder extends RecyclerView.ViewHolder {
        final View cardView, courierContainer;
        final AppFontButton printButton;
        final AppFontButton uploadButton;
        final View uploadSeparator;
        final View disputeSeparator;
        final AppFontTextView hosNoValue;
        final AppFontTextView packageCountValue;
        final AppFontTextView printedOnValue;
        final AppFontTextView createdOnValue;
        final AppFontTextView printedOnLabel;
        final AppFontTextView courierValue;
        final AppFontTextView courierName;
        final AppFontButton raiseDisputeButton;
        final AppFontTextView resolvedIcon;
        final AppFontTextView disputeReportedText;
        private final AppFontTextView createdOnLabel;
        private final AppFontTextView pickedOnValue;
        private final AppFontTextView pickedOnLabel;
        private final View buttonBar;
        private AppFontTextView hosNoLabel;
        private AppFontTextView cancelOrderText;
        private AppFontButton printNewManifestButton;

        ManifestViewHolder(View v) {
            super(v);
            courierContainer = v.findViewById(R.id.fvCourierContainer);
            cardView = v.findViewById(R.id.card_view);
            hosNoValue = (AppFontTextView) v.findViewById(R.id.tvHOSNoValue);
            packageCountValue = (AppFontTextView) v.findViewById(R.id.tvPackageCountValue);
            printedOnValue = (AppFontTextView) v.findViewById(R.id.tvPrintedOnValue);
            createdOnValue = (AppFontTextView) v.findViewById(R.id.tvCreatedOnValue);
            createdOnLabel = (AppFontTextView) v.findViewById(R.id.tvCreatedOnLabel);
            pickedOnValue = (AppFontTextView) v.findViewById(R.id.tvPickedOnValue);
            pickedOnLabel = (AppFontTextView) v.findViewById(R.id.tvPickedOnLabel);
            courierValue = (AppFontTextView) v.findViewById(R.id.tvCourierValue);
            printedOnLabel = (AppFontTextView) v.findViewById(R.id.tvPrintedOnLable);
            printButton = (AppFontButton) v.findViewById(R.id.tvPrint);
            uploadButton = (AppFontButton) v.findViewById(R.id.tvUplaod);
            raiseDisputeButton = (AppFontButton) v.findViewById(R.id.raise_disputes);
            resolvedIcon = (AppFontTextView) v.findViewById(R.id.sd_resolved_icon);
            uploadSeparator = v.findViewById(R.id.upload_seperator);
            disputeSeparator = v.findViewById(R.id.dispute_seperator);
            disputeReportedText = (AppFontTextView) v.findViewById(R.id.dispute_reported);
            courierName = (AppFontTextView) v.findViewById(R.id.courier_name);
            hosNoLabel = (AppFontTextView) v.findViewById(R.id.tvHOSNoLable);
            buttonBar = v.findViewById(R.id.manifest_order_list_item_button_bar);
            cancelOrderText = (AppFontTextView) v.findViewById(R.id.cancelOrderText);
            printNewManifestButton = (AppFontButton) v.findViewById(R.id.printnewmanifest);
        }
    }

    /**
     * Inner rather than static, so its click can reach the adapter's context, header flag and
     * notify methods.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        AppFontTextView helpText;
        View gotItButton;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            helpText = (AppFontTextView) itemView.findViewById(R.id.manifest_helpText);
            gotItButton = itemView.findViewById(R.id.textViewGotIt);
            gotItButton.setOnClickListener(this);
        }

        /**
         * Saves the dismissal first, so adapters built later start with the header hidden. It then
         * clears the flag before notifying, so the removal sees the reduced header count.
         */
        @Override
        public void onClick(View v) {
            AppPreferences.setDisputeItemTooltip(context, true);
            setHeaderVisible(false);
            notifyItemRemoved(getAdapterPosition());
        }
    }
}
