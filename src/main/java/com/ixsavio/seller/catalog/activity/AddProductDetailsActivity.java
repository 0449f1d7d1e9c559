/*
 * Shows one product from a product-group response passed in the Intent (the group itself or the
 * variant at the chosen position), collects SKU, quantity and selling price, and submits it to the
 * seller catalog. On start it reads the extras, loads the lowest competitor price and binds the
 * product card; leaving the selling-price field requests a price breakup that fills the net
 * payable figure and the breakup dialog. Tapping add runs a chain of stages: validateInputs, then
 * the SKU check unless skuPresent is already true, then the pricing check, then the catalog
 * upload. Most failure paths in that chain enable the add button again. Every request shares
 * progressCount through setLoading, so the spinner stays up while any call is pending, and the
 * success dialog's OK sends the uploaded product, breakup and position back to the caller.
 */
package com.ixsavio.seller.catalog.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.ui.util.TextHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.base.activity.ImageCollageActivity;
import com.ixsavio.seller.catalog.helper.ProductAnalyticsTracker;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.AbsurdPricingValidation;
import com.ixsavio.seller.network.api.AddProductToCatalogApi;
import com.ixsavio.seller.network.api.CompetitivePriceCall;
import com.ixsavio.seller.network.api.SepPriceBreakup;
import com.ixsavio.seller.network.api.SkuAlreadyPresentApi;
import com.ixsavio.seller.network.model.request.UploadProduct;
import com.ixsavio.seller.network.model.response.AbsurdPricingValidationResponse;
import com.ixsavio.seller.network.model.response.AddProductToCatalogResponse;
import com.ixsavio.seller.network.model.response.CompetitivePriceResponse;
import com.ixsavio.seller.network.model.response.GetProductGroupInformationResponse;
import com.ixsavio.seller.network.model.response.SEPPriceBreakupResponse;
import com.ixsavio.seller.network.model.response.SKUAlreadyPresentResponse;
import com.ixsavio.seller.twoFactorAuth.OtpLauncher;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontEditText;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddProductDetailsActivity extends BaseActivity implements View.OnClickListener, ViewTreeObserver.OnScrollChangedListener, View.OnFocusChangeListener {
	private AppFontButton addProductButton, showBreakupButton;
	private AppFontTextView productNameText, supcText, attributeText,
			competitorValue, skuErrorText, spErrorText, maxRpErrorText,
			quantityErrorText, otherErrorText, skuValue, quantityValue,
			sellingPriceValue, maxRpValue, netSellerPayableValue;
	private GlideImageView productIcon;
	private MaterialDialog breakupDialog, resultDialog, errorDialog;
	private LinearLayout breakupLayout, cardLayout, payoutLayout;
	/**
	 * Validation state shared by the add flow; skuPresent stays true after a successful SKU check,
	 * so later taps skip straight to the pricing check, and productAdded decides what the result
	 * dialog's OK does.
	 */
	private boolean isFormValid, skuEmpty, addButtonEnabled, quantityEmpty, spInvalid,
			maxRpInvalid, otherInvalid, skuPresent, productAdded, fromSearchListing;
	/**
	 * textBeforeFocus is captured when a field gains focus and compared with textAfterFocus when
	 * it loses focus, to pick the field's text colour.
	 */
	private String imageUrl, supc, bucketName, brandName, textBeforeFocus,
			textAfterFocus;
	private int subCategoryId, brandId, clickedPosition;
	private List<PriceBreakUp> priceBreakups;
	private UploadProduct uploadedProduct;
	private SEPPriceBreakupResponse priceBreakupResponse;
	private ScrollView scrollView;
	private Toolbar toolbar;
	private ArrayList<String> highlights = new ArrayList<String>();
	/**
	 * Either "YES" or "NO", set in readIntentExtras and sent with the analytics events.
	 */
	private String hasVariants = "NO";
	private GetProductGroupInformationResponse productGroupResponse;
	/**
	 * Number of requests still pending; setLoading raises and lowers it and hides the spinner only
	 * when it drops to zero or below.
	 */
	private int progressCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order below matters: the Intent extras must be read before anything uses
		// productGroupResponse or uploadedProduct. errorDialog must exist before
		// fetchCompetitivePrice, which can show it. breakupLayout must exist before
		// bindProductDetails, which may replay a breakup into it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_product_details);
		initMenuDrawable();
		initViews();
		initProgressBar();
		setSupportActionBar(toolbar);
		getSupportActionBar().setSubtitle("Product Details");
		setMenuIconState(MaterialMenuDrawable.IconState.ARROW);

		readIntentExtras();
		createErrorDialog(this);
		createBreakupDialog(this);
		prefillSellingPrice();
		fetchCompetitivePrice();
		bindProductDetails();

		scrollView.getViewTreeObserver().addOnScrollChangedListener(this);
		setupInputListeners();
		setClickListeners();
		createSuccessDialog(this);
	}

	/**
	 * The title and content given here are replaced before every show in addProductCallback; only
	 * the OK handler defined here stays fixed.
	 */
	private void createSuccessDialog(Context context) {
		resultDialog = new MaterialDialog.Builder(this)
				.title("Sample title")
				.content("Same content")
				.callback((new MaterialDialog.ButtonCallback() {
					@Override
					public void onPositive(MaterialDialog dialog) {
						// After a successful upload, OK returns the product, its breakup and the
						// list position to the caller as RESULT_OK and closes the screen. After a
						// failure it only re-enables the form so the seller can edit and try
						// again.
						if (productAdded) {
							Intent intent = new Intent();
							intent.putExtra("prev_added_prod",
									uploadedProduct);
							intent.putExtra("price_breakup", priceBreakupResponse);
							intent.putExtra("clicked_position", clickedPosition);
							setResult(RESULT_OK, intent);
							finish();
						} else {
						    enableAddButton();
							dialog.dismiss();
							resetTextColors();
							AppUtils.hideKeyboard(AddProductDetailsActivity.this);
						}
					}
				})).positiveText(R.string.button_ok)
				.typeface(TextHelper.getMediumFont(context), TextHelper.getRegularFont(context))
				.build();
	}

	/**
	 * RETRY reruns the competitor-price request; CANCEL closes the screen, since it can't be used
	 * without that data.
	 */
	private void createErrorDialog(Context context) {
		errorDialog = new MaterialDialog.Builder(this)
				.content("Error in loading data.").positiveText("RETRY")
				.negativeText("CANCEL")
				.callback((new MaterialDialog.ButtonCallback() {
					@Override
					public void onNegative(MaterialDialog dialog) {
						dialog.dismiss();
						finish();
					}

					@Override
					public void onPositive(MaterialDialog dialog) {
						dialog.dismiss();
						fetchCompetitivePrice();
					}
				})).typeface(TextHelper.getMediumFont(context), TextHelper.getRegularFont(context))
				.build();
	}

	private void createBreakupDialog(Context context) {
		// breakupLayout is the container that addBreakupRows fills; the dialog displays whatever
		// rows it holds when shown.
		breakupLayout = (LinearLayout) getLayoutInflater().inflate(
				R.layout.dialog_show_breakup, null);

		breakupDialog = new MaterialDialog.Builder(this)
				.title("Please change title")
				.customView(breakupLayout, true)
				.positiveText(getString(R.string.button_ok))
				.typeface(TextHelper.getMediumFont(context), TextHelper.getRegularFont(context))
				.build();
	}

	/**
	 * The prices are parsed with Integer.parseInt, so an amount beyond int range throws
	 * NumberFormatException. That is only logged, with no spinner change and no button change.
	 * Only a selling price at or below the MRP typed goes to the server check, with that MRP.
	 */
	private void checkAbsurdPricing() {
		try {
			// An empty field counts as 0, so a selling price of 500 with no MRP gives 500 > 0 and
			// the error is shown, while both fields empty gives 0 > 0 false and the request still
			// goes out.
			long sellingPrice = 0, maxRp = 0;
			if (!TextUtils.isEmpty(cleanAmount(sellingPriceValue.getText().toString())))
				sellingPrice = Integer.parseInt(cleanAmount(sellingPriceValue.getText().toString()));
			if (!TextUtils.isEmpty(cleanAmount(maxRpValue.getText().toString())))
				maxRp = Integer.parseInt(cleanAmount(maxRpValue.getText().toString()));
			if (sellingPrice > maxRp) {
				// This branch stops the chain locally: the error is shown and the seller can
				// correct the price and tap add again.
				setLoading(false);
				spErrorText.setText(getString(R.string.error_sep_high_sp));
				enableAddButton();
			} else {
				// The spinner stays until absurdPricingCallback answers, and that callback either
				// uploads the product or shows the server's pricing error.
				setLoading(true);
				AbsurdPricingValidation.Builder builder = new AbsurdPricingValidation.Builder();
				builder.withTag(this);
				builder.withListener(absurdPricingCallback);
				builder.withPrice(maxRp);
				builder.withSellingPrice(sellingPrice);
				builder.withSupc(supc);
				builder.withBrandName(brandName);
				builder.withBucketName(bucketName);
				builder.withShippingCharges(null);
				builder.build().execute();
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs only after the pricing check passes; validateInputs has already made sure quantity and
	 * selling price are not empty before these parses.
	 */
	private void addProductToCatalog() {
		disableAddButton();
		// Kept in a field, not a local, because the success dialog's OK handler puts this same
		// object into the result Intent.
		uploadedProduct = new UploadProduct();
		uploadedProduct.setInventory(Integer.parseInt(quantityValue.getText().toString()));
		uploadedProduct.setSupc(supcText.getText().toString());
		uploadedProduct.setSellerSku(skuValue.getText().toString());
		// The displayed price is formatted, so it is cleaned first; for example the rupee_symbol
		// text followed by "1,299" becomes "1299", which is sent as 1299.
		uploadedProduct.setSellingPrice(Integer.parseInt(cleanAmount(sellingPriceValue.getText().toString())));

		// The upload call takes a list, so the single product is wrapped in a list of one.
		ArrayList<UploadProduct> productList = new ArrayList<UploadProduct>();
		productList.add(uploadedProduct);

		setLoading(true);
		AddProductToCatalogApi.Builder builder = new AddProductToCatalogApi.Builder();
		builder.withTag(this);
		builder.withUploadProducts(productList);
		builder.withListener(addProductCallback);
		builder.build().execute();
	 }

	/**
	 * Also used as the retry action of errorDialog, so it can run more than once.
	 */
	private void fetchCompetitivePrice() {
		if (!productGroupResponse.isSuccessful()) errorDialog.show();
		if (productGroupResponse.getPayload() != null && productGroupResponse.getPayload().isSuccessful() &&
				productGroupResponse.getPayload().getBody() != null) {
			// A product reached from search listing uses the group's own SUPC; otherwise the
			// variant at clickedPosition supplies it.
			if (fromSearchListing)
				supc = productGroupResponse.getPayload().getBody().getSupc();
			else
				supc = productGroupResponse.getPayload().getBody().getVariants().get(clickedPosition).getSupc();
			brandName = AppUtils.valueOrNotApplicable(this, productGroupResponse.getPayload().getBody().getBrandName());
			bucketName = AppUtils.valueOrNotApplicable(this, productGroupResponse.getPayload().getBody().getBucketName());
		}
		// If the payload is missing or unsuccessful, supc keeps whatever value it already had and
		// the request is sent with it.
		setLoading(true);
		CompetitivePriceCall.CompetitivePriceBuilder builder = new CompetitivePriceCall.CompetitivePriceBuilder();
		builder.tag(this);
		builder.supc(supc);
		builder.listener(competitivePriceCallback);
		builder.build().execute();
	}

	/**
	 * Fetches the SEP price breakup for the entered selling price.
	 */
	private void fetchSepPriceBreakup() {
		// An empty or missing price is sent as 0; cleanAmount strips the symbol and commas so
		// parseInt sees digits only.
		int sellingPrice = 0;
		if (sellingPriceValue.getText() != null && cleanAmount(sellingPriceValue.getText().toString()).length() > 0) {
			sellingPrice = Integer.parseInt(cleanAmount(sellingPriceValue.getText().toString()));
		}
		showProgress();
		setLoading(true);
		SepPriceBreakup.Builder builder = new SepPriceBreakup.Builder();
		builder.setTag(this);
		builder.setSellingPrice(sellingPrice);
		builder.setBrandId(brandId);
		builder.setSubCategoryId(subCategoryId);
		builder.setSupc(supc);
		builder.setListener(sepCallback);
		builder.build().execute();
	}

	/**
	 * Validates SKU using SkuAlreadyPresentApi.
	 */
	private void validateSku() {
		// An empty SKU fails the stage locally with an error message and gives the add button back
		// without any request.
		if (TextUtils.isEmpty(skuValue.getText())) {
			skuErrorText.setText(getString(R.string.provide_sku));
			enableAddButton();
		} else {
			String sku = skuValue.getText().toString();
			setLoading(true);
			SkuAlreadyPresentApi.SkuAlreadyPresentBuilder builder = new SkuAlreadyPresentApi.SkuAlreadyPresentBuilder();
			builder.setTag(this);
			builder.setSku(sku);
			builder.setListener(skuCallback);
			builder.build().execute();
		}
	}

	/**
	 * The colour change mirrors the enabled state, and addButtonEnabled lets onFocusChange know
	 * whether it must re-enable the button.
	 */
	private void disableAddButton() {
		addProductButton.setEnabled(false);
		addProductButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_label));
		addButtonEnabled = false;
	}

	private void enableAddButton() {
		addProductButton.setEnabled(true);
		addProductButton.setTextColor(ContextCompat.getColor(getContext(), com.ixsavio.seller.R.color.white));
		addButtonEnabled = true;
	}

	/**
	 * Runs before any other setup because every later step reads these view fields.
	 */
	private void initViews() {
		payoutLayout = (LinearLayout) findViewById(R.id.add_prod_detail_page_payout);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		skuValue = (AppFontTextView) findViewById(R.id.etSKUValue);
		quantityValue = (AppFontTextView) findViewById(R.id.etQuantityValue);
		sellingPriceValue = (AppFontTextView) findViewById(R.id.etSPValue);
		maxRpValue = (AppFontTextView) findViewById(R.id.etMaxRPValue);
		netSellerPayableValue = (AppFontTextView) findViewById(R.id.etNSPValue);
		competitorValue = (AppFontTextView) findViewById(R.id.etCompetitorValue);
		addProductButton = (AppFontButton) findViewById(R.id.btnAddProduct);
		showBreakupButton = (AppFontButton) findViewById(R.id.btnShowBreakup);
		// Hidden until showPriceBreakup receives a usable breakup.
		showBreakupButton.setVisibility(View.INVISIBLE);
		scrollView = (ScrollView) findViewById(R.id.sep_scroll_details);
		cardLayout = (LinearLayout) findViewById(R.id.card_details);
		productNameText = (AppFontTextView) cardLayout.findViewById(R.id.tvProductName);
		supcText = (AppFontTextView) cardLayout.findViewById(R.id.tvProductSUPCValue);
		attributeText = (AppFontTextView) cardLayout.findViewById(R.id.tvProductAttribute);
		productIcon = (GlideImageView) cardLayout.findViewById(R.id.ivProductIcon);
		spErrorText = (AppFontTextView) findViewById(R.id.tvSPError);
		maxRpErrorText = (AppFontTextView) findViewById(R.id.tvMaxRPError);
		skuErrorText = (AppFontTextView) findViewById(R.id.tvSKUError);
		quantityErrorText = (AppFontTextView) findViewById(R.id.tvQuantityError);
		otherErrorText = (AppFontTextView) findViewById(R.id.tvOtherError);
		// These two fields only display server values, so they are disabled.
		netSellerPayableValue.setEnabled(false);
		competitorValue.setEnabled(false);
		// The add button starts disabled; the first focus change in onFocusChange enables it.
		disableAddButton();

		priceBreakups = new ArrayList<PriceBreakUp>();
	}

	/**
	 * Draws rows for every entry except the first, which holds the selling price; that price
	 * appears in the dialog title instead, set in onClick.
	 */
	private void addBreakupRows() {
		if (priceBreakups != null) {
			for (int i = 1; i < priceBreakups.size(); i++) {
				LinearLayout row = (LinearLayout) getLayoutInflater().inflate(
						R.layout.row_breakup_dialog, null);
				AppFontTextView name = (AppFontTextView) row.findViewById(R.id.row_name);
				AppFontTextView value = (AppFontTextView) row.findViewById(R.id.row_value);
				// A null or empty name or value is shown as "N/A", so every row has text in both
				// columns.
				if (priceBreakups.get(i).getName() != null && priceBreakups.get(i).getName().length() != 0) {
					name.setText(priceBreakups.get(i).getName());
				} else {
					name.setText("N/A");
				}
				if (priceBreakups.get(i).getValue() != null && priceBreakups.get(i).getValue().length() != 0) {
					value.setText(priceBreakups.get(i).getValue());
				} else {
					value.setText("N/A");
				}
				// The last entry is always the net seller payable row added by showPriceBreakup,
				// and it gets the darker text colour.
				if (i == priceBreakups.size() - 1) {
					name.setTextColor(ContextCompat.getColor(getContext(), R.color.color_dark_grey));
					value.setTextColor(ContextCompat.getColor(getContext(), R.color.color_dark_grey));
				}
				breakupLayout.addView(row);
			}
		}
	}

	/**
	 * Builds priceBreakups as the selling price, then each payment detail in server order, then
	 * the net seller payable, and redraws the dialog rows from that list. For example, two payment
	 * details give four entries, and three rows are drawn.
	 */
	private void showPriceBreakup(SEPPriceBreakupResponse priceBreakupData) {
		if (priceBreakupData != null && priceBreakupData.isSuccessful()) {
			if (priceBreakupData.getPayload() != null && priceBreakupData.getPayload().isSuccessful() &&
					priceBreakupData.getPayload().getBody() != null) {
				// Stored so the success dialog can hand the same breakup back to the caller.
				priceBreakupResponse = priceBreakupData;
				// This must run before the last list entry below, which reads the net payable back
				// from this field's text.
				netSellerPayableValue.setText(AppUtils.formatRupee(this, String.valueOf(priceBreakupData.getPayload().getBody().getSellerPayable())));
				if (priceBreakups != null) {
					priceBreakups.clear();
				}
				showBreakupButton.setVisibility(View.VISIBLE);

				priceBreakups.add(new PriceBreakUp(getString(R.string.hint_prod_sp), AppUtils.formatCurrency(AddProductDetailsActivity.this, cleanAmount(sellingPriceValue.getText().toString()), true)));
				for (SEPPriceBreakupResponse.Payload.Body.PaymentDetails paymentDetails : priceBreakupData.getPayload().getBody().getPaymentDetails()) {
					priceBreakups.add(new PriceBreakUp(paymentDetails.getName(), AppUtils.formatCurrency(AddProductDetailsActivity.this, paymentDetails.getValue(), true)));
				}
				priceBreakups.add(new PriceBreakUp(getString(R.string.net_seller_payable), AppUtils.formatRupee(AddProductDetailsActivity.this, cleanAmount(netSellerPayableValue.getText().toString()).trim())));
				// Old rows are removed first, otherwise each new breakup would be appended under
				// the previous one.
				breakupLayout.removeAllViewsInLayout();
				addBreakupRows();
			} else if (priceBreakupData.getPayload() != null)
				showShortToast(priceBreakupData.getPayload().getErrorMessage());
		} else {
			showShortToast(priceBreakupData.getErrorMessage());
		}
	}

	/**
	 * Only when the caller passed a previously added product; its price is shown in the same rupee
	 * format the price fields use.
	 */
	private void prefillSellingPrice() {
		if (uploadedProduct != null) {
			sellingPriceValue.setText(AppUtils.formatRupee(this, String.valueOf(uploadedProduct.getSellingPrice())));
		}
	}

	private void setClickListeners() {
		addProductButton.setOnClickListener(this);
		showBreakupButton.setOnClickListener(this);
	}

	/**
	 * Focus changes on these three fields drive text colouring, price formatting and the breakup
	 * request in onFocusChange.
	 */
	private void setupInputListeners() {
		skuValue.setOnFocusChangeListener(this);
		quantityValue.setOnFocusChangeListener(this);
		sellingPriceValue.setOnFocusChangeListener(this);
		// Lower-cases any upper-case characters typed into the SKU field
		skuValue.setFilters(new InputFilter[]{new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Returning null tells the framework to keep the typed text unchanged; the
				// lowercase copy is made only when at least one upper-case character is present,
				// for example "AbC" becomes "abc".
				for (int i = start; i < end; i++) {
					if (Character.isUpperCase(source.charAt(i))) {
						char[] v = new char[end - start];
						TextUtils.getChars(source, start, end, v, 0);
						String s = new String(v).toLowerCase();
						// Spans from the source are copied onto the lowercase text so styling or
						// composing state on the typed text is kept.
						if (source instanceof Spanned) {
							SpannableString sp = new SpannableString(s);
							TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
							return sp;
						} else {
							return s;
						}
					}
				}
				return null;
			}
		}});
	}

	/**
	 * Works as a counter so overlapping requests share one spinner: two pending calls give a count
	 * of 2, the first response brings it to 1 with the spinner still shown, and the second brings
	 * it to 0 and hides it.
	 */
	private void setLoading(boolean shouldLoad) {
		if (shouldLoad)
			progressCount++;
		else
			progressCount--;
		if (progressCount > 0)
			showProgress();
		else
			hideProgress();
	}

	/**
	 * Opens the full-size image taken from the product's large image URL, and is triggered by
	 * tapping the product icon.
	 */
	private void openImageCollage() {
		Intent intent = new Intent(this, ImageCollageActivity.class);
		Bundle  mBundle = new Bundle();
		mBundle.putString("IMAGE_URL", imageUrl);
		intent.putExtras(mBundle);
		startActivity(intent);
	}

	/**
	 * Sets isFormValid, which onClick reads right after this returns to decide whether the add
	 * chain starts.
	 */
	private void validateInputs() {
		skuEmpty = TextUtils.isEmpty(skuValue.getText());
		quantityEmpty = TextUtils.isEmpty(quantityValue.getText());
		// The selling price fails when it is empty, empty after cleaning, or exactly "0" after
		// cleaning; for example the rupee symbol followed by "0" cleans to "0" and fails.
		spInvalid = TextUtils.isEmpty(sellingPriceValue.getText()) || TextUtils.isEmpty(cleanAmount(sellingPriceValue.getText().toString())) || cleanAmount(sellingPriceValue.getText().toString()).equals("0");

		// Each check that passes sends an analytics event carrying that field's current error
		// text, or the not-applicable text when it is empty.
		if (!skuEmpty) {
			ProductAnalyticsTracker.trackAddItemSubmit(hasVariants, AppUtils.valueOrNotApplicable(this, skuErrorText.getText().toString()));
		}

		if (!quantityEmpty) {
			ProductAnalyticsTracker.trackAddItemSubmit(hasVariants, AppUtils.valueOrNotApplicable(this, quantityErrorText.getText().toString()));
		}

		if (!spInvalid) {
			ProductAnalyticsTracker.trackAddItemSubmit(hasVariants, AppUtils.valueOrNotApplicable(this, spErrorText.getText().toString()));
		}

		// maxRpInvalid and otherInvalid are read here as they stand.
		if (!maxRpInvalid) {
			ProductAnalyticsTracker.trackAddItemSubmit(hasVariants, AppUtils.valueOrNotApplicable(this, maxRpErrorText.getText().toString()));
		}

		if (!otherInvalid) {
			ProductAnalyticsTracker.trackAddItemSubmit(hasVariants, AppUtils.valueOrNotApplicable(this, otherErrorText.getText().toString()));
		}

		isFormValid = !skuEmpty && !quantityEmpty && !spInvalid && !maxRpInvalid && !otherInvalid;
	}

	/**
	 * On a usable response, the payload's success flag is stored in skuPresent. A false flag shows
	 * the server's message and ends the chain, while a true flag continues to the pricing check.
	 */
	private void handleSkuResponse(SKUAlreadyPresentResponse skuResponse) {
		if (skuResponse.getPayload() != null && skuResponse.isSuccessful()) {
			skuPresent = skuResponse.getPayload().isSuccessful();
			if (!skuPresent) {
				skuErrorText.setText(AppUtils.valueOrNotApplicable(AddProductDetailsActivity.this, skuResponse.getPayload().getMessage().toString()));
				enableAddButton();
			} else {
				skuErrorText.setText(getString(R.string.error_sep_sku));
				checkAbsurdPricing();
			}
		} else {
			// A response without a payload, or one not successful, ends the chain with the
			// not-available text.
			skuErrorText.setText(getString(com.ixsavio.seller.R.string.string_na));
			enableAddButton();
		}
	}

	/**
	 * One name and value pair shown as a row in the breakup dialog; the value is already formatted
	 * for display.
	 */
	public static class PriceBreakUp implements Serializable {
		private String name, value;

		public PriceBreakUp(String name, String value) {
			this.name = name;
			this.value = value;
		}

		public String getName() { return name; }

		public String getValue() { return value; }

		public void setName(String name) { this.name = name; }

		public void setValue(String value) { this.value = value; }
	}

	public void readIntentExtras() {
        /*
         * Read and store Product named AddProductResponse Object from Intent.
         * Also check if any previous product was added.
         */
		productGroupResponse = (GetProductGroupInformationResponse) getIntent().getSerializableExtra("add_prod_response");
		// Present only when the caller passes back a product added earlier; prefillSellingPrice
		// uses it.
		uploadedProduct = (UploadProduct) getIntent().getSerializableExtra("prev_added_prod");
		// -1 means no variant was chosen, and bindProductDetails then shows the group's own SUPC.
		clickedPosition = getIntent().getIntExtra("clicked_position", -1);
		fromSearchListing = getIntent().getBooleanExtra("from_search_listing", false);
		// A breakup returned earlier is replayed by bindProductDetails, so the screen reopens with
		// the breakup already filled.
		priceBreakupResponse = (SEPPriceBreakupResponse) getIntent().getSerializableExtra("price_breakup");
		try {
			// "YES" only when the group has more than one variant; a missing payload, body or
			// variant list throws NullPointerException, which falls back to "NO".
			hasVariants = productGroupResponse.getPayload().getBody().getVariants().size() > 1 ? "YES" : "NO";
		} catch (NullPointerException e) {
			hasVariants = "NO";
		}
	}

	/**
	 * Removes the rupee_symbol resource text and all commas, then trims, so a formatted amount
	 * such as that symbol followed by "1,25,000 " becomes "125000". An input with no digits comes
	 * back empty.
	 */
	public String cleanAmount(String rawAmount) {
		return rawAmount
				.replace(getString(R.string.rupee_symbol), "")
				.replace(",", "")
				.trim();
	}

	public void bindProductDetails() {
		ProductAnalyticsTracker.trackListingStatusAddProduct();
        /*
         * Bind Product Details to corresponding UI elements.
         */
		addProductButton.setVisibility(View.VISIBLE);
		productNameText.setText(productGroupResponse.getPayload().getBody().getProductName());
		// With no chosen variant the group's SUPC is shown and the attribute line is left blank.
		if (clickedPosition == -1) {
			supcText.setText(productGroupResponse.getPayload().getBody().getSupc());
			attributeText.setText("");
		} else {
			supcText.setText(productGroupResponse.getPayload().getBody().getVariants().get(clickedPosition).getSupc());
			// Joins the chosen variant's attribute values with commas and drops the trailing
			// comma, so "Red" and "XL" give "Red,XL" and no attributes give an empty line.
			StringBuilder attributeBuilder = new StringBuilder();
			for (GetProductGroupInformationResponse.Payload.Body.Variants.Attribute attribute : productGroupResponse.getPayload().getBody().getVariants().get(clickedPosition).getAttributeList()) {
				attributeBuilder.append(attribute.getValue()).append(",");
			}
			if (attributeBuilder.length() > 0) attributeBuilder.delete(attributeBuilder.length() - 1, attributeBuilder.length());
			attributeText.setText(attributeBuilder.toString());
		}
		highlights.addAll(productGroupResponse.getPayload().getBody().getHighlights());
		subCategoryId = productGroupResponse.getPayload().getBody().getSubCategoryId();
		brandId = productGroupResponse.getPayload().getBody().getBrandId();
		// Kept in a field so openImageCollage can open the same image in full size.
		imageUrl = productGroupResponse.getPayload().getBody().getImgUrl().getLarge();
		productIcon.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
		productIcon.setErrorImageResId(com.google.zxing.client.android.R.drawable.default_img);
		productIcon.loadImage(this, imageUrl);
		 // The icon opens the image collage through onClick.
		 productIcon.setOnClickListener(this);
		// bindProductDetails runs after createBreakupDialog in onCreate, so breakupLayout already
		// exists when a replayed breakup is drawn here.
		if (priceBreakupResponse != null) showPriceBreakup(priceBreakupResponse);
	}

	/**
	 * Sets TextColor as preset for all EditTexts
	 */
	public void resetTextColors() {
		// Clearing focus runs onFocusChange for the focused field first; the colours set after
		// that override the blue it may apply.
		skuValue.clearFocus();
		quantityValue.clearFocus();
		sellingPriceValue.clearFocus();
		skuValue.setTextColor(ContextCompat.getColor(getContext(), R.color.color_dark_grey));
		quantityValue.setTextColor(ContextCompat.getColor(getContext(), R.color.color_dark_grey));
		sellingPriceValue.setTextColor(ContextCompat.getColor(getContext(), R.color.color_dark_grey));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The add chain: validate, then check the SKU unless a previous check already accepted
			// it, then check pricing, then upload. The button stays disabled while a stage is
			// pending, so repeated taps can't start a second chain.
			case R.id.btnAddProduct:
				validateInputs();
				if (isFormValid) {
					resetTextColors();
					disableAddButton();
					AppUtils.hideKeyboard(AddProductDetailsActivity.this);
					if (!skuPresent) {
                        /*
                         * If SKU not already present, validate and then absurd pricing.
                         */
						validateSku();
					} else {
						/*
                         * SKU already validated, go straight to the pricing check.
                         */
						checkAbsurdPricing();
					}
				} else
					enableAddButton();
				break;
			case R.id.btnShowBreakup:
				ProductAnalyticsTracker.trackShowBreakup();
				// A list holding exactly one entry is treated as no breakup and gives a toast
				// instead of the dialog.
				if (priceBreakups != null && priceBreakups.size() == 1) {
					showShortToast("Unable to fetch Price Break up... ");
				} else {
					if (breakupDialog != null) {
						if (sellingPriceValue.getText() != null)
							breakupDialog.setTitle(getString(R.string.selling_price) + " " + sellingPriceValue.getText().toString());
						breakupDialog.show();
					}
				}
				break;
			case R.id.ivProductIcon:
				openImageCollage();
				break;
			default:
				break;
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		// The home button triggers back navigation and the item is still passed on to the
		// superclass.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The menu drawable is set to the arrow again each time the screen returns to the
		// foreground.
		setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
	}

	@Override
	public void onScrollChanged() {
		// Once the card has scrolled under the toolbar, the subtitle switches to the product name;
		// for example, a 600 px card under a 150 px toolbar switches when the scroll offset is
		// past 450 px.
		if (scrollView.getScrollY() > cardLayout.getHeight() - toolbar.getHeight()) {
			getSupportActionBar().setSubtitle(productNameText.getText().toString());
		} else {
			getSupportActionBar().setSubtitle("Product Details");
		}
	}

	private final ResponseCallback<CompetitivePriceResponse> competitivePriceCallback = new ResponseCallback<CompetitivePriceResponse>() {
		@Override
		public void onResponse(CompetitivePriceResponse response) {
			setLoading(false);
			if (response != null) {
				if (response.isSuccessful()) {
					payoutLayout.setVisibility(View.VISIBLE);
					// A null minimum price is shown as the not-available text; the payout section
					// becomes visible only on a successful response.
					competitorValue.setText(response.getPayload().getMinPrice() != null
                            ? AppUtils.formatRupee(AddProductDetailsActivity.this, String.valueOf(response.getPayload().getMinPrice()))
                            : getString(com.ixsavio.seller.R.string.string_na));
				} else {
					// These two error codes send the user to the OTP screen; any other failure
					// shows the retry dialog.
					if ("406".equalsIgnoreCase(response.getErrorCode()) ||
							"201".equalsIgnoreCase(response.getErrorCode())) {
						OtpLauncher.launchOtpActivity(AddProductDetailsActivity.this, getContext(), response, getString(R.string.nav_catalog));
					} else {
						errorDialog.show();
					}
				}
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			setLoading(false);
			try {
				if (error instanceof NoConnectionError) {
					showShortToast(getString(R.string.no_network));
				} else {
					showShortToast(error.getMessage());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private final ResponseCallback<SKUAlreadyPresentResponse> skuCallback = new ResponseCallback<SKUAlreadyPresentResponse>() {
		@Override
		public void onResponse(SKUAlreadyPresentResponse response) {
			setLoading(false);
			// A null response ends the call with only the spinner count lowered and the add button
			// still disabled.
			if (response == null)
				return;

			if (response.isSuccessful())
				handleSkuResponse(response);
			else
				OtpLauncher.launchOtpActivity(
						AddProductDetailsActivity.this,
						getContext(),
						response,
						getString(R.string.nav_catalog));
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			setLoading(false);
			// Cleared so the next tap on add runs the SKU check again.
			skuPresent = false;
			enableAddButton();
			try {
				if (error instanceof NoConnectionError) {
					showShortToast(getString(R.string.no_network));
				} else {
					showShortToast(error.getMessage());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private final ResponseCallback<AbsurdPricingValidationResponse> absurdPricingCallback = new ResponseCallback<AbsurdPricingValidationResponse>() {
		@Override
		public void onResponse(AbsurdPricingValidationResponse response) {
			setLoading(false);
			if (response != null && response.isSuccessful() && response.getPayload() != null) {
				// The product is uploaded only when the server reports the pricing as not absurd;
				// otherwise its message, or a default one, goes under the selling price.
				if (!response.getPayload().isAbsurdPricing()) {
					addProductToCatalog();
				} else {
					if (!TextUtils.isEmpty(response.getPayload().getShieldErrorMsg())) {
						spErrorText.setText(response.getPayload().getShieldErrorMsg());
					} else {
						spErrorText.setText(getString(R.string.error_shield_failed));
					}
					enableAddButton();
				}
			} else {
				// A null response, a failed response or a missing payload gets a generic toast and
				// ends the chain.
				showShortToast(getString(R.string.error_request_failed));
				enableAddButton();
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			setLoading(false);
			enableAddButton();
			try {
				if (error instanceof NoConnectionError) {
					showShortToast(getString(R.string.no_network));
				} else {
					showShortToast(error.getMessage());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private final ResponseCallback<SEPPriceBreakupResponse> sepCallback = new ResponseCallback<SEPPriceBreakupResponse>() {
		@Override
		public void onResponse(SEPPriceBreakupResponse priceBreakupData) {
			// An unsuccessful breakup response goes to the OTP screen without showing a breakup.
			setLoading(false);
			if (priceBreakupData == null)
				return;

			if (priceBreakupData.isSuccessful()) {
				showPriceBreakup(priceBreakupData);
			} else
				OtpLauncher.launchOtpActivity(
						AddProductDetailsActivity.this,
						getContext(),
						priceBreakupData,
						getString(R.string.nav_catalog));
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			setLoading(false);
			try {
				if (error instanceof NoConnectionError) {
					showShortToast(getString(R.string.no_network));
				} else {
					showShortToast(error.getMessage());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private final ResponseCallback<AddProductToCatalogResponse> addProductCallback = new ResponseCallback<AddProductToCatalogResponse>() {
		@Override
		public void onResponse(AddProductToCatalogResponse response) {
			// Any exception while reading the response, including a null response, ends in a toast
			// and a re-enabled button.
			try {
				setLoading(false);
				if (response.isSuccessful() && response.getPayload() != null) {
					if (response.getPayload().isSuccess()) {
						ProductAnalyticsTracker.trackAddItemSuccess(hasVariants, supc);
						// With productAdded set, the result dialog's OK returns the product to the
						// caller instead of reopening the form.
						productAdded = true;
						resultDialog.setTitle(getString(R.string.product_added));
						resultDialog.setContent(AppUtils.valueOrNotApplicable(AddProductDetailsActivity.this, response.getPayload().getSuccessMessage()));
						resultDialog.show();
					} else {
						productAdded = false;
						resultDialog.setTitle(AppUtils.valueOrNotApplicable(AddProductDetailsActivity.this, getString(R.string.error_request_failed)));
						StringBuilder sb = new StringBuilder();
						// Only the first error wrapper's messages are shown, one per line; when
						// none are available the dialog content is empty.
						if (response.getPayload().getErrorMessagesWrapper() != null &&
								!response.getPayload().getErrorMessagesWrapper().isEmpty() &&
								response.getPayload().getErrorMessagesWrapper().get(0).getErrorMessages() != null) {
							List<String> errorList = response.getPayload().getErrorMessagesWrapper().get(0).getErrorMessages();
							for (String error : errorList) {
								sb.append(error + "\n");
							}
						}
						resultDialog.setContent(sb.toString());
						resultDialog.show();
						enableAddButton();
					}
				} else {
					productAdded = false;
					ProductAnalyticsTracker.trackAddItemFailure(response.getErrorMessage() + "");
					resultDialog.setTitle(getString(R.string.error_request_failed));
					resultDialog.setContent(AppUtils.valueOrNotApplicable(AddProductDetailsActivity.this, response.getErrorMessage()));
					resultDialog.show();
					enableAddButton();
					// The OTP screen is launched after the failure dialog is shown.
					OtpLauncher.launchOtpActivity(AddProductDetailsActivity.this, getContext(), response, getString(R.string.nav_catalog));
				}
			} catch (Exception e) {
				e.printStackTrace();
				showShortToast(getString(R.string.error_request_failed));
				enableAddButton();
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			setLoading(false);
			enableAddButton();
			try {
				if (error instanceof NoConnectionError) {
					showShortToast(getString(R.string.no_network));
				} else {
					showShortToast(error.getMessage());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Returns this activity so the anonymous callbacks can get a Context.
	 */
	private Context getContext() { return this; }

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		try {
			// The cast fails for any view that isn't an AppFontEditText; the general catch then
			// logs it and the focus change does nothing else.
			AppFontEditText editText = (AppFontEditText) v;
			if (hasFocus) {
				editText.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_blue));
				// Price fields, meaning every field except quantity and SKU, are limited to 10
				// characters and rewritten as the rupee_symbol text plus the cleaned amount, so a
				// formatted "1,299" becomes the symbol followed by "1299" while being edited.
				if (editText.getId() != R.id.etQuantityValue && editText.getId() != R.id.etSKUValue) {
					editText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(10)});
					editText.setText(getString(R.string.rupee_symbol) + cleanAmount(editText.getText().toString()));
				}
				// An empty selling price or MRP field gets the rupee sign, so typing starts after
				// it.
				if ((editText.getId() == R.id.etSPValue || editText.getId() == R.id.etMaxRPValue)
						&& (editText.getText() == null
                            || editText.getText().toString().length() == 0)) {
					editText.setText("\u20b9");
				}
				if (editText.getId() == R.id.etNSPValue || editText.getId() == R.id.etCompetitorValue)
					AppUtils.hideKeyboard(AddProductDetailsActivity.this);
				textBeforeFocus = editText.getText().toString();
			} else {
				textAfterFocus = editText.getText().toString();
				editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.google.zxing.client.android.R.drawable.pencil, 0);
				editText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_dark_grey));
				// A field whose text changed while focused stays blue so the edit is visible; an
				// unchanged field returns to dark grey.
				if (!textBeforeFocus.equals(textAfterFocus))
					editText.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_blue));
				else
					editText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_dark_grey));
				// Leaving a non-empty selling price field requests a fresh breakup for the new
				// price.
				if (editText.getId() == R.id.etSPValue && editText.getText() != null && editText.getText().toString().length() != 0) {
					fetchSepPriceBreakup();
				}
			}
			// Any focus change gives the add button back if it is disabled, which also enables it
			// for the first time after initViews disabled it.
			if (!addButtonEnabled) {
				enableAddButton();
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
