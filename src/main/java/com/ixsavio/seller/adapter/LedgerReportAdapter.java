/*
 * Drives a paged ledger report list whose header row, refreshed at position 0, shows stock and
 * inventory summaries, a date range picker and a send-report button. Loading the first page builds
 * one batch of three requests: ledger summary, inventory summary and the first ledger list page.
 * Their combined result reaches extractItems as a list. Later pages request only the ledger list.
 * extractItems stores each response, computes stock totals for the first selected facility and
 * returns the entries bindItem renders; the hasSummary and hasEntries flags decide which header
 * sections bindOtherView shows. The date fields, facility codes and seller code are read when a
 * request is built, so changing the range or facilities updates them first and then clears the
 * data.
 */
package com.ixsavio.seller.adapter;

import com.ixsavio.seller.dao.prefs.PrefManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.ixsavio.seller.R;
import com.ixsavio.seller.SDApplication;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.catalog.fragments.DateRangePickerFragment;
import com.ixsavio.seller.catalog.helper.CatalogHelper;
import com.ixsavio.seller.catalog.helper.CatalogTracker;
import com.ixsavio.seller.network.BatchRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.InventorySummary;
import com.ixsavio.seller.network.api.LedgerListApi;
import com.ixsavio.seller.network.api.LedgerSummary;
import com.ixsavio.seller.network.api.MailSdPlusReconReportApi;
import com.ixsavio.seller.network.model.response.InventorySummaryResponse;
import com.ixsavio.seller.network.model.response.LedgerListResponse;
import com.ixsavio.seller.network.model.response.LedgerSummaryResponse;
import com.ixsavio.seller.network.model.response.MailSDPlusReconcellationReportResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;
import app.ui.util.TextHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Ledger Report Adapter.
 */
public class LedgerReportAdapter extends NetworkListAdapter {

    /**
     * Used for inflation, request tags, progress and fragment calls; the code casts it to both
     * BaseActivity and AppCompatActivity, so it must be an activity of both kinds.
     */
    private Context context;

    //Ledger Summary
    private boolean hasSummary;
    /**
     * Last ledger summary response from a first-page batch; getLedgerEntry dereferences it, so
     * stock totals may only be computed after it is stored.
     */
    private LedgerSummaryResponse ledgerSummary;
    /**
     * Opening balance of the first selected facility, or null when that facility has no ledger
     * summary entry.
     */
    private Integer openingStock;
    /**
     * Opening balance (0 if absent) plus every summary entry count plus the damaged count; shown
     * in the header's closing stock field.
     */
    private Integer totalStock;
    /**
     * These four counters add up counts by transaction type in countTransactionType.
     * resetSummaryValues sets them back to null before each first-page load, so they reflect only
     * the latest batch.
     */
    private Integer returnCount;
    private Integer grnCount;
    private Integer shippedCount;
    private Integer outboundCount;

    //Inventory Summary
    private InventorySummaryResponse inventorySummary;
    /**
     * Filled from the first facility's inventory entry. This field and damagedCount both take its
     * bad-inventory value. All three counts are null when the entry is missing.
     */
    private Integer unfulfillableCount;
    private Integer damagedCount;
    private Integer qcRejectedCount;

    /**
     * totalStock minus the damaged and QC-rejected counts; null unless the unfulfillable and
     * damaged counts are present. Shown as the fulfillable inventory value.
     */
    private Integer closingStock;
    /**
     * Most recent ledger list response, replaced by every page, batched or single.
     */
    private LedgerListResponse ledgerList;
    /**
     * Copy of the selected facility codes sent with every request; only the first code feeds the
     * stock totals. Stays null until setFacilities receives a non-null list.
     */
    private ArrayList<String> facilityCodes;

