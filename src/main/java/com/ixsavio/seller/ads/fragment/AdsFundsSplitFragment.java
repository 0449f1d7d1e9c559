/*
 * Runs the confirmation step of adding ad funds. It asks the server what must be paid for the
 * requested total and shows the amount, tax and total. It lets the user choose whether outstanding
 * COD credit offsets the part paid through the gateway. bindAmounts and onCheckedChanged store the
 * chosen split in codAmount and freeChargeAmount, which onClick and initiatePayment read. A
 * COD-only payment finishes the host activity straight from the initiation response. A gateway
 * payment opens a checkout activity for result and, on RESULT_OK, fetches transaction details
 * before finishing. Each request shows the progress bar and dummyLayout, and each response or
 * error path hides them again.
 */
package com.ixsavio.seller.ads.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.ads.activity.AdsFreeChargeActivity;
import com.ixsavio.seller.ads.activity.AdsFundsSplitActivity;
import com.ixsavio.seller.ads.helper.AdsTracker;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.ServerConfig;
import com.ixsavio.seller.network.api.AdsCalculatePayable;
import com.ixsavio.seller.network.api.AdsInitiatePaymentCall;
import com.ixsavio.seller.network.api.AdsTransactionDetailsApi;
import com.ixsavio.seller.network.model.response.AdsCalculatePayableResponse;
import com.ixsavio.seller.network.model.response.AdsInitiatePaymentResponse;
import com.ixsavio.seller.network.model.response.AdsTransactionDetailsResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.utils.JsonUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontCheckBox;
import com.ixsavio.uimodule.views.AppFontTextView;

import androidx.core.content.ContextCompat;

import app.ui.util.TextHelper;

