/*
 * Shows the details of one product listing passed in through the launching intent. It fills the
 * read-only fields and the product card, then fetches two things at once: group information, which
 * supplies the competitor price and the highlights, and a price breakup, which supplies the net
 * seller payable and the rows of a breakup dialog. onCreate binds the views, starts both requests,
 * fills the fields, then inflates the breakup layout and builds the dialog, and the callbacks
 * later write into those views. The breakup rows list is shared by showPriceBreakup, which
 * rebuilds it, addBreakupRows, which renders it, and the breakup button, which checks its size.
 */
package com.ixsavio.seller.catalog.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.ui.util.TextHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.base.activity.ImageCollageActivity;
import com.ixsavio.seller.catalog.helper.CatalogHelper;
import com.ixsavio.seller.catalog.helper.ProductAnalyticsTracker;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.ProductGroupInfoApi;
import com.ixsavio.seller.network.api.SepPriceBreakup;
import com.ixsavio.seller.network.model.request.UploadProduct;
import com.ixsavio.seller.network.model.response.GetProductAdditionHistoryResponse;
import com.ixsavio.seller.network.model.response.GetProductGroupInformationResponse;
import com.ixsavio.seller.network.model.response.SEPPriceBreakupResponse;
import com.ixsavio.seller.twoFactorAuth.OtpLauncher;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;

import java.util.ArrayList;
import java.util.List;