    private CalendarDay fromDate;
    /**
     * Range in effect before the last confirmed change, kept only to report the old dates to
     * tracking.
     */
    private CalendarDay previousFromDate;
    private CalendarDay toDate;
    private CalendarDay previousToDate;
    /**
     * Day after toDate, sent as the end of the range by every request and by the mail report.
     */
    private CalendarDay exclusiveEndDate;
    private String sellerCode;
    private String warehouseCode;
    /**
     * Drives flHeader visibility; set per extracted page and cleared when the range changes.
     */
    private boolean hasEntries;
    /**
     * Counts non-empty pages, stopping at 3.
     */
    private int pageCount = 0;

    /**
     * supc is stored as sellerCode and sent as the supc parameter; the separate seller code in
     * requests comes from preferences. Both previous dates start equal to the current ones.
     */
    public LedgerReportAdapter(Context context, SuperRecyclerView listView, String warehouseCode, String supc, CalendarDay fromDate, CalendarDay toDate) {
        super(context, listView);
        this.context = context;
        this.sellerCode = supc;
        this.warehouseCode = warehouseCode;
        this.fromDate = fromDate;
        this.previousFromDate = fromDate;
        this.toDate = toDate;
        this.previousToDate = toDate;
        // Example: a toDate of 10 March gives an exclusiveEndDate of 11 March. nextDay advances a
        // CalendarDay built from toDate's calendar.
        this.exclusiveEndDate = nextDay(CalendarDay.from(toDate.getCalendar()));
    }

    public void onFilterChanged(boolean errorTarget) {

    }

    /*
     *Creates the ledger summary api call.
     */
    private LedgerSummary createLedgerSummaryRequest(BatchRequest.BatchListener batchListener) {
        // Tagged with the context, while the list request is tagged with the adapter itself.
        LedgerSummary.Builder builder = new LedgerSummary.Builder();
        builder.setTag(context);
        builder.setFrom(CatalogHelper.formatDateIso(fromDate));
        builder.setTo(CatalogHelper.formatDateIso(exclusiveEndDate));
        builder.setListener(batchListener);
        builder.setSupc(sellerCode);
        // Seller code read from preferences, empty when unset.
        builder.setSellerCode(PrefManager.getString("sellerCode", ""));
        builder.setFacilityCodes(facilityCodes);
        return builder.build();
    }

    /*
     *Creates the ledger list api call.
     */
    private LedgerListApi createLedgerListRequest(ResponseCallback callback, int start) {
        LedgerListApi.Builder listBuilder = new LedgerListApi.Builder();
        listBuilder.withTag(this);
        listBuilder.withFrom(CatalogHelper.formatDateIso(fromDate));
        listBuilder.withTo(CatalogHelper.formatDateIso(exclusiveEndDate));
        listBuilder.withStart(start);
        // The list request always asks for 10 entries, whatever page size buildRequest receives.
        listBuilder.withPageSize(10);
        listBuilder.withSupc(sellerCode);
        listBuilder.withListener(callback);
        listBuilder.withSellerCode(PrefManager.getString("sellerCode", ""));
        listBuilder.withFacilityCodes(facilityCodes);
        return listBuilder.build();

    }

    /*
     *Creates the inventory summary api call.
     */
    private InventorySummary createInventoryRequest(BatchRequest.BatchListener batchListener) {
        InventorySummary.Builder builder = new InventorySummary.Builder();
        builder.withTag(context);
        builder.withSupc(sellerCode);
        builder.withFacilityCodes(facilityCodes);
        builder.withSellerCode(PrefManager.getString("sellerCode", ""));
        builder.withListener(batchListener);
        return builder.build();
    }

    /*
     *Triggered when entire data is received. This is used to retrieve all the data required for totals,
     * summary and toggling view visibility.
     */
    @Override
    protected List<LedgerListResponse.LedgerEntries> extractItems(Object data) {
        // A List comes from the first-page batch. Each response is routed by type, and unknown
        // types are ignored.
        if (data instanceof List) {
            for (Object renotify : (List<?>) data) {
                if (renotify instanceof LedgerSummaryResponse) {
                    setLedgerSummary((LedgerSummaryResponse) renotify);
                } else if (renotify instanceof InventorySummaryResponse) {
                    setInventorySummary((InventorySummaryResponse) renotify);
                } else if (renotify instanceof LedgerListResponse) {
                    setLedgerList((LedgerListResponse) renotify);
                }
            }
            // Flags and totals are settled before entries are extracted. setLoading(false)
            // balances the setLoading(true) made when the batch was built.
            hasSummary = true;
            setLoading(false);
            computeStockTotals();
            return extractLedgerEntries(getLedgerList());

        }
        // Later pages arrive as a single ledger list response; the summaries and totals from the
        // batch stay as they were.
        setLedgerList((LedgerListResponse) data);
        return extractLedgerEntries(getLedgerList());

    }

