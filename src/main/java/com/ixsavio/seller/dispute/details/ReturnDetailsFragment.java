/*
 * Shows the details of one seller return and lets the seller track it, raise a dispute, or accept
 * it from the header card. onCreate reads the sub-order code, status and type from the arguments
 * or from a notification payload. onViewCreated starts the detail request and binds the views.
 * returnDetailsListener then fills the rows, the header and the dispute menu. The uppercased
 * normalizedStatus splits every screen decision into two groups: INTRANSIT, UNDELIVERED or
 * DELIVERED on one side, and any other status on the other. The accept callbacks passed to the
 * header show a result dialog that can finish the host activity with RESULT_OK.
 */
package com.ixsavio.seller.dispute.details;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.NetworkError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.returns.ReturnItemHolder;
import com.ixsavio.seller.returns.ReturnStatusResources;
import com.ixsavio.seller.returns.ReturnsAnalytics;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.GetReturnDetails;
import com.ixsavio.seller.network.model.response.BuyerReturnAcceptResponse;
import com.ixsavio.seller.network.model.response.CourierReturnAcceptResponse;
import com.ixsavio.seller.network.model.response.GetReturnDetailsAPIRes;
import com.ixsavio.seller.payments.activity.PaymentBaseActivity;
import com.ixsavio.seller.push.model.NotificationModel;
import com.ixsavio.seller.returns.activity.ReturnTrackingActivity;
import com.ixsavio.seller.returns.activity.ReturnsDetailActivity;
import com.ixsavio.seller.returns.activity.ReturnsDisputeReasonActivity;
import com.ixsavio.seller.twoFactorAuth.OtpLauncher;
import com.ixsavio.seller.base.ToolbarFragment;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;

/**
 * The fragment is its own click listener for the track button. It is also passed to
 * headerPresenter.bind as the ReturnItemHolder.ReturnItemCallback, so header actions come back
 * into this class.
 */
public class ReturnDetailsFragment extends ToolbarFragment implements ReturnStatusResources, ReturnItemHolder.ReturnItemCallback, View.OnClickListener {
    private AppFontTextView awbLabel;
    private AppFontTextView awbValue;
    private AppFontButton btnReturnTrack;
    private AppFontTextView courierLabel;
    private AppFontTextView courierValue;
    private AppFontTextView deductedAmountLabel;
    private AppFontTextView deductedAmountValue;
    /**
     * Copied from the payload's dispute button status when details load. It is false until then,
     * so the first setupDisputeMenu call from onViewCreated hides the menu for in-transit
     * statuses.
     */
    private boolean disputeEnabled;
    private View divider2;
    private View divider4;
    private AppFontTextView fulfillmentModeLabel;
    private AppFontTextView fulfillmentModeValue;
    private AppFontTextView initiatedOnLabel;
    private AppFontTextView initiatedOnValue;
    private AppFontTextView orderDateLabel;
    private AppFontTextView orderDateValue;
    private AppFontTextView paymentModeLabel;
    private AppFontTextView paymentModeValue;
    private View rootView;
    private AppFontTextView sdReferenceLabel;
    private AppFontTextView sdReferenceValue;
    private AppFontTextView sellingPriceLabel;
    private AppFontTextView sellingPriceValue;
    /**
     * Wraps the header card. It is bound with the payload and both accept callbacks, and its
     * product title is mirrored into the action bar subtitle while scrolling.
     */
    private ReturnItemHolder headerPresenter;
    private ResponseCallback<BuyerReturnAcceptResponse> buyerAcceptListener;
    private ResponseCallback<CourierReturnAcceptResponse> courierAcceptListener;
    private AppFontTextView returnReasonLabel;
    private AppFontTextView returnReasonValue;
    private NestedScrollView scrollView;
    private AppFontTextView shippingDateLabel;
    private AppFontTextView shippingDateValue;
    /**
     * Sent as the search term of the detail request and passed as the "suborderCode" extra to the
     * dispute reason screen.
     */
    private String subOrderCode;
    private AppFontTextView subOrderIdLabel;
    private AppFontTextView subOrderIdValue;
    private AppFontTextView supcLabel;
    private AppFontTextView supcValue;
    /**
     * Status exactly as received. It is sent in the request and, compared ignoring case, decides
     * in onCreate whether an options menu is requested.
     */
    private String returnStatus;
    private String returnType;
    /**
     * Uppercased copy of returnStatus that all label, value and menu branching reads. onCreate
     * sets it to "" when the status is missing, but it stays null if the fragment has no
     * arguments.
     */
    private String normalizedStatus;
    /**
     * Taken from the loaded payload and passed as the "return_tracking_url" extra when the
     * tracking screen opens.
     */
    private String trackingUrl;
    private View headerCard;
    private AppFontTextView skuLabel;
    private AppFontTextView skuValue;
    private AppFontTextView statusLabel;
    private AppFontTextView statusValue;
    private AppFontTextView updatedOnLabel;
    private AppFontTextView updatedOnValue;
    private boolean fromNotification;
    private AppFontTextView viewTransactionsButton;
    /**
     * Looked up by the same id as scrollView, so it refers to the scrolling details view. It is
     * made visible once a successful payload arrives.
     */
    private View detailsContainer;

