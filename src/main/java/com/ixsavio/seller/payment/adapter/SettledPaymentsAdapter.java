/*
 * Drives a payments list that shows an unsettled-payments summary row above settled-payment rows
 * grouped by date, and can run a ShowcaseView walkthrough over them. Each load started by
 * buildRequest clears a set of status flags and sets up three requests: on-hold status, unsettled
 * totals, and one page of settled payments. The first two report to listeners in this class; the
 * settled response passes through the base adapter into extractItems. updateState combines the
 * flags: once all three succeed, a later bind may start the tutorial, and once each has succeeded
 * or failed, the progress indicator is hidden. Binding reads the same flags, and binding settled
 * rows also lowers the from-date sent with the next page.
 */
package com.ixsavio.seller.payment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.home.helper.BadgeCountState;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.PaymentsOnHold;
import com.ixsavio.seller.network.api.SettledPaymentsApi;
import com.ixsavio.seller.network.api.UnsettledPayments;
import com.ixsavio.seller.network.model.response.PaymentOnHoldResponse;
import com.ixsavio.seller.network.model.response.SettledPaymentResponse;
import com.ixsavio.seller.network.model.response.SettledPaymentResponse.Payload.SettledPaymentList;
import com.ixsavio.seller.network.model.response.SettledPaymentResponse.Payload.SettledPaymentList.PaymentList;
import com.ixsavio.seller.network.model.response.UnsettledPaymentResponse;
import com.ixsavio.seller.analytics.LoadingListener;
import com.ixsavio.seller.analytics.PaymentAnalytics;
import com.ixsavio.seller.analytics.SettledPaymentListener;
import com.ixsavio.seller.payments.ui.CommissionInvoicesFragment;
import com.ixsavio.seller.payments.ui.PaymentsFragment;
import com.ixsavio.seller.search.activity.SearchActivity;
import com.ixsavio.seller.search.interfaces.SearchType;
import com.ixsavio.seller.tracking.TrackingUtils;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.seller.util.Logger;