    /*
     *Extract ledger entries, if any.
     */
    private List<LedgerListResponse.LedgerEntries> extractLedgerEntries(LedgerListResponse list) {
        // Entries are returned only when the response reports success and holds at least one
        // entry.
        if (list != null && list.isSuccessful()) {
            if (list.getLedgerEntries() != null && list.getLedgerEntries().size() > 0) {
                if (pageCount < 3) {
                    pageCount++;
                }
                hasEntries = true;
                list.getTotalCount();
                hasSummary = true;
                // Redraws the header row so flHeader follows hasEntries and the summaries appear
                // once hasSummary is set.
                notifyItemChanged(0);
                return list.getLedgerEntries();
            }
        }
        // A null, failed or empty response yields an empty list and hides the transaction details
        // header.
        hasEntries = false;
        hasSummary = true;
        notifyItemChanged(0);
        return new ArrayList<>();
    }

    /*
     *Computes opening, total and closing stock from the ledger and inventory summaries
     * of the first selected facility.
     */
    private void computeStockTotals() {

        // Every lookup uses only facilityCodes.get(0). With codes [A, B], only A's summaries
        // count.
        if (facilityCodes != null && facilityCodes.size() != 0 && getLedgerEntry(facilityCodes.get(0)) != null) {
            openingStock = getLedgerEntry(facilityCodes.get(0)).getOpeningBalance();
        } else {
            openingStock = null;
        }

        if (facilityCodes != null && facilityCodes.size() != 0 && getInventoryEntry(facilityCodes.get(0)) != null) {
            unfulfillableCount = getInventoryEntry(facilityCodes.get(0)).getBadInventory();
            damagedCount = getInventoryEntry(facilityCodes.get(0)).getBadInventory();
            qcRejectedCount = getInventoryEntry(facilityCodes.get(0)).getQcRejected();
        } else {
            unfulfillableCount = null;
            damagedCount = null;
            qcRejectedCount = null;
        }

        // Starts from the opening balance, or 0 when it is absent.
        totalStock = openingStock != null ? openingStock : 0;
        if (facilityCodes != null && facilityCodes.size() > 0) {
            LedgerSummaryResponse.LedgerEnterDataType summary = getLedgerEntry(facilityCodes.get(0));
            if (summary != null && summary.getLedgerEntryDTOs() != null && summary.getLedgerEntryDTOs().size() > 0) {
                // Each summary entry both feeds the per-type counters and adds its count to the
                // running total; a null entry or null count adds 0.
                for (LedgerSummaryResponse.LedgerEnterDataType.LedgerEntryDTOs summaryLedger : summary.getLedgerEntryDTOs()) {
                    countTransactionType(summaryLedger);
                    totalStock = totalStock != null ?
                            totalStock + (summaryLedger != null && summaryLedger.getCount() != null ? summaryLedger.getCount() : 0) : null;
                }
            }
        }
        // Worked example: opening 100, entry counts 20 and -5 give 115; a damaged count of 3 makes
        // totalStock 118. With a QC-rejected count of 2, closingStock is 118 - (3 + 2) = 113.
        totalStock = totalStock + (damagedCount != null ? damagedCount : 0);
        closingStock = totalStock != null && unfulfillableCount != null && damagedCount != null ? totalStock - (damagedCount + qcRejectedCount) : null;

    }

