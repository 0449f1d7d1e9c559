/*
 * Lets a seller enter an amount to add to the ads balance and hands payment off to a split screen.
 * After the activity is created, fetchAccount makes sure an ads account id is stored in
 * preferences. It uses the stored id, or signs up, and falls back to login when sign-up answers
 * code 515. It then calls fetchEligibleAmount, which loads the balance and minimum amount and only
 * then unlocks the input. The add button checks the amount against that minimum and starts the
 * split activity for a result. The result is handled according to the source: the create flow
 * passes it back and finishes, and the listing flow shows a success or failure panel.
 */
package com.ixsavio.seller.ads.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.ads.activity.AdsAddFundsActivity;
import com.ixsavio.seller.ads.activity.AdsFundsSplitActivity;
import com.ixsavio.seller.ads.helper.AdsTracker;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.AdsSellerLogin;
import com.ixsavio.seller.network.api.AdsSellerSignUpApi;
import com.ixsavio.seller.network.api.EligibleAmountApi;
import com.ixsavio.seller.network.model.response.AdsSellerInfoLoginResponse;
import com.ixsavio.seller.network.model.response.AdsSellerSignUpResponse;
import com.ixsavio.seller.network.model.response.GetEligibleAmountDataResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontEditText;
import com.ixsavio.uimodule.views.AppFontTextView;

/**
 * The fragment itself is the listener for the eligible-amount request made in fetchEligibleAmount.
 */
public class AddFundsFragment extends BaseFragment implements View.OnClickListener, ResponseCallback<GetEligibleAmountDataResponse>{

	private AppFontEditText amountEditText;
	private AppFontTextView balanceText, failureMessageText, amountAddedText, errorMessageText;
	private RelativeLayout dummyLayout;
	private AppFontButton addFundsButton;
	private LinearLayout paymentFailedLayout, paymentConfirmationLayout, addFundsBody;
	/**
	 * minEligibleAmount is the raw string from the eligible-amount response. Until it arrives,
	 * validateAmount treats the minimum as 0.
	 */
	private String source, minEligibleAmount;
	private long accountId;
	private Context context;

