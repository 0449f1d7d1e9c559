/*
 * Shows the detail screen for one payment transaction. onCreate reads the record id and flags from
 * the arguments, and onCreateView inflates the screen plus three detached sections: summary,
 * financial and payment history. onViewCreated starts a TransactionDetailApi request with this
 * fragment as listener, then binds the section widgets, and onResponse later inserts the sections
 * into the container in the order the server gives and fills them. paymentType is derived from the
 * summary's transaction type and then chooses labels and analytics events across several methods.
 * Tapping a payment-history entry pushes another instance of this fragment for the linked record,
 * and onDetach restores the list screen's title and menu icon.
 */
package com.ixsavio.seller.payments.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.TransactionDetailApi;
import com.ixsavio.seller.network.model.response.SetlledTransactionResponse;
import com.ixsavio.seller.network.model.response.TransactionDetailResponse;
import com.ixsavio.seller.network.model.response.UnsetlledTransactionResponse;
import com.ixsavio.seller.payment.adapter.PaymentHistoryAdapter;
import com.ixsavio.seller.analytics.PaymentAnalytics;
import com.ixsavio.seller.payments.activity.PriceBreakupActivity;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;

import app.ui.util.TextHelper;

import java.io.Serializable;

/**
 * Acts as its own network callback, click listener for the breakup link, COD/NCOD info icon and
 * history title, and as the record listener for the payment-history adapter. The fields below are
 * shared between the request, the response handlers and the click handlers.
 */