    /**
     * Entries with a null or empty type or a null count are skipped, and types other than the four
     * listed are ignored. Example: GRN counts 5 and 7 leave grnCount at 12.
     */
    private void countTransactionType(LedgerSummaryResponse.LedgerEnterDataType.LedgerEntryDTOs summaryLedger) {
        if (summaryLedger != null && !TextUtils.isEmpty(summaryLedger.getTransactionType()) && summaryLedger.getCount() != null) {
            switch (summaryLedger.getTransactionType()) {
                case "GRN":
                    grnCount = (grnCount != null ? grnCount : 0) + summaryLedger.getCount();
                    break;
                case "OUTBOUND_GATE_PASS":
                    outboundCount = (outboundCount != null ? outboundCount : 0) + summaryLedger.getCount();
                    break;
                case "RETURN":
                    returnCount = (returnCount != null ? returnCount : 0) + summaryLedger.getCount();
                    break;
                case "SALE_ORDER_DISPATCH":
                    shippedCount = (shippedCount != null ? shippedCount : 0) + summaryLedger.getCount();
                    break;
            }
        }
    }

    /**
     * Calendar.add rolls over month and year, so 31 January becomes 1 February and 31 December
     * becomes 1 January.
     */
    private CalendarDay nextDay(CalendarDay date) {
        Calendar calendar = date.getCalendar();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        CalendarDay nextDay = new CalendarDay(calendar);
        return nextDay;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        // Each ledger entry row uses the transaction details card layout.
        View bullet = LayoutInflater.from(context).inflate(R.layout.ledger_report_transaction_details_card_item, parent, false);
        return new EntryViewHolder(bullet);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Object data, int position) {
        // A null item leaves the recycled row's previous text in place.
        LedgerListResponse.LedgerEntries item = (LedgerListResponse.LedgerEntries) data;
        if (item != null) {
            EntryViewHolder viewHolder = ((EntryViewHolder) holder);
            viewHolder.tvTransactionType.setText(AppUtils.valueOrNotApplicable(context, item.getTransactionType()));
            viewHolder.tvTransactionId.setText(AppUtils.valueOrNotApplicable(context, item.getTransactionIdentifier()));
            viewHolder.tvLocation.setText(AppUtils.valueOrNotApplicable(context, item.getFacility()));
            viewHolder.tvQuantity.setText(AppUtils.formatInteger(context, item.getChangedQuantity()));
            viewHolder.tvStockBalance.setText(AppUtils.formatInteger(context, item.getNewBalance()));
            // The transaction timestamp is in milliseconds and is formatted by CatalogHelper.
            viewHolder.tvTransactionDate.setText(CatalogHelper.formatDateMillis(item.getTransactionTimestamp()));
        }
    }

    @Override
    protected RecyclerView.ViewHolder createOtherViewHolder(ViewGroup parent, int viewType) {
        // The header row carries the date range, the summaries and the send button.
        View header = LayoutInflater.from(context).inflate(R.layout.ledger_report_header, parent, false);
        return new HeaderViewHolder(header);
    }

    @Override
    protected void bindOtherView(RecyclerView.ViewHolder holder, int position) {

        HeaderViewHolder viewHolder = ((HeaderViewHolder) holder);

        // hasSummary is false after a date change, which hides both summary sections until the
        // next extraction sets it again.
        if (hasSummary) {
            if (getLedgerSummary() != null) {
                viewHolder.llStockSummary.setVisibility(View.VISIBLE);
                viewHolder.tvOpeningStockValue.setText(AppUtils.formatInteger(context, openingStock));
                // The closing stock field shows totalStock, not closingStock.
                viewHolder.tvClosingStockValue.setText(AppUtils.formatInteger(context, totalStock));
                viewHolder.tvDamagedValue.setText(AppUtils.formatInteger(context, damagedCount));
                bindSummaryValues(viewHolder);
            } else {
                viewHolder.llStockSummary.setVisibility(View.GONE);
            }
            if (getInventorySummary() != null) {
                viewHolder.llInventorySummary.setVisibility(View.VISIBLE);
                viewHolder.tvQcRejectedValue.setText(AppUtils.formatInteger(context, qcRejectedCount));
                viewHolder.tvUnfulfillableValue.setText(AppUtils.formatInteger(context, unfulfillableCount));
                // The fulfillable field shows closingStock.
                viewHolder.tvFulfillableValue.setText(AppUtils.formatInteger(context, closingStock));
            } else {
                viewHolder.llInventorySummary.setVisibility(View.GONE);
            }
        } else {
            viewHolder.llStockSummary.setVisibility(View.GONE);
            viewHolder.llInventorySummary.setVisibility(View.GONE);
        }

        if (hasEntries) {
            viewHolder.flHeader.setVisibility(View.VISIBLE);
        } else {
            viewHolder.flHeader.setVisibility(View.GONE);
        }
    }