	/**
	 * On success, stores the returned account id, or 0 if none was returned, under
	 * "ads_account_id" and then loads the eligible amount. Code 515 switches to a login request
	 * that fetches the existing account. Any other failure hides the progress and shows a toast.
	 */
	ResponseCallback<AdsSellerSignUpResponse> signUpCallback = new ResponseCallback<AdsSellerSignUpResponse>() {

		@Override
		public void onResponse(AdsSellerSignUpResponse response) {
			// The isAdded and activity checks keep a late response from touching resources or
			// views after the fragment has detached.
			if (isAdded() && response != null && getActivity() != null) {
				if (response != null) {
					if (response.getCode().equalsIgnoreCase("200") && response.getStatus().equalsIgnoreCase("OK") 
							&& response.getData() != null) {

						if (response.getData().getAccountId() != null) {
							accountId = response.getData().getAccountId();
						}
						else {
							accountId = 0l;
						}

						PrefManager.putLong("ads_account_id", accountId);
						fetchEligibleAmount();
					}
					else{
						if (response.getCode().equalsIgnoreCase("515")) {
							AdsSellerLogin.Builder builder = new AdsSellerLogin.Builder();
							builder.setTag(this);
							builder.setListener(loginInfoCallback);
							builder.build().execute();
						}
						else {
							hideProgress();
							showToast(getString(R.string.oops));
						}
					}
				}
				else{
					hideProgress();
					showToast(getString(R.string.oops));
				}

			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			// Errors other than a lost connection only hide the progress and show no message.
			if (isAdded() && getActivity() != null) {
				hideProgress();
				if (error instanceof NoConnectionError) {
					showToast(getString(R.string.no_network));
				}
			}
		}
	};

	/**
	 * Login gives the same outcome as a successful sign-up: it stores the account id and then
	 * loads the eligible amount.
	 */
	ResponseCallback<AdsSellerInfoLoginResponse> loginInfoCallback = new ResponseCallback<AdsSellerInfoLoginResponse>() {

		@Override
		public void onResponse(AdsSellerInfoLoginResponse response) {
			if (isAdded() && response != null && getActivity() != null) {
				if (response != null) {
					if (response.getCode().equalsIgnoreCase("200") && response.getStatus().equalsIgnoreCase("OK") 
							&& response.getData() != null) {
						if (response.getData().getAccountId() != null) {
							accountId = response.getData().getAccountId();
						}
						else {
							accountId = 0l;
						}

						PrefManager.putLong("ads_account_id", accountId);
						fetchEligibleAmount();
					}
					else{
						hideProgress();
						showToast(getString(R.string.oops));
					}
				}
				else{
					hideProgress();
					showToast(getString(R.string.oops));
				}
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			if (isAdded() && getActivity() != null) {
				hideProgress();
				if (error instanceof NoConnectionError) {
					showToast(getString(R.string.no_network));
				}
			}
		}
	};

	/**
	 * Decides whether the entered amount may go to payment. For example, with a minimum of "100",
	 * an entry of "50" shows the minimum error and returns false, while "150" hides the error and
	 * returns true. Empty input shows the empty-field error. Text that is not a number, such as
	 * ".", hides the error, records the exception message and returns false.
	 */
	private boolean validateAmount() {
		String amount = amountEditText.getText().toString();
		if (TextUtils.isEmpty(amount)) {
			errorMessageText.setText(getString(R.string.empty_field_error));
			errorMessageText.setVisibility(View.VISIBLE);
			AdsTracker.trackAddFundsAddWithProp(getString(R.string.empty_field_error));
			return false;
		} else {
			try {
				Float eligibleAmount = Float.parseFloat(amount);
				Float minEligibleAmountFloat = new Float(0.0);
				if (!TextUtils.isEmpty(minEligibleAmount)) {
					minEligibleAmountFloat = Float.parseFloat(minEligibleAmount);

				}
				if (eligibleAmount < minEligibleAmountFloat) {
					errorMessageText.setText(getString(R.string.ads_error_add_funds_min_should_be, minEligibleAmountFloat));
					errorMessageText.setVisibility(View.VISIBLE);
					AdsTracker.trackAddFundsAddWithProp(getString(R.string.ads_error_add_funds_min_should_be, minEligibleAmountFloat));
					return false;
				} else {
					errorMessageText.setVisibility(View.GONE);
					AdsTracker.trackAddFundsAdd();
					return true;
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
				errorMessageText.setVisibility(View.GONE);
				AdsTracker.trackAddFundsAddWithProp(e.getMessage());
				return false;
			}
		}
	}

	/**
	 * A stored id of 0 means no ads account is known yet, so sign-up is attempted first.
	 */
	private void fetchAccount() {

		dummyLayout.setVisibility(View.VISIBLE);
		showProgress();

		Long accountId_sp = (Long) PrefManager.getLong("ads_account_id", 0l);

		if (accountId_sp  == 0l) {

			AdsSellerSignUpApi.AdsSellerSignUpBuilder builder = new AdsSellerSignUpApi.AdsSellerSignUpBuilder();
			builder.tag(context);
			builder.listener(signUpCallback);
			builder.build().execute();
		} else {
			accountId = accountId_sp;
			fetchEligibleAmount();
		}

	}


	/**
	 * Fetch eligible amount.
	 */
	private void fetchEligibleAmount() {

		// The dummy overlay stays visible until a successful eligible-amount response hides it.
		dummyLayout.setVisibility(View.VISIBLE);
		showProgress();

		EligibleAmountApi.EligibleAmountBuilder builder = new EligibleAmountApi.EligibleAmountBuilder();
		builder.setTag(this);;
		// Reads the account id from preferences rather than from the field, so every caller stores
		// the id before calling this method.
		builder.setAccountId(PrefManager.getLong("ads_account_id", 0L));
		builder.setListener(this);
		builder.build().execute();
	}

	/**
	 * Read source.
	 */
	private void readSource() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			// The source defaults to "ADS_LISTING" both when there are no arguments and when the
			// key is missing.
			source = bundle.getString("SOURCE", "ADS_LISTING");
		}
		else {
			source = "ADS_LISTING";
		}
	}

	private void setupListeners() {
		addFundsButton.setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setActionBarSubtitleRes(R.string.ads_add_funds);
		// The context must be set before fetchAccount, because the sign-up request uses it as its
		// tag.
		context = getActivity();
		fetchAccount();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 811 is the request code used in onClick. Other codes and non-OK results fall through to
		// the superclass.
		if (requestCode == 811 && resultCode == Activity.RESULT_OK) {
			if (source.equalsIgnoreCase("ADS_CREATE")) {
				if(getActivity()!= null){
					getActivity().setResult(Activity.RESULT_OK, data);
					getActivity().finish();
				}
			} else if(source.equalsIgnoreCase("ADS_LISTING")){
				if(data!=null && data.getExtras()!=null){
					boolean transactionStatus = data.getExtras().getBoolean("FREECHARGE_STATUS",false);
					boolean isTransactionCompleted = data.getExtras().getBoolean("FREECHARGE_TRANSACTION_COMPLETED",false);
					String walleteBalance = data.getExtras().getString("FREECHARGE_WALLET_BALANCE",null);
					String amountAdded = data.getExtras().getString("FREECHARGE_AMT_ADDED",null);
					String failureMessage = data.getExtras().getString("FREECHARGE_FAILURE_MSG",null);
					// An incomplete transaction leaves the screen as it is.
					if(isTransactionCompleted){
						if(transactionStatus){
							showPaymentSuccess(walleteBalance,amountAdded);
						}else{
							showPaymentFailure(failureMessage);
						}
					}
				}
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		// Payment starts only for the add button, and only when validateAmount passes.
		if (view.getId() == R.id.button_add_funds && validateAmount()) {
			amountEditText.clearFocus();
			hideKeyboard(getActivity());
			Intent intent = new Intent(getActivity(), AdsFundsSplitActivity.class);
			Bundle extra = new Bundle();
			// The amount is passed as the raw entered text, not reformatted.
			extra.putString("ADS_FUNDS_TOTAL", amountEditText.getText() != null ? amountEditText.getText().toString() : "");
			intent.putExtras(extra);
			startActivityForResult(intent, 811);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readSource();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ads_add_funds, container, false);
		return view;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (isAdded() && getActivity() != null) {
			if (error instanceof NoConnectionError) {
				showToast(getString(R.string.no_network));
			} 
			else {
				showToast(getString(R.string.oops));
			}
			hideProgress();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews(view);
		setupListeners();
	}

	private void bindViews(View view) {
		amountEditText = (AppFontEditText) view.findViewById(R.id.minimum_amt_edit_text);
		// The amount field stays unfocusable until onResponse unlocks it after the eligible amount
		// loads.
		amountEditText.setFocusable(false);
		errorMessageText = (AppFontTextView) view.findViewById(R.id.ads_error_message_text);
		addFundsButton = (AppFontButton) view.findViewById(R.id.button_add_funds);
		paymentFailedLayout = (LinearLayout) view.findViewById(R.id.payment_failed);
		addFundsBody = (LinearLayout) view.findViewById(R.id.add_funds_body);
		paymentConfirmationLayout = (LinearLayout) view.findViewById(R.id.ads_payment_confirmation);
		// These two views are looked up inside the confirmation layout rather than the whole view.
		balanceText = (AppFontTextView)paymentConfirmationLayout.findViewById(R.id.txtv_balance);
		amountAddedText = (AppFontTextView)paymentConfirmationLayout.findViewById(R.id.txtv_amt_added);
		failureMessageText = (AppFontTextView) view.findViewById(R.id.tv_failure_msg);
		dummyLayout = (RelativeLayout) view.findViewById(R.id.rellay_dummy);
		bindProgressBar(view);
		paymentFailedLayout.setVisibility(View.GONE);
	}

	@Override
	public void onResponse(GetEligibleAmountDataResponse response) {
		if (isAdded() && response != null && getActivity() != null) {
			if (response != null) {
				// On success, this sets the title to the formatted balance, stores the minimum,
				// shows it as the hint, removes the overlay, and unlocks and focuses the input.
				if (response.getData() != null && response.getCode().equalsIgnoreCase("200")) {
					String formattedAmount = AppUtils.formatRupeeDecimal(context, response.getData().getAvailableAmount());
					setActionBarTitle(getString(R.string.ads_available_balance, formattedAmount));
					minEligibleAmount = response.getData().getMinEligibleAmount();

					String amountText = AppUtils.formatRupeeDecimal(context, response.getData().getMinEligibleAmount());
					String hintAmountText = getString(R.string.ads_enter_min_value, amountText);
					amountEditText.setHint(hintAmountText);

					dummyLayout.setVisibility(View.GONE);
					amountEditText.setFocusable(true);
					amountEditText.setFocusableInTouchMode(true);
					amountEditText.requestFocus();
					showKeyboard(getActivity());
				}
				else {
					showToast(getString(R.string.oops));
				}
			}
			else{
				showToast(getString(R.string.oops));
			}
			// The progress is hidden after every outcome, provided the fragment is still attached.
			hideProgress();
		}
	}

	/**
	 * Shows the failure message alongside the form and the button so the seller can try again. It
	 * then reloads the balance only to refresh the title, and errors from that reload are ignored.
	 */
	private void showPaymentFailure(String failureMessage) {
		AdsTracker.trackAddFundsError(failureMessage);
		paymentFailedLayout.setVisibility(View.VISIBLE);
		addFundsBody.setVisibility(View.VISIBLE);
		addFundsButton.setVisibility(View.VISIBLE);
		paymentConfirmationLayout.setVisibility(View.GONE);
		failureMessageText.setText(AppUtils.valueOrNotApplicable(getActivity(), failureMessage));

		EligibleAmountApi.EligibleAmountBuilder builder = new EligibleAmountApi.EligibleAmountBuilder();
		builder.setTag(this);
		builder.setAccountId(PrefManager.getLong("ads_account_id", 0L));
		builder.setListener(new ResponseCallback<GetEligibleAmountDataResponse>() {
			@Override
			public void onResponse(GetEligibleAmountDataResponse response) {
				if (isAdded() && response != null && getActivity() != null) {
					if (response != null && response.getData() != null && response.getCode().equalsIgnoreCase(
							"200")) {
						String formattedAmount = AppUtils.formatRupeeDecimal(context, response.getData().getAvailableAmount());
						setActionBarTitle(getString(R.string.ads_available_balance, formattedAmount));
					}
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
		builder.build().execute();
	}

	/**
	 * Hides the form and shows the new balance and the amount added. The host activity shows its
	 * close icon only when it is AdsAddFundsActivity.
	 */
	private void showPaymentSuccess(String walletBalance, String amountAdded) {
		AdsTracker.trackAddFundsPaymentSuccess(amountAdded);
		paymentFailedLayout.setVisibility(View.GONE);
		addFundsBody.setVisibility(View.GONE);
		addFundsButton.setVisibility(View.GONE);
		paymentConfirmationLayout.setVisibility(View.VISIBLE);
		String amountAddedStrng= getString(R.string.ads_amount_added,AppUtils.formatCurrency(getActivity(), amountAdded,false));
		balanceText.setText(AppUtils.formatCurrency(getActivity(), walletBalance, false));
		amountAddedText.setText(amountAddedStrng);
		clearActionBarTitle();
		setActionBarSubtitle("Payment Success");
		if (getActivity() != null && getActivity() instanceof AdsAddFundsActivity) {
			((AdsAddFundsActivity) getActivity()).showCloseIcon();
		}
	}

	private void showKeyboard(Activity context) {
		// Does nothing unless some view in the activity already has focus, so it must run after
		// requestFocus.
		if (context != null && context.getCurrentFocus() != null) {
			InputMethodManager inputMethodManager =(InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputMethodManager.showSoftInput(amountEditText, InputMethodManager.SHOW_IMPLICIT);
		}
	}


	private void hideKeyboard(Activity context) {
		// Uses the window token of the focused view, and does nothing when no view has focus.
		if (context != null && context.getCurrentFocus() != null) {
			InputMethodManager inputMethodManager =(InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0); 
		}
	}

}