    /**
     * Builds the two accept callbacks that are handed to the header on every successful load. Both
     * handle errors the same way and hide progress first, so the spinner clears whatever the
     * outcome.
     */
    public ReturnDetailsFragment() {
        this.scrolledIntoView = false;
        this.buyerAcceptListener = new ResponseCallback<BuyerReturnAcceptResponse>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ReturnDetailsFragment.this.hideProgress();
                if (error instanceof NetworkError) {
                    ReturnDetailsFragment.this.showToast(ReturnDetailsFragment.this.getString(R.string.no_network));
                } else if (error instanceof ServerError) {
                    ReturnDetailsFragment.this.showToast(error.getMessage());
                } else {
                    ReturnDetailsFragment.this.showToast(ReturnDetailsFragment.this.getString(R.string.oops));
                }
            }

            @Override
            public void onResponse(BuyerReturnAcceptResponse buyerAcceptResponse) {
                ReturnDetailsFragment.this.hideProgress();
                if (buyerAcceptResponse == null || buyerAcceptResponse.getResultAgainstSuborders() == null || buyerAcceptResponse.getResultAgainstSuborders().size() <= 0) {
                    ReturnDetailsFragment.this.showToast(ReturnDetailsFragment.this.getString(R.string.oops));
                    return;
                }
                // Only the last entry decides the outcome. For example, with three results only
                // index 2 is read.
                BuyerReturnAcceptResponse.ResultAgainstSuborders result = buyerAcceptResponse.getResultAgainstSuborders().get(buyerAcceptResponse.getResultAgainstSuborders().size() - 1);
                if (result.isSuccessfullyUpdated()) {
                    // On success the activity finishes with RESULT_OK when the dialog's OK is
                    // pressed, since the title is non-empty.
                    ReturnDetailsFragment.this.showResultDialog(ReturnDetailsFragment.this.getActivity(), ReturnDetailsFragment.this.getString(R.string.success_accpeted_returns), ReturnDetailsFragment.this.getString(R.string.accept_return_title));
                    return;
                }
                // A failed update shows the server's message with an empty title, so pressing OK
                // only dismisses the dialog and the screen stays open.
                ReturnDetailsFragment.this.showResultDialog(ReturnDetailsFragment.this.getActivity(), result.getResponseMessage(), "");
            }
        };
        this.courierAcceptListener = new ResponseCallback<CourierReturnAcceptResponse>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ReturnDetailsFragment.this.hideProgress();
                if (error instanceof NetworkError) {
                    ReturnDetailsFragment.this.showToast(ReturnDetailsFragment.this.getString(R.string.no_network));
                } else if (error instanceof ServerError) {
                    ReturnDetailsFragment.this.showToast(error.getMessage());
                } else {
                    ReturnDetailsFragment.this.showToast(ReturnDetailsFragment.this.getString(R.string.oops));
                }
            }

            @Override
            public void onResponse(CourierReturnAcceptResponse courierAcceptResponse) {
                ReturnDetailsFragment.this.hideProgress();
                if (courierAcceptResponse == null || courierAcceptResponse.getEntityResponsesList() == null || courierAcceptResponse.getEntityResponsesList().size() <= 0) {
                    if (courierAcceptResponse == null || courierAcceptResponse.isSuccessful()) {
                        ReturnDetailsFragment.this.showToast(ReturnDetailsFragment.this.getString(R.string.oops));
                        return;
                    }
                    ReturnDetailsFragment.this.showResultDialog(ReturnDetailsFragment.this.getActivity(), courierAcceptResponse.getMessage(), "");
                    return;
                }
                // As in the buyer path, only the last entity response is examined.
                CourierReturnAcceptResponse.EntityResponsesList entityResponsesList = courierAcceptResponse.getEntityResponsesList().get(courierAcceptResponse.getEntityResponsesList().size() - 1);
                // As in the buyer path, the activity finishes only when OK is pressed, since the
                // title is non-empty.
                if (entityResponsesList.isSuccessfull()) {
                    ReturnDetailsFragment.this.showResultDialog(ReturnDetailsFragment.this.getActivity(), ReturnDetailsFragment.this.getString(R.string.success_accpeted_returns), ReturnDetailsFragment.this.getString(R.string.accept_return_title));
                    return;
                }
                // A failed entity shows its message with no title, so the seller stays on this
                // screen after OK.
                ReturnDetailsFragment.this.showResultDialog(ReturnDetailsFragment.this.getActivity(), entityResponsesList.getMessage(), "");
            }
        };
        this.disputeEnabled = false;
    }
    /**
     * Latch for the scroll analytics event. It is set after trackDetailsScroll fires so the event
     * is not repeated while the root view stays visible, and cleared when the root view stops
     * being visible so the event can fire again.
     */
    private Boolean scrolledIntoView;
    /**
     * Field initializers run before the constructor body, so this listener exists before
     * fetchReturnDetails can first use it.
     */
    private final ResponseCallback<GetReturnDetailsAPIRes> returnDetailsListener = new ResponseCallback<GetReturnDetailsAPIRes>() {

        @Override
        public void onErrorResponse(VolleyError error) {
            ReturnDetailsFragment.this.hideProgress();
            if (error instanceof ServerError) {
                ReturnDetailsFragment.this.showToast(error.getMessage());
            } else {
                ReturnDetailsFragment.this.showToast(ReturnDetailsFragment.this.getString(R.string.unable_to_load));
            }
        }

        @Override
        public void onResponse(GetReturnDetailsAPIRes response) {
            ReturnDetailsFragment.this.hideProgress();
            if (response != null) {
                if (!response.isSuccessful()) {
                    OtpLauncher.launchOtpActivityFromFragment(ReturnDetailsFragment.this, ReturnDetailsFragment.this.getContext(), response, ReturnDetailsFragment.this.getContext().getString(R.string.nav_returns));
                } else if (response.getPayload() != null) {
                    // The flag is stored before setupDisputeMenu runs, so the menu's visibility
                    // reflects the server's answer instead of the initial false.
                    ReturnDetailsFragment.this.disputeEnabled = response.getPayload().getDisputeButtonStatus();
                    ReturnDetailsFragment.this.setupDisputeMenu();
                    ReturnDetailsFragment.this.detailsContainer.setVisibility(View.VISIBLE);
                    GetReturnDetailsAPIRes.Payload payload = response.getPayload();
                    if (payload != null) {
                        payload.getReturnDetails();
                        GetReturnDetailsAPIRes.OrderDetails orderDetails = payload.getOrderDetails();
                        payload.getHeader();
                        ReturnDetailsFragment.this.trackingUrl = payload.getReturnTrackingUrl();
                        if (orderDetails != null) {
                            ReturnDetailsFragment.this.subOrderIdValue.setText(orderDetails.getSubOrderId());
                            ReturnDetailsFragment.this.sdReferenceValue.setText(AppUtils.valueOrNotApplicable(ReturnDetailsFragment.this.getActivity(), orderDetails.getSdReferenceCode()));
                            ReturnDetailsFragment.this.skuValue.setText(AppUtils.valueOrNotApplicable(ReturnDetailsFragment.this.getActivity(), orderDetails.getSku()));
                            ReturnDetailsFragment.this.supcValue.setText(AppUtils.valueOrNotApplicable(ReturnDetailsFragment.this.getActivity(), orderDetails.getSupc()));
                            // The price is turned into a string by concatenation because
                            // formatCurrency takes text. The false argument is passed through
                            // unchanged.
                            ReturnDetailsFragment.this.sellingPriceValue.setText(AppUtils.formatCurrency(ReturnDetailsFragment.this.getActivity(), "" + orderDetails.getSellingPrice(), false));
                            ReturnDetailsFragment.this.paymentModeValue.setText(AppUtils.valueOrNotApplicable(ReturnDetailsFragment.this.getActivity(), orderDetails.getPaymentMode()));
                            ReturnDetailsFragment.this.fulfillmentModeValue.setText(AppUtils.valueOrNotApplicable(ReturnDetailsFragment.this.getActivity(), orderDetails.getFulFilmentMode()));
                            ReturnDetailsFragment.this.shippingDateValue.setText(DateFormatter.formatDate(ReturnDetailsFragment.this.getActivity(), orderDetails.getShippingDate()));
                            // This comparison is case-sensitive, which works because
                            // normalizedStatus is uppercased in onCreate. Only ACCEPTED returns
                            // get an order date and the view-transactions setup.
                            if (ReturnDetailsFragment.this.normalizedStatus.equals("ACCEPTED")) {
                                ReturnDetailsFragment.this.orderDateValue.setText(DateFormatter.formatDate(ReturnDetailsFragment.this.getActivity(), payload.getOrderDate()));
                                ReturnDetailsFragment.this.setupPaymentTransactions(orderDetails, payload);
                            }
                            // The landing analytics event fires only when order details are
                            // present, and includes status, return type and fulfilment mode.
                            ReturnsAnalytics.trackDetailsLanding(ReturnDetailsFragment.this.normalizedStatus, ReturnDetailsFragment.this.returnType, orderDetails.getFulFilmentMode());
                        }
                        // Return-specific rows are filled next. The header is then bound with the
                        // same payload, so both sections show one consistent response.
                        ReturnDetailsFragment.this.populateReturnDetails(payload);
                        ReturnDetailsFragment.this.headerPresenter.bind(ReturnDetailsFragment.this.normalizedStatus, response.getPayload(), ReturnDetailsFragment.this.courierAcceptListener, ReturnDetailsFragment.this.buyerAcceptListener, ReturnDetailsFragment.this);
                        ReturnDetailsFragment.this.detailsContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    /**
     * Copies the AWB value text to the system clipboard under the clip label
     * "awb_number_clipboard" and confirms with a toast. The track button calls it just before the
     * tracking screen opens.
     */
    private void copyAwbNumber() {
        if (this.awbLabel.getText() != null) {
            String text = this.awbValue.getText().toString();
            ((ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText("awb_number_clipboard", text));
            showToast(getString(R.string.awb_number_copied));
        }
    }

    /**
     * Builds the detail request from the fields set in onCreate, using the sub-order code as the
     * search term and an empty search field. It runs from onViewCreated and again when a child
     * screen returns RESULT_OK, so the screen reloads after a change.
     */
    private void fetchReturnDetails() {
        GetReturnDetails.Builder builder = new GetReturnDetails.Builder();
        builder.setTag(this);
        builder.setReturnStatus(this.returnStatus);
        builder.setSearchTerm(this.subOrderCode);
        builder.setReturnType(this.returnType);
        builder.setListener(this.returnDetailsListener);
        builder.setShowResult(true);
        builder.setSearchField("");
        // The request is tagged with this fragment, so pending requests can be matched to it.
        builder.build().execute();
    }

    /**
     * Shows progress right away; every detail callback hides it. The numbered LabelN and ValueN
     * views pair up by number, and setupLabels and populateReturnDetails decide what each row
     * means for the current status.
     */
    private void initViews(View root) {
        bindProgressBar(root);
        showProgress();
        this.scrollView = (NestedScrollView) root.findViewById(R.id.scroll_return_details);
        // The scroll listener is attached to the scroll view's tree observer, so it runs on every
        // scroll change inside the details view.
        this.scrollView.getViewTreeObserver().addOnScrollChangedListener(createScrollListener());
        this.headerCard = root.findViewById(R.id.returns_header_card);
        // The presenter is built over the header card view, so bind and getProductTitle both work
        // on that card.
        this.headerPresenter = new ReturnItemHolder(getActivity(), root.findViewById(R.id.returns_header_card));
        this.courierLabel = (AppFontTextView) root.findViewById(R.id.returnDetailsLabel1);
        this.awbLabel = (AppFontTextView) root.findViewById(R.id.returnDetailsLabel2);
        this.statusLabel = (AppFontTextView) root.findViewById(R.id.returnDetailsLabel3);
        this.updatedOnLabel = (AppFontTextView) root.findViewById(R.id.returnDetailsLabel4);
        this.initiatedOnLabel = (AppFontTextView) root.findViewById(R.id.returnDetailsLabel5);
        this.deductedAmountLabel = (AppFontTextView) root.findViewById(R.id.returnDetailsDeductedAmntLabel);
        this.returnReasonLabel = (AppFontTextView) root.findViewById(R.id.returnDetailsLabel6);
        this.subOrderIdLabel = (AppFontTextView) root.findViewById(R.id.returnDetailsLabel7);
        this.sdReferenceLabel = (AppFontTextView) root.findViewById(R.id.returnDetailsLabel8);
        this.skuLabel = (AppFontTextView) root.findViewById(R.id.returnDetailsLabel9);
        this.supcLabel = (AppFontTextView) root.findViewById(R.id.returnDetailsLabel10);
        this.sellingPriceLabel = (AppFontTextView) root.findViewById(R.id.returnDetailsLabel11);
        this.paymentModeLabel = (AppFontTextView) root.findViewById(R.id.returnDetailsLabel12);
        this.fulfillmentModeLabel = (AppFontTextView) root.findViewById(R.id.returnDetailsLabel13);
        this.shippingDateLabel = (AppFontTextView) root.findViewById(R.id.returnDetailsLabel14);
        this.orderDateLabel = (AppFontTextView) root.findViewById(R.id.returnDetailsLabel15);
        this.btnReturnTrack = (AppFontButton) root.findViewById(R.id.btnReturnTrack);
        this.courierValue = (AppFontTextView) root.findViewById(R.id.returnDetailsValue1);
        this.awbValue = (AppFontTextView) root.findViewById(R.id.returnDetailsValue2);
        this.statusValue = (AppFontTextView) root.findViewById(R.id.returnDetailsValue3);
        this.updatedOnValue = (AppFontTextView) root.findViewById(R.id.returnDetailsValue4);
        this.initiatedOnValue = (AppFontTextView) root.findViewById(R.id.returnDetailsValue5);
        this.deductedAmountValue = (AppFontTextView) root.findViewById(R.id.returnDetailsDeductedAmntValue);
        this.returnReasonValue = (AppFontTextView) root.findViewById(R.id.returnDetailsValue6);
        this.subOrderIdValue = (AppFontTextView) root.findViewById(R.id.returnDetailsValue7);
        this.sdReferenceValue = (AppFontTextView) root.findViewById(R.id.returnDetailsValue8);
        this.skuValue = (AppFontTextView) root.findViewById(R.id.returnDetailsValue9);
        this.supcValue = (AppFontTextView) root.findViewById(R.id.returnDetailsValue10);
        this.sellingPriceValue = (AppFontTextView) root.findViewById(R.id.returnDetailsValue11);
        this.paymentModeValue = (AppFontTextView) root.findViewById(R.id.returnDetailsValue12);
        this.fulfillmentModeValue = (AppFontTextView) root.findViewById(R.id.returnDetailsValue13);
        this.shippingDateValue = (AppFontTextView) root.findViewById(R.id.returnDetailsValue14);
        this.orderDateValue = (AppFontTextView) root.findViewById(R.id.returnDetailsValue15);
        this.viewTransactionsButton = (AppFontTextView) root.findViewById(R.id.returnDetailsViewTransaction);
        root.findViewById(R.id.returnDetailsDivider1);
        this.divider2 = root.findViewById(R.id.returnDetailsDivider2);
        root.findViewById(R.id.returnDetailsDivider3);
        this.divider4 = root.findViewById(R.id.returnDetailsDivider4);
        this.detailsContainer = root.findViewById(R.id.scroll_return_details);
    }

    /**
     * On each scroll, getLocalVisibleRect tells whether the root view still has a visible area,
     * which drives the scrolledIntoView latch. The isAdded check keeps the analytics event from
     * firing after the fragment is detached.
     */
    private ViewTreeObserver.OnScrollChangedListener createScrollListener() {
        return new ViewTreeObserver.OnScrollChangedListener() {

            @Override
            public void onScrollChanged() {
                Rect scrollBounds = new Rect();
                ReturnDetailsFragment.this.scrollView.getHitRect(scrollBounds);
                if (ReturnDetailsFragment.this.rootView.getLocalVisibleRect(scrollBounds) && !ReturnDetailsFragment.this.scrolledIntoView && ReturnDetailsFragment.this.isAdded()) {
                    ReturnsAnalytics.trackDetailsScroll();
                    ReturnDetailsFragment.this.scrolledIntoView = true;
                }
                if (!ReturnDetailsFragment.this.rootView.getLocalVisibleRect(scrollBounds)) {
                    ReturnDetailsFragment.this.scrolledIntoView = false;
                }
                // Without a visible header card and a non-empty title there is nothing to mirror
                // into the subtitle.
                if (ReturnDetailsFragment.this.headerCard == null || ReturnDetailsFragment.this.headerCard.getVisibility() == View.GONE || TextUtils.isEmpty(ReturnDetailsFragment.this.headerPresenter.getProductTitle())) {
                    return;
                }
                // Show the header title in the action bar once the header card is scrolled out of view
                if (ReturnDetailsFragment.this.scrollView.getScrollY() > ReturnDetailsFragment.this.headerCard.getHeight()) {
                    ReturnDetailsFragment.this.setActionBarSubtitle(ReturnDetailsFragment.this.headerPresenter.getProductTitle().toString());
                    return;
                }
                // When the header is back in view the default subtitle returns. For example, with
                // a 300 px header card, scrollY 301 shows the product title, while scrollY 300 or
                // less restores title_return_details.
                ReturnDetailsFragment.this.setActionBarSubtitleRes(R.string.title_return_details);
            }
        };
    }

    /**
     * Opens the tracking screen for the URL stored from the last successful load. It is reached
     * only through the track button.
     */
    private void openTrackingScreen() {
        Intent returnTracking = new Intent(getActivity(), ReturnTrackingActivity.class);
        returnTracking.putExtra("return_tracking_url", this.trackingUrl);
        // If the tracking activity is already on top, it is reused instead of stacked.
        returnTracking.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(returnTracking);
    }

    /**
     * Called only for ACCEPTED returns. The button becomes visible only when the status matches
     * the returns_completed text ignoring case; otherwise its visibility is left as it was. The
     * click handler is attached only when payment details carry a record id, and the method
     * returns without one.
     */
    private void setupPaymentTransactions(final GetReturnDetailsAPIRes.OrderDetails orderDetails, final GetReturnDetailsAPIRes.Payload payload) {
        if (Integer.valueOf(orderDetails.getSellingPrice()) != null) {
            this.viewTransactionsButton.setText(getString(R.string.view_transactions));
            if (payload.getPaymentDetails() != null && payload.getPaymentDetails().getRecordId() != null) {
                if (getString(R.string.returns_completed).equalsIgnoreCase(this.normalizedStatus)) {
                    this.viewTransactionsButton.setVisibility(View.VISIBLE);
                }
                this.viewTransactionsButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ReturnsAnalytics.trackViewDetails();
                        GetReturnDetailsAPIRes.PaymentDetails updatedPaymentDetails = payload.getPaymentDetails();
                        Intent i = new Intent(ReturnDetailsFragment.this.getActivity(), PaymentBaseActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("paymentlinking", "transactiondetails");
                        bundle.putString("recordId", updatedPaymentDetails.getRecordId());
                        bundle.putString("linkedRecordId", updatedPaymentDetails.getLinkedRecordId());
                        bundle.putString("isCod", orderDetails.getPaymentMode());
                        bundle.putString("sellerCode", PrefManager.getString("sellerCode", ""));
                        bundle.putBoolean("issettled", updatedPaymentDetails.isSettled());
                        if (updatedPaymentDetails.getTxnAmount() != null) {
                            bundle.putString("key_txt_amount", updatedPaymentDetails.getTxnAmount());
                        }
                        if (updatedPaymentDetails.getLinkedTxnAmount() != null) {
                            bundle.putString("key_linked_txt_amount", updatedPaymentDetails.getLinkedTxnAmount());
                        }
                        i.putExtras(bundle);
                        bundle.putString("paymentlinking", "transactiondetails");
                        bundle.putString("recordId", updatedPaymentDetails.getRecordId());
                        bundle.putString("linkedRecordId", updatedPaymentDetails.getLinkedRecordId());
                        bundle.putString("isCod", orderDetails.getPaymentMode());
                        bundle.putBoolean("issettled", updatedPaymentDetails.isSettled());
                        i.putExtras(bundle);
                        ReturnDetailsFragment.this.startActivity(i);
                    }
                });
                return;
            }
            return;
        }
        this.viewTransactionsButton.setVisibility(View.GONE);
        this.sellingPriceValue.setText(getString(R.string.not_applicable_string));
    }

    /**
     * Sets up the two label layouts. In-transit statuses show delivery status, updated-on,
     * initiated-on and a delivered-on row (reusing the deducted-amount label), and hide the order
     * date row and dividers 2 and 4. Every other status, including a null one, shows updated-on,
     * accepted-on, due payment date and deducted amount. invalidateOptionsMenu then rebuilds the
     * host's menu for the status chosen in onCreate.
     */
    private void setupLabels(View root) {
        String status = this.normalizedStatus;
        if (status == null || !(status.equalsIgnoreCase("INTRANSIT") || this.normalizedStatus.equalsIgnoreCase("UNDELIVERED") || this.normalizedStatus.equalsIgnoreCase("DELIVERED"))) {
            this.courierLabel.setText(getString(R.string.rd_courier));
            this.awbLabel.setText(getString(R.string.rd_awb_number));
            this.statusLabel.setText(getString(R.string.rd_updated_on));
            this.updatedOnLabel.setText(getString(R.string.rd_accepted_on));
            this.initiatedOnLabel.setText(getString(R.string.rd_due_payment_date));
            this.deductedAmountLabel.setText(getString(R.string.rd_deducted_amnt));
            this.returnReasonLabel.setText(getString(R.string.rd_return_reason));
            this.subOrderIdLabel.setText(getString(R.string.rd_suborder_id));
            this.sdReferenceLabel.setText(getString(R.string.rd_sd_refrence_no));
            this.skuLabel.setText(getString(R.string.rd_sku_code));
            this.supcLabel.setText(getString(R.string.rd_supc));
            this.sellingPriceLabel.setText(getString(R.string.rd_selleing_price));
            this.paymentModeLabel.setText(getString(R.string.rd_payment_mode));
            this.fulfillmentModeLabel.setText(getString(R.string.rd_fulfillment_mode));
            this.shippingDateLabel.setText(getString(R.string.rd_shipping_date));
            this.orderDateLabel.setText(getString(R.string.rd_order_date));
            this.divider4.setVisibility(View.VISIBLE);
        } else {
            this.courierLabel.setText(getString(R.string.rd_courier));
            this.awbLabel.setText(getString(R.string.rd_awb_number));
            this.statusLabel.setText(getString(R.string.delivery_status_string));
            this.updatedOnLabel.setText(getString(R.string.rd_updated_on));
            this.initiatedOnLabel.setText(getString(R.string.rd_initiated_on));
            this.deductedAmountLabel.setText(getString(R.string.rd_delivered_on));
            this.returnReasonLabel.setText(getString(R.string.rd_return_reason));
            this.subOrderIdLabel.setText(getString(R.string.rd_suborder_id));
            this.sdReferenceLabel.setText(getString(R.string.rd_sd_refrence_no));
            this.skuLabel.setText(getString(R.string.rd_sku_code));
            this.supcLabel.setText(getString(R.string.rd_supc));
            this.sellingPriceLabel.setText(getString(R.string.rd_selleing_price));
            this.paymentModeLabel.setText(getString(R.string.rd_payment_mode));
            this.fulfillmentModeLabel.setText(getString(R.string.rd_fulfillment_mode));
            this.shippingDateLabel.setText(getString(R.string.rd_shipping_date));
            this.orderDateLabel.setVisibility(View.GONE);
            this.orderDateValue.setVisibility(View.GONE);
            this.divider2.setVisibility(View.GONE);
            this.divider4.setVisibility(View.GONE);
        }
        getActivity().invalidateOptionsMenu();
    }

    private void setupListeners() {
        this.btnReturnTrack.setOnClickListener(this);
    }

    /**
     * Fills the same rows setupLabels labelled, so both must branch on the same status group. For
     * example, DELIVERED puts the delivery status, updated date-time, initiated date and
     * delivered-on date-time in rows 3, 4, 5 and the deducted-amount row. ACCEPTED overwrites row
     * 3 with the updated date-time and fills the accepted date, due date and deducted amount.
     */
    private void populateReturnDetails(GetReturnDetailsAPIRes.Payload payload) {
        GetReturnDetailsAPIRes.ReturnDetails returnDetails = payload.getReturnDetails();
        if (returnDetails != null) {
            this.courierValue.setText(AppUtils.valueOrNotApplicable(getActivity(), returnDetails.getCourier()));
            this.awbValue.setText(AppUtils.valueOrNotApplicable(getActivity(), returnDetails.getAwbNumber()));
            this.statusValue.setText(AppUtils.valueOrNotApplicable(getActivity(), returnDetails.getDeliveryStatus()));
            // In-transit statuses also put the delivery status into the action bar subtitle,
            // replacing the default details title set in onActivityCreated.
            if (this.normalizedStatus.equalsIgnoreCase("INTRANSIT") || this.normalizedStatus.equalsIgnoreCase("UNDELIVERED") || this.normalizedStatus.equalsIgnoreCase("DELIVERED")) {
                this.updatedOnValue.setText(DateFormatter.formatDateTime(getActivity(), returnDetails.getReturnUpdatedOn()));
                this.initiatedOnValue.setText(DateFormatter.formatDate(getActivity(), payload.getHeader().getReturnInitiatedOn()));
                ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle(AppUtils.valueOrNotApplicable(getActivity(), getString(R.string.subtitle_status, returnDetails.getDeliveryStatus())));
            } else {
                this.statusValue.setText(DateFormatter.formatDateTime(getActivity(), returnDetails.getReturnUpdatedOn()));
                this.updatedOnValue.setText(DateFormatter.formatDate(getActivity(), returnDetails.getReturnAcceptedOn()));
            }
            if (this.normalizedStatus.equalsIgnoreCase("INTRANSIT") || this.normalizedStatus.equalsIgnoreCase("UNDELIVERED") || this.normalizedStatus.equalsIgnoreCase("DELIVERED")) {
                this.deductedAmountValue.setText(DateFormatter.formatDateTime(getActivity(), payload.getReturnDeliveredOn()));
            } else {
                // The due date and deducted amount are turned into text by concatenation before
                // formatting.
                this.initiatedOnValue.setText(DateFormatter.formatDateTime(getActivity(), "" + returnDetails.getDueDate()));
                this.deductedAmountValue.setText(AppUtils.valueOrNotApplicable(getActivity(), "" + returnDetails.getDeductedAmount()));
            }
            this.returnReasonValue.setText(AppUtils.valueOrNotApplicable(getActivity(), returnDetails.getReturnReason()));
        }
    }

    /**
     * Runs only when hosted by ReturnsDetailActivity and the toolbar contains the custom menu
     * container; otherwise it does nothing. It runs once before the data loads and again after,
     * and each time it re-sets the icon, the text and a click listener that opens the dispute
     * reason screen.
     */
    private void setupDisputeMenu() {
        if (getActivity() instanceof ReturnsDetailActivity) {
            ViewGroup toolbar = ((BaseActivity) getActivity()).getToolbar();
            if (toolbar != null) {
                View customMenuLayout = toolbar.findViewById(R.id.customeMenuContainer);
                if (customMenuLayout != null) {
                    ImageView icon = (ImageView) customMenuLayout.findViewById(R.id.customeMenuimage);
                    TextView title = (AppFontTextView) customMenuLayout.findViewById(R.id.customeMenuTextView);
                    icon.setImageResource(R.drawable.dispute);
                    title.setText(getString(R.string.dispute));
                    String status = this.normalizedStatus;
                    if (status != null) {
                        int menuVisibility = View.GONE;
                        // ACCEPTED always hides the menu. In-transit statuses show it only when
                        // the server enabled disputes. Any other status leaves its current
                        // visibility unchanged.
                        if ("ACCEPTED".equalsIgnoreCase(status)) {
                            customMenuLayout.setVisibility(View.GONE);
                        } else if (this.normalizedStatus.equalsIgnoreCase("INTRANSIT") || this.normalizedStatus.equalsIgnoreCase("UNDELIVERED") || this.normalizedStatus.equalsIgnoreCase("DELIVERED")) {
                            if (this.disputeEnabled) {
                                menuVisibility = View.VISIBLE;
                            }
                            customMenuLayout.setVisibility(menuVisibility);
                        }
                    }
                    customMenuLayout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            ReturnsAnalytics.trackRaiseDisputeDetails(ReturnDetailsFragment.this.normalizedStatus);
                            ReturnDetailsFragment.this.openDisputeReason();
                        }
                    });
                }
            }
        }
    }

    /**
     * Shows a non-cancelable dialog whose only button is OK. A non-empty title marks success: it
     * is shown as the dialog title, and OK finishes the host with RESULT_OK. An empty title leaves
     * the dialog untitled, and OK only closes it.
     */
    private void showResultDialog(Activity activity, String content, final String title) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity).content(content).cancelable(false).positiveText(activity.getString(android.R.string.ok)).onPositive(new MaterialDialog.SingleButtonCallback() {

            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
                if (!TextUtils.isEmpty(title)) {
                    ReturnDetailsFragment.this.finishWithResult();
                }
            }
        });
        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }
        builder.show();
    }

    /**
     * Starts the dispute reason screen with the sub-order code and return type, without a
     * transition animation. Its result comes back to onActivityResult under request code 8053.
     */
    private void openDisputeReason() {
        Intent intent = new Intent(getActivity(), ReturnsDisputeReasonActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        Bundle bundle = new Bundle();
        bundle.putString("suborderCode", this.subOrderCode);
        bundle.putString("return_type", this.returnType);
        intent.putExtras(bundle);
        startActivityForResult(intent, 8053);
    }

    /**
     * Sets RESULT_OK with an empty intent on the host activity and finishes it, so any caller
     * waiting for a result sees it.
     */
    public void finishWithResult() {
        Intent intent = new Intent();
        // RESULT_OK tells callers to treat the return as changed.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarSubtitleRes(R.string.title_return_details);
        try {
            if (!TextUtils.isEmpty(this.normalizedStatus) && this.normalizedStatus.equalsIgnoreCase("ACCEPTED")) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle(getString(R.string.subtitle_status, "Completed"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 1113) {
            if (resultCode == 8053) {
                getActivity().setResult(8053, data);
                getActivity().finish();
                Log.d("DISPUTE", "PassingResult in Details");
            } else if (resultCode == Activity.RESULT_OK) {
                fetchReturnDetails();
                Log.d("DISPUTE", "PassingResult in Details");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnReturnTrack) {
            ReturnsAnalytics.trackDetailsTrack();
            ReturnsAnalytics.trackReturnTracking();
            ReturnsAnalytics.trackTrackReturn();
            copyAwbNumber();
            openTrackingScreen();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            boolean isNotification = arguments.getBoolean("key_is_notification");
            this.fromNotification = isNotification;
            if (isNotification) {
                NotificationModel model = (NotificationModel) arguments.getSerializable("key_notification");
                this.subOrderCode = model.getData().getParam().getSubOrderCode();
                this.returnStatus = model.getData().getParam().getReturnStatus();
                this.returnType = model.getData().getParam().getReturnType();
                try {
                    this.normalizedStatus = this.returnStatus.toUpperCase();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                this.subOrderCode = arguments.getString("subordercode", "");
                this.returnStatus = arguments.getString("return_status", "");
                this.returnType = arguments.getString("return_type", null);
                this.normalizedStatus = this.returnStatus.toUpperCase();
                arguments.getBoolean("IS_SDPULUS", true);
            }
            if (this.normalizedStatus == null) {
                this.normalizedStatus = "";
            }
        }
        String status = this.returnStatus;
        if (status != null && (status.equalsIgnoreCase("INTRANSIT") || this.returnStatus.equalsIgnoreCase("UNDELIVERED") || this.returnStatus.equalsIgnoreCase("DELIVERED"))) {
            setHasOptionsMenu(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, since the fragment manager
        // adds the returned view. It is kept in rootView for the scroll visibility checks and for
        // initViews.
        this.rootView = inflater.inflate(R.layout.fragment_return_details, container, false);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        fetchReturnDetails();
        initViews(this.rootView);
        setupLabels(this.rootView);
        setupDisputeMenu();
        setupListeners();
    }
}