    /**
     * outboundCount (OUTBOUND_GATE_PASS) is shown in the RTV field.
     */
    private void bindSummaryValues(HeaderViewHolder viewHolder) {
        viewHolder.tvGrnValue.setText(AppUtils.formatInteger(context, grnCount));
        viewHolder.tvRtvValue.setText(AppUtils.formatInteger(context, outboundCount));
        viewHolder.tvShippedValue.setText(AppUtils.formatInteger(context, shippedCount));
        viewHolder.tvReturnsValue.setText(AppUtils.formatInteger(context, returnCount));
    }

    @Override
    protected boolean hasFooter() {
        return true;
    }

    /**
     * Counts outstanding loads so the progress indicator hides only at zero. Example: one batch
     * raises it to 1 and shows progress; its response or error brings it back to 0 and hides it.
     */
    private int loadingDepth = 0;

    private void setLoading(boolean toggle) {
        if (toggle)
            loadingDepth++;
        else
            loadingDepth--;

        if (loadingDepth > 0)
            ((BaseActivity) context).showProgress();
        else
            ((BaseActivity) context).hideProgress();

    }

    @Override
    protected PendingRequest buildRequest(int startIndex, int pageSize, ResponseCallback callback, boolean refined) {
        // A fresh batch listener is made for every request built. Within the batch, all three
        // requests share it.
        BatchRequest.BatchListener batchListener = new BatchRequest.BatchListener(this);
        // Only the first page loads the summaries; the batch sends all three requests together.
        if (startIndex == 0) {
            setLoading(true);
            // Counters are cleared before the batch, so the next computeStockTotals does not add
            // to old values.
            resetSummaryValues();
            List<PendingRequest> list = new ArrayList<>();
            list.add(createLedgerSummaryRequest(batchListener));
            list.add(createInventoryRequest(batchListener));
            list.add(createLedgerListRequest(batchListener, startIndex));
            return new BatchRequest(list, batchListener);
        } else {
            // Later pages are tracked and fetched alone, using the page callback from the base
            // adapter.
            CatalogTracker.trackLedgerPagination(warehouseCode, sellerCode);
            return createLedgerListRequest(callback, startIndex);
        }
    }

    private void resetSummaryValues() {
        returnCount = null;
        grnCount = null;
        shippedCount = null;
        outboundCount = null;
    }

    @Override
    protected void onLoadError(VolleyError error) {
        // Balances the increment made for a first-page batch so progress is hidden after a
        // failure.
        setLoading(false);
    }

    @Override
    public int countItems(Object items) {
        // For a single page the total comes straight from the response. For a batch it stays 0
        // when no ledger list is present or its total is null.
        int count = 0;
        if (items instanceof LedgerListResponse) {
            return ((LedgerListResponse) items).getTotalCount();
        } else {
            List<?> list = (List<?>) items;
            for (Object item : list) {
                // the last ledger list in the batch decides the count
                if (item instanceof LedgerListResponse) {
                    count = ((LedgerListResponse) item).getTotalCount() != null ? ((LedgerListResponse) item).getTotalCount() : 0;
                }
            }
        }
        return count;
    }

