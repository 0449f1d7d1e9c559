/*
 * Shows the outcome of creating and funding an ad campaign and fills the confirmation screen with
 * its details. onCreate reads the launch extras first. onCreateView then binds the views and,
 * depending on the source, either requests the campaign or fills the views straight away.
 * populateViews reads the shared string fields, so those fields must be set and bindViews must
 * have run before it is called. The active flag picks the status colour, the result handed back to
 * the activity and which tracking event fires, and a link in the footer text leads back to the
 * home screen's ads tab.
 */
package com.ixsavio.seller.ads.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.ads.activity.AdsAddFundsConfirmationActivity;
import com.ixsavio.seller.ads.helper.AdsTracker;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.network.api.CreateCampaignCpcApi;
import com.ixsavio.seller.network.model.response.CreateCampaignResponse;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.uimodule.views.AppFontTextView;

import androidx.core.content.ContextCompat;

/**
 * The Class AddFundsConfirmationFragment.
 */
public class AddFundsConfirmationFragment extends BaseFragment{

	/**
	 * Set in onCreateView from getActivity(). It is used as the request tag and as the context for
	 * currency, date and colour lookups.
	 */
	private Context context;
	/**
	 * True only when the audit status equals "active", ignoring case. An empty status leaves it at
	 * its default of false, so the screen treats the campaign as not active.
	 */
	private boolean active;

	/**
	 * This default makes onCreateView request the campaign. readArguments replaces it only when
	 * the flat extras form is used.
	 */
	private String source = "NORMAL_ADS_CREATION_FLOW";
	private String confirmationText, supc;
	private String startDate, endDate, auditStatus, auditSubStatus;
	private String totalBudget, maxBid, priceUnit;
	private String adName, recurringBudget, recurringType;

	private AppFontTextView statusText;
	private AppFontTextView adNameValue;
	private AppFontTextView totalBudgetLabel;
	private AppFontTextView totalBudgetText;
	private AppFontTextView maxBidText;
	private AppFontTextView paymentTypeText;

	private AppFontTextView dateRangeLabel;
	private AppFontTextView dateRangeText;

	private View statusLayout;

	private AppFontTextView visitWebText;

	/**
	 * Handles the campaign request. On code "200" with data, it copies every display field and
	 * fills the views; otherwise it shows a toast. A null response only hides the progress.
	 */
	ResponseCallback<CreateCampaignResponse> callback = new ResponseCallback<CreateCampaignResponse>() {

		@Override
		public void onResponse(CreateCampaignResponse response) {
			hideProgress();
			if (response != null) {
				if (response.getData() != null
						&& response.getCode().equalsIgnoreCase(
								"200")) {

					// If the status is empty, active keeps its earlier value.
					if (!TextUtils.isEmpty(response.getData().getAudit_status())) {	
						if (response.getData().getAudit_status().equalsIgnoreCase("active")) {
							active = true;
						}
						else {
							active = false;
						}
					}
					adName = response.getData().getName();
					startDate = response.getData().getStart_date();
					endDate = response.getData().getEnd_date();
					totalBudget = response.getData().getTotal_budget();
					recurringBudget = response.getData().getRecurringBudget();
					recurringType = response.getData().getRecurringType();
					maxBid = response.getData().getMaxBid();
					priceUnit = response.getData().getPrice_unit();
					auditStatus = response.getData().getAudit_status();
					auditSubStatus = response.getData().getAudit_substatus();
					confirmationText = response.getData().getCampaignConfirmationText();

					populateViews();

				} else {
					showToast(getString(R.string.oops));
				}
			}
		}

		@Override
		public void onErrorResponse(VolleyError e) {
			hideProgress();
			if (e instanceof NoConnectionError) {
				showToast(getString(R.string.no_network));
			} else {
				showToast(getString(R.string.oops));
			}
		}
	};



	/**
	 * Request campaign.
	 */
	private void requestCampaign() {
		// The progress indicator stays up until the callback hides it on either the success or the
		// error path.
		showProgress();
		CreateCampaignCpcApi.CreateCampaignCpcBuilder builder = new CreateCampaignCpcApi.CreateCampaignCpcBuilder();
		builder.supc(supc);
		builder.tag(context);
		// Sends 0 when no ads account id has been stored.
		builder.accountId(PrefManager.getLong("ads_account_id", 0L));
		// The seller code is the one stored at login.
		builder.sellerCode(PrefManager.getString("sellerCode", ""));
		builder.listener(callback);
		builder.build().execute();
	}