public class ProductListingDetailsActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private ScrollView detailsScrollView;
    private AppFontTextView productNameView;
    private AppFontTextView supcView;
    private AppFontTextView attributeView;
    private GlideImageView productIconImage;
    private LinearLayout cardDetailsLayout;
    private LinearLayout payoutLayout;
    private LinearLayout notLiveLayout;
    private AppFontTextView liveDisableMsgView;
    private AppFontTextView netSellingPriceView;
    private AppFontTextView competitorPriceView;
    /**
     * Filled by the group information response and handed to the more details screen when the card
     * is tapped; it stays empty until that response arrives with a body.
     */
    private ArrayList<String> highlights = new ArrayList<>();
    /**
     * Large image URL of the product, set in populateDetails and reused by both click targets in
     * onClick.
     */
    private String imageUrl;
    private AppFontTextView skuView;
    private AppFontTextView quantityView;
    private AppFontTextView sellingPriceView;
    private AppFontTextView createdOnView;
    private Context appContext;

    private GetProductAdditionHistoryResponse.Payload.Results productResult;
    private int brandId;
    private int categoryId;

    /**
     * Ordered as selling price, then each payment detail, then net seller payable; created empty
     * in bindViews and rebuilt on each successful breakup response.
     */
    private List<BreakupRow> priceBreakupRows;
    private AppFontButton showBreakupButton;
    private MaterialDialog breakupDialog;
    private LinearLayout breakupLayout;

    /**
     * Handles the price breakup result: a null response is ignored, a successful one hides the
     * progress and fills the breakup, any other is handed to OtpLauncher with the catalog title,
     * and a network error only hides the progress.
     */
    private final ResponseCallback<SEPPriceBreakupResponse> priceBreakupListener = new
            ResponseCallback<SEPPriceBreakupResponse>() {
        @Override
        public void onResponse(SEPPriceBreakupResponse response) {
            if (response == null) {
                return;
            }

            if (response.isSuccessful()) {
                hideProgress();
                showPriceBreakup(response);
            } else {
                OtpLauncher.launchOtpActivity(ProductListingDetailsActivity.this,
                        ProductListingDetailsActivity.this, response, getSelf().getString(R.string
                        .nav_catalog));
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            hideProgress();
        }
    };

    /**
     * One label and value pair of the breakup dialog; either string may be null or empty, which
     * addBreakupRows shows as N/A.
     */
    private class BreakupRow {
        private String name;
        private String value;

        public BreakupRow(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Wraps breakupLayout, so it must run after that layout is inflated; the rows are added to the
     * same layout later, and the title given here is replaced with the selling price each time the
     * breakup button shows the dialog.
     */
    private void showBreakupDialog(Context context) {
        breakupDialog = new MaterialDialog.Builder(context).title("Please change title")
                .customView(breakupLayout, true).positiveText(getString(R.string.button_ok))
                .typeface(TextHelper.getMediumFont(context), TextHelper.getRegularFont(context))
                .build();
    }

    private void fetchSepPrice() {
        // A missing selling price is sent as 0 instead of stopping the request.
        int sp = (productResult.getSellingPrice() != null) ? productResult.getSellingPrice() : 0;

        SepPriceBreakup.Builder builder = new SepPriceBreakup.Builder();

        // Tagged with the activity and given priceBreakupListener, so the result comes back
        // through that callback.
        builder.setTag(this);
        builder.setSellingPrice(sp);
        builder.setBrandId(brandId);
        builder.setSubCategoryId(categoryId);
        builder.setSupc(productResult.getSupc());
        builder.setListener(priceBreakupListener);

        builder.build().execute();
    }

    private void fetchProductGroupInfo(String supc) {
        ProductGroupInfoApi.ProductGroupInfoBuilder builder = new ProductGroupInfoApi.ProductGroupInfoBuilder();

        // The owner here is the application context, not the activity.
        builder.setOwner(appContext);
        builder.setSupc(supc);
        builder.setListener(groupInfoListener);
        builder.build().execute();
    }

    /**
     * Removes the rupee symbol resource text and the thousands commas so a displayed price can be
     * formatted again; for example, the rupee symbol followed by 1,250 becomes 1250.
     */
    private String stripCurrencyFormatting(String str) {
        return str.replace(getString(R.string.rupee_symbol), "").replace(",", "");
    }

    /**
     * Looks up each view once; the price, SKU and quantity fields are disabled so they only
     * display values, the add button is hidden and the created-on row is shown.
     */
    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        skuView = (AppFontTextView) findViewById(R.id.etSKUValue);
        skuView.setEnabled(false);
        quantityView = (AppFontTextView) findViewById(R.id.etQuantityValue);
        quantityView.setEnabled(false);
        sellingPriceView = (AppFontTextView) findViewById(R.id.etSPValue);
        sellingPriceView.setEnabled(false);
        netSellingPriceView = (AppFontTextView) findViewById(R.id.etNSPValue);
        netSellingPriceView.setEnabled(false);
        createdOnView = (AppFontTextView) findViewById(R.id.tvProductCreatedOnVal);
        competitorPriceView = (AppFontTextView) findViewById(R.id.etCompetitorValue);
        competitorPriceView.setEnabled(false);

        AppFontButton buttonAddProduct = (AppFontButton) findViewById(R.id.btnAddProduct);
        buttonAddProduct.setVisibility(View.GONE);
        showBreakupButton = (AppFontButton) findViewById(R.id.btnShowBreakup);

        // Details
        detailsScrollView = (ScrollView) findViewById(R.id.sep_scroll_details);
        cardDetailsLayout = (LinearLayout) findViewById(R.id.card_details);
        payoutLayout = (LinearLayout) findViewById(R.id.add_prod_detail_page_payout);
        LinearLayout createdOnLayout = (LinearLayout) findViewById(R.id.llCreatedOn);
        createdOnLayout.setVisibility(View.VISIBLE);

        // Card Details
        productNameView = (AppFontTextView) cardDetailsLayout.findViewById(R.id.tvProductName);
        supcView = (AppFontTextView) cardDetailsLayout.findViewById(R.id.tvProductSUPCValue);
        attributeView = (AppFontTextView) cardDetailsLayout.findViewById(R.id.tvProductAttribute);
        liveDisableMsgView = (AppFontTextView) cardDetailsLayout.findViewById(R.id.tvLiveDisableMsg);
        productIconImage = (GlideImageView) cardDetailsLayout.findViewById(R.id.ivProductIcon);
        notLiveLayout = (LinearLayout) cardDetailsLayout.findViewById(R.id.llNotLive);
        // A tap anywhere on the card goes to onClick, which opens the more details screen.
        cardDetailsLayout.setOnClickListener(this);

        netSellingPriceView.setEnabled(false);
        competitorPriceView.setEnabled(false);

        // Created here so the list is non-null before either response can arrive.
        priceBreakupRows = new ArrayList<>();
    }

    /**
     * Both requests run asynchronously; the views their callbacks write to are filled or created
     * later in onCreate.
     */
    private void loadProductData() {
        fetchProductGroupInfo(productResult.getSupc());
        fetchSepPrice();
    }

    /**
     * Listener for the product group information server call
     */
    private final ResponseCallback<GetProductGroupInformationResponse> groupInfoListener = new
            ResponseCallback
            <GetProductGroupInformationResponse>() {
                @Override
                public void onResponse(GetProductGroupInformationResponse response) {
                    // A missing response or payload leaves the competitor price field as laid out.
                    if (response == null || response.getPayload() == null) {
                        return;
                    }

                    GetProductGroupInformationResponse.Payload.Body body = response.getPayload()
                            .getBody();
                    // With a body, the competitor price is formatted as rupees and the highlights
                    // are appended; without one, the field reads NA and the highlights stay as
                    // they were.
                    if (body != null) {
                        competitorPriceView.setText(AppUtils.formatRupee(appContext, body
                                .getCompetitivePrice() + ""));
                        highlights.addAll(body.getHighlights());
                    } else {
                        competitorPriceView.setText("NA");
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            };

    /**
     * Switches the action bar subtitle to the product name once the card has scrolled under the
     * toolbar; for a 600 px card and a 150 px toolbar the name appears past a scroll of 450 px,
     * and scrolling back to 450 or less restores Product Details.
     */
    private ViewTreeObserver.OnScrollChangedListener createScrollListener() {
        return new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (detailsScrollView.getScrollY() > (cardDetailsLayout.getHeight() -
                        toolbar.getHeight())) {
                    getSupportActionBar().setSubtitle(productNameView.getText().toString());
                } else {
                    getSupportActionBar().setSubtitle("Product Details");
                }
            }
        };
    }

    /**
     * Renders the rows into breakupLayout starting at index 1, so the selling price row is skipped
     * and appears only through the dialog title; for rows selling price, commission and net
     * payable, two views are added and the net payable one is drawn in black.
     */
    private void addBreakupRows() {
        if (priceBreakupRows != null) {
            for (int i = 1; i < priceBreakupRows.size(); i++) {
                LinearLayout breakupRowViewContainer = (LinearLayout) getLayoutInflater().inflate
                        (R.layout.row_breakup_dialog, null);

                TextView rowName = (AppFontTextView) breakupRowViewContainer.findViewById(R.id
                        .row_name);
                TextView rowValue = (AppFontTextView) breakupRowViewContainer.findViewById(R.id
                        .row_value);

                // Null or empty names and values both show N/A.
                if (priceBreakupRows.get(i).getName() == null || priceBreakupRows.get(i).getName()
                        .length() == 0) {
                    rowName.setText("N/A");
                } else {
                    rowName.setText(priceBreakupRows.get(i).getName());
                }

                if (priceBreakupRows.get(i).getValue() == null || priceBreakupRows.get(i).getValue
                        ().length() == 0) {
                    rowValue.setText("N/A");
                } else {
                    rowValue.setText(priceBreakupRows.get(i).getValue());
                }

                // Only the final row gets black text; the others keep the row layout's color.
                if (i == priceBreakupRows.size() - 1) {
                    rowName.setTextColor(ContextCompat.getColor(getSelf(), android.R.color.black));
                    rowValue.setTextColor(ContextCompat.getColor(getSelf(), android.R.color.black));
                }

                breakupLayout.addView(breakupRowViewContainer);
            }
        }
    }

    /**
     * Fills the fields only when productResult is present; the payout section is shown in either
     * case.
     */
    private void populateDetails() {
        UploadProduct uploadProduct = (UploadProduct) getIntent().getSerializableExtra
                ("prev_added_prod");
        payoutLayout.setVisibility(View.VISIBLE);

        if (productResult != null) {
            skuView.setText(AppUtils.valueOrNotApplicable(appContext,
                    productResult.getSellerSku()));
            quantityView.setText(AppUtils.formatInteger(appContext,
                    productResult.getInventory()));
            sellingPriceView.setText(AppUtils.formatRupee(this,
                    String.valueOf(productResult.getSellingPrice())));
            // Card View
            productNameView.setText(AppUtils.valueOrNotApplicable(appContext,
                    productResult.getProductName()));
            supcView.setText(AppUtils.valueOrNotApplicable(appContext, productResult
                    .getSupc()));
            attributeView.setText(CatalogHelper.joinAttributeValues(productResult
                    .getAttributeList()) + "");
            createdOnView.setText(DateFormatter.formatDate(getApplicationContext(), productResult.getCreated()));
            // IF the the product is not Live then show that it is not live and the reason ;
            if (!productResult.isApproved()) {
                notLiveLayout.setVisibility(View.VISIBLE);
                // The message is the status passed through capitalizeFirst, then " : ", then the
                // status reason, colored by getApprovalColor for that status.
                liveDisableMsgView.setText(CatalogHelper.capitalizeFirst(productResult.getStatus())
                        + " : " + productResult.getStatusReason());
                liveDisableMsgView.setTextColor(ContextCompat.getColor(getApplicationContext(),
                        CatalogHelper.getApprovalColor(productResult.getStatus())));
            }

            // Kept in the field so the collage and more details screens get the same large image.
            imageUrl = productResult
                    .getImgUrlMap().getLarge();

            // The same default drawable is shown while loading and when loading fails.
            productIconImage.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
            productIconImage.setErrorImageResId(com.google.zxing.client.android.R.drawable.default_img);
            productIconImage.loadImage(this, imageUrl);
            productIconImage.setOnClickListener(this);
        }
    }

    /**
     * Acts only when the outer response and its payload are both successful and a body is present.
     */
    private void showPriceBreakup(SEPPriceBreakupResponse response) {
        if (!response.isSuccessful()) {
            return;
        }

        if (response.getPayload() != null && response.getPayload().isSuccessful()) {
            if (response.getPayload().getBody() != null) {
                // The net payable is written to its field first, because the last breakup row is
                // built by reading that field back.
                netSellingPriceView.setText(AppUtils.formatRupee(this, String
                        .valueOf(response.getPayload().getBody().getSellerPayable())));
                if (priceBreakupRows != null) {
                    priceBreakupRows.clear();
                }

                // Built from the displayed selling price text, so populateDetails must already
                // have filled that field; stripping and then reformatting gives this row the same
                // formatCurrency output as the payment rows.
                priceBreakupRows.add(new BreakupRow(getString(R.string.hint_prod_sp), AppUtils.formatCurrency
                        (this, stripCurrencyFormatting
                                (sellingPriceView.getText().toString()), true)));

                for (SEPPriceBreakupResponse.Payload.Body.PaymentDetails paymentDetails: response
                        .getPayload().getBody().getPaymentDetails()) {
                    priceBreakupRows.add(new BreakupRow(paymentDetails.getName(), AppUtils.formatCurrency
                            (this, paymentDetails.getValue(), true)));
                }

                priceBreakupRows.add(new BreakupRow(getString(R.string.net_seller_payable),
                        AppUtils.formatCurrency(this,
                                stripCurrencyFormatting(netSellingPriceView.getText().toString()), true)));

                // Old row views are removed before the new rows are added, so a repeated response
                // does not stack duplicate rows.
                breakupLayout.removeAllViewsInLayout();
                addBreakupRows();
            }
        }
    }

    private void setupBreakupButton() {
        showBreakupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductAnalyticsTracker.trackListingStatusDetailBreakup();
                // Tracks each tap; with a single row no payment detail is there beyond the selling
                // price, so a toast replaces the dialog, otherwise the dialog title becomes the
                // selling price label and shown value.
                if (priceBreakupRows != null && priceBreakupRows.size() == 1) {
                    showShortToast("Unable to fetch Price Break up... ");
                } else {
                    if (breakupDialog != null) {
                        if (sellingPriceView.getText() != null) {
                            breakupDialog.setTitle(getString(R.string.selling_price) + " " +
                                    sellingPriceView.getText().toString());
                        }
                        breakupDialog.show();
                    }
                }
            }
        });
    }

    private void openImageCollage() {
        Intent intent = new Intent(this, ImageCollageActivity.class);
        Bundle bundle = new Bundle();
        // The collage screen reads the URL under the key IMAGE_URL.
        bundle.putString("IMAGE_URL", imageUrl);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivProductIcon) {
            openImageCollage();
        } else if (id == R.id.card_details) {
            // The card opens the product's highlights, gathered from the group information.
            startActivity(new Intent(this, MoreDetailsActivity.class)
                    .putExtra("product_name", productNameView.getText().toString())
                    .putExtra("product_attrs", attributeView.getText().toString())
                    .putStringArrayListExtra("product_more_details", highlights)
                    .putExtra("product_img_url", imageUrl));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must follow setContentView, and setSupportActionBar needs the toolbar that
        // bindViews found.
        setContentView(R.layout.activity_add_product_details);
        initMenuDrawable();
        bindViews();
        initProgressBar();

        appContext = getApplicationContext();
        setSupportActionBar(toolbar);
        getSupportActionBar().setSubtitle("Product Details");
        setMenuIconState(MaterialMenuDrawable.IconState.ARROW);

        // The product must be in the launching intent under product_result; its status is sent to
        // analytics and its SUPC and price start the requests.
        productResult = (GetProductAdditionHistoryResponse.Payload.Results) getIntent().getSerializableExtra("product_result");
        ProductAnalyticsTracker.trackListingStatusDetailLanding(productResult.getStatus());
        loadProductData();
        populateDetails();

        detailsScrollView.getViewTreeObserver().addOnScrollChangedListener
                (createScrollListener());
        setupBreakupButton();

        // breakupLayout is inflated after the requests start; addBreakupRows and the dialog both
        // use this same layout.
        breakupLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_show_breakup, null);
        showBreakupDialog(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is handled as a back press, and the item is still passed to the base class.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resets the navigation icon to the arrow each time the screen resumes.
        setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
    }

    /**
     * Lets the anonymous callbacks use the activity as a Context, where this would mean the
     * callback itself.
     */
    private Context getSelf() {
        return this;
    }
}