    /**
     * Static and built with the application context because it holds no adapter or activity; every
     * sendReport call shares it.
     */
    public static ResponseCallback<MailSDPlusReconcellationReportResponse> mailReportListener = new ResponseCallback<MailSDPlusReconcellationReportResponse>() {

        @Override
        public void onResponse(MailSDPlusReconcellationReportResponse response) {
            // Success with mail sent gives a fixed message, mail failure shows its cause, and a
            // missing payload shows "N/A".
            if (response != null && response.isSuccessful()) {
                if (response.getPayload() != null) {
                    if (response.getPayload().isMailSuccess()) {
                        Toast.makeText(SDApplication.getAppContext(), "An email has been sent to your registered email id", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SDApplication.getAppContext(), AppUtils.valueOrNotApplicable(SDApplication.getAppContext(), response.getPayload().getMailFailureCause()), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SDApplication.getAppContext(), "N/A", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A null response passes a null message, which valueOrNotApplicable turns into its
                // fallback text.
                Toast.makeText(SDApplication.getAppContext(), AppUtils.valueOrNotApplicable(SDApplication.getAppContext(), response != null ? response.getErrorMessage() : null), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Any exception while showing the toast is printed and swallowed so the callback never
            // throws.
            try {
                if (error instanceof NoConnectionError) {
                    Toast.makeText(SDApplication.getAppContext(), SDApplication.getAppContext().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SDApplication.getAppContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /*
     *Ledger Entries ViewHolder
     */
    public class EntryViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views of one ledger entry card, filled by bindItem.
         */
        private AppFontTextView tvTransactionType;
        private AppFontTextView tvQuantity;
        private AppFontTextView tvTransactionDate;
        private AppFontTextView tvLocation;
        private AppFontTextView tvTransactionId;
        private AppFontTextView tvStockBalance;

        public EntryViewHolder(View itemView) {
            super(itemView);
            tvTransactionType = (AppFontTextView) itemView.findViewById(R.id.tvTransactionType);
            tvQuantity = (AppFontTextView) itemView.findViewById(R.id.tvQuantity);
            tvTransactionDate = (AppFontTextView) itemView.findViewById(R.id.tvTransactionDate);
            tvLocation = (AppFontTextView) itemView.findViewById(R.id.tvLocation);
            tvTransactionId = (AppFontTextView) itemView.findViewById(R.id.tvTransactionId);
            tvStockBalance = (AppFontTextView) itemView.findViewById(R.id.tvStockBalance);
        }

    }

    /*
    * Ledger header ViewHolder
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder implements DateRangePickerFragment.DateRangeListener {

        /**
         * Views of the header row, plus the date picker shown from it.
         */
        private LinearLayout llDateRange;
        private AppFontTextView tvFromDate;
        private AppFontTextView tvToDate;
        private LinearLayout llStockSummary;
        private LinearLayout llInventorySummary;
        private FrameLayout flHeader;
        private DateRangePickerFragment datePicker;
        private AppFontTextView tvFulfillableValue;
        private AppFontTextView tvUnfulfillableValue;
        private AppFontTextView tvQcRejectedValue;
        private AppFontTextView tvGrnValue;
        private AppFontTextView tvShippedValue;
        private AppFontTextView tvRtvValue;
        private AppFontTextView tvReturnsValue;
        private AppFontTextView tvDamagedValue;
        private AppFontTextView tvOpeningStockValue;
        private AppFontTextView tvClosingStockValue;
        private AppFontButton sendButton;

        public HeaderViewHolder(View view) {
            super(view);
            tvFromDate = (AppFontTextView) view.findViewById(R.id.tvLedgerFromDate);
            tvToDate = (AppFontTextView) view.findViewById(R.id.tvLedgerToDate);
            llStockSummary = (LinearLayout) view.findViewById(R.id.llStockSummary);
            llInventorySummary = (LinearLayout) view.findViewById(R.id.llInventorySummary);
            llDateRange = (LinearLayout) view.findViewById(R.id.llDateRange);
            flHeader = (FrameLayout) view.findViewById(R.id.flTransactionDetailsHeader);
            sendButton = (AppFontButton) view.findViewById(R.id.btnSendReport);
            tvFulfillableValue = (AppFontTextView) view.findViewById(R.id.tvFulfillableInventoryValue);
            tvUnfulfillableValue = (AppFontTextView) view.findViewById(R.id.tvUnfulfillableInventoryValue);
            tvQcRejectedValue = (AppFontTextView) view.findViewById(R.id.tvQcRejectedValue);
            tvGrnValue = (AppFontTextView) view.findViewById(R.id.tvGRNValue);
            tvShippedValue = (AppFontTextView) view.findViewById(R.id.tvShippedValue);
            tvRtvValue = (AppFontTextView) view.findViewById(R.id.tvRTVValue);
            tvReturnsValue = (AppFontTextView) view.findViewById(R.id.tvReturnsValue);
            tvDamagedValue = (AppFontTextView) view.findViewById(R.id.tvDamagedInventoryValue);
            tvOpeningStockValue = (AppFontTextView) view.findViewById(R.id.tvOpeningStockValue);
            tvClosingStockValue = (AppFontTextView) view.findViewById(R.id.tvClosingStockValue);
            LinearLayout llLedgerSummary = (LinearLayout) view.findViewById(R.id.llLedgerSummary);

            // The dates are shown from the adapter fields when the holder is created and are
            // updated again in onRangeConfirmed.
            tvFromDate.setText(CatalogHelper.formatCalendarDay(fromDate));
            tvToDate.setText(CatalogHelper.formatCalendarDay(toDate));

            llDateRange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFilterChanged(true);
                    datePicker = new DateRangePickerFragment();
                    // Earliest day the picker offers.
                    datePicker.setMinDate(new CalendarDay(2016, 1, 1));
                    // This holder is the range listener, so confirming a range calls
                    // onRangeConfirmed.
                    datePicker.setRangeListener(getHolder());
                    Bundle args = new Bundle();
                    // The current range is passed under these keys so the picker can start from
                    // it.
                    args.putParcelable("ledger_from_date", fromDate);
                    args.putParcelable("ledger_to_date", toDate);
                    datePicker.setArguments(args);
                    datePicker.show(((AppCompatActivity) context).getSupportFragmentManager(), "Ledger Date");
                }
            });

            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tracking events are sent before the report request is built.
                    CatalogTracker.trackLedgerReportEmail(warehouseCode, sellerCode);
                    CatalogTracker.trackLedgerEmailAction();
                    CatalogTracker.trackLedgerReportTransaction();
                    sendReport();
                }
            });
        }

        /*
         *Update dates in API calls triggered by DatePicker.
         */
        @Override
        public void onRangeConfirmed(CalendarDay fromDate, CalendarDay toDate) {

            // An end day before the start day shows a toast and changes nothing; an equal start
            // and end day is accepted.
            if (toDate.isBefore(fromDate)) {
                TextHelper.showShortToast(context, "TO date cannot be less than FROM date");
                return;
            }

            CalendarDay oldEndDate = LedgerReportAdapter.this.exclusiveEndDate;
            // The exclusive end is derived from the new toDate before the other fields change.
            LedgerReportAdapter.this.exclusiveEndDate = nextDay(CalendarDay.from(toDate.getCalendar()));
            // Old dates are taken from the previous fields before they are overwritten, so
            // tracking receives the range confirmed before this one.
            String oldFrom = CatalogHelper.formatDateIso(previousFromDate);
            String oldTo = CatalogHelper.formatDateIso(previousToDate);
            // The current range becomes the previous range before the new dates are stored.
            LedgerReportAdapter.this.previousFromDate = LedgerReportAdapter.this.fromDate;
            LedgerReportAdapter.this.previousToDate = LedgerReportAdapter.this.toDate;
            LedgerReportAdapter.this.fromDate = fromDate;
            LedgerReportAdapter.this.toDate = toDate;
            String newFromText = CatalogHelper.formatDateIso(fromDate);
            String newToText = CatalogHelper.formatDateIso(toDate);
            tvFromDate.setText(CatalogHelper.formatCalendarDay(LedgerReportAdapter.this.fromDate));
            tvToDate.setText(CatalogHelper.formatCalendarDay(LedgerReportAdapter.this.toDate));
            // Runs after every date field is updated, because the request builders read these
            // fields when the next load is built.
            resetFilters();
            CatalogTracker.trackLedgerReportDateChange(oldFrom, oldTo, newFromText,newToText);
            CatalogTracker.trackLedgerDateFilter();
            if (datePicker != null)
                datePicker.dismiss();
        }

        /**
         * Hides both summaries and the entries header, redraws row 0, then clears the list through
         * the base adapter.
         */
        private void resetFilters() {
            onFilterChanged(true);
            hasSummary = false;
            hasEntries = false;
            LedgerReportAdapter.this.notifyItemChanged(0);
            clearData();
        }

        /**
         * Lets the anonymous click listener pass this holder, since this inside that listener is
         * the listener itself.
         */
        public HeaderViewHolder getHolder() {
            return HeaderViewHolder.this;
        }
    }

    /*
    Ledger Report getters and setter.
     */
    private LedgerSummaryResponse getLedgerSummary() {
        return ledgerSummary;
    }

    private void setLedgerSummary(LedgerSummaryResponse ledgerSummaryList) {
        this.ledgerSummary = ledgerSummaryList;
    }

    /**
     * Looks up the facility in the summary's entry map; null when the map is missing or empty.
     * Needs a stored ledger summary.
     */
    public LedgerSummaryResponse.LedgerEnterDataType getLedgerEntry(String facilityCode) {
        return getLedgerSummary().getLedgerEntries() != null && getLedgerSummary().getLedgerEntries().getEntries() != null && getLedgerSummary().getLedgerEntries().getEntries().size() != 0 ? getLedgerSummary().getLedgerEntries().getEntries().get(facilityCode) : null;
    }

    public InventorySummaryResponse getInventorySummary() {
        return inventorySummary;
    }

    public void setInventorySummary(InventorySummaryResponse inventorySummary) {
        this.inventorySummary = inventorySummary;
    }

    /**
     * Looks up the facility in the inventory entry map; null when the entries or map are missing.
     * Needs a stored inventory summary.
     */
    public InventorySummaryResponse.InventoryEntries.InventoryEntry getInventoryEntry(String facilityCode) {
        return getInventorySummary().getInventoryEntries() != null && getInventorySummary().getInventoryEntries().getInventoryEntryMap() != null && getInventorySummary().getInventoryEntries().getInventoryEntryMap() != null ?
                getInventorySummary().getInventoryEntries().getInventoryEntryMap().get(facilityCode) : null;
    }

    public LedgerListResponse getLedgerList() {
        return ledgerList;
    }

    public void setLedgerList(LedgerListResponse ledgerList) {
        this.ledgerList = ledgerList;
    }

    /**
     * Copies the checked codes into a new list; a null argument keeps the old codes. Data is
     * cleared either way.
     */
    public void setFacilities(ArrayList<String> checkedFacilities) {
        if (checkedFacilities != null) {
            this.facilityCodes = new ArrayList<>();
            this.facilityCodes.addAll(checkedFacilities);
        }
        clearData();
    }

    /*
     * Sends ledger report to email id.
     */
    private void sendReport() {
        // The mail request uses the dashed date format and the static listener; its end date is
        // the exclusive end, one day after toDate.
        MailSdPlusReconReportApi.Builder sdPlusReconBuilder = new MailSdPlusReconReportApi.Builder();
        sdPlusReconBuilder.setSupc(sellerCode);
        sdPlusReconBuilder.setFromDate(CatalogHelper.formatDateDashed(fromDate));
        sdPlusReconBuilder.setToDate(CatalogHelper.formatDateDashed(exclusiveEndDate));
        sdPlusReconBuilder.setListener(mailReportListener);
        sdPlusReconBuilder.build().execute();
    }
}