	/**
	 * Uppercases only the first character and lowercases the rest, so "WEEKLY Budget" becomes
	 * "Weekly budget". Empty input returns the not-applicable string.
	 */
	private String capitalize(String input){

		if(TextUtils.isEmpty(input)){
			return getString(R.string.not_applicable_string);
		}
		String output = input.substring(0, 1).toUpperCase() + input.substring(1).toLowerCase();

		return output;

	}
	/**
	 * Read arguments.
	 */
	private void readArguments() {
		// There are two launch forms. A nested bundle carries only the product code, leaving
		// source at its default so that a request follows. Flat extras carry every display value;
		// if "SOURCE" is missing from them, source becomes null and onCreateView fills the views
		// from these extras without a request.
		Bundle extra = getActivity().getIntent().getBundleExtra(
				"create_campaign_bundle_key");
		if (extra != null) {
			supc = extra.getString("prod_supc");
		}
		else {

			Bundle extras = getActivity().getIntent().getExtras();

			if(extras != null){
				source = extras.getString("SOURCE");
				adName = extras.getString("ADS_NAME");
				startDate = extras.getString("ADS_START_DATE");
				endDate = extras.getString("ADS_END_DATE");
				totalBudget = extras.getString("ADS_TOTAL_BUDGET");
				recurringBudget = extras.getString("ADS_RECURRING_BUDGET");
				recurringType = extras.getString("ADS_RECURRING_TYPE");
				maxBid = extras.getString("ADS_MAX_BID");
				priceUnit = extras.getString("ADS_PRICE_UNIT");
				auditStatus = extras.getString("ADS_AUDIT_STATUS");
				auditSubStatus = extras.getString("ADS_AUDIT_SUB_STATUS");
				confirmationText = extras.getString("ADS_DEFAULT_MSG");

				if(!TextUtils.isEmpty(auditStatus)){	
					if(auditStatus.equalsIgnoreCase("active")){
						active = true;
					}
					else{
						active = false;
					}
				}
			}
		}
	}


	/**
	 * Bind views.
	 * 
	 * @param view
	 *            the view
	 */
	private void bindViews(View view) {

		// The label views are looked up here but kept only as locals; only the value views are
		// stored in fields.
		statusText = (AppFontTextView) view
				.findViewById(R.id.ad_confirmation_status);

		AppFontTextView adNameLabel = (AppFontTextView) view
				.findViewById(R.id.ad_name_label_textview);
		adNameValue = (AppFontTextView) view
				.findViewById(R.id.ad_name_value_textview);
		totalBudgetLabel = (AppFontTextView) view
				.findViewById(R.id.total_budget_label_textview);
		totalBudgetText = (AppFontTextView) view
				.findViewById(R.id.total_budget_value_textview);

		AppFontTextView maxBidPricelabel = (AppFontTextView) view
				.findViewById(R.id.max_bid_price_label_textview);
		maxBidText = (AppFontTextView) view
				.findViewById(R.id.max_bid_price_value_textview);

		AppFontTextView paymentTypeTextLabel = (AppFontTextView) view.findViewById(R.id.payment_type_label_textview);
		paymentTypeText = (AppFontTextView) view.findViewById(R.id.payment_type_value_textview);

		dateRangeLabel = (AppFontTextView) view
				.findViewById(R.id.date_range_label_textview);

		dateRangeText = (AppFontTextView) view
				.findViewById(R.id.date_range_value_textview);

		statusLayout = view
				.findViewById(R.id.ad_confirmation_status_linear);

		visitWebText = (AppFontTextView) view
				.findViewById(R.id.visit_seller_web_textview);
	}