public class TransactionDetailFragment extends TransactionBaseFragment
		implements ResponseCallback<TransactionDetailResponse>,
		View.OnClickListener, TransactionRecordListener {

	/**
	 * Record to fetch; read from the "recordId" argument and sent with the request, which also
	 * carries the linked record id and seller code.
	 */
	private String recordId;
	/**
	 * Seller code sent with the request; readArguments falls back to the stored preference when
	 * the argument is absent, and linked screens inherit it.
	 */
	private String sellerCodeArg;
	/**
	 * Title to hand back to the list fragment in onDetach so it can restore its header.
	 */
	private String oldTitle;
	/**
	 * Chooses settlement-date versus due-date wording, the settled or unsettled SecondaryType
	 * cast, and the settled_/unsettled_ analytics labels.
	 */
	private boolean isSettled;
	private ScrollView scrollView;
	/**
	 * Toggled by each history-title tap and by showPaymentHistory; it decides whether a tap
	 * scrolls to the bottom or logs a collapse event.
	 */
	private boolean isPaymentHistoryExpanded = true;

	private AppFontTextView fulfillmentMode;
	private AppFontTextView productName;
	private AppFontTextView invoiceNo;
	private AppFontTextView skuCode;
	private AppFontTextView suborderTxnId;
	private AppFontTextView transactionType;
	private LinearLayout sellerCodeLayout;

	private AppFontTextView transactionDate;
	private AppFontTextView sellerCodeText;
	private AppFontTextView settlementDateLabel;
	private AppFontTextView settlementDate;
	private AppFontTextView reasonText;

	private AppFontTextView commissionTitle;
	private AppFontTextView commissionValue;
	private AppFontTextView paymentThroughTitle;
	private AppFontTextView paymentThroughValue;
	private AppFontTextView fulfillmentFee;
	private AppFontTextView serviceTaxFee;
	private AppFontTextView sellerFundedCashbackValue;
	private AppFontTextView sellerFundedDiscountValue;
	private AppFontTextView marketingFee;
	private AppFontTextView paymentCollectionFee;
	private AppFontTextView merchantCut;
	private AppFontTextView merchantCutTitle;
	private AppFontTextView courierFee;
	private AppFontTextView fulfillmentFeeWaiver;
	private AppFontTextView netSellerPayable;
	private AppFontTextView netSellerPayableTitle;
	private AppFontTextView processChargesTitle;
	private AppFontTextView processCharges;
	private AppFontTextView packagingChargesTitle;
	private AppFontTextView packagingCharges;
	private AppFontTextView splPackagingChargesTitle;
	private AppFontTextView splPackagingCharges;
	private AppFontTextView logisticsRevFeesTitle;
	private AppFontTextView logisticsRevFees;
	private AppFontTextView processingRevFeesTitle;
	private AppFontTextView processingRevFees;
	private AppFontTextView packagingRevFeesTitle;
	private AppFontTextView packagingRevFees;
	private AppFontTextView splPackagingRevFeesTitle;
	private AppFontTextView splPackagingRevFees;
	private AppFontTextView fulfilmentRevFeesTitle;
	private AppFontTextView fulfilmentRevFees;
	private AppFontTextView paymentCollectionRevFeesTitle;
	private AppFontTextView paymentCollectionRevFees;
	private AppFontTextView revLogisticsRevFeesTitle;
	private AppFontTextView revLogisticsRevFees;
	/**
	 * Passed through unchanged to PriceBreakupActivity under "key_txt_amount".
	 */
	private String amountText;
	/**
	 * Text of the COD/NCOD wallet dialog; set only when linked commission details are shown,
	 * falling back to the not-applicable string.
	 */
	private String toolTipText;
	private String linkedRecordId;
	/**
	 * Starts empty and is set only by populateSummary to the cod or ncod string; it stays empty
	 * when the transaction type contains neither, and then the analytics helpers and the COD/NCOD
	 * title suffixes do nothing.
	 */
	private String paymentType = "";
    /**
     * Amount of the linked transaction for the breakup screen; taken from the arguments or, if
     * absent there, from codNcodSecondary in populateFinancialDetails.
     */
    private String linkedTxnAmount;
    /**
     * Either the settled or the unsettled SecondaryType, matching isSettled;
     * populateFinancialDetails casts it by that flag.
     */
    private Serializable codNcodSecondary;

	private LinearLayout sellerFundedCashbackLayout;
	private LinearLayout sellerFundedDiscountLayout;
	private LinearLayout codNcodLayout;
	private AppFontTextView codNcodHelpText;

	/**
	 * Container that receives the three sections; placeViews inserts into it at index 1 or more,
	 * so its child at index 0 stays in place.
	 */
	private LinearLayout detailContainer;

	/**
	 * Inflated once per view and attached by placeViews; the retry handler detaches them so the
	 * next response can add them again.
	 */
	private View summaryView;
	private View financialView;
	private View paymentHistoryView;
	private LinearLayout onHoldLayout;
	private AppFontTextView onHoldAlertText;
	private AppFontButton retryButton;

	private AppFontTextView breakupView;
	private BaseActivity baseActivity;
	private AppFontTextView paymentHistoryTitle;
	private PaymentHistoryAdapter paymentAdapter;
	private RecyclerView paymentHistoryList;
	/**
	 * Set by placeViews and by the scroll listener so the scroll analytics fire once each time the
	 * financial section comes into view, not on every scroll event.
	 */
	private Boolean isFinancialVisible;
	/**
	 * True when this screen was opened from a payment-history entry; it hides the history section
	 * and resets the menu icon on detach.
	 */
	private boolean isViewDetails;
	/**
	 * Kept from the last successful response so the breakup click can send it to
	 * PriceBreakupActivity.
	 */
	private TransactionDetailResponse.Payload payload;

	/**
	 * Flags the host as showing a detail screen, then reads the arguments before any view is
	 * created, since onCreateView and onViewCreated rely on the values read here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(hostActivity!= null){
			hostActivity.isDetailOpened = true;
		}
		readArguments();
	}

	/**
	 * Inflates the outer layout and the three sections. The sections have no parent here; they
	 * become visible only after placeViews adds them once a response arrives.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_transaction_detail,
				container, false);
		summaryView = inflater.inflate(R.layout.view_transaction_summary, null);
		financialView = inflater.inflate(R.layout.view_financial_detail, null);
		paymentHistoryView = inflater.inflate(R.layout.view_payment_history,
				null);

		// The retry button lives in the outer layout, not in a section, so it stays reachable
		// while no section is attached.
		retryButton = root
				.findViewById(R.id.view_network_error_retry_detail);

		bindHeaderViews(root);

		return root;
	}

	/**
	 * Runs on back navigation. It hides any progress still showing, gives the list fragment its
	 * old title through a Bundle under "oldtitle", and for a linked screen turns the menu icon
	 * from the X set by openLinkedTransaction back into an arrow.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		baseActivity.hideProgress();
		Bundle extras = new Bundle();
		extras.putString("oldtitle", oldTitle);
		if (listFragment != null) {
			listFragment.restoreState(extras);
		}
		if(isViewDetails && hostActivity != null){
			hostActivity.setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
		}
	}

	/**
	 * Copies the launch arguments into fields. With no arguments, every field keeps its default:
	 * the ids stay null, the flags false and paymentType empty.
	 */
	private void readArguments() {
		Bundle extras = getArguments();

		if (extras != null) {
			recordId = extras
					.getString("recordId");
			linkedRecordId = extras
					.getString("linkedRecordId");
			// Example: a bundle without "sellerCode" yields the seller code saved in PrefManager,
			// or an empty string if none was saved.
			sellerCodeArg = extras.getString("sellerCode",
					PrefManager.getString("sellerCode", ""));
			oldTitle = extras.getString("oldtitle");
			isSettled = extras.getBoolean("issettled");
			isViewDetails = extras.getBoolean("viewdetails");
            codNcodSecondary = extras.getSerializable("cod_ncod_secondary");
			amountText = extras.getString("key_txt_amount");
            linkedTxnAmount = extras.getString("key_linked_txt_amount");
		}
	}

	/**
	 * Binds views that exist before any response. The host must be a BaseActivity, because the
	 * cast below throws otherwise, and the breakup link and retry button get their listeners here.
	 */
	private void bindHeaderViews(View root) {
		baseActivity = (BaseActivity) getActivity();
		scrollView = (ScrollView) root
				.findViewById(R.id.scrollTransactionDetails);

		detailContainer = root.findViewById(R.id.layTransactionDetail);
		onHoldLayout = summaryView.findViewById(R.id.layOnHoldAlert);
		onHoldAlertText = summaryView.findViewById(R.id.txtvOnHoldAlert);
		breakupView =  financialView.findViewById(R.id.breakup);
		breakupView.setOnClickListener(this);


		setupRetryListener();
	}


	/**
	 * Binds every financial-section widget; called from setupViews before the response arrives, so
	 * populateFinancialDetails and populateReversalFees can write to these fields.
	 */
	private void bindFinancialViews(View root) {
		commissionTitle = root.findViewById(R.id.txtvCommTitle);
		commissionValue =  root.findViewById(R.id.txtvCommValue);
		paymentThroughTitle = root.findViewById(R.id.txtvPaymentThroughTitle);
		paymentThroughValue =  root.findViewById(R.id.txtvPayemntThoughVal);
		fulfillmentFee =  root.findViewById(R.id.txtvFullfilmentFee);
		serviceTaxFee =  root.findViewById(R.id.txtvServiceTaxfee);
		sellerFundedCashbackLayout = root.findViewById(R.id.seller_funded_cashback_layout);
		sellerFundedDiscountLayout = root.findViewById(R.id.seller_funded_discount_layout);
		sellerFundedCashbackValue =  root.findViewById(R.id.seller_funded_cb_value);
		sellerFundedDiscountValue =  root.findViewById(R.id.seller_funded_discount_value);
		marketingFee =  root.findViewById(R.id.txtvMarketingFee);
		paymentCollectionFee =  root
				.findViewById(R.id.txtvPaymentCollection);
		merchantCut =  root.findViewById(R.id.txtvMerchantCut);
		merchantCutTitle =  root.findViewById(R.id.txtvMerchantCutTitle);
		courierFee =  root.findViewById(R.id.txtvCourierFee);
		fulfillmentFeeWaiver =  root
				.findViewById(R.id.txtvFulfillmentFeeWaiver);
		netSellerPayable =  root
				.findViewById(R.id.txtvNetSellerPayable);
		netSellerPayableTitle =  root .findViewById(R.id.DetailNSPTitle);
		processChargesTitle =  root
				.findViewById(R.id.txtvProcessChargesTitle);
		processCharges =  root .findViewById(R.id.txtvProcessCharges);
		packagingChargesTitle =  root
				.findViewById(R.id.txtvPackagingChargesTitle);
		packagingCharges =  root .findViewById(R.id.txtvPackagingCharges);
		splPackagingChargesTitle =  root
				.findViewById(R.id.txtvSplPackagingChargesTitle);
		splPackagingCharges =  root
				.findViewById(R.id.txtvSplPackagingCharges);
		logisticsRevFeesTitle =  root
				.findViewById(R.id.txtvLogistRevFeesTitle);
		logisticsRevFees =  root
				.findViewById(R.id.txtvLogisticsRevFees);
		processingRevFeesTitle =  root
				.findViewById(R.id.txtvProcessingRevFeesTitle);
		processingRevFees =  root
				.findViewById(R.id.txtvProcessingRevFees);
		packagingRevFeesTitle =  root
				.findViewById(R.id.txtvPackagingRevFeesTitle);
		packagingRevFees =  root
				.findViewById(R.id.txtvPackagingRevFees);
		splPackagingRevFeesTitle =  root
				.findViewById(R.id.txtvSplPackagingRevFeesTitle);
		splPackagingRevFees =  root
				.findViewById(R.id.txtvSplPackagingRevFees);
		fulfilmentRevFeesTitle =  root.findViewById(R.id.txtvFulfilmentRevFeesTitle);
		fulfilmentRevFees =  root
				.findViewById(R.id.txtvFulfilementRevFees);
		paymentCollectionRevFeesTitle =  root
				.findViewById(R.id.txtvPaymentCollectionRevFeesTitle);
		paymentCollectionRevFees =  root
				.findViewById(R.id.txtvPaymentCollectionRevFees);
		revLogisticsRevFeesTitle =  root
				.findViewById(R.id.txtvRevLogisticsRevFeesTitle);
		revLogisticsRevFees =  root
				.findViewById(R.id.txtvRevLogisticsRevFees);
		AppFontTextView codNcodText =  root.findViewById(R.id.codNcodText);
		codNcodHelpText =  root.findViewById(R.id.helptextCodNcod);
		codNcodLayout =  root.findViewById(R.id.codNcodLay);
		// The info icon is a local; only its click matters, and onClick tells it apart by id.
		codNcodText.setOnClickListener(this);
	}

	/**
	 * Binds the summary, financial and history widgets and gives the history list a vertical
	 * LinearLayoutManager with a new adapter. The adapter is filled later by
	 * populateFinancialDetails.
	 */
	private void setupViews() {

		// bind summary views
		bindSummaryViews(summaryView);
		bindFinancialViews(financialView);
		bindPaymentHistoryViews(paymentHistoryView);

		paymentAdapter = new PaymentHistoryAdapter(getActivity());

		LinearLayoutManager layoutManager = new LinearLayoutManager(
				getActivity());
		paymentHistoryList.setLayoutManager(layoutManager);
		paymentHistoryList.setAdapter(paymentAdapter);

	}

	/**
	 * The history title is the toggle for the list. It is hidden on a linked detail screen, so a
	 * linked screen shows no further history entries of its own.
	 */
	private void bindPaymentHistoryViews(View root) {
		paymentHistoryTitle =  root
				.findViewById(R.id.txtvPaymentHistoryTitle);
		paymentHistoryList =  root
				.findViewById(R.id.recyclervPaymentHistory);

		paymentHistoryTitle.setOnClickListener(this);
		if (isViewDetails)
			paymentHistoryTitle.setVisibility(View.GONE);
		else
			paymentHistoryTitle.setVisibility(View.VISIBLE);

	}

	/**
	 * Binds summary widgets; the seller-code row starts hidden and only populateSummary shows it,
	 * when the server returns a code.
	 */
	private void bindSummaryViews(View root) {
		productName =  root.findViewById(R.id.txtvProductName);
		invoiceNo =  root.findViewById(R.id.txtvInvoiceNo);
		skuCode =  root.findViewById(R.id.txtvSKUCode);
		suborderTxnId =  root.findViewById(R.id.txtvTransactionSuborder);
		transactionType =  root.findViewById(R.id.txtvType);
		fulfillmentMode =  root.findViewById(R.id.txtvFullfilmentmode);
		transactionDate =  root
				.findViewById(R.id.txtvTransactionDate);
		sellerCodeText =  root
				.findViewById(R.id.txtvSellerCode);
		settlementDateLabel =  root
				.findViewById(R.id.txtvSettlmentDateLbl);
		settlementDate =  root
				.findViewById(R.id.txtvSettlmentDate);
		reasonText =  root.findViewById(R.id.txtvReason);
		sellerCodeLayout =  root
				.findViewById(R.id.linLaySellerCode);
		sellerCodeLayout.setVisibility(View.GONE);
	}

	/**
	 * Watches scrolling to log a payment-details scroll event when the financial section comes
	 * into view. getHitRect takes the scroll view's bounds, and getLocalVisibleRect reports
	 * whether any part of the financial section is visible.
	 */
	private void setupScrollListener(final ScrollView scrollView) {

		scrollView.getViewTreeObserver().addOnScrollChangedListener(
				new ViewTreeObserver.OnScrollChangedListener() {

					@Override
					public void onScrollChanged() {

						Rect scrollBounds = new Rect();
						scrollView.getHitRect(scrollBounds);
						// Fires only on the change from hidden to visible; isFinancialVisible
						// stays true while the section remains on screen, so further scrolling
						// logs nothing.
						if (financialView.getLocalVisibleRect(scrollBounds)) {

							if (!isFinancialVisible) {
								Log.d("payment", "visible financial");

								if (isAdded()) {
									// Nothing is logged and the flag stays false while paymentType
									// is still empty, so the event can fire on a later scroll once
									// the type is known.
									if (!TextUtils.isEmpty(paymentType)) {
										if (paymentType
												.equalsIgnoreCase(getActivity()
														.getString(
																R.string.ncod))
												&& !isSettled) {
											PaymentAnalytics
													.trackPaymentsDetailsScroll(getString(R.string.unsettled_ncod));

										} else if (paymentType
												.equalsIgnoreCase(getActivity()
														.getString(
																R.string.ncod))
												&& isSettled) {
											PaymentAnalytics
													.trackPaymentsDetailsScroll(getString(R.string.settled_ncod));

										} else if (paymentType
												.equalsIgnoreCase(getActivity()
														.getString(R.string.cod))
												&& isSettled) {
											PaymentAnalytics
													.trackPaymentsDetailsScroll(getString(R.string.settled_cod));

										} else if (paymentType
												.equalsIgnoreCase(getActivity()
														.getString(R.string.cod))
												&& !isSettled) {
											PaymentAnalytics
													.trackPaymentsDetailsScroll(getString(R.string.unsettled_cod));

										}

										isFinancialVisible = true;
									}
								}
							}

						}

						// Clearing the flag when the section leaves the screen lets the event fire
						// again the next time it scrolls into view.
						if (!financialView.getLocalVisibleRect(scrollBounds)) {

							isFinancialVisible = false;

						}

					}
				});

	}

	/**
	 * Shows progress, hides retry and sends the request for recordId, linkedRecordId and
	 * sellerCodeArg. Success goes to onResponse and failure to onErrorResponse, both on this
	 * fragment.
	 */
	private void fetchTransactionDetail() {
		if (baseActivity != null) {
			baseActivity.showProgress();
		}

		retryButton.setVisibility(View.GONE);
		TransactionDetailApi.Builder builder = new TransactionDetailApi.Builder();
		builder.withRecordId(recordId);
		builder.withLinkedRecordId(linkedRecordId);
		builder.withSellerCode(sellerCodeArg);
		builder.withListener(TransactionDetailFragment.this);
		builder.withTag(TransactionDetailFragment.this);
		builder.build().execute();

	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (baseActivity != null)
			baseActivity.hideProgress();

		// Errors other than no-connection or server errors, such as timeouts, show a general
		// message and offer retry.
		if (error instanceof NoConnectionError) {
			// Retry is offered for connectivity failures and other errors. A server error hides
			// it, since repeating the same request is not expected to help.
			retryButton.setVisibility(View.VISIBLE);
			showError(getString(R.string.no_network));
		} else if (error instanceof ServerError) {
			retryButton.setVisibility(View.GONE);
			showError(getString(R.string.oops));
		} else {
			retryButton.setVisibility(View.VISIBLE);
			showError(getString(R.string.oops));
		}
	}

	/**
	 * The request starts before setupViews binds the section widgets, but the response is
	 * delivered later, after this method returns, so the bindings are in place when onResponse
	 * writes to them.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		setTitle(getString(R.string.transactions_detail));
		setSubtitle("");

		fetchTransactionDetail();

		setupViews();
		setupScrollListener(scrollView);

	}

	/**
	 * Hides progress and, on success, shows the scroll view. It places the sections, applies the
	 * on-hold alert, then fills the summary and financial parts when present. A null response only
	 * hides progress.
	 */
	@Override
	public void onResponse(TransactionDetailResponse response) {

		if (baseActivity != null)
			baseActivity.hideProgress();

		if (response != null && response.isSuccessful()) {
				
				scrollView.setVisibility(View.VISIBLE);
				if(response.getPayload() != null){
					payload = response.getPayload();
					// Placement comes first so the sections are in the container before their text
					// is set. A second successful response without the retry path would add views
					// that already have a parent, which Android rejects.
					placeViews(response.getPayload());
					showOnHoldAlert(response.getPayload());
					
					// populateSummary must run before populateFinancialDetails: it sets
					// paymentType, which the financial titles use for their (COD)/(NCOD) suffixes
					// and which the breakup intent carries.
					if(response.getPayload().getTransactionSummary() != null)
						populateSummary(response.getPayload());
					
					if(response.getPayload().getFinancialDetails() != null)
						populateFinancialDetails(response.getPayload());
					
					
				} else if (response.getPayload() == null) {

					showError("" + response.getErrorMessage());
				}
			
		} else {
			if (response != null)
				showError("" + response.getErrorMessage());

		}
	}

	/**
	 * Returns true for null, empty, blank, or any text that parses to zero, e.g. "0", " 0.00 ". Text
	 * that is not a number returns false, so it is still shown.
	 */
	private boolean isZeroOrEmpty(String value) {
		try {
			if(TextUtils.isEmpty(value) || value.trim().isEmpty())
				return true;
			if (Double.parseDouble(value.trim()) == 0)
				return true;
		} catch (NumberFormatException numberFormatException) {
			numberFormatException.printStackTrace();
		}
		return false;
	}

	/**
	 * Fills the financial section from payload.getFinancialDetails(). Each amount is formatted
	 * with AppUtils.formatCurrency, and a null or empty value shows the not-applicable string.
	 * Some rows are hidden when zero, the payment-history list is shown or hidden, and the
	 * COD/NCOD linked-payment block is built.
	 */
	private void populateFinancialDetails(TransactionDetailResponse.Payload payload) {

		// The three titles are reset to their plain text first, so a suffix added for linked
		// commission details does not remain from an earlier call.
		String commissionTitleText = getString(R.string.commission_label);
		commissionTitle.setText(commissionTitleText);
		String merchantCutTitleText = getString(R.string.merchant_cut) + ":";
		merchantCutTitle.setText(merchantCutTitleText);
		String netSellerPayableTitleText = getString(R.string.net_seller_payable);
		netSellerPayableTitle.setText(netSellerPayableTitleText);
		TransactionDetailResponse.Payload.FinancialDetails financialDetails = payload
				.getFinancialDetails();

		if (financialDetails != null
				&& !TextUtils.isEmpty(financialDetails.getSellingPrice())) {
			String text = AppUtils.formatCurrency(getActivity(),financialDetails.getSellingPrice(),true);
			paymentThroughValue.setText(text);
		} else {
			paymentThroughValue.setText(getString(R.string.not_applicable_string));
		}

		if (financialDetails != null
				&& financialDetails.getCommissionDetails() != null) {

			if (financialDetails.getCommissionDetails().getCommissionAmount() != null
					&& !financialDetails.getCommissionDetails()
							.getCommissionAmount().isEmpty()) {
				String text = AppUtils.formatCurrency(getActivity(),financialDetails
						.getCommissionDetails().getCommissionAmount(),true);
				commissionValue.setText(text);
			} else {
				commissionValue
						.setText(getString(R.string.not_applicable_string));
			}

			// With linked commission details, the "payment through" title names who received the
			// payment, COD or NCOD, based on paymentType. For any other paymentType the title
			// keeps its layout text.
			if (financialDetails.getHasLinkedCommissionDetails() != null
					&& financialDetails.getHasLinkedCommissionDetails()) {

				if (paymentType.equalsIgnoreCase(getString(R.string.cod))) {
					String paymentThroughTitleText = getString(R.string.payment_received_by_sd_cod);

				
					paymentThroughTitle.setText(paymentThroughTitleText);
				} else if (paymentType.equalsIgnoreCase(getString(R.string.ncod))) {
					String paymentThroughTitleText = getString(R.string.payment_received_by_sd_ncod);
					paymentThroughTitle.setText(paymentThroughTitleText);
				}
			}
			if (financialDetails.getCommissionDetails().getFulfillmentFee() != null
					&& !financialDetails.getCommissionDetails()
							.getFulfillmentFee().isEmpty()) {
				String text = AppUtils.formatCurrency(getActivity(),financialDetails
						.getCommissionDetails().getFulfillmentFee(),true);
				fulfillmentFee.setText(text);
			} else {
				fulfillmentFee
						.setText(getString(R.string.not_applicable_string));
			}
			if (!TextUtils.isEmpty(financialDetails.getCommissionDetails()
					.getServiceTax())) {
				String formattedAmount = AppUtils.formatCurrency(getActivity(),financialDetails
						.getCommissionDetails().getServiceTax(),true);
				serviceTaxFee.setText(formattedAmount);
			} else {
				serviceTaxFee
						.setText(getString(R.string.not_applicable_string));
			}
			// A seller-funded cashback that is empty, blank or zero hides its whole layout instead
			// of showing "not applicable".
			if (!isZeroOrEmpty(financialDetails.getCommissionDetails().getSellerFundedCashback())) {
                String formattedAmount = AppUtils.formatCurrency(getActivity(), financialDetails.getCommissionDetails().getSellerFundedCashback(),true);
                sellerFundedCashbackValue.setText(formattedAmount);
            } else {
                sellerFundedCashbackLayout.setVisibility(View.GONE);
            }
            // Same rule as cashback: a zero, empty or blank discount hides the row.
            if (!isZeroOrEmpty(financialDetails.getCommissionDetails().getSellerFundedDiscount())) {
                String formattedAmount = AppUtils.formatCurrency(getActivity(), financialDetails.getCommissionDetails().getSellerFundedDiscount(),true);
                sellerFundedDiscountValue.setText(formattedAmount);
            } else {
                sellerFundedDiscountLayout.setVisibility(View.GONE);
            }
			if (financialDetails.getCommissionDetails().getMarketingFee() != null
					&& !financialDetails.getCommissionDetails()
							.getMarketingFee().isEmpty()) {
				String formattedAmount = AppUtils.formatCurrency(getActivity(), financialDetails
						.getCommissionDetails().getMarketingFee(),true);
				marketingFee.setText(formattedAmount);
			} else {
				marketingFee
						.setText(getString(R.string.not_applicable_string));
			}
			if (financialDetails.getCommissionDetails()
					.getPaymentCollectionFee() != null
					&& !financialDetails.getCommissionDetails()
							.getPaymentCollectionFee().isEmpty()) {
				String formattedAmount = AppUtils.formatCurrency(getActivity(), financialDetails
						.getCommissionDetails().getPaymentCollectionFee(),true);
				paymentCollectionFee.setText(formattedAmount);
			} else {
				paymentCollectionFee.setText(getString(R.string.not_applicable_string));
			}
			if (financialDetails.getCommissionDetails().getCourierFee() != null
					&& !financialDetails.getCommissionDetails()
							.getCourierFee().isEmpty()) {
				String formattedAmount = AppUtils.formatCurrency(getActivity(), financialDetails
						.getCommissionDetails().getCourierFee(),true);
				courierFee.setText(formattedAmount);
			} else {
				courierFee.setText(getString(R.string.not_applicable_string));
			}

			// Example: paymentType equal to the cod string and linked details present gives the
			// title merchant_cut + "(COD)" + ":"; with no linked details it stays merchant_cut +
			// ":".
			if (financialDetails.getHasLinkedCommissionDetails() != null
					&& financialDetails.getHasLinkedCommissionDetails()) {

				if (paymentType.equalsIgnoreCase(getString(R.string.cod))) {
					merchantCutTitleText = getString(R.string.merchant_cut) + "(COD)" + ":";
					merchantCutTitle.setText(merchantCutTitleText);
				} else if (paymentType.equalsIgnoreCase(getString(R.string.ncod))) {
					merchantCutTitleText = getString(R.string.merchant_cut) + "(NCOD)" + ":";
					merchantCutTitle.setText(merchantCutTitleText);
				}
			}

			if (financialDetails.getCommissionDetails().getMerchantCut() != null
					&& !financialDetails.getCommissionDetails()
							.getMerchantCut().isEmpty()) {
				String formattedAmount = AppUtils.formatCurrency(getActivity(), financialDetails
						.getCommissionDetails().getMerchantCut(),true);
				merchantCut.setText(formattedAmount);
			} else {
				merchantCut.setText(getString(R.string.not_applicable_string));
			}
			if (financialDetails.getCommissionDetails()
					.getFulfillmentFeeWaiver() != null
					&& !financialDetails.getCommissionDetails()
							.getFulfillmentFeeWaiver().isEmpty()) {
				String formattedAmount = AppUtils.formatCurrency(getActivity(), financialDetails
						.getCommissionDetails().getFulfillmentFeeWaiver(),true);
				fulfillmentFeeWaiver.setText(formattedAmount);
			} else {
				fulfillmentFeeWaiver
						.setText(getString(R.string.not_applicable_string));
			}

			// Same suffix rule for net seller payable, using the bracketed cod or ncod string
			// resources.
			if (financialDetails.getHasLinkedCommissionDetails() != null
					&& financialDetails.getHasLinkedCommissionDetails()) {

				if (paymentType.equalsIgnoreCase(getString(R.string.cod))) {
					netSellerPayableTitleText = getString(R.string.net_seller_payable) + getString(R.string.cod_inside_bracket);
					netSellerPayableTitle.setText(netSellerPayableTitleText);
				} else if (paymentType.equalsIgnoreCase(getString(R.string.ncod))) {
					netSellerPayableTitleText = getString(R.string.net_seller_payable) + getString(R.string.ncod_inside_bracket);
					netSellerPayableTitle.setText(netSellerPayableTitleText);
				}

			}

			if (financialDetails.getCommissionDetails()
					.getNetPayableAmount() != null
					&& !financialDetails
							.getCommissionDetails()
							.getNetPayableAmount().isEmpty()) {
				String formattedAmount = AppUtils.formatCurrency(getActivity(), financialDetails
						.getCommissionDetails().getNetPayableAmount(),true);
				netSellerPayable.setText(formattedAmount);
			} else {
				netSellerPayable.setText(getString(R.string.not_applicable_string));
			}
			
			// Processing, packaging and special packaging charges show only when non-blank and
			// non-zero. The text is cleared when hidden, so a value from an earlier response
			// cannot linger.
			if (!isZeroOrEmpty(financialDetails.getCommissionDetails().getProcessingCharges())) {
				String formattedAmount = AppUtils.formatCurrency(getActivity(), financialDetails
						.getCommissionDetails().getProcessingCharges(),true);
				processCharges.setText(formattedAmount);
				processChargesTitle.setVisibility(View.VISIBLE);
				processCharges.setVisibility(View.VISIBLE);
			} else {
				processChargesTitle.setVisibility(View.GONE);
				processCharges.setVisibility(View.GONE);
				processCharges.setText("");
			}
			if (!isZeroOrEmpty(financialDetails.getCommissionDetails().getPackagingCharges())) {
				String formattedAmount = AppUtils.formatCurrency(getActivity(), financialDetails
						.getCommissionDetails().getPackagingCharges(),true);
				packagingCharges.setText(formattedAmount);
				packagingChargesTitle.setVisibility(View.VISIBLE);
				packagingCharges.setVisibility(View.VISIBLE);
			} else {
				packagingChargesTitle.setVisibility(View.GONE);
				packagingCharges.setVisibility(View.GONE);
				packagingCharges.setText("");
			}
			if (!isZeroOrEmpty(financialDetails.getCommissionDetails().getSpecialPackagingCharges())) {
				String formattedAmount = AppUtils.formatCurrency(getActivity(), financialDetails
						.getCommissionDetails().getSpecialPackagingCharges(),true);
				splPackagingCharges.setText(formattedAmount);
				splPackagingChargesTitle.setVisibility(View.VISIBLE);
				splPackagingCharges.setVisibility(View.VISIBLE);
			} else {
				splPackagingCharges.setVisibility(View.GONE);
				splPackagingChargesTitle.setVisibility(View.GONE);
				splPackagingCharges.setText("");
			}

			populateReversalFees(financialDetails
					.getCommissionDetails());
		} 
		
		// An empty or missing payment list hides the history title, so there is nothing to tap to
		// expand.
		if(financialDetails != null){
			// no payment history case

			 if( (financialDetails.getPaymentList()==null )|| (financialDetails.getPaymentList().size() == 0) ){

				paymentHistoryTitle.setVisibility(View.GONE);
				
			 }
			
		}
		
		// History entries are shown only on a top-level detail screen. Registering this fragment
		// as selection listener routes an entry tap to openLinkedTransaction, and
		// showPaymentHistory makes the list visible.
		if(financialDetails != null){
			if (financialDetails.getPaymentList()!=null 
					&& financialDetails.getPaymentList().size() != 0 && !isViewDetails) {
				paymentAdapter.setSelectionListener(this);
				paymentAdapter
						.replaceItems(financialDetails.getPaymentList());
				paymentHistoryTitle.setVisibility(View.VISIBLE);
				showPaymentHistory();

			}
		}
		

		// The breakup link and COD/NCOD block appear only when hasLinkedCommissionDetails is true
		// and linked details exist; otherwise both are hidden in the else branch below.
		if (financialDetails != null && financialDetails.getHasLinkedCommissionDetails() != null
				&& financialDetails.getLinkedCommissionDetails() != null && financialDetails.getHasLinkedCommissionDetails()) {
			breakupView.setVisibility(View.VISIBLE);
			codNcodLayout.setVisibility(View.VISIBLE);


			String tooltip = financialDetails.getToolTipInfo();
			String amt = financialDetails.getLinkedCommissionDetails().getPayment();
			Long date = financialDetails.getLinkedCommissionDetails().getDate();

			// The help text is built from four parts in order: the codNcod prefix, the formatted
			// payment amount, then "settled on" or "due on" and the formatted date. The amount and
			// date are dark grey and the status uses the label colour.
			String paymentAmount = null;
			paymentAmount = AppUtils.formatCurrency(getContext(),amt, true);
			String status = " ";
			// getSettled of the linked details chooses the status word, separately from isSettled,
			// which describes this transaction itself.
			if (financialDetails.getLinkedCommissionDetails().getSettled())
				status = getString(R.string.settled_on);
			else
				status = getString(R.string.due_on);
			if (!TextUtils.isEmpty(tooltip))
				toolTipText = tooltip;
			else
				toolTipText = getContext().getString(R.string.not_applicable_string);


			// The SecondaryType from the arguments must match isSettled, because the cast for the
			// other type throws. A linkedTxnAmount passed in the arguments takes priority over the
			// one in this object.
			if (isSettled) {
                SetlledTransactionResponse.Payload.TransactionList.SecondaryType transactionList = (SetlledTransactionResponse.Payload.TransactionList.SecondaryType) codNcodSecondary;
                if (linkedTxnAmount == null && transactionList != null) {
                    linkedTxnAmount = transactionList.getLinkedTxnAmount();
                }
                SpannableString payment_amount = TextHelper.colorSubstring(paymentAmount, paymentAmount, ContextCompat.getColor(getContext(),R.color.color_dark_grey));
                SpannableString formatted_date = TextHelper.colorSubstring(DateFormatter.formatDate(getContext(),
                        date), DateFormatter.formatDate(getContext(), date), ContextCompat.getColor(getContext(),R.color.color_dark_grey));
                SpannableString due_and_settled_on = TextHelper.colorSubstring(status, status, ContextCompat.getColor(getContext(),R.color.color_label));
                codNcodHelpText.setText(TextUtils.concat(getContext().getString(R.string.codNcod), payment_amount, due_and_settled_on, formatted_date));
            } else {
                UnsetlledTransactionResponse.Payload.TransactionList.SecondaryType data = (UnsetlledTransactionResponse.Payload.TransactionList.SecondaryType) codNcodSecondary;
                if (linkedTxnAmount == null && data != null) {
                    linkedTxnAmount = data.getLinkedTxnAmount();
                }
                SpannableString payment_amount = TextHelper.colorSubstring(paymentAmount, paymentAmount, ContextCompat.getColor(getContext(),R.color.color_dark_grey));
                SpannableString formatted_date = TextHelper.colorSubstring(DateFormatter.formatDate(getContext(),
                        date), DateFormatter.formatDate(getContext(), date), ContextCompat.getColor(getContext(),R.color.color_dark_grey));
                SpannableString due_and_settled_on = TextHelper.colorSubstring(status, status, ContextCompat.getColor(getContext(),R.color.color_label));
                codNcodHelpText.setText(TextUtils.concat(getContext().getString(R.string.codNcod), payment_amount, due_and_settled_on, formatted_date));
            }

		} else {
			codNcodLayout.setVisibility(View.GONE);
			breakupView.setVisibility(View.GONE);
		}
		
	}

	/**
	 * Inserts the three sections into detailContainer. Each index passed must be no larger than
	 * the container's current child count, or addView throws. With a non-zero summary position,
	 * the financial section is placed first and logged as already seen, since it starts at the
	 * top.
	 */
	private void placeViews(TransactionDetailResponse.Payload payload) {

		// If either section or its position is missing, the fixed order is used: summary, then
		// financial, then payment history. Insertion starts at index 1, so whatever the container
		// already holds at index 0 stays first.
		if(payload.getTransactionSummary() == null || payload.getFinancialDetails() == null ||
				(payload.getTransactionSummary().getPosition() == null || (String.valueOf(payload.getTransactionSummary().getPosition()).isEmpty())) ||
				(payload.getFinancialDetails().getPosition() == null || String.valueOf(payload.getFinancialDetails().getPosition()).isEmpty())){
			detailContainer.addView(summaryView, 1);
			detailContainer.addView(financialView, 2);
			detailContainer.addView(paymentHistoryView, 3);
			
			isFinancialVisible = false;
		} else if(payload.getTransactionSummary().getPosition() == 0){
			detailContainer.addView(summaryView, payload.getTransactionSummary().getPosition());
			detailContainer.addView(financialView, payload.getFinancialDetails().getPosition());
			detailContainer.addView(paymentHistoryView);
			
			isFinancialVisible = false;
		} else{

			// Example: financial position 0 and summary position 1 insert financial at index 1 and
			// then summary at index 2, so financial sits directly after the existing first child
			// and the summary follows it.
			detailContainer.addView(financialView, payload.getFinancialDetails().getPosition() + 1);
			detailContainer.addView(summaryView, payload.getTransactionSummary().getPosition() + 1);
			detailContainer.addView(paymentHistoryView);

			// Setting the flag here stops the scroll listener from logging the same section again.
			// The event below fires only if paymentType is already set when this runs.
			isFinancialVisible = true;
			Log.d("payment", "visible financial");

			if (!TextUtils.isEmpty(paymentType)) {

				if (paymentType.equalsIgnoreCase(getActivity().getString(R.string.ncod)) && !isSettled) {


					PaymentAnalytics.trackPaymentsDetailsScroll(getString(R.string.unsettled_ncod));

				} else if (paymentType.equalsIgnoreCase(getActivity().getString(R.string.ncod)) && isSettled) {


					PaymentAnalytics.trackPaymentsDetailsScroll(getString(R.string.settled_ncod));

				} else if (paymentType.equalsIgnoreCase(getActivity().getString(R.string.cod)) && isSettled) {


					PaymentAnalytics.trackPaymentsDetailsScroll(getString(R.string.settled_cod));

				} else if (paymentType.equalsIgnoreCase(getActivity().getString(R.string.cod)) && !isSettled) {


					PaymentAnalytics.trackPaymentsDetailsScroll(getString(R.string.unsettled_cod));

				}
			}
		}
	}

	

	/**
	 * Retry detaches all three sections before fetching again, because placeViews adds them anew,
	 * and a view that still has a parent cannot be added again.
	 */
	private void setupRetryListener() {

		retryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				detailContainer.removeView(summaryView);
				detailContainer.removeView(financialView);
				detailContainer.removeView(paymentHistoryView);
				
				fetchTransactionDetail();
			}
		});

	}

	/**
	 * For an on-hold payload, the alert shows the server reason, or the not-applicable string when
	 * the reason is null or empty. A null payload leaves the alert as it is.
	 */
	private void showOnHoldAlert(TransactionDetailResponse.Payload payload) {
		if(payload != null){
			if(payload.getOnHold() != null && payload.getOnHold()){
                onHoldLayout.setVisibility(View.VISIBLE);
                String onHoldReason = getString(R.string.not_applicable_string);
                if (payload.getOnHoldReason() != null && !payload.getOnHoldReason().isEmpty()) {
                    onHoldReason = payload.getOnHoldReason();
                }
                onHoldAlertText.setText(onHoldReason);
            }else{
                onHoldLayout.setVisibility(View.GONE);
            }
		}
	}

	/**
	 * Fills the summary rows, using the not-applicable string for any null or empty field, and
	 * sets paymentType from the transaction type.
	 */
	private void populateSummary(TransactionDetailResponse.Payload payload) {

		TransactionDetailResponse.Payload.TransactionSummary summary = payload.getTransactionSummary();
		if (summary != null && summary.getProductName() != null
				&& !summary.getProductName().isEmpty()) {
			String name = summary.getProductName();
			productName.setText(name);
		} else {
			productName.setText(getString(R.string.not_applicable_string));
		}
		if (summary != null && summary.getInvoiceNumber() != null
				&& !summary.getInvoiceNumber().isEmpty()) {
			String invoiceNumber = summary.getInvoiceNumber();
			invoiceNo.setText(invoiceNumber);
		} else {
			invoiceNo.setText(getString(R.string.not_applicable_string));
		}
		if (summary != null && summary.getSellerSku() != null
				&& !summary.getSellerSku().isEmpty()) {
			String sku = summary.getSellerSku();
			skuCode.setText(sku);
		} else {
			skuCode.setText(getString(R.string.not_applicable_string));
		}
		if (summary != null && summary.getSuborderTxnId() != null
				&& !summary.getSuborderTxnId().isEmpty()) {
			String suborderId = summary.getSuborderTxnId();
			suborderTxnId.setText(suborderId);
		} else {
			suborderTxnId.setText(getString(R.string.not_applicable_string));
		}
		if (summary != null && summary.getTransactionType() != null
				&& !summary.getTransactionType().isEmpty()) {
			String type = summary.getTransactionType();
			transactionType.setText(type);
			// NCOD is tested before COD because any text containing "ncod" also contains "cod".
			// Example: "NCOD Sale" gives ncod, "COD Sale" gives cod, and "Refund" leaves
			// paymentType unchanged.
			if((summary.getTransactionType().toLowerCase().contains("NCOD".toLowerCase()))){
				paymentType = getString(R.string.ncod);
			} else if((summary.getTransactionType().toLowerCase().contains("COD".toLowerCase()))){
				paymentType = getString(R.string.cod);
			}
		} else {
			transactionType.setText(getString(R.string.not_applicable_string));
		}
		if (summary != null && summary.getFulfillmentMode() != null
				&& !summary.getFulfillmentMode().isEmpty()) {
			String mode = summary.getFulfillmentMode();
			fulfillmentMode.setText(mode);
		} else {
			fulfillmentMode.setText(getString(R.string.not_applicable_string));
		}

		if (summary != null && summary.getTransactionDate() != null
				&& !String.valueOf(summary.getTransactionDate()).isEmpty()) {
			String formattedDate = DateFormatter.formatDate(getActivity(),
					summary.getTransactionDate());
			transactionDate.setText(formattedDate);
		} else {
			transactionDate.setText(getString(R.string.not_applicable_string));
		}

		// The label says settlement date for settled transactions and due date otherwise; the
		// value below follows the same split.
		if (isSettled) {
			settlementDateLabel.setText(getString(R.string.settlement_date));
		} else {
			settlementDateLabel.setText(getString(R.string.due_date));
		}
		if (isSettled) {

			if (summary != null && summary.getSettlementDate() != null
					&& !String.valueOf(summary.getSettlementDate()).isEmpty()) {
				String formattedDate = DateFormatter.formatDate(getActivity(),
						summary.getSettlementDate());
				settlementDate.setText(formattedDate);
			} else {
				settlementDate
						.setText(getString(R.string.not_applicable_string));
			}
		} else {
			// An on-hold transaction shows not-applicable instead of its due date;
			// Boolean.TRUE.equals treats a null on-hold flag as false.
			if (summary != null && summary.getDueDate() != null
					&& !String.valueOf(summary.getDueDate()).isEmpty() && !Boolean.TRUE.equals(payload.getOnHold())) {
				String formattedDate = DateFormatter.formatDate(getActivity(),
						summary.getDueDate());
				settlementDate.setText(formattedDate);
			} else {
				settlementDate
						.setText(getString(R.string.not_applicable_string));
			}
			

		}

		// The seller-code row is shown only when a code is present, and hidden otherwise.
		if (summary != null && summary.getSellerCode() != null
				&& !summary.getSellerCode().isEmpty()) {
			sellerCodeLayout.setVisibility(View.VISIBLE);
			String sellerCode = summary.getSellerCode();
			sellerCodeText.setText(sellerCode);
		} else {
			sellerCodeLayout.setVisibility(View.GONE);
		}

		if (summary != null && summary.getTransactionReason() != null
				&& !summary.getTransactionReason().isEmpty()) {
			String reason = summary.getTransactionReason();
			reasonText.setText(reason);
		} else {
			reasonText.setText(getString(R.string.not_applicable_string));
		}

	}

	/**
	 * Handles three views by id. Breakup opens PriceBreakupActivity, the COD/NCOD icon opens a
	 * dialog with toolTipText, and the history title toggles the expanded flag.
	 */
	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.breakup) {
			PaymentAnalytics.trackBreakup();
			Intent intent = new Intent(getActivity(), PriceBreakupActivity.class);
			// payload is the last successful response, and the breakup link is visible only after
			// one has been shown. The payment type goes under "isCod", and both amounts are passed
			// through.
			intent.putExtra("transactiondetail", payload);
			intent.putExtra("isCod", paymentType);
			intent.putExtra("key_txt_amount", amountText);
			intent.putExtra("key_linked_txt_amount", linkedTxnAmount);
			startActivity(intent);

			} else if (v.getId() == R.id.codNcodText) {
				{
					PaymentAnalytics.trackPaymentsDetailsCodWalletIcon();
					// Shows the wallet dialog. toolTipText was set when the COD/NCOD block was
					// made visible, which is the only time the icon can be tapped.
					new MaterialDialog.Builder(getContext()).title(TextHelper.applyMediumFont(getContext().getString(R.string.cod_ncod_wallet_dialog), getContext())).
							content(TextHelper.applyMediumFont(toolTipText, getContext())).positiveText(TextHelper.applyMediumFont(getContext().getString(android.R.string.ok), getContext())).show();
				}


		} else if (v.getId() == R.id.txtvPaymentHistoryTitle) {

			// In both branches the list is made visible. The expanded branch scrolls past the
			// bottom to bring the list into view, and the other branch logs a collapse event when
			// paymentType is known.
			if (isPaymentHistoryExpanded) {


				
				paymentHistoryList.setVisibility(View.VISIBLE);
				TextHelper.scrollPastBottom(scrollView);

			} else {

				if (!TextUtils.isEmpty(paymentType)) { 
					

						showPaymentTypeMessage();

				}
				paymentHistoryList.setVisibility(View.VISIBLE);
			}

			// Trace: the flag starts true, and showPaymentHistory flips it to false after a
			// response with history, so the first tap takes the else branch and sets it back to
			// true.
			isPaymentHistoryExpanded = !isPaymentHistoryExpanded;
		}

	}

	/**
	 * Shows the history list and flips the expanded flag, so the next title tap takes the opposite
	 * branch in onClick.
	 */
	private void showPaymentHistory() {

		paymentHistoryList.setVisibility(View.VISIBLE);
		isPaymentHistoryExpanded = !isPaymentHistoryExpanded;
	}

	/**
	 * Called when a payment-history entry is selected. It logs a history event if paymentType is
	 * known, then replaces the screen with a new detail fragment for the linked transaction.
	 */
	@Override
	public void openLinkedTransaction(String linkedTxnId) {

		if (!TextUtils.isEmpty(paymentType)) {

			showPaymentTypeAlert();
			
		}

		// The new fragment gets the linked id as its own record id and inherits the seller code
		// and settled flag. No linked record id is put in the bundle, so it is null on that
		// screen.
		Fragment fragment = new TransactionDetailFragment();
		Bundle extras = new Bundle();
		extras.putString("recordId",
				linkedTxnId);
		extras.putString("sellerCode", sellerCodeArg);
		extras.putBoolean("issettled", isSettled);
		extras.putString("isCod",paymentType);
		// viewdetails=true hides history on the linked screen and makes its onDetach put the arrow
		// icon back.
		extras.putBoolean("viewdetails", true);

		fragment.setArguments(extras);
		FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		// Added to the back stack so back returns to this screen; the X icon set below marks the
		// linked view.
		ft.replace(R.id.frame_home, fragment);
		ft.addToBackStack(null);
		ft.commit();
		if(hostActivity != null)
			hostActivity.setMenuIconState(MaterialMenuDrawable.IconState.X);
	}

	/**
	 * Shows each of the seven reversal fees with its title only when isZeroOrEmpty returns false
	 * for it. Example: "0.00" hides the pair, and "45" shows it formatted as currency.
	 */
	private void populateReversalFees(final TransactionDetailResponse.Payload.FinancialDetails.CommissionDetails details) {
		if (!isZeroOrEmpty(details.getLogisticsReversalFees())){
			String text = AppUtils.formatCurrency(getActivity(), details.getLogisticsReversalFees(),true);
			logisticsRevFees.setText(text);
			logisticsRevFeesTitle.setVisibility(View.VISIBLE);
			logisticsRevFees.setVisibility(View.VISIBLE);
		} else {
			logisticsRevFees.setVisibility(View.GONE);
			logisticsRevFeesTitle.setVisibility(View.GONE);
		}
		if (!isZeroOrEmpty(details.getProcessingReversalFees())){
			String formattedAmount = AppUtils.formatCurrency(getActivity(), details.getProcessingReversalFees(),true);
			processingRevFees.setText(formattedAmount);
			processingRevFees.setVisibility(View.VISIBLE);
			processingRevFeesTitle.setVisibility(View.VISIBLE);
		} else {
			processingRevFees.setVisibility(View.GONE);
			processingRevFeesTitle.setVisibility(View.GONE);
		}
		if (!isZeroOrEmpty(details.getPackagingReversalFees())){
			String formattedAmount = AppUtils.formatCurrency(getActivity(), details.getPackagingReversalFees(),true);
			packagingRevFees.setText(formattedAmount);
			packagingRevFeesTitle.setVisibility(View.VISIBLE);
			packagingRevFees.setVisibility(View.VISIBLE);
		} else {
			packagingRevFees.setVisibility(View.GONE);
			packagingRevFeesTitle.setVisibility(View.GONE);
		}
		if (!isZeroOrEmpty(details.getSpecialPackagingReversalFees())) {
			String formattedAmount = AppUtils.formatCurrency(getActivity(), details.getSpecialPackagingReversalFees(),true);
			splPackagingRevFees.setText(formattedAmount);
			splPackagingRevFeesTitle.setVisibility(View.VISIBLE);
			splPackagingRevFees.setVisibility(View.VISIBLE);
		} else {
			splPackagingRevFees.setVisibility(View.GONE);
			splPackagingRevFeesTitle.setVisibility(View.GONE);
		}
		if (!isZeroOrEmpty(details.getFulfilmentReversalFees())) {
			String formattedAmount = AppUtils.formatCurrency(getActivity(), details.getFulfilmentReversalFees(),true);
			fulfilmentRevFees.setText(formattedAmount);
			fulfilmentRevFeesTitle.setVisibility(View.VISIBLE);
			fulfilmentRevFees.setVisibility(View.VISIBLE);
		} else {
			fulfilmentRevFees.setVisibility(View.GONE);
			fulfilmentRevFeesTitle.setVisibility(View.GONE);
		}
		if (!isZeroOrEmpty(details.getPaymentCollectionReversalFees())) {
			String formattedAmount = AppUtils.formatCurrency(getActivity(), details.getPaymentCollectionReversalFees(),true);
			paymentCollectionRevFees.setText(formattedAmount);
			paymentCollectionRevFeesTitle.setVisibility(View.VISIBLE);
			paymentCollectionRevFees.setVisibility(View.VISIBLE);
		} else {
			paymentCollectionRevFees.setVisibility(View.GONE);
			paymentCollectionRevFeesTitle.setVisibility(View.GONE);
		}
		if (!isZeroOrEmpty(details.getReverseLogisticsReversalFees())) {
			String formattedAmount = AppUtils.formatCurrency(getActivity(), details.getReverseLogisticsReversalFees(),true);
			revLogisticsRevFees.setText(formattedAmount);
			revLogisticsRevFeesTitle.setVisibility(View.VISIBLE);
			revLogisticsRevFees.setVisibility(View.VISIBLE);
		} else {
			revLogisticsRevFees.setVisibility(View.GONE);
			revLogisticsRevFeesTitle.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Logs a payments-detail collapse event labelled by COD/NCOD and settled state. Example: ncod
	 * with isSettled false gives unsettled_ncod, and any paymentType other than cod or ncod logs
	 * nothing.
	 */
	private void showPaymentTypeMessage(){
		
		if (paymentType
				.equalsIgnoreCase(getActivity().getString(R.string.ncod))
				&& !isSettled) {


			PaymentAnalytics.trackPaymentsDetailsCollapse(getString(R.string.unsettled_ncod));

		} else if (paymentType
				.equalsIgnoreCase(getActivity().getString(R.string.ncod))
				&& isSettled) {


			PaymentAnalytics.trackPaymentsDetailsCollapse(getString(R.string.settled_ncod));

		} else if (paymentType
				.equalsIgnoreCase(getActivity().getString(R.string.cod))
				&& isSettled) {


			PaymentAnalytics.trackPaymentsDetailsCollapse(getString(R.string.settled_cod));

		} else if (paymentType
				.equalsIgnoreCase(getActivity().getString(R.string.cod))
				&& !isSettled) {


			PaymentAnalytics.trackPaymentsDetailsCollapse(getString(R.string.unsettled_cod));

		}
	
	}
	
	/**
	 * Same four-way mapping as showPaymentTypeMessage, but it logs a payment-history event; called
	 * before a linked transaction is opened.
	 */
	private void showPaymentTypeAlert(){

			if (paymentType
					.equalsIgnoreCase(getActivity().getString(R.string.ncod))
					&& !isSettled) {

				PaymentAnalytics.trackPaymentsDetailsHistory(getString(R.string.unsettled_ncod));

			} else if (paymentType
					.equalsIgnoreCase(getActivity().getString(R.string.ncod))
					&& isSettled) {
				

				PaymentAnalytics.trackPaymentsDetailsHistory(getString(R.string.settled_ncod));

			} else if (paymentType
					.equalsIgnoreCase(getActivity().getString(R.string.cod))
					&& isSettled) {
				
				PaymentAnalytics.trackPaymentsDetailsHistory(getString(R.string.settled_cod));

			} else if (paymentType
					.equalsIgnoreCase(getActivity().getString(R.string.cod))
					&& !isSettled) {
				

				PaymentAnalytics.trackPaymentsDetailsHistory(getString(R.string.unsettled_cod));

			}
		
	}

}
