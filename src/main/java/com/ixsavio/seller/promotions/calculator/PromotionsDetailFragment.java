/*
 * Shows the details of one promotion, fetched by its id, and lets the seller accept it. onCreate
 * reads the id from the arguments, onViewCreated binds views and click listeners, and
 * onActivityCreated caches the host activity and starts the detail request, whose reply is handled
 * by this fragment's own onResponse and onErrorResponse. onResponse fills the views and stores
 * displayName, eligibleProductCount and subCategories for the later click handlers. The apply
 * button opens a confirm dialog, a positive answer sends an "ACCEPT" update, and a successful
 * update returns RESULT_OK with an accepted flag and finishes the host activity.
 */
package com.ixsavio.seller.promotions.calculator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.PromotionsDetailsApi;
import com.ixsavio.seller.network.api.PromotionsUpdateApi;
import com.ixsavio.seller.network.model.response.PromotionsDetailResponse;
import com.ixsavio.seller.network.model.response.PromotionsUpdateResponse;
import com.ixsavio.seller.promotions.activity.PromotionsCalculatorActivity;
import com.ixsavio.seller.promotions.activity.PromotionsSubCategoryActivity;
import com.ixsavio.seller.promotions.util.PromotionFormatter;
import com.ixsavio.seller.promotions.util.PromotionTracker;
import com.ixsavio.seller.promotions.util.StatusLabel;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;

import app.ui.util.TextHelper;

import java.util.ArrayList;

public class PromotionsDetailFragment extends BaseFragment implements View.OnClickListener, ResponseCallback<PromotionsDetailResponse>, MaterialDialog.SingleButtonCallback {
	
	/**
	 * Read from the arguments in onCreate, and 0 when there are no arguments or no such key. It is
	 * sent with both the detail and update requests and forwarded to the calculator screen.
	 */
	int promotionId;
	/**
	 * Set by onResponse and used in the toast after accepting. It is "NULL" when the promotion has
	 * no display name.
	 */
	private String displayName;
	/**
	 * Set by onResponse and sent with the accept-failure tracking event. It is "NULL" when the
	 * reply has no eligible count.
	 */
	private String eligibleProductCount;
	/**
	 * Filled by onResponse as a copy of the reply's list, and passed to the sub-category screen by
	 * the "more" click.
	 */
	ArrayList<String> subCategories;
	/**
	 * Assigned in onActivityCreated; until then the progress helpers do nothing because they
	 * null-check it.
	 */
	private BaseActivity activity;
	private Context context;
	
	AppFontTextView nameText, descriptionText, idText, categoryText, subcategoryText, moreButton, timelineText, deadlineText, implementationTypeText,
	contributionText, eligibleProductsText, participatingProductsText, noteText;
	ImageView calculatorImage;
	AppFontButton applyButton;
	RelativeLayout dummyLayout;
	/**
	 * Holds the joined sub-category text so that the posted runnable can compare it with the text
	 * the view actually laid out.
	 */
	StringBuilder subCategoryText;
	