	/**
	 * Populate views.
	 */
	private void populateViews() {

		// Needs bindViews to have run, because it writes straight into the bound views.
		String currencyMaxBid = AppUtils.formatCurrency(context, maxBid, false);
		maxBidText.setText(currencyMaxBid);
		adNameValue.setText(AppUtils.valueOrNotApplicable(context, adName));

		boolean isRecurring = false;

		// Recurring means the type is non-empty and not "NONE", ignoring case. For example,
		// "MONTHLY" counts as recurring, while "none", "" or null count as non-recurring.
		if(!TextUtils.isEmpty(recurringType)){

			if(recurringType != null && (!recurringType.equalsIgnoreCase("NONE"))){
				isRecurring = true;
			}

		}
		else{
			isRecurring = false;
		}

		if(isRecurring){
			paymentTypeText.setText("Recurring");
			dateRangeLabel.setText("Recurring Duration");
			dateRangeText.setText(capitalize(AppUtils.valueOrNotApplicable(context, recurringType)));
			// The label is built from the recurring type, so "MONTHLY" gives "Monthly budget".
			totalBudgetLabel.setText(capitalize(AppUtils.valueOrNotApplicable(context, recurringType+" Budget")));
			String currencyRecurringBudget = AppUtils.formatCurrency(context, recurringBudget, false);
			totalBudgetText.setText(currencyRecurringBudget);
		}
		else{

			paymentTypeText.setText("Non-Recurring");
			dateRangeLabel.setText("Date Range");
			// Both dates are epoch values held as strings. A null or non-numeric value makes
			// Long.parseLong throw, and the range then falls back to not applicable. On success
			// the text reads "from-to".
			try {
				String fromDate = DateFormatter.formatDate(context, Long.parseLong(startDate));
				String toDate =  DateFormatter.formatDate(context, Long.parseLong(endDate));
				String dateRange = fromDate + "-"+ toDate;
				dateRangeText.setText(dateRange);
			} catch (NumberFormatException e) {
				dateRangeText.setText(getString(R.string.not_applicable_string));
			}
			catch(Exception e){
				dateRangeText.setText(getString(R.string.not_applicable_string));
			}
			totalBudgetLabel.setText("Total Budget");
			String currencyTotalBudget = AppUtils.formatCurrency(context, totalBudget, false);
			totalBudgetText.setText(currencyTotalBudget);
		}

		// The status strip is made visible here, on both the request path and the extras path.
		statusLayout.setVisibility(View.VISIBLE);
		statusText.setText(AppUtils.valueOrNotApplicable(getActivity(), confirmationText));

		// The active flag alone picks the colour (green or orange), the activity result and which
		// tracker event fires.
		if(active){
			statusLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.ads_confirmation_green));
			getActivity().setResult(Activity.RESULT_OK);
			AdsTracker.trackAdsSuccess();
		}
		else{
			statusLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.ads_confirmation_orange));
			getActivity().setResult(Activity.RESULT_CANCELED);
			AdsTracker.trackAdsFailure();
		}
		// Only an active campaign marks the confirmation activity OK, so a back press keeps the
		// RESULT_CANCELED set above for any other status.
		if (active && getActivity() != null && getActivity() instanceof AdsAddFundsConfirmationActivity) {
			((AdsAddFundsConfirmationActivity) getActivity()).markResultOk();
		}

		// Tapping the link opens HomeActivity with "adshome" set. SINGLE_TOP with CLEAR_TOP reuses
		// an existing home instance and removes the activities above it, and the current activity
		// is then finished.
		ClickableSpan clickableSpan = new ClickableSpan() {

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
			}

			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(getActivity(), HomeActivity.class);
				Bundle extras = new Bundle();
				extras.putBoolean("adshome", true);
				intent.putExtras(extras);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				getActivity().finish();
			}
		};

		// Builds the link from the full footer text, the ads-tab text and the theme blue colour.
		SpannableString visitDetail = AppUtils.makeClickableSpan(context, clickableSpan,
				getString(R.string.visit_seller_web_text), getString(R.string.ads_tab_text), R.color.theme_blue);

		visitWebText.setText(visitDetail);
		// Without LinkMovementMethod the ClickableSpan would get no taps. The transparent
		// highlight hides the tap background.
		visitWebText.setMovementMethod(LinkMovementMethod.getInstance());
		visitWebText.setHighlightColor(Color.TRANSPARENT);
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setActionBarSubtitleRes(R.string.ads_confirmation_title);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ads_confirmation_layout,
				container, false);
		context = getActivity();
		bindViews(view);
		bindProgressBar(view);
		// Case is ignored here; a null source, from extras without "SOURCE", takes the fill-only
		// branch.
		if(source != null && source.equalsIgnoreCase("NORMAL_ADS_CREATION_FLOW")){
			requestCampaign();
		}
		else{
			populateViews();
		}
		return view;
	}
}