public class AdsFundsSplitFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
		ResponseCallback<AdsCalculatePayableResponse> {

	/**
	 * Overlay shown together with the progress bar during each request; initViews gives it a null
	 * click listener, which still marks it clickable, so it absorbs taps while visible.
	 */
	private RelativeLayout dummyLayout;

	private AppFontTextView amountView;
	private AppFontTextView taxPercentageView;
	private AppFontTextView taxView;
	private AppFontTextView totalView;

	private AppFontCheckBox codCheckBox;

	private AppFontButton payButton;

	private ImageView freeChargeImage;

	/**
	 * Requested total read from the fragment arguments and sent to the payable calculation; stays
	 * null when the fragment has no arguments.
	 */
	private String fundsTotal;

	/**
	 * Amounts as returned by the payable calculation, kept as strings and formatted for display or
	 * parsed with parseAmount when a branch depends on them.
	 */
	private String amountEntered;
	private String serviceTax;
	private String serviceTaxPercentage;
	private String totalPayableAmount;
	private String codOutstandings;
	private String pgWithoutCodAdjustment;
	private String pgWithCodAdjustment;

	/**
	 * Set from the initiation response just before checkout opens, so fetchTransactionDetails can
	 * query that transaction once checkout returns.
	 */
	private String merchantTxnId;
	/**
	 * Current payment split sent by initiatePayment; null means that part is not used, and both
	 * are rewritten by every call to bindAmounts or onCheckedChanged.
	 */
	private String codAmount;
	private String freeChargeAmount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setupDefaults has an empty body, so only readArguments has an effect here, and
		// fundsTotal is ready before onActivityCreated calls calculatePayable.
		setupDefaults();
		readArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ads_funds_split, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binds the views, including dummyLayout, here; onActivityCreated runs after this and
		// calculatePayable needs dummyLayout to exist.
		initViews(view);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setActionBarSubtitleRes(R.string.ads_add_funds_confirmation);
		
		// Starts the payable calculation once the host activity exists; its result comes back
		// through onResponse or onErrorResponse.
		calculatePayable();
	}

	@Override
	public void onActivityResult(int iRequestCode, int iResultCode, Intent intentData) {

		switch (iRequestCode) {
			// Request code used by openFreeChargeCheckout; only a RESULT_OK return with an
			// AdsFundsSplitActivity host leads to the transaction-details lookup, and other
			// results are only passed to super.
			case 96: {
				if (iResultCode == Activity.RESULT_OK) {
					if (this.getActivity() != null && this.getActivity() instanceof AdsFundsSplitActivity) {
						fetchTransactionDetails();
					}
				}
			}
		}

		super.onActivityResult(iRequestCode, iResultCode, intentData);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (isChecked) {

			AdsTracker.trackAddFundsConfirmAdjust();

			// Show check
			codCheckBox.setCompoundDrawablesWithIntrinsicBounds(
					ContextCompat.getDrawable(getActivity(), com.google.zxing.client.android.R.drawable.checkbox_selected_filter),
					null,
					null,
					null);

			// Check if PG shall be used
			double nPGAmount = parseAmount(pgWithCodAdjustment);
			// parseAmount turns empty, null or unparsable text into 0, so for example "0" or ""
			// gives the COD-only branch, while "150.5" gives the split branch.
			if (nPGAmount <= 0) {
				// Only COD

				// Show primary pay button
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
					//noinspection deprecation
					payButton.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.primary_button_background));
				} else {
					// setBackground needs API 16, so the branch above keeps the deprecated call
					// for SDK levels up to JELLY_BEAN.
					payButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.primary_button_background));
				}

				String strText = getString(R.string.ads_pay_cod, AppUtils.formatCurrency(getActivity(), pgWithoutCodAdjustment, false));
				payButton.setText(strText);

				// "Powered by freecharge" : no-display
				freeChargeImage.setVisibility(View.INVISIBLE);
				// COD alone carries the whole payable total; empty text becomes null so onClick
				// and initiatePayment treat the part as unused.
				codAmount = TextUtils.isEmpty(totalPayableAmount) ? null : totalPayableAmount;
				freeChargeAmount = null;

			} else {
				// FC + COD

				// "Powered by freecharge" : display

				// Show orange pay button
				payButton.setBackgroundResource(R.color.freecharge_orange);

				String strText = getString(R.string.ads_pay_fc, AppUtils.formatCurrency(getActivity(), pgWithCodAdjustment, false));
				payButton.setText(strText);
				freeChargeImage.setVisibility(View.VISIBLE);

				// The split sends the COD outstandings as credit and pgWithCodAdjustment through
				// the gateway; for example outstandings "300" with a gateway amount "150.5" sends
				// 300 as codCredit and 150.5 as pgAmount.
				codAmount = TextUtils.isEmpty(codOutstandings) ? null : codOutstandings;
				freeChargeAmount = TextUtils.isEmpty(pgWithCodAdjustment) ? null : pgWithCodAdjustment;
			}

		} else {
			// Reset check
			codCheckBox.setCompoundDrawablesWithIntrinsicBounds(
					ContextCompat.getDrawable(getActivity(), com.google.zxing.client.android.R.drawable.checkbox_filter),
					null,
					null,
					null);

			// FC only

			// "Powered by freecharge" : display

			// Show orange pay button
			payButton.setBackgroundResource(R.color.freecharge_orange);

			String strText = getString(R.string.ads_pay_fc, AppUtils.formatCurrency(getActivity(), pgWithoutCodAdjustment, false));
			payButton.setText(strText);
			freeChargeImage.setVisibility(View.VISIBLE);

			// Unchecked means the gateway pays the full total and no COD credit is used.
			codAmount = null;
			freeChargeAmount = TextUtils.isEmpty(totalPayableAmount) ? null : totalPayableAmount;
		}

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.pay_button: {

				// Picks the tracking label from which parts are non-null; when both are null
				// nothing is tracked, but payment initiation still runs.
				if (freeChargeAmount != null && codAmount != null) {
					AdsTracker.trackAddFundsPayConfirm("freecharge + COD");
				} else if (freeChargeAmount != null && codAmount == null) {
					AdsTracker.trackAddFundsPayConfirm("freecharge");
				} else if (freeChargeAmount == null && codAmount != null) {
					AdsTracker.trackAddFundsPayConfirm("COD");
				}

				Logger.debug("fc: " + freeChargeAmount + " cod: " + codAmount);
				initiatePayment();
			}
				break;

			default:
				break;
		}

	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		// Shows a no-network toast only for NoConnectionError and the generic toast for every
		// other error, then removes the overlay so the screen is usable again.
		if (arg0 instanceof NoConnectionError) {
			TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.no_network));
		} else {
			TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.oops));
		}
		hideProgress();
		dummyLayout.setVisibility(View.GONE);
	}

	@Override
	public void onResponse(AdsCalculatePayableResponse response) {
		// The response counts as success only with code 200, a non-empty status equal to "OK"
		// ignoring case, and non-null data; anything else shows the generic toast.
		if (response != null && response.getCode() == 200 && !TextUtils.isEmpty(response.getStatus())
				&& response.getStatus().equalsIgnoreCase("OK") && response.getData() != null) {

			amountEntered = response.getData().getAmountEntered();
			serviceTax = response.getData().getServiceTax();
			serviceTaxPercentage = response.getData().getServiceTaxPercentage();
			totalPayableAmount = response.getData().getTotalPayableAmount();
			codOutstandings = response.getData().getCodOutstandings();
			pgWithoutCodAdjustment = response.getData().getPgWithOutCodAdjustment();
			pgWithCodAdjustment = response.getData().getPgWithCodAdjustment();
			// bindAmounts hides the progress and overlay itself, so this branch does not repeat
			// that.
			bindAmounts();
		} else {
			TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.oops));
			hideProgress();
			dummyLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Returns 0 for null, empty or unparsable input, printing the exception in the last case; for
	 * example "12.50" gives 12.5 and "abc" gives 0.
	 */
	private double parseAmount(String strAmount) {
		if (TextUtils.isEmpty(strAmount)) {
			return 0;
		}
		try {
			return Double.parseDouble(strAmount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	private long getAdsAccountId() {
		// Falls back to 0 when no ads account id is stored in preferences.
		return PrefManager.getLong("ads_account_id", 0);
	}

	private void setupDefaults() {
		// Do nothing
	}

	private void readArguments() {
		if (getArguments() != null) {
			// A missing key gives an empty string rather than null; with no arguments at all,
			// fundsTotal keeps its null default.
			fundsTotal = getArguments().getString("ADS_FUNDS_TOTAL", "");
		}
	}

	private void calculatePayable()

	{
		showProgress();
		dummyLayout.setVisibility(View.VISIBLE);
		AdsCalculatePayable.Builder builder = new AdsCalculatePayable.Builder();
		builder.setTag(this);
		builder.setAmount(fundsTotal);
		builder.setAccountId(getAdsAccountId());
		builder.setListener(this);
		builder.build().execute();
	}

	/**
	 * Uses merchantTxnId saved by initiatePaymentCallback; the result is handled by
	 * transactionDetailsCallback.
	 */
	private void fetchTransactionDetails() {
		showProgress();
		dummyLayout.setVisibility(View.VISIBLE);
		AdsTransactionDetailsApi.AdsTransactionDetailsApiBuilder builder = new AdsTransactionDetailsApi.AdsTransactionDetailsApiBuilder();
		builder.tag(this);
		builder.listener(transactionDetailsCallback);
		builder.transactionId(merchantTxnId);
		builder.build().execute();
	}

	private void openFreeChargeCheckout(AdsInitiatePaymentResponse.Data data) {
		String sEnv = ServerConfig.getEnvironmentName();

		Intent intent = new Intent(getActivity(), AdsFreeChargeActivity.class);

		// Set members
		intent.putExtra("CO_REQUEST_JSON", JsonUtils.toJsonString(data));

		intent.putExtra("CO_REQUEST_SURL", data.getSurl());
		intent.putExtra("CO_REQUEST_FURL", data.getFurl());
		intent.putExtra("CO_REQUEST_ENV", sEnv);

		// Request code 96 is what onActivityResult matches to go on to fetchTransactionDetails.
		startActivityForResult(intent, 96);
	}

	private void initViews(View root) {
		dummyLayout = (RelativeLayout) root.findViewById(R.id.rellay_dummy);
		dummyLayout.setOnClickListener(null);

		amountView = (AppFontTextView) root.findViewById(R.id.tv_amount);
		taxPercentageView = (AppFontTextView) root.findViewById(R.id.tv_tax_percentage);
		taxView = (AppFontTextView) root.findViewById(R.id.tv_tax);
		totalView = (AppFontTextView) root.findViewById(R.id.tv_total);

		codCheckBox = (AppFontCheckBox) root.findViewById(R.id.checkbox);

		payButton = (AppFontButton) root.findViewById(R.id.pay_button);

		freeChargeImage = (ImageView) root.findViewById(R.id.image_fc);

		bindProgressBar(root);
		// The pay button stays hidden and the gateway image invisible until bindAmounts has
		// amounts to show.
		freeChargeImage.setVisibility(View.INVISIBLE);
		payButton.setVisibility(View.GONE);
		payButton.setOnClickListener(this);
	}

	/**
	 * Sends whatever split is currently stored; a null codAmount or freeChargeAmount is passed to
	 * the builder as null.
	 */
	private void initiatePayment() {
		showProgress();
		dummyLayout.setVisibility(View.VISIBLE);

		AdsInitiatePaymentCall.AdsInitiatePaymentBuilder builder = new AdsInitiatePaymentCall.AdsInitiatePaymentBuilder();
		builder.tag(this);
		builder.codCredit(codAmount);
		builder.pgAmount(freeChargeAmount);
		builder.listener(initiatePaymentCallback);
		builder.accountId(getAdsAccountId());
		builder.build().execute();
	}

	/**
	 * Branches on the locally chosen freeChargeAmount, not on anything in the response, to decide
	 * between the checkout path and the COD-only path.
	 */
	private ResponseCallback<AdsInitiatePaymentResponse> initiatePaymentCallback = new ResponseCallback<AdsInitiatePaymentResponse>() {
		@Override
		public void onResponse(AdsInitiatePaymentResponse response) {
			// Check PG - COD
			if (freeChargeAmount != null) {
				// with PG

				if (response != null && response.getCode() == 200 && !TextUtils.isEmpty(response.getStatus())
						&& response.getStatus().equalsIgnoreCase("OK") && response.getData() != null) {
					merchantTxnId = response.getData().getMerchantTxnId();
					openFreeChargeCheckout(response.getData());

				} else {
					TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.oops));
				}

			} else {
				// PG is null, COD only

				if (response != null && response.getCode() == 200 && !TextUtils.isEmpty(response.getStatus())
						&& response.getStatus().equalsIgnoreCase("OK") && response.getData() != null) {

					if (getActivity() != null && getActivity() instanceof AdsFundsSplitActivity) {
						// In the COD-only path, data status "success" finishes with the amount and
						// wallet balance, "failure" finishes with the error message, and any other
						// status only hides the overlay.
						if (response.getData().getStatus().equalsIgnoreCase("success")) {
							((AdsFundsSplitActivity) getActivity()).finishWithFundsResult(true, response.getData().getAmount(), response
									.getData().getWalletBalance(), null);
						} else if (response.getData().getStatus().equalsIgnoreCase("failure")) {
							((AdsFundsSplitActivity) getActivity()).finishWithFundsResult(false, null, null, response.getData()
									.getErrorMessage());
						}
					}

				} else {
					// couldn't initiate
					TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.oops));
				}

			}

			// Runs after both branches, so in the gateway path the overlay is already hidden when
			// the checkout activity opens.
			hideProgress();
			dummyLayout.setVisibility(View.GONE);
		}

		@Override
		public void onErrorResponse(VolleyError arg0) {
			if (arg0 instanceof NoConnectionError) {
				TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.no_network));
			} else {
				TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.oops));
			}
			hideProgress();
			dummyLayout.setVisibility(View.GONE);
		}
	};

	/**
	 * Handles the transaction lookup made after checkout returns with RESULT_OK.
	 */
	private ResponseCallback<AdsTransactionDetailsResponse> transactionDetailsCallback = new ResponseCallback<AdsTransactionDetailsResponse>() {
		@Override
		public void onResponse(AdsTransactionDetailsResponse response) {

			if (response != null && response.getCode() == 200 && !TextUtils.isEmpty(response.getStatus())
					&& response.getStatus().equalsIgnoreCase("OK") && response.getData() != null) {
				if (getActivity() != null && getActivity() instanceof AdsFundsSplitActivity) {
					// "success" finishes with amount and wallet balance; "failed" and "initiated"
					// both finish as unsuccessful with the server's error message; any other
					// status leaves the activity open.
					if (response.getData().getStatus().equalsIgnoreCase("success")) {
						((AdsFundsSplitActivity) getActivity()).finishWithFundsResult(true, response.getData().getAmount(), response
								.getData().getWalletBalance(), null);
					} else if (response.getData().getStatus().equalsIgnoreCase("failed")) {
						((AdsFundsSplitActivity) getActivity()).finishWithFundsResult(false, null, null, response.getData()
								.getErrorMessage());
					} else if (response.getData().getStatus().equalsIgnoreCase("initiated")) {
						((AdsFundsSplitActivity) getActivity()).finishWithFundsResult(false, null, null, response.getData()
								.getErrorMessage());
					}
				} else {
					TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.oops));
				}

			} else {
				TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.oops));
			}

			hideProgress();
			dummyLayout.setVisibility(View.GONE);
		}

		@Override
		public void onErrorResponse(VolleyError arg0) {
			if (arg0 instanceof NoConnectionError) {
				TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.no_network));
			} else {
				TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.oops));
			}
			hideProgress();
			dummyLayout.setVisibility(View.GONE);
		}
	};

	/**
	 * Fills the amount, tax and total views, then sets up the pay button for the case with or
	 * without COD outstandings.
	 */
	private void bindAmounts() {
		amountView.setText(AppUtils.formatCurrency(getActivity(), amountEntered, false));
		taxView.setText(AppUtils.formatCurrency(getActivity(), serviceTax, false));
		totalView.setText(AppUtils.formatCurrency(getActivity(), totalPayableAmount, false));

		String strTax = getString(R.string.ads_tax, TextUtils.isEmpty(serviceTaxPercentage) ? "" : serviceTaxPercentage);
		taxPercentageView.setText(strTax);

		double nOutstandings = parseAmount(codOutstandings);
		// Empty, null, unparsable or zero outstandings all land here, since parseAmount returns 0
		// for each; a negative value takes the outstandings branch.
		if (nOutstandings == 0) {
			// no outstandings

			// Show FC button
			String strText = getString(R.string.ads_pay_fc, AppUtils.formatCurrency(getActivity(), pgWithoutCodAdjustment, false));
			payButton.setBackgroundResource(R.color.freecharge_orange);
			payButton.setText(strText);
			payButton.setVisibility(View.VISIBLE);

			// Show powered by freecharge
			freeChargeImage.setVisibility(View.VISIBLE);

			// As available -- FC
			codAmount = null;
			// With no outstandings, the gateway amount without COD adjustment is the whole
			// payment.
			freeChargeAmount = TextUtils.isEmpty(pgWithoutCodAdjustment) ? null : pgWithoutCodAdjustment;

			// Hide COD checkbox
			codCheckBox.setVisibility(View.GONE);
		} else {
			// with outstandings
			String strCodOutstandings = getString(R.string.ads_outstanding, AppUtils.formatCurrency(getActivity(), codOutstandings, false));
			codCheckBox.setVisibility(View.VISIBLE);
			codCheckBox.setText(strCodOutstandings);
			// The listener must be attached before setChecked so that onCheckedChanged sets
			// codAmount, freeChargeAmount and the button text for this branch.
			codCheckBox.setOnCheckedChangeListener(this);
			// will trigger checked-changed
			codCheckBox.setChecked(true);

			// Show pay button
			payButton.setVisibility(View.VISIBLE);
		}

		hideProgress();
		dummyLayout.setVisibility(View.GONE);
		// After the first bind the overlay background turns transparent, so later requests block
		// taps without hiding the shown amounts.
		dummyLayout.setBackgroundResource(R.color.transparent);

	}

}
