/*
 * Shows a promotion's charge breakdown for one promotion id, comparing current charges with
 * promotion-day charges, and then loads the product's image. The fragment lifecycle sets the order
 * of work: onCreate reads the id, onViewCreated binds the views, and onActivityCreated captures
 * the host activity and starts the calculator request. The activity must be captured before
 * loading starts, because startLoading and stopLoading do nothing while it is null. A successful
 * calculator response fills the rows and stores the supc that the image request needs, so the
 * image can only be fetched after that response arrives.
 */
package com.ixsavio.seller.promotions.calculator;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.network.api.ProductDetailsSkip2faApi;
import com.ixsavio.seller.network.api.PromotionsCalculatorApi;
import com.ixsavio.seller.network.model.response.ProductDetailsResponse;
import com.ixsavio.seller.network.model.response.PromotionsCalculatorResponse;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.promotions.util.PromotionFormatter;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;
import app.ui.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

public class PromotionCalculatorFragment extends BaseFragment implements
		ResponseCallback<PromotionsCalculatorResponse> {

	/**
	 * Both stay null until onActivityCreated assigns them; activity is the same object as context,
	 * cast to BaseActivity.
	 */
	private Context context;
	private BaseActivity activity;

	/**
	 * Overlay shown during loading. It is hidden only after a successful response.
	 */
	private RelativeLayout dummyLayout;

	/**
	 * Taken from the fragment arguments, or 0 if there are none.
	 */
	private int promotionId;

	private AppFontTextView offerView;
	private AppFontTextView nameView;
	private AppFontTextView supcView;
	private GlideImageView productImage;

	private LinearLayout mrpRow;
	private LinearLayout sellingPriceRow;
	private LinearLayout marketingFeeRow;
	private LinearLayout logisticsCostRow;
	private LinearLayout paymentCollectionRow;
	private LinearLayout fulfillmentFeeRow;
	private LinearLayout cashbackRow;
	private LinearLayout nspRow;
	private LinearLayout customerDisplayRow;

	/**
	 * Filled from the calculator response and then read by loadProductImage, so that method must
	 * not run before onResponse has set it.
	 */
	private String supc;
	private List<String> imageKeys;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater
				.inflate(R.layout.promotions_calculator, container, false);
	}

	/**
	 * Requests product details for the stored supc and image sizes. It loads only the large image
	 * URL into productImage.
	 */
	private void loadProductImage() {
		ProductDetailsSkip2faApi.ProductDetailsSkip2faBuilder builder = new ProductDetailsSkip2faApi.ProductDetailsSkip2faBuilder();
		builder.setOwner(this);
		builder.setSupc(supc);
		builder.setImgSizes(imageKeys);
		builder.setListener(new ResponseCallback<ProductDetailsResponse>() {

			@Override
			public void onResponse(ProductDetailsResponse result) {
				// Each level of the payload is checked, so a missing body, a missing URL map or an
				// empty large URL starts no image load.
				if (result != null && result.getPayload() != null
						&& result.getPayload().getBody() != null
						&& result.getPayload().getBody().getImgUrlMap() != null
						&& !TextUtils.isEmpty(result.getPayload().getBody()
								.getImgUrlMap().getLarge())) {
					String url = result.getPayload().getBody().getImgUrlMap()
							.getLarge();
					productImage.loadImage(
							PromotionCalculatorFragment.this, url);
				}

			}

			// Image failures are ignored, so the page stays usable without an image.
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
		builder.build().execute();
	}

	/**
	 * The overlay and progress indicator go up before the request; this fragment is the callback,
	 * so the result arrives in onResponse or onErrorResponse.
	 */
	private void loadPromotionDetails() {

		startLoading();

		PromotionsCalculatorApi.PromotionsCalculatorBuilder builder = new PromotionsCalculatorApi.PromotionsCalculatorBuilder();
		builder.setOwner(this);
		builder.setListener(this);
		builder.setPromotionId(promotionId);
		builder.build().execute();
	}

	/**
	 * Both a missing bundle and a missing key give promotionId 0, which is then sent to the
	 * calculator request unchanged.
	 */
	private void readArguments() {
		if (getArguments() != null) {
			promotionId = getArguments().getInt(
					"KEY_BUNDLE_PROMOTION_ID_PROMOTIONS", 0);
		} else {
			promotionId = 0;
		}
	}

	// The dummy overlay stays visible when loading failed
	private void stopLoading(boolean keepDummy) {

		// Before onActivityCreated, activity is null and neither the overlay nor the progress
		// indicator is changed.
		if (activity != null) {
			if (!keepDummy) {
				dummyLayout.setVisibility(View.GONE);
			}
			activity.hideProgress();
		}
	}

	private void bindViews(View rootView) {
		offerView = (AppFontTextView) rootView
				.findViewById(R.id.txtv_offer);
		nameView = (AppFontTextView) rootView.findViewById(R.id.txtv_name);
		supcView = (AppFontTextView) rootView.findViewById(R.id.txtv_supc);
		productImage = (GlideImageView) rootView.findViewById(R.id.imgv_product);
		// The default and error images are the same drawable, so a slow load and a failed load
		// look identical.
		productImage.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
		productImage.setErrorImageResId(com.google.zxing.client.android.R.drawable.default_img);

		mrpRow = (LinearLayout) rootView
				.findViewById(R.id.linlay_rowitem_mrp);
		sellingPriceRow = (LinearLayout) rootView
				.findViewById(R.id.linlay_rowitem_sellingprice);
		marketingFeeRow = (LinearLayout) rootView
				.findViewById(R.id.linlay_rowitem_marketingfee);
		logisticsCostRow = (LinearLayout) rootView
				.findViewById(R.id.linlay_rowitem_logisticcost);
		paymentCollectionRow = (LinearLayout) rootView
				.findViewById(R.id.linlay_rowitem_paymentcollectioncharge);
		fulfillmentFeeRow = (LinearLayout) rootView
				.findViewById(R.id.linlay_rowitem_fulfillmentfee);
		cashbackRow = (LinearLayout) rootView
				.findViewById(R.id.linlay_rowitem_vendorfundedcashback);
		nspRow = (LinearLayout) rootView.findViewById(R.id.linlay_rowitem_nsp);
		customerDisplayRow = (LinearLayout) rootView
				.findViewById(R.id.linlay_rowitem_customerdisplayprice);

		dummyLayout = (RelativeLayout) rootView.findViewById(R.id.rellay_dummy);
	}

	/**
	 * Fills one two-column row, current value and promotion-day value, under the given title. The
	 * row is hidden only when both values are null. If just one is null, the row stays visible and
	 * both values still go through formatNumber and formatCurrency. bold switches the title to the
	 * medium font; among the rows bound in onResponse, only the NSP row passes true.
	 */
	private void bindChargeRow(LinearLayout row, String title, Float currPrice,
			Float promDayPrice, boolean bold) {

		if (currPrice == null && promDayPrice == null) {
			row.setVisibility(View.GONE);
		} else {
			row.setVisibility(View.VISIBLE);
		}

		AppFontTextView titleView = (AppFontTextView) row
				.findViewById(R.id.txtv_title);
		// The font is set in both branches so that each row always ends up with the typeface its
		// own bold flag asks for.
		if(bold){
			titleView.setTypeface(TextHelper.getMediumFont(context));
		}else{
			titleView.setTypeface(TextHelper.getRegularFont(context));
		}
		AppFontTextView currView = (AppFontTextView) row
				.findViewById(R.id.txtv_currprice);
		AppFontTextView promDayView = (AppFontTextView) row
				.findViewById(R.id.txtv_promday);

		titleView.setText(title);

		currView.setText(AppUtils.formatCurrency(context,
				PromotionFormatter.formatNumber(currPrice, context), true));
		promDayView.setText(AppUtils.formatCurrency(context,
				PromotionFormatter.formatNumber(promDayPrice, context), true));
	}

	/**
	 * Needs dummyLayout from bindViews, which runs in onViewCreated and so before
	 * onActivityCreated starts the first load.
	 */
	private void startLoading() {

		if (activity != null) {
			dummyLayout.setVisibility(View.VISIBLE);
			activity.showProgress();
		}
	}

	@Override
	public void onResponse(PromotionsCalculatorResponse result) {
		// A response counts as successful only with a non-empty metadata message and both
		// charges objects present.
		if (result != null && result.getResponse() != null
				&& result.getResponse().getCurrentCharges() != null
				&& result.getResponse().getPromoDayCharges() != null
				&& result.getMetadata() != null
				&& !TextUtils.isEmpty(result.getMetadata().getMessage())) {
			// Both charges objects were checked for null above, so the getter calls on them below
			// cannot hit a null parent.
			PromotionsCalculatorResponse.Response response = result.getResponse();
			PromotionsCalculatorResponse.Response.Charges currCharges = response
					.getCurrentCharges();
			PromotionsCalculatorResponse.Response.Charges promDayCharges = response
					.getPromoDayCharges();

			offerView.setText(PromotionFormatter.valueOrNotApplicable(
					response.getOffer(), context));

			nameView.setText(PromotionFormatter.valueOrNotApplicable(
					response.getProductName(), context));

			// Stored in the field because the image request that follows reads supc from there.
			supc = response.getSupc();
			supcView.setText(PromotionFormatter.valueOrNotApplicable(
					supc, context));

			bindChargeRow(mrpRow, getString(R.string.promotions_calc_mrp),
					currCharges.getMrp(), promDayCharges.getMrp(), false);

			bindChargeRow(
					sellingPriceRow,
					getString(R.string.promotions_calc_sp),
					currCharges.getSellingPrice(),
					promDayCharges.getSellingPrice(), false);

			bindChargeRow(
					marketingFeeRow,
					getString(R.string.promotions_calc_marketfee),
					currCharges.getMarketingFee(),
					promDayCharges.getMarketingFee(), false);

			bindChargeRow(
					logisticsCostRow,
					getString(R.string.promotions_calc_logisticscost),
					currCharges.getLogisticCost(),
					promDayCharges.getLogisticCost(), false);

			bindChargeRow(
					paymentCollectionRow,
					getString(R.string.promotions_calc_paymentcollectionfee),
					currCharges.getPaymentCollectionCharge(),
					promDayCharges.getPaymentCollectionCharge(), false);

			bindChargeRow(
					fulfillmentFeeRow,
					getString(R.string.promotions_calc_fulfillmentfee),
					currCharges.getFulfillmentFee(),
					promDayCharges.getFulfillmentFee(), false);

			bindChargeRow(
					cashbackRow,
					getString(R.string.promotions_impl_type_cashback),
					currCharges.getVendorFundedCashback(),
					promDayCharges.getVendorFundedCashback(), false);

			bindChargeRow(nspRow, getString(R.string.promotions_calc_nsp),
					currCharges.getNsp(), promDayCharges.getNsp(), true);

			bindChargeRow(
					customerDisplayRow,
					getString(R.string.promotions_calc_customerdisplayprice),
					currCharges.getCustomerDisplayPrice(),
					promDayCharges.getCustomerDisplayPrice(), false);

			// Only the large size is requested, which matches the single URL that loadProductImage
			// reads back.
			imageKeys = new ArrayList<String>();
			imageKeys.add("large");
			loadProductImage();

			// The overlay is removed only after every row has been filled, so the page is never
			// shown half-populated.
			stopLoading(false);

		} else {
			// An incomplete response shows a generic message and keeps the overlay, leaving the
			// unfilled rows hidden.
			TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.oops));
			stopLoading(true);
		}

	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Loading stops before the toast in both cases. NoConnectionError gets the no-network
		// message and every other Volley error gets the generic one.
		stopLoading(true);
		if (error instanceof NoConnectionError) {
			TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.no_network));
		} else {
			TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.oops));
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity();
		// The cast assumes the host is a BaseActivity; any other host would throw here.
		activity = (BaseActivity) context;
		loadPromotionDetails();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readArguments();

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews(view);
	}

}