import app.ui.util.TextHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SettledPaymentsAdapter extends NetworkListAdapter<SettledPaymentResponse, SettledPaymentList> {
    /**
     * Date of the row just before the one being bound. bindItem sets it on every bind, and
     * bindSettledRow compares against it to decide on a date header. Null means there is no
     * previous row, and that always shows the header.
     */
    Long previousPaymentDate = null;
    /**
     * Static, so every instance of the adapter shares one value. Here only updateState writes it,
     * setting it true once each of the three requests has either succeeded or failed.
     */
    public static boolean allLoaded;
    /**
     * The constructor's context cast to HomeActivity. It is used to look up tutorial target views
     * by id and to open other screens from zero-state buttons.
     */
    final HomeActivity activity;

    private final LayoutInflater inflater;
    /**
     * Passed as the tag of every request built here. Its parent fragment must be a
     * PaymentsFragment, because the constructor casts it.
     */
    private final CommissionInvoicesFragment fragment;
    private final SuperRecyclerView recyclerView;
    private final Context context;
    /**
     * Busy and progress controller. Binds set it not busy once a row has content, and the end of a
     * load round hides its progress.
     */
    private LoadingListener listController;
    /**
     * Last unsettled response that passed the null checks, or null after an unsuccessful or failed
     * unsettled request. bindUnsettledRow reads it on every bind of the summary row.
     */
    private UnsettledPaymentResponse unsettledResponse = null;
    /**
     * The succeeded and error flags pair up per request: unsettled, settled and on-hold.
     * buildRequest clears all six at the start of a round and the callbacks set them, so
     * updateState can tell how far the round has got.
     */
    private boolean unsettledSucceeded = false;
    private boolean settledSucceeded = false;
    private boolean unsettledError = false;
    private boolean settledError = false;
    private boolean onHoldError = false;
    private boolean onHoldSucceeded = false;
    /**
     * Payload of the last valid on-hold response, read by bindUnsettledRow for the on-hold note.
     * buildRequest does not clear it, so it carries over into the next round until a new valid
     * response replaces it.
     */
    private PaymentOnHoldResponse.Payload onHoldPayload = null;
    private SettledPaymentListener callbacks;
    /**
     * When settledEmpty and unsettledEmpty are both set, the rows switch to the zero state and
     * canLoadMore stops paging. buildRequest clears both at the start of each load.
     */
    private boolean settledEmpty = false;
    private boolean unsettledEmpty = false;
    /**
     * Once a bind sets this, later binds keep the zero state. Only a non-empty settled page or a
     * non-empty unsettled response clears it.
     */
    private boolean showZeroState = false;
    /**
     * Set when an outstanding or payable COD transaction count is positive. Step 3 of the tutorial
     * targets the COD transaction view only when this is set and the unsettled load succeeded.
     */
    private boolean hasCodTransactions = false;
    /**
     * Set only when the unsettled, settled and on-hold requests have all succeeded. bindItem posts
     * the tutorial only after that.
     */
    private boolean tutorialReady = false;
    /**
     * True only when the on-hold payload holds Boolean.TRUE. It makes updateState scroll the list
     * and changes the tutorial's bottom-margin formula.
     */
    private boolean paymentOnHold = false;
    final PaymentsFragment parentFragment;
    /**
     * Smallest from-date derived from bound settled rows: the previousDay value of their payment
     * dates. It is sent as the from-date of the next settled request, and a load from offset 0
     * resets it to null.
     */
    private Long bindUnsettledItem;
    /**
     * Static count of settled-row binds, shared by all instances and incremented in bindItem.
     */
    static int bindCount = 0;

    /**
     * The context must be a HomeActivity and the fragment must sit inside a PaymentsFragment,
     * because both are cast here and a mismatch throws ClassCastException. The list starts busy
     * until a bind with content clears it, and the base adapter's header row is switched off.
     */
    public SettledPaymentsAdapter(Context context, SuperRecyclerView recyclerView, LoadingListener listController, SettledPaymentListener callbacks, CommissionInvoicesFragment fragment) {
        super(fragment.getActivity(), recyclerView);
        this.context = context;
        this.recyclerView = recyclerView;
        this.listController = listController;

        this.callbacks = callbacks;
        listController.setBusy(true);

        inflater = LayoutInflater.from(context);
        this.fragment = fragment;
        this.parentFragment = (PaymentsFragment) fragment.getParentFragment();
        this.setShowHeader(false);
        bindUnsettledItem = null;
        activity = (HomeActivity) context;

    }

    /**
     * Stores the unsettled response (null after a failure) and rebinds every row. requestLayout
     * asks the inner RecyclerView to measure again, because the summary row's content has changed.
     */
    private void applyUnsettled(UnsettledPaymentResponse response) {
        this.unsettledResponse = response;
        notifyDataSetChanged();
        recyclerView.getRecyclerView().requestLayout();
    }

    /**
     * Two timestamps match when DateFormatter.toDate gives them equal string forms. A null on
     * either side counts as different, so the first row, whose previous date is null, always gets
     * a date header.
     */
    private boolean isSameDate(Long date1, Long date2) {
        if (date1 == null || date2 == null || date1.toString().isEmpty() || date2.toString().isEmpty()) {
            return false;
        }
        String v1 = DateFormatter.toDate(date1).toString();
        String v2 = DateFormatter.toDate(date2).toString();
        return v1.equals(v2);
    }

    /**
     * A one-element list holding null. bindSettledRow treats a null item as the placeholder row
     * that shows an empty or error message, so returning this list puts exactly one message row in
     * the list instead of none.
     */
    private List<SettledPaymentList> placeholderList() {
        List<SettledPaymentList> list = new ArrayList<>();
        list.add(null);
        return list;
    }

    /**
     * Moves the time back one day before passing it to DateFormatter.getStartOfDay. For example,
     * 1,000,000,000 ms becomes 913,600,000 ms ahead of that call. Null stays null.
     */
    private Long previousDay(Long mili) {
        if (mili == null) {
            return null;
        }
        // 1000 * 60 * 60 * 24 = 86,400,000, computed in int arithmetic. It fits because it is far
        // below Integer.MAX_VALUE.
        final long DAY_IN_MILI = (1000 * 60 * 60 * 24);
        mili = mili - DAY_IN_MILI;
        return DateFormatter.getStartOfDay(mili);
    }

    /**
     * Each response handler calls this after setting its own flag, so it can run up to three times
     * per round and acts on whichever combination has arrived. The first block needs three
     * successes; the second needs each request finished either way.
     */
    private void updateState() {
        if (unsettledSucceeded && settledSucceeded && onHoldSucceeded) {
            tutorialReady = true;
            // When payments are on hold and the tutorial flag is still set, the list scrolls down
            // before the tutorial runs. The distance is three times the summary view's bottom, so
            // a bottom of 150 px scrolls 450 px; 200 px is used when that view is not found.
            if (paymentOnHold && TrackingUtils.readFlag(context, "chpayments", true)) {
                View view = activity.findViewById(R.id.txtv_unsettledpayments);
                int scrollDist = 200;
                if (view != null) {
                    scrollDist = view.getBottom() * 3;
                }
                recyclerView.smoothScrollBy(0, scrollDist);
                notifyDataSetChanged();
            }
            notifyDataSetChanged();
        }
        // Completion test: each request has succeeded or failed. For example, a failed unsettled
        // request with settled and on-hold succeeded passes this test, while the first block above
        // did not fire.
        if ((unsettledSucceeded || unsettledError) && (settledSucceeded || settledError) && (onHoldSucceeded || onHoldError)) {
            allLoaded = true;
            notifyDataSetChanged();
            listController.hideProgress();
        }

    }

    @Override
    protected ApiRequest buildRequest(int offset, int limit, ResponseCallback<SettledPaymentResponse> callback, final boolean forceRefresh) {
        unsettledSucceeded = false;
        settledSucceeded = false;
        unsettledError = false;
        onHoldSucceeded = false;
        onHoldError = false;
        settledError = false;
        settledEmpty = false;
        unsettledEmpty = false;

        // Pagination analytics run only for offsets above 10. Offset 10 itself is not tracked, but
        // offset 20 is.
        if (offset > 10) {
            PaymentAnalytics.trackPagination();
        }
        // The on-hold request is tagged with the fragment and uses onHoldListener. forceRefresh is
        // passed to it through setRetained.
        PaymentsOnHold.Builder builder = new PaymentsOnHold.Builder();
        builder.withTag(fragment);
        builder.withListener(onHoldListener);
        builder.build().setRetained(forceRefresh);
        // Local class whose constructor builds the unsettled request with itself as the listener,
        // so creating an instance is what sets up the request. Its callbacks capture forceRefresh
        // and work directly on the adapter's fields.
        class UnsettledRequestListener implements ResponseCallback<UnsettledPaymentResponse> {
            public UnsettledRequestListener() {
                UnsettledPayments.UnsettledPaymentsBuilder unsettledBuilder = new UnsettledPayments.UnsettledPaymentsBuilder();
                unsettledBuilder.withTag(fragment);
                unsettledBuilder.withListener(this);
                unsettledBuilder.build().setRetained(forceRefresh);
            }

            @Override
            public void onResponse(UnsettledPaymentResponse response) {
                // A response missing the payload or either breakup counts as an error without
                // calling applyUnsettled. unsettledResponse keeps its last value, so the summary
                // can still show an earlier valid response.
                if (response == null || response.getPayload() == null || response.getPayload().getOutstandingBreakup() == null
                        || response.getPayload().getPayableBreakup() == null) {
                    unsettledError = true;
                    updateState();
                    return;
                }
                if (response.isSuccessful()) {
                    unsettledSucceeded = true;
                    applyUnsettled(response);
                    // The unsettled side counts as empty when both the outstanding COD and NCOD
                    // transaction counts are null or 0. For example, COD 0 with NCOD null is
                    // empty, while COD 3 with NCOD 0 is not. An empty result leaves showZeroState
                    // as it was.
                    if (((unsettledResponse.getPayload().getOutstandingBreakup().getCodTransactionCount() == null || (unsettledResponse.getPayload().getOutstandingBreakup().getCodTransactionCount() == 0 || String.valueOf(unsettledResponse.getPayload().getOutstandingBreakup().getCodTransactionCount()).isEmpty())) || unsettledResponse.getPayload().getOutstandingBreakup().getCodTransactionCount() == null) && ((unsettledResponse.getPayload().getOutstandingBreakup().getNcodTransactionCount() == null || (unsettledResponse.getPayload().getOutstandingBreakup().getNcodTransactionCount() == 0 || String.valueOf(unsettledResponse.getPayload().getOutstandingBreakup().getNcodTransactionCount()).isEmpty())) || unsettledResponse.getPayload().getOutstandingBreakup().getNcodTransactionCount() == null)) {
                        unsettledEmpty = true;
                    } else {
                        showZeroState = false;
                    }
                    updateState();
                } else {
                    // A payload that is present but not successful is handled like a failed
                    // request: the stored response is cleared, so the summary shows the
                    // unable-to-load text.
                    unsettledError = true;
                    applyUnsettled(null);
                    updateState();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                unsettledError = true;
                applyUnsettled(null);
                updateState();
                listController.hideProgress();
                recyclerView.hideProgress();
                if (error instanceof ServerError) {
                    TextHelper.showShortToast(context, context.getString(R.string.oops));
                }
            }
        }
        // Creating the listener is what sets up the unsettled request. The instance is not stored
        // here; it was handed to the builder as the listener.
        new UnsettledRequestListener();
        // A load from offset 0 drops the from-date, so the first page is requested with a null
        // from-date.
        if (offset == 0)
            bindUnsettledItem = null;
        SettledPaymentsApi.Builder settledBuilder = new SettledPaymentsApi.Builder();
        // The offset sent is always 0, and the page size is 10. Paging moves through the from-date
        // instead, which bindSettledRow lowers as older rows are bound.
        settledBuilder.withOffset(0);
        settledBuilder.withTag(fragment);
        settledBuilder.withFromDate(bindUnsettledItem);
        settledBuilder.withSize(10);
        settledBuilder.withListener(callback);
        ApiRequest settledRequest = settledBuilder.build();

        return settledRequest;
    }

    /**
     * Listener for the on-hold request. A null response or payload counts as an error. Otherwise
     * the payload is stored, paymentOnHold is derived from it, and every row rebinds so the
     * on-hold block in the summary updates.
     */
    ResponseCallback<PaymentOnHoldResponse> onHoldListener = new ResponseCallback<PaymentOnHoldResponse>() {
        @Override
        public void onResponse(PaymentOnHoldResponse response) {

            if (response == null || response.getPayload() == null) {
                onHoldError = true;
                updateState();
            } else {
                onHoldSucceeded = true;
                onHoldPayload = response.getPayload();
                // Boolean.TRUE.equals treats a null on-hold value in the payload as not on hold.
                paymentOnHold = onHoldPayload != null && Boolean.TRUE.equals(onHoldPayload.getPaymentOnHold());
                notifyDataSetChanged();
                updateState();
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Hides both progress indicators. A NoConnectionError gets no further handling, and a
            // ServerError shows a short toast.
            recyclerView.hideProgress();
            listController.hideProgress();
            if (error instanceof NoConnectionError) {
            } else if (error instanceof ServerError) {
                TextHelper.showShortToast(context, context.getString(R.string.oops));
            }
        }
    };

    @Override
    public int countItems(SettledPaymentResponse response) {
        // A non-empty page reports Integer.MAX_VALUE as the count. A null response, missing
        // payload, or null or empty list reports the number of items already held; for example, 30
        // held items plus an empty page gives 30.
        if (response == null || response.getPayload() == null || response.getPayload().getPaymentList() == null || response.getPayload().getPaymentList().isEmpty()) {
            return items.size();
        }
        return Integer.MAX_VALUE;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, SettledPaymentList item, int position) {
        // Binds one settled row. The holder is reset first because it may be recycled from another
        // row. Then previousPaymentDate is taken from the item before this position, the row is
        // filled, and the tutorial may be posted.
        SettledPaymentViewHolder viewHolder = (SettledPaymentViewHolder) holder;

        viewHolder.showNotApplicable();

        // position - 1 indexes items directly. Position 0, an empty list and a null placeholder
        // before this row all give no previous date, and so a date header.
        if (items == null || items.isEmpty() || position < 1 || items.get(position - 1) == null)
            previousPaymentDate = null;
        else {
            previousPaymentDate = items.get(position - 1).getPaymentDate();
        }
        bindSettledRow(viewHolder, item);
        bindCount++;
        // The tutorial is posted on a bind while the flag is still set. It looks its targets up in
        // the activity, so it starts, and clears the flag, only once the rows it points at (the
        // unsettled summary and a settled row) are attached; until then a later bind posts it again.
        if (activity != null && tutorialReady && TrackingUtils.readFlag(context, "chpayments", true)) {
            // The tutorial is posted rather than shown at once, so the check and the lookup of its
            // target views happen after the current bind pass.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // isAdded is checked again inside the runnable, because the fragment can be
                    // detached by the time it runs.
                    if (parentFragment.isAdded() && TrackingUtils.readFlag(context, "chpayments", true)
                            && activity.findViewById(R.id.txtv_unsettledpayments) != null
                            && activity.findViewById(R.id.settledpayments) != null) {
                        showTutorial();
                        TrackingUtils.trackScreen(parentFragment, null);
                    }
                }
            });
        }

    }

    @Override
    protected void bindOtherView(RecyclerView.ViewHolder holder, int position) {
        // Binds the unsettled summary row. resetViews runs first because the holder may be
        // recycled and bindUnsettledRow sets only the views its branch needs.
        PaymentSummaryHolder viewHolder = (PaymentSummaryHolder) holder;
        viewHolder.resetViews();
        bindUnsettledRow(viewHolder);
    }

    @Override
    protected List<SettledPaymentList> extractItems(SettledPaymentResponse settledPaymentResponse) {

        // A null response skips this check and falls through to the empty case below, so it counts
        // as succeeded rather than as an error.
        if (settledPaymentResponse != null) {

            if (settledPaymentResponse.getPayload() == null || !settledPaymentResponse.isSuccessful()) {

                // updateState runs before the rows are returned, so the completion test sees the
                // error before this page is bound.
                settledError = true;
                updateState();
                return placeholderList();

            }
        }

        if (settledPaymentResponse != null && settledPaymentResponse.getPayload() != null && settledPaymentResponse.getPayload().getPaymentList() != null && !settledPaymentResponse.getPayload().getPaymentList().isEmpty()) {
            settledSucceeded = true;
            // A non-empty settled page clears showZeroState, since there are now settled rows to
            // show.
            showZeroState = false;
            updateState();
            return settledPaymentResponse.getPayload().getPaymentList();

        } else {
            settledSucceeded = true;
            updateState();
            // settledEmpty is set only when no rows are held at all. An empty later page after
            // earlier rows leaves it false, so the zero state never covers loaded data.
            if (items.isEmpty())
                settledEmpty = true;
            // During a refresh the placeholder is returned even if rows are held. With rows held
            // and no refresh, an empty page appends nothing.
            if (items.isEmpty() || isRefreshing()) {
                return placeholderList();
            }
        }
        return Collections.emptyList();
    }

    /**
     * Fills one settled row in one of three modes: the zero state when both sides are empty, a
     * message for a null placeholder item, or the payment breakdown in COD, NCOD and others
     * columns with an optional date header.
     */
    private void bindSettledRow(SettledPaymentViewHolder viewHolder, SettledPaymentList item) {

        // Once set here, the zero state stays set for later binds. This row gets no content in
        // this branch; bindUnsettledRow shows the zero-state panels in the summary row instead.
        if (showZeroState || (settledEmpty && unsettledEmpty)) {
            showZeroState = true;
            listController.setBusy(false);
        } else {
            if (item == null) {
                viewHolder.middleLayout.setVisibility(View.VISIBLE);
                viewHolder.hiddenImageLayout.setVisibility(View.VISIBLE);
                // A settled error shows the unable-to-load text. Otherwise the placeholder means
                // there were no settled payments.
                if (settledError) {
                    viewHolder.errorMessage.setText(context.getResources().getString(R.string.unabletoload));
                } else {
                    viewHolder.errorMessage.setText(context.getResources().getString(R.string.no_settled_payments));
                }
                listController.setBusy(false);
            } else {
                // An item with a null or empty payment list gets no content and leaves the busy
                // state as it was.
                if (item.getPaymentList() != null && !item.getPaymentList().isEmpty()) {
                    boolean codPresent = false;
                    boolean ncodPresent = false;
                    boolean isOthersPresent = false;
                    // Each entry is routed by its transaction type: cod, ncod or others, ignoring
                    // case. Entries with a null or empty type, or any other type, are skipped.
                    // When a list holds two entries of the same type, the later one overwrites the
                    // holder fields the earlier one set.
                    for (PaymentList paymentList : item.getPaymentList()) {
                        if (paymentList != null && !TextUtils.isEmpty(paymentList.getTransactionType())) {
                            if (paymentList.getTransactionType().equalsIgnoreCase("cod")) {

                                viewHolder.codPayment = paymentList;
                                viewHolder.codLabel.setText(R.string.cod);

                                // A null or empty amount shows the not-applicable string instead
                                // of a formatted currency value.
                                if (paymentList.getPaymentAmount() != null && !paymentList.getPaymentAmount().equals("")) {
                                    viewHolder.codValue.setText(AppUtils.formatCurrency(context, paymentList.getPaymentAmount(), true));
                                } else {
                                    viewHolder.codValue.setText(R.string.not_applicable_string);
                                }
                                // A null or zero count shows no text. Otherwise the count is
                                // written in front of the plural string chosen for that count; for
                                // example, a count of 3 gives "3" followed by the
                                // plural_transactions text for 3.
                                if (paymentList.getTransactionCount() == null || paymentList.getTransactionCount() == 0 || paymentList.getTransactionCount().toString().equals("")) {
                                    viewHolder.codTransaction.setText("");
                                } else {
                                    String quantityString = context.getResources().
                                            getQuantityString(R.plurals.plural_transactions, paymentList.getTransactionCount(), paymentList.getTransactionCount());

                                    viewHolder.codTransaction.setText(paymentList.getTransactionCount() + quantityString);
                                }
                                // Reference column: with no status, it shows the UTR number or
                                // not-applicable. Cancelled and Initiated replace it with a status
                                // text. Any other status falls back to the UTR number and shows
                                // the count again.
                                if (paymentList.getStatus() == null || paymentList.getStatus().equals("")) {
                                    if (paymentList.getUtrNo() == null || paymentList.getUtrNo().equals("")) {
                                        viewHolder.codRefNo.setText(context.getString(R.string.not_applicable_string));
                                    } else {
                                        viewHolder.codRefNo.setText(paymentList.getUtrNo());
                                    }
                                } else {
                                    if (paymentList.getStatus().equalsIgnoreCase("Cancelled")) {
                                        // A cancelled payment hides the transaction count, which
                                        // the other status branch turns back on for a recycled
                                        // holder.
                                        viewHolder.codRefNo.setText(R.string.payment_cancelled);
                                        viewHolder.codTransaction.setVisibility(View.GONE);
                                    } else if (paymentList.getStatus().equalsIgnoreCase("Initiated")) {
                                        viewHolder.codRefNo.setText(R.string.payment_initiated);
                                    } else {
                                        if (paymentList.getUtrNo() == null || paymentList.getUtrNo().equals("")) {
                                            viewHolder.codRefNo.setText(context.getString(R.string.not_applicable_string));
                                        } else {
                                            viewHolder.codRefNo.setText(paymentList.getUtrNo());
                                        }

                                        viewHolder.codTransaction.setVisibility(View.VISIBLE);

                                    }
                                }

                                // A linked value of false hides the count after the status branch.
                                // A null linked value leaves the visibility the status branch set.
                                if (paymentList.getLinked() != null && !paymentList.getLinked()) {
                                    viewHolder.codTransaction.setVisibility(View.GONE);
                                }

                                codPresent = true;
                            } else if (paymentList.getTransactionType().equalsIgnoreCase("ncod")) {

                                // The NCOD column follows the same amount, count, reference and
                                // linked rules as the COD column above.
                                viewHolder.ncodPayment = paymentList;
                                viewHolder.ncodCardType.setText(R.string.ncod);

                                if (paymentList.getPaymentAmount() != null && !paymentList.getPaymentAmount().equals("")) {
                                    viewHolder.ncodValue.setText(AppUtils.formatCurrency(context, paymentList.getPaymentAmount(), true));
                                } else {
                                    viewHolder.ncodValue.setText(context.getString(R.string.not_applicable_string));
                                }
                                if (paymentList.getTransactionCount() == null || paymentList.getTransactionCount() == 0 || paymentList.getTransactionCount().toString().equals("")) {
                                    viewHolder.ncodTransaction.setText("");
                                } else {
                                    String quantityString = context.getResources().
                                            getQuantityString(R.plurals.plural_transactions, paymentList.getTransactionCount(), paymentList.getTransactionCount());
                                    viewHolder.ncodTransaction.setText(paymentList.getTransactionCount() + quantityString);
                                }
                                if (paymentList.getStatus() == null || paymentList.getStatus().equals("")) {
                                    if (paymentList.getUtrNo() != null && !paymentList.getUtrNo().equals("")) {
                                        viewHolder.ncodRefNo.setText(paymentList.getUtrNo());
                                    } else {
                                        viewHolder.ncodRefNo.setText(context.getString(R.string.not_applicable_string));
                                    }
                                } else {

                                    if (paymentList.getStatus().equalsIgnoreCase("Cancelled")) {
                                        viewHolder.ncodRefNo.setText(R.string.payment_cancelled);
                                        viewHolder.ncodTransaction.setVisibility(View.GONE);
                                    } else if (paymentList.getStatus().equals("Initiated")) {
                                        viewHolder.ncodRefNo.setText(R.string.payment_initiated);
                                    } else {
                                        if (paymentList.getUtrNo() == null || paymentList.getUtrNo().equals("")) {
                                            viewHolder.ncodRefNo.setText(context.getString(R.string.not_applicable_string));
                                        } else {
                                            viewHolder.ncodRefNo.setText(paymentList.getUtrNo());
                                        }
                                        viewHolder.ncodTransaction.setVisibility(View.VISIBLE);

                                    }
                                }
                                if (paymentList.getLinked() != null && !paymentList.getLinked()) {
                                    viewHolder.ncodTransaction.setVisibility(View.GONE);
                                }
                                ncodPresent = true;
                            } else if (paymentList.getTransactionType().equalsIgnoreCase("others")) {

                                // The others column follows the same rules. Its label colour is
                                // set to dark grey on every bind.
                                viewHolder.othersPayment = paymentList;
                                viewHolder.othersCardType.setText(R.string.payments_others);
                                viewHolder.othersCardType.setTextColor(ContextCompat.getColor(context, R.color.color_dark_grey));
                                if (paymentList.getPaymentAmount() != null && !paymentList.getPaymentAmount().equals("")) {
                                    viewHolder.othersValue.setText(AppUtils.formatCurrency(context, paymentList.getPaymentAmount(), true));
                                } else {
                                    viewHolder.othersValue.setText(R.string.not_applicable_string);
                                }
                                if (paymentList.getTransactionCount() == null || paymentList.getTransactionCount() == 0 || paymentList.getTransactionCount().toString().equals("")) {
                                    viewHolder.othersTransaction.setText("");
                                } else {
                                    String quantityString = context.getResources().
                                            getQuantityString(R.plurals.plural_transactions, paymentList.getTransactionCount(), paymentList.getTransactionCount());

                                    viewHolder.othersTransaction.setText(paymentList.getTransactionCount() + quantityString);
                                }
                                if (paymentList.getStatus() == null || paymentList.getStatus().equals("")) {
                                    if (paymentList.getUtrNo() == null || paymentList.getUtrNo().equals("")) {
                                        viewHolder.othersRefNo.setText(context.getString(R.string.not_applicable_string));
                                    } else {
                                        viewHolder.othersRefNo.setText(paymentList.getUtrNo());
                                    }
                                } else {
                                    if (paymentList.getStatus().equalsIgnoreCase("Cancelled")) {
                                        viewHolder.othersRefNo.setText(R.string.payment_cancelled);
                                        viewHolder.othersTransaction.setVisibility(View.GONE);
                                    } else if (paymentList.getStatus().equalsIgnoreCase("Initiated")) {
                                        viewHolder.othersRefNo.setText(R.string.payment_initiated);
                                    } else {
                                        if (paymentList.getUtrNo() == null || paymentList.getUtrNo().equals("")) {
                                            viewHolder.othersRefNo.setText(context.getString(R.string.not_applicable_string));
                                        } else {
                                            viewHolder.othersRefNo.setText(paymentList.getUtrNo());
                                        }
                                        viewHolder.othersTransaction.setVisibility(View.VISIBLE);

                                    }
                                }
                                if (paymentList.getLinked() != null && !paymentList.getLinked()) {
                                    viewHolder.othersTransaction.setVisibility(View.GONE);

                                }
                                isOthersPresent = true;
                            }
                        }
                    }

                    // A missing COD or NCOD entry still keeps its layout visible, but its
                    // container is replaced by the label, so both columns keep their places in the
                    // row.
                    if (codPresent) {
                        viewHolder.codLayout.setVisibility(View.VISIBLE);
                        viewHolder.verticalSeparator.setVisibility(View.VISIBLE);
                        viewHolder.codContainer.setVisibility(View.VISIBLE);
                        viewHolder.codLabel.setVisibility(View.GONE);
                    } else {
                        viewHolder.codLayout.setVisibility(View.VISIBLE);
                        viewHolder.verticalSeparator.setVisibility(View.VISIBLE);
                        viewHolder.codContainer.setVisibility(View.GONE);
                        viewHolder.codLabel.setVisibility(View.VISIBLE);
                    }
                    if (ncodPresent) {
                        viewHolder.ncodLayout.setVisibility(View.VISIBLE);
                        viewHolder.verticalSeparator.setVisibility(View.VISIBLE);
                        viewHolder.ncodContainer.setVisibility(View.VISIBLE);
                        viewHolder.ncodLabel.setVisibility(View.GONE);
                    } else {
                        viewHolder.ncodLayout.setVisibility(View.VISIBLE);
                        viewHolder.verticalSeparator.setVisibility(View.VISIBLE);
                        viewHolder.ncodContainer.setVisibility(View.GONE);
                        viewHolder.ncodLabel.setVisibility(View.VISIBLE);
                    }
                    // With neither COD nor NCOD present, the settled-data block and the vertical
                    // separator are hidden, overriding the visibility the two branches above set.
                    if (!codPresent && !ncodPresent) {
                        viewHolder.settledDataLayout.setVisibility(View.GONE);
                        viewHolder.verticalSeparator.setVisibility(View.GONE);
                    } else {
                        viewHolder.settledDataLayout.setVisibility(View.VISIBLE);
                        viewHolder.verticalSeparator.setVisibility(View.VISIBLE);
                    }

                    // The others block and its separator are shown only when an others entry was
                    // found in this item.
                    if (isOthersPresent) {
                        viewHolder.separator.setVisibility(View.VISIBLE);
                        viewHolder.othersLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.separator.setVisibility(View.GONE);
                        viewHolder.othersLayout.setVisibility(View.GONE);
                    }

                    // The seller-code line needs at least one recognised entry and a non-empty
                    // seller code. The holder's settlementDate field receives the seller code
                    // value.
                    if ((!codPresent && !ncodPresent && !isOthersPresent) || TextUtils.isEmpty(item.getSellerCode())) {
                        viewHolder.settlementDate = null;
                        viewHolder.sellerCodeLayout.setVisibility(View.GONE);
                    } else {
                        viewHolder.settlementDate = item.getSellerCode();
                        viewHolder.sellerCodeLayout.setVisibility(View.VISIBLE);
                        viewHolder.sellerCodeValue.setText(AppUtils.valueOrNotApplicable(context, item.getSellerCode()));
                    }

                    // The date header is shown only when this row's date differs from the previous row's
                    if ((codPresent || ncodPresent || isOthersPresent) && !isSameDate(previousPaymentDate, item.getPaymentDate())) {
                        // A null or 0 payment date shows not-applicable and leaves the from-date
                        // unchanged.
                        if (item.getPaymentDate() == null || item.getPaymentDate() == 0 || item.getPaymentDate().toString().equals("")) {
                            viewHolder.settlementDateValue.setText(R.string.not_applicable_string);
                        } else {
                            viewHolder.settlementDateValue.setText(DateFormatter.formatDate(context, item.getPaymentDate()));
                            // The next page's from-date keeps the smallest value seen. For
                            // example, rows dated on days 10 and 8 give previousDay values built
                            // from days 9 and 7, and after both binds bindUnsettledItem holds the
                            // day-7 value.
                            Long fromDate = previousDay(item.getPaymentDate());
                            if (bindUnsettledItem == null || fromDate < bindUnsettledItem) {
                                bindUnsettledItem = fromDate;
                            }
                        }
                        viewHolder.settledHeaderLayout.setVisibility(View.VISIBLE);
                    }
                    // The row has content, so the list leaves the busy state and the middle
                    // section is shown.
                    listController.setBusy(false);
                    viewHolder.middleLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Fills the summary row from unsettledResponse. A valid response in the zero state shows a
     * zero-state panel and returns. A valid response with no outstanding COD or NCOD shows the
     * no-unsettled message and returns. Otherwise a valid response fills the outstanding and
     * next-payment sections. With no valid response, unsettledError shows unable-to-load and
     * returns. Only the data branch, and the case with no response and no error, reach the on-hold
     * block.
     */
    private void bindUnsettledRow(RecyclerView.ViewHolder holder) {
        PaymentSummaryHolder viewHolder = (PaymentSummaryHolder) holder;

        if (unsettledResponse != null && unsettledResponse.getPayload() != null && unsettledResponse.getPayload().getOutstandingBreakup() != null && unsettledResponse.getPayload().getPayableBreakup() != null) {
            recyclerView.getEmptyView();

            // The zero-state panel has three variants, chosen by BadgeCountState checks in this
            // order: active count 0; active without pending; enabled or pending count above 0. If
            // none matches, no panel is shown, but the method still returns here.
            if ((showZeroState) || (settledEmpty && unsettledEmpty)) {
                showZeroState = true;
                int state = BadgeCountState.getActiveCount();
                if (state == 0) {
                    viewHolder.zeroPaymentsLayout.setVisibility(View.VISIBLE);
                    viewHolder.zeroStateActionButton.setVisibility(View.GONE);
                    viewHolder.slideTopTextView.setText(R.string.zero_pending_text_head);
                    String text = context.getString(R.string.zero_payments_when_zero_catalog_items);
                    viewHolder.slideTextView.setText(text);
                    // A ViewStub can be inflated only while it still has a parent; inflating it
                    // replaces it in the layout. A later bind therefore uses the stub reference
                    // itself and looks the button up through it.
                    if (viewHolder.fabViewStub != null && viewHolder.zeroPaymentsLayout != null) {
                        View fabView = null;
                        if (viewHolder.fabViewStub.getParent() != null) {
                            fabView = viewHolder.fabViewStub.inflate();
                        } else {
                            fabView = viewHolder.fabViewStub;
                        }

                        if (fabView != null) {
                            viewHolder.fabLayout.setVisibility(View.VISIBLE);
                            View btnActionButton = fabView.findViewById(R.id.btnTabActionButton);
                            if (btnActionButton != null) {
                                btnActionButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Opens SearchActivity with the add-product search type
                                        // and the extras below. The result comes back to the
                                        // activity under request code 210.
                                        Intent intent = new Intent(activity, SearchActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        intent.putExtra("search_from_key", SearchType.ADD_PRODUCT);
                                        intent.putExtra("key_search_source", "src_fab");
                                        intent.putExtra("tab_index_to_launch", 1);
                                        activity.startActivityForResult(intent, 210);
                                    }
                                });
                            }
                        }
                    }
                } else if (BadgeCountState.hasActiveWithoutPending()) {
                    // Variant with an ads button: the ads screen opens with is_zero_state set in
                    // its bundle.
                    viewHolder.zeroPaymentsLayout.setVisibility(View.VISIBLE);
                    viewHolder.slideTopTextView.setText(R.string.zero_pending_text_head_IS);
                    viewHolder.slideTextView.setText(R.string.zero_pending_text_IS);
                    viewHolder.zeroStateActionButton.setVisibility(View.VISIBLE);
                    viewHolder.zeroStateActionButton.setText(R.string.advertise_now);
                    viewHolder.zeroStateActionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("is_zero_state", true);
                            activity.onNavItemSelected(activity.getString(R.string.nav_ads), bundle);
                        }
                    });
                } else if (BadgeCountState.isEnabled() || BadgeCountState.getPendingCount() > 0) {
                    // Variant with an orders button: the orders screen opens with a null bundle.
                    viewHolder.zeroPaymentsLayout.setVisibility(View.VISIBLE);
                    viewHolder.slideTopTextView.setText(R.string.zero_payments_has_orders_head);
                    String text = context.getString(R.string.zero_payments_process_disc);
                    viewHolder.slideTextView.setText(text);
                    viewHolder.zeroStateActionButton.setText(R.string.process_orders);
                    viewHolder.zeroStateActionButton.setVisibility(View.VISIBLE);
                    viewHolder.zeroStateActionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.onNavItemSelected(activity.getString(R.string.nav_orders), null);
                        }
                    });
                }
                // Every zero-state path ends here and returns before the payment-cycle,
                // outstanding and on-hold sections.
                listController.setBusy(false);
                return;
            } else {

                // The cycle text gets a trailing space. A null or empty cycle leaves the view as
                // resetViews left it.
                if (unsettledResponse.getPayload().getOutstandingBreakup().getPaymentCycle() != null && !unsettledResponse.getPayload().getOutstandingBreakup().getPaymentCycle().equals("")) {
                    viewHolder.paymentCycleView.setVisibility(View.VISIBLE);
                    viewHolder.paymentCycleView.setText(unsettledResponse.getPayload().getOutstandingBreakup().getPaymentCycle() + " ");
                }
                if (unsettledResponse.getPayload().getOutstandingBreakup().getPaymentCycleDescription() != null
                        && !unsettledResponse.getPayload().getOutstandingBreakup().getPaymentCycleDescription().equals("")) {
                    // cycleLabel on the holder falls back to the not-applicable string when the
                    // description is null or empty.
                    viewHolder.cycleLabel = unsettledResponse.getPayload().getOutstandingBreakup().getPaymentCycleDescription();
                } else {
                    viewHolder.cycleLabel = context.getString(R.string.not_applicable_string);
                }
                // Same empty test as in the unsettled listener: both outstanding counts are null
                // or 0. This message branch returns before the on-hold block.
                if (((unsettledResponse.getPayload().getOutstandingBreakup().getCodTransactionCount() == null
                        || (unsettledResponse.getPayload().getOutstandingBreakup().getCodTransactionCount() == 0
                        || String.valueOf(unsettledResponse.getPayload().getOutstandingBreakup().getCodTransactionCount()).isEmpty())) || unsettledResponse.getPayload().getOutstandingBreakup().getCodTransactionCount() == null)
                        && ((unsettledResponse.getPayload().getOutstandingBreakup().getNcodTransactionCount() == null
                        || (unsettledResponse.getPayload().getOutstandingBreakup().getNcodTransactionCount() == 0
                        || String.valueOf(unsettledResponse.getPayload().getOutstandingBreakup().getNcodTransactionCount()).isEmpty())) || unsettledResponse.getPayload().getOutstandingBreakup().getNcodTransactionCount() == null)) {
                    viewHolder.headerLayout.setVisibility(View.VISIBLE);
                    viewHolder.footerLayout.setVisibility(View.VISIBLE);
                    viewHolder.middleFrame.setVisibility(View.VISIBLE);
                    viewHolder.hiddenImageLayout.setVisibility(View.VISIBLE);
                    viewHolder.errorView.setText(context.getResources().getString(R.string.no_unsettled_payments));
                    listController.setBusy(false);
                    return;
                } else {
                    // Each outstanding column either shows its amount and count or replaces its
                    // container with the text view. A positive COD count also sets
                    // hasCodTransactions, which the tutorial reads.
                    if (unsettledResponse.getPayload().getOutstandingBreakup().getCodTransactionCount() == null
                            || unsettledResponse.getPayload().getOutstandingBreakup().getCodTransactionCount() == 0
                            || unsettledResponse.getPayload().getOutstandingBreakup().getCodTransactionCount().toString().equals("")) {
                        viewHolder.codLayout.setVisibility(View.VISIBLE);
                        viewHolder.codContainer.setVisibility(View.GONE);
                        viewHolder.codText.setVisibility(View.VISIBLE);
                    } else {
                        if (unsettledResponse.getPayload().getOutstandingBreakup().getCodAmount() != null && !unsettledResponse.getPayload().getOutstandingBreakup().getCodAmount().equals("")) {
                            viewHolder.codValueView.setText(AppUtils.formatCurrency(context, unsettledResponse.getPayload().getOutstandingBreakup().getCodAmount(), true));
                        } else {
                            viewHolder.codValueView.setText(context.getString(R.string.not_applicable_string));
                        }
                        String quantityString = context.getResources().
                                getQuantityString(R.plurals.plural_transactions, unsettledResponse.getPayload()
                                        .getOutstandingBreakup().getCodTransactionCount(), unsettledResponse.getPayload().getOutstandingBreakup().getCodTransactionCount());
                        viewHolder.codTransactionView.setText(unsettledResponse.getPayload().getOutstandingBreakup()
                                .getCodTransactionCount().toString() + quantityString);
                        hasCodTransactions = true;
                        viewHolder.codLayout.setVisibility(View.VISIBLE);
                        viewHolder.codContainer.setVisibility(View.VISIBLE);
                        viewHolder.codText.setVisibility(View.GONE);
                    }
                    if (unsettledResponse.getPayload().getOutstandingBreakup().getNcodTransactionCount() == null || unsettledResponse.getPayload().getOutstandingBreakup().getNcodTransactionCount() == 0 || unsettledResponse.getPayload().getOutstandingBreakup().getNcodTransactionCount().toString().equals("")) {
                        viewHolder.ncodLayout.setVisibility(View.VISIBLE);
                        viewHolder.ncodContainer.setVisibility(View.GONE);
                        viewHolder.ncodText.setVisibility(View.VISIBLE);
                    } else {
                        if (unsettledResponse.getPayload().getOutstandingBreakup().getNcodAmount() != null && !unsettledResponse.getPayload().getOutstandingBreakup().getNcodAmount().equals("")) {
                            viewHolder.ncodValueView.setText(AppUtils.formatCurrency(context, unsettledResponse.getPayload().getOutstandingBreakup().getNcodAmount(), true));
                        } else {
                            viewHolder.ncodValueView.setText(context.getString(R.string.not_applicable_string));
                        }
                        String quantityString = context.getResources().
                                getQuantityString(R.plurals.plural_transactions, unsettledResponse.getPayload().getOutstandingBreakup()
                                        .getNcodTransactionCount(), unsettledResponse.getPayload().getOutstandingBreakup().getNcodTransactionCount());
                        viewHolder.ncodTransactionView.setText(unsettledResponse.getPayload().getOutstandingBreakup().getNcodTransactionCount().toString() + quantityString);
                        viewHolder.ncodLayout.setVisibility(View.VISIBLE);
                        viewHolder.ncodContainer.setVisibility(View.VISIBLE);
                        viewHolder.ncodText.setVisibility(View.GONE);
                    }


                    // cycleStart is a fixed constant, not taken from the response. cycleEnd
                    // follows the payable due date, or is null when that date is missing or 0.
                    viewHolder.cycleStart = 1293820200000L;

                    if (unsettledResponse.getPayload().getPayableBreakup().getDueOrUpdatedDate() == null || unsettledResponse.getPayload().getPayableBreakup().getDueOrUpdatedDate() == 0 || unsettledResponse.getPayload().getPayableBreakup().getDueOrUpdatedDate().toString().equals("")) {
                        viewHolder.dueDateView.setText(context.getString(R.string.not_applicable_string));
                        viewHolder.cycleEnd = null;
                    } else {
                        viewHolder.dueDateView.setText(DateFormatter.formatDate(context, unsettledResponse.getPayload().getPayableBreakup().getDueOrUpdatedDate()));
                        viewHolder.cycleEnd = unsettledResponse.getPayload().getPayableBreakup().getDueOrUpdatedDate();
                    }
                    // A non-empty response message replaces the next-payment breakdown. Only when
                    // the message is empty are the payable COD and NCOD parts filled and
                    // nextPaymentBody shown.
                    if (!TextUtils.isEmpty(unsettledResponse.getPayload().getResponseMessage())) {
                        viewHolder.nextPaymentAmountView.setText(AppUtils.valueOrNotApplicable(context, unsettledResponse.getPayload().getResponseMessage()));
                        viewHolder.nextPaymentAmountView.setVisibility(View.VISIBLE);
                    } else {
                        // These flags record which next-payment containers were filled. The checks
                        // after both parts apply the hidden state again to any part that was not
                        // filled.
                        boolean codViewPopulated = false;
                        boolean ncodViewPopulated = false;
                        if (unsettledResponse.getPayload().getPayableBreakup().getCodTransactionCount() == null || unsettledResponse.getPayload().getPayableBreakup().getCodTransactionCount() == 0 || unsettledResponse.getPayload().getPayableBreakup().getCodTransactionCount().toString().equals("")) {
                            viewHolder.codContainerNext.setVisibility(View.GONE);
                            viewHolder.codTextNext.setVisibility(View.VISIBLE);
                        } else {
                            // The payable COD amount and count fill the container. A positive
                            // count also sets hasCodTransactions for the tutorial.
                            viewHolder.codValueNextView.setText(AppUtils.formatCurrency(context, unsettledResponse.getPayload().getPayableBreakup().getCodAmount(), true));
                            String quantityString = context.getResources().
                                    getQuantityString(R.plurals.plural_transactions,
                                            unsettledResponse.getPayload().getPayableBreakup().getCodTransactionCount(),
                                            unsettledResponse.getPayload().getPayableBreakup().getCodTransactionCount());
                            viewHolder.codTransactionNextView.setText(unsettledResponse.getPayload().getPayableBreakup().getCodTransactionCount().toString()
                                    + quantityString);
                            hasCodTransactions = true;
                            viewHolder.codContainerNext.setVisibility(View.VISIBLE);
                            viewHolder.codTextNext.setVisibility(View.GONE);
                            codViewPopulated = true;
                        }

                        if (unsettledResponse.getPayload().getPayableBreakup().getNcodTransactionCount() == null || unsettledResponse.getPayload().getPayableBreakup().getNcodTransactionCount() == 0 || unsettledResponse.getPayload().getPayableBreakup().getNcodTransactionCount().toString().equals("")) {
                            viewHolder.ncodContainerNext.setVisibility(View.GONE);
                            viewHolder.ncodTextNext.setVisibility(View.VISIBLE);
                        } else {
                            // The payable NCOD amount and count fill its container, following the
                            // same rules as the COD part.
                            viewHolder.ncodValueNextView.setText(AppUtils.formatCurrency(context, unsettledResponse.getPayload().getPayableBreakup().getNcodAmount(), true));
                            String quantityString = context.getResources().
                                    getQuantityString(R.plurals.plural_transactions,
                                            unsettledResponse.getPayload().getPayableBreakup().getNcodTransactionCount(),
                                            unsettledResponse.getPayload().getPayableBreakup().getNcodTransactionCount());
                            viewHolder.ncodTransactionNextView
                                    .setText(unsettledResponse.getPayload().getPayableBreakup().getNcodTransactionCount()
                                            + quantityString);
                            viewHolder.ncodContainerNext.setVisibility(View.VISIBLE);
                            viewHolder.ncodTextNext.setVisibility(View.GONE);
                            ncodViewPopulated = true;
                        }
                        if (!codViewPopulated) {
                            viewHolder.codContainerNext.setVisibility(View.GONE);
                            viewHolder.codTextNext.setVisibility(View.VISIBLE);
                        }
                        if (!ncodViewPopulated) {
                            viewHolder.ncodContainerNext.setVisibility(View.GONE);
                            viewHolder.ncodTextNext.setVisibility(View.VISIBLE);
                        }

                        viewHolder.nextPaymentBody.setVisibility(View.VISIBLE);
                    }
                }
                // Reached only by a valid response with data: the main sections are shown and the
                // list leaves the busy state.
                viewHolder.dataLayout.setVisibility(View.VISIBLE);
                viewHolder.headerLayout.setVisibility(View.VISIBLE);
                viewHolder.footerLayout.setVisibility(View.VISIBLE);
                viewHolder.middleFrame.setVisibility(View.VISIBLE);
                listController.setBusy(false);

            }
        } else if (unsettledError) {
            // Unable-to-load message for a failed unsettled request. This branch returns before
            // the on-hold block.
            viewHolder.headerLayout.setVisibility(View.VISIBLE);
            viewHolder.footerLayout.setVisibility(View.VISIBLE);
            viewHolder.middleFrame.setVisibility(View.VISIBLE);
            viewHolder.hiddenImageLayout.setVisibility(View.VISIBLE);
            viewHolder.errorView.setText(context.getResources().getString(R.string.unabletoload));
            listController.setBusy(false);
            return;
        }

        // On-hold note: a missing help text or reason shows the not-applicable string. The note is
        // reached only by the data branch, or when no response has arrived and there is no error,
        // since every other branch returns first.
        if (onHoldPayload != null) {
            Boolean onHold = onHoldPayload.getPaymentOnHold();
            String helpText = onHoldPayload.getNoteText();

            if (helpText == null || helpText.isEmpty())
                helpText = context.getString(R.string.not_applicable_string);

            String disableReason = onHoldPayload.getOnHoldReason();
            if (disableReason == null || disableReason.isEmpty())
                disableReason = context.getString(R.string.not_applicable_string);

            // onHold is a Boolean; a null on-hold value in the payload counts as not on hold and
            // hides the block.
            if (Boolean.TRUE.equals(onHold)) {
                // The analytics event fires on every bind of the summary row while on hold, not
                // once per load.
                PaymentAnalytics.trackPaymentsOnHold();
                viewHolder.onHoldLayout.setVisibility(View.VISIBLE);
                viewHolder.helpTextView.setText(helpText);
                viewHolder.disableReasonView.setText(disableReason);
            } else {
                viewHolder.onHoldLayout.setVisibility(View.GONE);
            }
        }
        // This path ends with the list busy, while each early return above sets it not busy.
        listController.setBusy(true);

    }

    @Override
    protected void onLoadError(VolleyError error) {
        listController.hideProgress();
        if (error instanceof ServerError) {
            TextHelper.showShortToast(context, error.getMessage());
        }

    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View v = inflater.inflate(R.layout.row_settled_payment, parent, false);
        return new SettledPaymentViewHolder(v, this.callbacks);
    }

    @Override
    protected RecyclerView.ViewHolder createOtherViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.unsettled_payment, parent, false);
        return new PaymentSummaryHolder(v, context, this.callbacks);
    }

    /**
     * The unsettled summary (PaymentSummaryHolder, from createOtherViewHolder) takes the base
     * adapter's leading footer-text row, above the settled payments.
     */
    @Override
    protected boolean hasFooter() {
        return true;
    }

    /**
     * Pull-to-refresh is turned off for this list.
     */
    protected boolean hasPullToRefresh() {
        return false;
    }

    /**
     * Paging is turned on. onMoreAsked below passes a request on only when canLoadMore allows it.
     */
    protected boolean usesPagination() {
        return true;
    }

    /**
     * Paging stops when both sides are empty, the zero state. Otherwise more pages load while the
     * base adapter's offset is below getTotalCount.
     */
    protected boolean canLoadMore() {
        if (settledEmpty && unsettledEmpty) {
            return false;
        }
        return offset < getTotalCount();
    }

    /**
     * The next page is asked for only while canLoadMore allows it.
     */
    @Override
    public void onMoreAsked(int visibleChildCount, int itemCount, int firstVisiblePosition) {
        if (canLoadMore()) {
            super.onMoreAsked(visibleChildCount, itemCount, firstVisiblePosition);
        }
    }

    /**
     * Starts the walkthrough. It is called from the post in bindItem only after both target views
     * were found, so settledHeaderView is non-null for the margin math. In the zero state it
     * switches the pager and runs showCommissionTour a second later. Otherwise it shows a
     * ShowcaseView on the unsettled header, and each button click moves to the next step.
     */
    public void showTutorial() {
        Logger.debug("yes count");
        final View headerView = activity.findViewById(R.id.txtv_unsettledpayments);
        final View settledHeaderView = activity.findViewById(R.id.settledpayments);

        // The showcase content is aligned to the bottom, and its bottom margin sets the height. On
        // hold, with a screen height of 1920 and a settled-header bottom of 300, the margin is 960
        // - 600 + 40 = 400; at height 800 and bottom 100 it is 400 - 200 - 70 = 130. Not on hold,
        // a height of 1920 gives 960 - 90 = 870.
        RelativeLayout.LayoutParams lps = new
                RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int height = point.y;
        if (paymentOnHold) {
            activity.findViewById(R.id.txtv_unsettledpayments);
            if (height > 1000) lps.bottomMargin = (height / 2) - (settledHeaderView.getBottom() * 2) + 40;
            else lps.bottomMargin = (height / 2) - (settledHeaderView.getBottom() * 2) - 70;
        } else {
            lps.bottomMargin = (height / 2) - 90;
        }

        if (showZeroState || (settledEmpty && unsettledEmpty)) {
            // The zero state skips the unsettled steps and moves the pager to page 1 before the
            // commission tour.
            parentFragment.viewPager.setCurrentItem(1);
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (parentFragment.isAdded()) {
                        showCommissionTour();
                    }
                }
            };
            // Handler() binds to the calling thread's looper, which is the main thread here
            // because this runs from recyclerView.post. The tour starts 1000 ms later, and isAdded
            // is checked again because the fragment may have been removed in that time.
            Handler h = new Handler();
            h.postDelayed(r, 1000);

        } else {
            ViewTarget headerTarget = new ViewTarget(headerView);
            ShowcaseView.Builder builder = new ShowcaseView.Builder(activity);
            builder.setTarget(headerTarget);
            builder.setScaleToView(true, 1.5f, headerView);
            builder.withMaterialShowcase();
            // All touches are blocked while the showcase is up, so the user moves on only with its
            // button.
            builder.blockAllTouches();
            builder.setContentText(R.string.ch_unsettled);
            builder.setContentTitle(R.string.ch_unsettled_title);
            builder.setStyle(R.style.sv_background);
            final ShowcaseView showcaseView = builder.build();
            showcaseView.setLayoutPosition(lps);
            showcaseView.show();
            // The showcase is stored on the parent fragment so that fragment can reach it.
            parentFragment.showcaseView = showcaseView;
            // Each click increments step first. Click 1 shows the settled header, 2 the payment
            // cycle, 3 the COD transactions, 4 and 5 tab views 1 and 2, and any later click hides
            // the showcase.
            showcaseView.overrideButtonClick(new View.OnClickListener() {
                int step = 0;
                View targetView;

                @Override
                public void onClick(View v) {
                    // A click after the fragment is detached does nothing and does not advance the
                    // step.
                    if (!parentFragment.isAdded()) {
                        return;
                    }
                    switch (++step) {
                        case 1: {
                            if (settledHeaderView != null) {
                                showcaseView.setScaleToView(true, 1.5f, settledHeaderView);
                                ViewTarget t = new ViewTarget(settledHeaderView);
                                showcaseView.setTarget(t);
                                showcaseView.setContentText(parentFragment.getString(R.string.ch_settled));
                                showcaseView.setContentTitle(parentFragment.getString(R.string.ch_settled_title));
                            }

                            // Skip the payment cycle step when that view is hidden
                            targetView = activity.findViewById(R.id.txtv_paymentcycle);
                            if (targetView != null && targetView.getVisibility() != View.VISIBLE) {
                                // Raising step here makes the next click go straight to case 3 and
                                // skip the payment-cycle step.
                                step++;
                            }
                            break;
                        }

                        case 2: {
                            targetView = activity.findViewById(R.id.txtv_paymentcycle);
                            if (targetView != null && targetView.getVisibility() == View.VISIBLE) {
                                showcaseView.setScaleToView(true, 1.5f, targetView);
                                ViewTarget t = new ViewTarget(targetView);
                                showcaseView.setTarget(t);
                                showcaseView.setContentText(parentFragment.getString(R.string.ch_payment_cycle));
                                showcaseView.setContentTitle(parentFragment.getString(R.string.ch_payment_cycle_title));
                            }
                            break;
                        }
                        case 3: {
                            // If the unsettled load did not succeed or no COD transactions were
                            // shown, the tour ends at this step instead of moving on to the tabs.
                            if (unsettledSucceeded && hasCodTransactions) {
                                targetView = activity.findViewById(R.id.txtv_codtransaction);
                                // The margin moves to (height / 2) + 50, which is 1010 on a
                                // 1920-pixel screen. Steps 4 and 5 set it back to (height / 2) -
                                // 90.
                                lps.bottomMargin = (height / 2) + 50;
                                showcaseView.setLayoutPosition(lps);
                                if (targetView != null) {
                                    showcaseView.setScaleToView(true, 1.5f, targetView);
                                    ViewTarget t = new ViewTarget(targetView);
                                    showcaseView.setTarget(t);
                                    showcaseView.setContentText(parentFragment.getString(R.string.ch_transaction_no));
                                    showcaseView.setContentTitle(parentFragment.getString(R.string.ch_transaction_no_title));
                                }
                            } else {
                                showcaseView.hide();
                            }
                            break;
                        }
                        case 4:
                            targetView = parentFragment.getTabView(1);
                            lps.bottomMargin = (height / 2) - 90;
                            showcaseView.setLayoutPosition(lps);
                            // When the tab view is missing, the step still counts, so the next
                            // click moves on without this step having been shown.
                            if (targetView != null) {
                                showcaseView.setScaleToView(true, 1.5f, targetView);
                                ViewTarget t = new ViewTarget(targetView);
                                showcaseView.setTarget(t);
                                parentFragment.viewPager.setCurrentItem(1);
                                showcaseView.setContentText(parentFragment.getString(R.string.ch_comission_invoice));
                                showcaseView.setContentTitle(parentFragment.getString(R.string.ch_comission_invoice_title));
                            }
                            break;

                        case 5:
                            targetView = parentFragment.getTabView(2);
                            lps.bottomMargin = (height / 2) - 90;
                            showcaseView.setLayoutPosition(lps);
                            if (targetView != null) {
                                showcaseView.setScaleToView(true, 1.5f, targetView);
                                ViewTarget t = new ViewTarget(targetView);
                                showcaseView.setTarget(t);
                                parentFragment.viewPager.setCurrentItem(2);
                                showcaseView.setContentText(parentFragment.getString(R.string.ch_statement));
                                showcaseView.setContentTitle(parentFragment.getString(R.string.ch_statement_title));
                                // Last step: the button text changes, and the next click reaches
                                // default and hides the showcase.
                                showcaseView.setButtonText(parentFragment.getString(R.string.ch_got_it));
                            }
                            break;
                        default:
                            showcaseView.hide();
                            break;


                    }
                }
            });
        }


    }

    /**
     * Shorter tour for the zero state. It starts on tab view 1; the first click moves to tab view
     * 2 and switches the pager there, and the second click hides it. Like the main tour, it
     * ignores clicks once the fragment is detached.
     */
    private void showCommissionTour() {
        View view = parentFragment.getTabView(1);
        ViewTarget tabTarget = new ViewTarget(view);
        ShowcaseView.Builder builder = new ShowcaseView.Builder(activity);
        builder.withMaterialShowcase();
        builder.setScaleToView(true, 1.5f, view);
        builder.setTarget(tabTarget);
        builder.blockAllTouches();
        builder.setContentText(R.string.ch_comission_invoice);
        builder.setContentTitle(R.string.ch_comission_invoice_title);
        builder.setStyle(R.style.sv_background);
        final ShowcaseView showcaseView = builder.build();
        // Stored on the parent fragment just as in showTutorial, so both tours are reachable
        // through the same field.
        parentFragment.showcaseView = showcaseView;
        showcaseView.overrideButtonClick(new View.OnClickListener() {
            int step = 0;
            View targetView;

            @Override
            public void onClick(View v) {
                if (!parentFragment.isAdded()) {
                    return;
                }
                switch (++step) {
                    case 1:
                        targetView = parentFragment.getTabView(2);
                        if (targetView != null) {
                            showcaseView.setScaleToView(true, 1.5f, targetView);
                            ViewTarget t = new ViewTarget(targetView);
                            showcaseView.setTarget(t);
                            parentFragment.viewPager.setCurrentItem(2);
                            showcaseView.setContentText(parentFragment.getString(R.string.ch_statement));
                            showcaseView.setContentTitle(parentFragment.getString(R.string.ch_statement_title));
                            showcaseView.setButtonText(parentFragment.getString(R.string.ch_got_it));
                        }
                        break;
                    case 2:
                        // Clicks past the last step hide the showcase again through default.
                        showcaseView.hide();

                        break;
                    default:
                        showcaseView.hide();
                        break;


                }
            }
        });
    }

}