	/**
	 * Shows activity progress, which is cleared in both callbacks, then sends the update for
	 * promotionId. Success needs a non-null reply, body and metadata and a non-empty metadata
	 * message; any other reply only shows the "oops" toast.
	 */
	private void acceptPromotion() {
		showActivityProgress();
		PromotionsUpdateApi.Builder updateBuilder = new PromotionsUpdateApi.Builder();
		updateBuilder.setTag(this);
		updateBuilder.setListener(new ResponseCallback<PromotionsUpdateResponse>() {

			@Override
			public void onResponse(PromotionsUpdateResponse promotionsUpdateResponse) {
				hideActivityProgress();
				if(promotionsUpdateResponse != null && promotionsUpdateResponse.getResponse() != null
						&& promotionsUpdateResponse.getMetadata() != null && !TextUtils.isEmpty(promotionsUpdateResponse.getMetadata().getMessage())) {
					// A null count becomes the string "null" through the + "" concatenation before
					// formatting.
					onAcceptSuccess(promotionsUpdateResponse.getResponse().getEligibleProductCount() + "", promotionsUpdateResponse.getResponse().getParticipantProductCount() + "");
				} else {
					TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.oops));
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				hideActivityProgress();
				// Reports the eligible count kept from the last detail reply.
				PromotionTracker.trackDetailAcceptFailure(eligibleProductCount);
				if (error instanceof NoConnectionError) {
					TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.no_network));
				} else {
					TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.oops));
				}
			}
		});
		updateBuilder.setPromotionId(promotionId);
		updateBuilder.setStatus("ACCEPT");
		PromotionsUpdateApi updateApi = updateBuilder.build();
		updateApi.execute();
	}
	
	/**
	 * Covers the content with the dummy overlay and shows progress, then requests the details;
	 * this fragment is the listener, so the reply arrives in onResponse or onErrorResponse below.
	 */
	private void loadPromotionDetail() {
		showLoadingLayout();
		PromotionsDetailsApi.PromotionsDetailsBuilder builder = new PromotionsDetailsApi.PromotionsDetailsBuilder();
		builder.setOwner(this);
		builder.setListener(this);
		builder.setPromotionId(promotionId);
		PromotionsDetailsApi mApi = builder.build();
		mApi.execute();
	}
	
	private void readPromotionId() {
		if(getArguments() != null) {
			promotionId = getArguments().getInt("KEY_BUNDLE_PROMOTION_ID_PROMOTIONS", 0);
		} else {
			promotionId = 0;
		}
	}
	
	private void hideAcceptControls() {
		applyButton.setVisibility(View.GONE);
		noteText.setVisibility(View.GONE);
	}
	
	private void hideActivityProgress() {
		if(activity != null) {
			activity.hideProgress();
		}
	}
	
	/**
	 * Progress is hidden either way, but only when activity is set. With true the dummy overlay
	 * stays visible, as on errors, so unfilled views stay covered; with false it is hidden after a
	 * successful fill.
	 */
	private void stopLoading(boolean notModal) {
		if(activity != null) {
			if(!notModal) {
				dummyLayout.setVisibility(View.GONE);
			}
			activity.hideProgress();
		}
	}
	
	private void bindViews(View v) {
		nameText = (AppFontTextView) v.findViewById(R.id.txtv_name);
		descriptionText = (AppFontTextView) v.findViewById(R.id.txtv_desc);
		idText = (AppFontTextView) v.findViewById(R.id.txtv_id);
		categoryText = (AppFontTextView) v.findViewById(R.id.txtv_category);
		subcategoryText = (AppFontTextView) v.findViewById(R.id.txtv_subcategory);
		moreButton = (AppFontTextView) v.findViewById(R.id.txtv_more);
		timelineText = (AppFontTextView) v.findViewById(R.id.txtv_timeline);
		deadlineText = (AppFontTextView) v.findViewById(R.id.txtv_deadline);
		implementationTypeText = (AppFontTextView) v.findViewById(R.id.txtv_impltype);
		contributionText = (AppFontTextView) v.findViewById(R.id.txtv_contribution);
		eligibleProductsText = (AppFontTextView) v.findViewById(R.id.txtv_eligibleproducts);
		participatingProductsText = (AppFontTextView) v.findViewById(R.id.txtv_participatingproducts);
		noteText = (AppFontTextView) v.findViewById(R.id.txtv_note);
		dummyLayout = (RelativeLayout) v.findViewById(R.id.rellay_dummy);
		calculatorImage = (ImageView) v.findViewById(R.id.imgv_calculator);
		applyButton = (AppFontButton) v.findViewById(R.id.btn_apply);
	}
	
	/**
	 * Tracks success, toasts with displayName, sets the title to "Status: Accepted" and shows the
	 * returned counts. It then sets RESULT_OK with the accepted flag for the caller and finishes
	 * the host activity.
	 */
	private void onAcceptSuccess(String eligibleProducts, String participatingProducts) {
		PromotionTracker.trackDetailAcceptSuccess();
		
		showToast(context.getString(R.string.promotions_dialog_toast, displayName));
		
		setActionBarTitle("Accepted");
		
		eligibleProductsText.setText(PromotionFormatter.valueOrNotApplicable(eligibleProducts, context));
		participatingProductsText.setText(PromotionFormatter.valueOrNotApplicable(participatingProducts, context));
		
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putBoolean("KEY_BUNDLE_ACCEPTED_PROMOTIONS", true);
		intent.putExtras(bundle);
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}
	
	/**
	 * Prefixes every title set through this fragment, for example "Accepted" becomes "Status:
	 * Accepted".
	 */
	@Override
	protected void setActionBarTitle(String title) {
		super.setActionBarTitle("Status: " + title);
	}
	
	private void setClickListeners() {
		moreButton.setOnClickListener(this);
		calculatorImage.setOnClickListener(this);
		applyButton.setOnClickListener(this);
	}
	
	private void showAcceptControls() {
		applyButton.setVisibility(View.VISIBLE);
		noteText.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Only the positive action is wired, to this fragment's dialog onClick; the negative button
	 * just closes the dialog.
	 */
	private void showConfirmDialog() {
		PromotionTracker.trackDetailAccept();
		new MaterialDialog.Builder(getActivity())
				.content(TextHelper.applyMediumFont(context.getString(R.string.promotions_dialog_title), context))
				.positiveText(TextHelper.applyMediumFont(getActivity().getResources().getString(R.string.promotions_yes), context))
				.negativeText(TextHelper.applyMediumFont(getActivity().getResources().getString(R.string.promotions_no), context))
				.negativeColor(ContextCompat.getColor(getActivity(), R.color.color_dark_grey)).onPositive(this)
				.show();
	}
	
	private void showActivityProgress() {
		if(activity != null) {
			activity.showProgress();
		}
	}

	/**
	 * Does nothing before onActivityCreated has set activity, so the overlay is shown only once
	 * the host is known.
	 */
	private void showLoadingLayout() {
		if(activity != null) {
			dummyLayout.setVisibility(View.VISIBLE);
			activity.showProgress();
		}
	}
	
	/**
	 * Passes the promotion id under the same key this fragment reads from its own arguments.
	 */
	private void openCalculator() {
		PromotionTracker.trackDetailCalculator();
		Intent intent = new Intent(getActivity(), PromotionsCalculatorActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("KEY_BUNDLE_PROMOTION_ID_PROMOTIONS", promotionId);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	private void openSubCategories() {
		Intent intent = new Intent(getActivity(), PromotionsSubCategoryActivity.class);
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("KEY_SUBCATEGORY_LIST_PROMOTIONS", subCategories);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both fields must be set before loadPromotionDetail, because the progress helpers and
		// onResponse use them.
		activity = (BaseActivity) getActivity();
		context = getActivity();
		loadPromotionDetail();
		PromotionTracker.trackDetailLanding();
	}

	@Override
	public void onClick(View v) {
		// The ids match the three views given this listener in setClickListeners.
		switch(v.getId()) {
		case R.id.txtv_more:
			openSubCategories();
			break;
		case R.id.imgv_calculator:
			openCalculator();
			break;
		case R.id.btn_apply:
			showConfirmDialog();
			break;
		}
	}
	
	@Override
	public void onClick(MaterialDialog dialog, DialogAction which) {
		if(which == DialogAction.POSITIVE) {
			acceptPromotion();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readPromotionId();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching to the container; views are looked up later in onViewCreated.
		View v =  inflater.inflate(R.layout.promotions_detail, container, false);
		return v;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// true keeps the overlay up, since no details were shown.
		stopLoading(true);
		if (error instanceof NoConnectionError) {
			TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.no_network));
		} else {
			TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.oops));
		}
	}

	@Override
	public void onResponse(PromotionsDetailResponse promotionsDetailResponse) {
		// Details are shown only when the reply, body, promotion and metadata are all present and
		// the metadata message is non-empty. Otherwise the overlay stays and an "oops" toast
		// appears.
		if(promotionsDetailResponse != null && promotionsDetailResponse.getResponse() != null
				&& promotionsDetailResponse.getResponse().getPromotion() != null && promotionsDetailResponse.getMetadata() != null
				&& !TextUtils.isEmpty(promotionsDetailResponse.getMetadata().getMessage())) {
			PromotionsDetailResponse.Response.Promotion promotion = promotionsDetailResponse.getResponse().getPromotion();
			
			nameText.setText(PromotionFormatter.valueOrNotApplicable(promotion.getDisplayName(), context));
			
			descriptionText.setText(PromotionFormatter.valueOrNotApplicable(promotion.getDescription(), context));
			
			if(!TextUtils.isEmpty(promotion.getDisplayName())) {
				displayName = promotion.getDisplayName();
			} else {
				displayName = "NULL";
			}
			if(promotion.getId() != null) {
				idText.setText(promotion.getId() + "");
			} else {
				idText.setText(context.getString(R.string.not_applicable_string));
			}
			
			categoryText.setText(PromotionFormatter.valueOrNotApplicable(promotion.getCategoryName(), context));
			
			// Copied so that openSubCategories passes an independent list; a null sub-category
			// list from the response becomes an empty list.
			subCategories = promotion.getSubCategories() != null ? new ArrayList<String>(promotion.getSubCategories()) : new ArrayList<String>();
			subCategoryText = new StringBuilder("");
			// Joins with ", " and no trailing separator, for example ["A", "B", "C"] gives "A, B,
			// C", and an empty list gives "".
			for(int i = 0; i < subCategories.size(); i++) {
				subCategoryText.append(subCategories.get(i));
				if(i != subCategories.size() - 1) {
					subCategoryText.append(", ");
				}
			}
			
			subcategoryText.setText(subCategoryText + "");
			// Show "more" when the laid-out text differs from the full list. The reply can come
			// before the text view's first layout, so this runs after the next layout pass.
			subcategoryText.post(new Runnable() {
				@Override
				public void run() {
					String htmlText = subcategoryText.getLayout().getText().toString();
					if(!subCategoryText.toString().equals(htmlText)) {
						moreButton.setVisibility(View.VISIBLE);
					}
				}
			});
			
			timelineText.setText(PromotionFormatter.formatDateRange(promotion.getStartTime(), promotion.getEndTime(), context));
			
			deadlineText.setText(PromotionFormatter.formatDate(promotion.getAcceptanceDeadline(), context));
			
			contributionText.setText(PromotionFormatter.formatPercent(promotion.getContributionValue(), context));
			
			// Matched case-insensitively, so "cashback" maps to the cashback label. An empty or
			// unknown type shows the not-applicable string.
			if(!TextUtils.isEmpty(promotion.getImplementationType())) {
				if(promotion.getImplementationType().equalsIgnoreCase("CASHBACK")) {
					implementationTypeText.setText(context.getString(R.string.promotions_impl_type_cashback));
				} else if(promotion.getImplementationType().equalsIgnoreCase("SELLING_PRICE")) {
					implementationTypeText.setText(context.getString(R.string.promotions_impl_type_sellingprice));
				} else {
					implementationTypeText.setText(context.getString(R.string.not_applicable_string));
				}
			} else {
				implementationTypeText.setText(context.getString(R.string.not_applicable_string));
			}
			
			// A null count is turned into the string "null" by the + "" concatenation before
			// formatting.
			eligibleProductsText.setText(PromotionFormatter.valueOrNotApplicable(promotionsDetailResponse.getResponse().getEligibleProductCount() + "", context));
			
			participatingProductsText.setText(PromotionFormatter.valueOrNotApplicable(promotionsDetailResponse.getResponse().getParticipantProductCount() + "", context));
			
			if(promotionsDetailResponse.getResponse().getEligibleProductCount() != null) {
				eligibleProductCount = promotionsDetailResponse.getResponse().getEligibleProductCount() + "";
			} else {
				eligibleProductCount = "NULL";
			}
			
			// The title changes only when the label is non-null, its text is non-empty and differs
			// from the not-applicable string, and it is enabled. Otherwise the title is left as it
			// was.
			StatusLabel statusLabel = PromotionFormatter.getStatusLabel(promotion.getState(), promotionsDetailResponse.getResponse().getPromotionSellerState(), context);
			if(statusLabel != null) {
				if(!TextUtils.isEmpty(statusLabel.statusText) && !statusLabel.statusText.equalsIgnoreCase(context.getString(R.string.not_applicable_string))) {
					if(statusLabel.enabled) {
						setActionBarTitle(statusLabel.statusText);
					}
				}
			}
			
			// The apply button and note are shown only for a highlighted label, and hidden when
			// the label is null.
			if(statusLabel != null && statusLabel.highlighted) {
				showAcceptControls();
			} else {
				hideAcceptControls();
			}
			
			// false hides the overlay now that every view is filled.
			stopLoading(false);
		} else {
			stopLoading(true);
			TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.oops));
		}
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views must be bound here, before onActivityCreated starts the request that uses them.
		bindViews(view);
		setClickListeners();
	}
}
