/*
 * Drives a screen where a seller picks variants of one catalog product group, fills in listing
 * details for each picked variant and adds them to their catalog. Startup is a chain of requests.
 * onActivityCreated fetches group information for the SUPC argument, onResponse builds the
 * variants and product info, and a seller validation call then decides whether editing is allowed
 * before setupRecyclerView builds the adapters. The fragment is handed to both adapters as
 * ItemChangeListener, and those callbacks write edits into the shared selectedVariants list.
 * Submission checks fields locally, then runs SKU and pricing checks counted by pendingRequests,
 * and uploads once they all pass.
 */
package com.ixsavio.seller.catalog.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.adapter.RecommendationsAdapter;
import com.ixsavio.seller.adapter.VariantsAdapter;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.bravo.activity.AddNewBrandActivity;
import com.ixsavio.seller.catalog.activity.AddProductDetailsActivity;
import com.ixsavio.seller.catalog.activity.AddProductDetailsActivity2;
import com.ixsavio.seller.catalog.helper.ItemChangeListener;
import com.ixsavio.seller.catalog.helper.ListingItemData;
import com.ixsavio.seller.catalog.helper.ProductListing;
import com.ixsavio.seller.catalog.helper.Variant;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.AbsurdPricingValidation;
import com.ixsavio.seller.network.api.AddProductToCatalogApi;
import com.ixsavio.seller.network.api.ProductGroupInfoApi;
import com.ixsavio.seller.network.api.SepPriceBreakup;
import com.ixsavio.seller.network.api.SkuAlreadyPresentApi;
import com.ixsavio.seller.network.api.ValidateProductForSeller;
import com.ixsavio.seller.network.model.request.UploadProduct;
import com.ixsavio.seller.network.model.response.AbsurdPricingValidationResponse;
import com.ixsavio.seller.network.model.response.AddProductToCatalogResponse;
import com.ixsavio.seller.network.model.response.BravoMobileBrandsResponse;
import com.ixsavio.seller.network.model.response.BravoMobileSubCategoriesResponse;
import com.ixsavio.seller.network.model.response.GetProductGroupInformationResponse;
import com.ixsavio.seller.network.model.response.SEPPriceBreakupResponse;
import com.ixsavio.seller.network.model.response.SKUAlreadyPresentResponse;
import com.ixsavio.seller.network.model.response.ValidateProductForSellerResponse;
import com.ixsavio.seller.twoFactorAuth.OtpLauncher;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontTextView;

import app.ui.util.TextHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the listener for the product group request itself through onResponse and onErrorResponse
 * below. It is also passed as ItemChangeListener to both VariantsAdapter and
 * RecommendationsAdapter, so list edits arrive in the callbacks at the end of the class.
 */
public class RecommendationsStartSellingFragment extends BaseFragment implements ResponseCallback<GetProductGroupInformationResponse>, ItemChangeListener {

    /**
     * Header data for the list. It is created fresh in onResponse, and its description is later
     * replaced by the validation result or by the all-variants message. It is null until the group
     * information arrives.
     */
    private ListingItemData productInfo;
    /**
     * SUPC taken from the Key_Supc argument. It is sent with the group information request and
     * picks which variant starts preselected. It stays null when no arguments are given.
     */
    private String            supc;
    /**
     * Row whose seller payable was last requested. Both SEPPriceBreakup listeners write their
     * result into the row at this index when the response arrives, so it must still point at the
     * requesting row at that time.
     */
    private int               selectedPosition;
    private RecommendationsAdapter    selectedVariantAdapter;
    private VariantsAdapter   variantAdapter;
    /**
     * Set only when the seller validation call reports the seller as authorized. While it is
     * false, setupRecyclerView clears the selection and disables every variant.
     */
    private boolean           authorized            = false;
    /**
     * True after populateVariants when no variant is enabled, including when the variant list is
     * empty. The list is then shown read-only with a fixed message.
     */
    private boolean           allVariantsSelected   = false;
    private RecyclerView                  recyclerView;
    /**
     * All variants of the group in response order, with null entries dropped. Positions given to
     * onFlagChanged index into this list.
     */
    private ArrayList<Variant>            variants;
    private ArrayList<UploadProduct>      uploadProducts;
    /**
     * Editable listings, one per chosen variant, in the order they were chosen. The position
     * passed to each edit callback indexes into this list.
     */
    private ArrayList<ProductListing> selectedVariants;
    /**
     * Group attributes kept from onResponse. Bucket and brand name feed the absurd pricing
     * request, and brand and sub-category ids feed the price breakup request. Ids and names
     * together build the brand page selection.
     */
    private String bucketName;
    private int brandId;
    private String brandName;
    private int subCategoryId;
    private String subCategoryName;
    /**
     * Set only when the response carries a deep link object. onCompleted opens it.
     */
    private String deepLinkUrl;
    /**
     * Overlay that showLoading shows together with the progress bar and hideLoading hides again.
     */
    private RelativeLayout dummyLayout;

    /**
     * Handles the final upload response. Each of the three response branches reports its outcome
     * through showResultDialog.
     */
    private final ResponseCallback<AddProductToCatalogResponse> addProductListener = new ResponseCallback<AddProductToCatalogResponse>() {
        @Override
        public void onResponse(AddProductToCatalogResponse response) {
            // Loading is hidden before the payload is read, so the overlay goes away even when
            // reading throws and the exception is only logged below.
            hideLoading();
            try {
                if (response.isSuccessful() && response.getPayload() != null) {
                    if (response.getPayload().isSuccess()) {
                        showResultDialog(getString(R.string.product_added), AppUtils.valueOrNotApplicable(getActivity(), response.getPayload().getSuccessMessage()), true);
                    } else {
                        // When the payload reports failure, one line is built for each error entry
                        // that carries a SUPC. Entries with an empty SUPC are skipped, so the
                        // dialog content can be empty. Example: SUPCs A1 and B2 give two lines,
                        // the first being 'The SUPC : A1 contains some errors.'
                        StringBuilder errorMessages = new StringBuilder();
                        if (response.getPayload().getErrorMessagesWrapper() != null && !response.getPayload().getErrorMessagesWrapper().isEmpty()) {
                            for (AddProductToCatalogResponse.Payload.ErrorMessagesWrapper item : response.getPayload().getErrorMessagesWrapper()) {
                                if (item != null && !TextUtils.isEmpty(item.getSupc())) {
                                    errorMessages.append("The SUPC : " + item.getSupc() + " contains some errors.\n");
                                }
                            }
                        }
                        showResultDialog(AppUtils.valueOrNotApplicable(getActivity(), getString(R.string.error_request_failed)), errorMessages.toString(), false);
                    }
                } else {
                    // Runs when the response is unsuccessful or has no payload. It shows the error
                    // and also hands the response to OtpLauncher along with the catalog screen
                    // name.
                    showResultDialog(getString(R.string.error_request_failed), AppUtils.valueOrNotApplicable(getActivity(), response.getErrorMessage()), false);
                    OtpLauncher.launchOtpActivity((BaseActivity) getActivity(), getActivity(), response, getString(R.string.nav_catalog));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Transport errors only show a toast and end loading; no dialog is shown, so the screen
        // stays open.
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof NoConnectionError) {
                TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.no_network));
            } else {
                TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.oops));
            }
            hideLoading();
        }
    };

    /**
     * Decides whether the seller may list this product. Every successful response, authorized or
     * not, ends with hideLoading and setupRecyclerView.
     */
    private ResponseCallback<ValidateProductForSellerResponse> validateListener = new ResponseCallback<ValidateProductForSellerResponse>() {
        @Override
        public void onResponse(ValidateProductForSellerResponse response) {
            if (response.getPayload() != null && response.isSuccessful()) {
                // Authorization only sets the flag here; the list itself is built after the if
                // below.
                if (response.getPayload().getAuthorized()) {
                    authorized = true;
                    hideLoading();
                } else {
                    // For a seller who is not authorized, the description is built from the
                    // failure message. Its $key placeholders are replaced by highlight labels,
                    // which are then turned into blue clickable spans.
                    ValidateProductForSellerResponse.Payload.FailureMessage failureMessage = response.getPayload().getFailureMessage();
                    if (failureMessage != null) {
                        String message = AppUtils.valueOrNotApplicable(getActivity(), failureMessage.getMessage());
                        List<ValidateProductForSellerResponse.Payload.FailureMessage.Highlights> highlights = new ArrayList<>();
                        highlights.addAll(failureMessage.getHighlights());

                        int highlightCount = highlights.size();
                        List<String> patternStrings = new ArrayList<>();
                        List<String> highlightKeys = new ArrayList<>();

                        for (int i = 0; i < highlightCount; i++) {
                            // Keys are stored with a leading $ so they compare directly with the
                            // placeholders found in the message.
                            highlightKeys.add("$" + highlights.get(i).getKey());
                        }

                        // Matches $key followed by optional digits, in message order. Example:
                        // 'Sell $key1 via $key2' yields ['$key1', '$key2'].
                        Pattern p = Pattern.compile("\\$key[0-9]*");
                        Matcher m = p.matcher(message);

                        while (m.find()) {
                            patternStrings.add(m.group());
                        }

                        // Each placeholder is replaced with the label of the highlight whose key
                        // matches it. String.replace swaps every occurrence, so a repeated
                        // placeholder is fully replaced on its first pass. Example: key1 labelled
                        // 'Brand' and key2 labelled 'here' turn the message above into 'Sell Brand
                        // via here'.
                        for (int i = 0; i < patternStrings.size(); i++) {
                            int index = highlightKeys.indexOf(patternStrings.get(i));
                            String linkText = highlights.get(index).getLabel();
                            message = message.replace(patternStrings.get(i), linkText);
                        }

                        // Spans are added only after all replacements, because their offsets must
                        // come from the final text. Each span covers the first occurrence of its
                        // label in that text.
                        SpannableString description = new SpannableString(message);
                        for (int i = 0; i < patternStrings.size(); i++) {
                            // position is the index into the highlights list, which is also the
                            // list onHighlightClicked reads. The captured value ties each span to
                            // its own highlight.
                            final int position = highlightKeys.indexOf(patternStrings.get(i));
                            String linkLabel = highlights.get(position).getLabel();
                            int startIndex = message.indexOf(linkLabel);
                            int endIndex = startIndex + linkLabel.length();

                            ClickableSpan linkClicked = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    onHighlightClicked(failureMessage, position);
                                }
                            };
                            // Both spans share the same range, so the label is coloured and
                            // clickable over exactly the same characters.
                            description.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.theme_blue)), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            description.setSpan(linkClicked, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                        productInfo.setDescription(description);
                    } else {
                        // An unauthorized response without a failure message leaves the header
                        // with no description.
                        productInfo.setDescription(null);
                    }
                }
                // Both authorized and unauthorized successful responses reach here.
                // setupRecyclerView uses the authorized flag to decide whether the list is
                // editable.
                hideLoading();
                setupRecyclerView();
            } else {
                // An unsuccessful response only shows a toast; the list is never built.
                TextHelper.showShortToast(getActivity(), response.getErrorMessage() + "");
                hideLoading();
            }
        }

        // A failed validation call also leaves the list unbuilt; it only shows a toast and ends
        // loading.
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof NoConnectionError) {
                TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.no_network));
            } else {
                TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.oops));
            }
            hideLoading();
        }
    };

    /**
     * Used when the seller asks for a breakup. A successful response updates the row's seller
     * price and opens the breakup dialog through handlePriceBreakup, while an unsuccessful one
     * produces no message.
     */
    private final ResponseCallback<SEPPriceBreakupResponse> priceBreakupListener = new ResponseCallback<SEPPriceBreakupResponse>() {
        @Override
        public void onResponse(SEPPriceBreakupResponse response) {
            hideLoading();
            if (response != null && response.isSuccessful()) {
                handlePriceBreakup(response);
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            hideLoading();
            try {
                if (error instanceof NoConnectionError) {
                    showToast(getString(R.string.no_network));
                } else {
                    // Other errors show the Volley message as a toast. The try block keeps any
                    // exception thrown while showing it from leaving the handler; such an
                    // exception is only logged.
                    showToast(error.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sends the same request as the breakup, but only writes the formatted seller payable into the
     * row at selectedPosition and refreshes that row, with no dialog. Unlike handlePriceBreakup,
     * it does not check the payload's own success flag.
     */
    private final ResponseCallback<SEPPriceBreakupResponse> sellerPayableListener = new ResponseCallback<SEPPriceBreakupResponse>() {
        @Override
        public void onResponse(SEPPriceBreakupResponse response) {
            hideLoading();
            if (response != null && response.isSuccessful() && response.getPayload() != null && response.getPayload().getBody() != null) {
                String sellerPayable = AppUtils.formatRupee(getActivity(), response.getPayload().getBody().getSellerPayable() + "");
                // getSellerPrice returns a mutable buffer, so it is cleared and refilled in place
                // rather than replaced.
                selectedVariants.get(selectedPosition).getSellerPrice().setLength(0);
                selectedVariants.get(selectedPosition).getSellerPrice().append(sellerPayable);
                selectedVariantAdapter.notifyProductChanged(selectedPosition);
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            hideLoading();
            try {
                if (error instanceof NoConnectionError) {
                    showToast(getString(R.string.no_network));
                } else {
                    showToast(error.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Number of SKU and pricing checks still waiting for a response in the current submit round.
     * Whichever callback brings it to zero calls onValidationComplete. onCancelled resets it
     * before each round.
     */
    private int pendingRequests = 0;
    /**
     * Limits a submit round to at most one error toast, even when several checks fail. It is reset
     * together with pendingRequests.
     */
    private boolean errorShown = false;

    /**
     * Joins items from first (inclusive) to last (exclusive) as bullet lines, with newlines only
     * between them. Example: ['a','b','c'] with 0 and 2 gives '• a\n• b'. When first equals last
     * the result is an empty string.
     */
    private String buildBulletList(List<String> list, int first, int last) {
        StringBuilder builder = new StringBuilder();
        for (int i = first; i < last; i++) {
            builder.append("\u2022 " + list.get(i));
            if (i != last - 1) {
                builder.append("\n");
            }
        }
        return builder.toString();
    }

    /**
     * Called from onViewCreated, so recyclerView and dummyLayout exist before onActivityCreated
     * uses them.
     */
    private void bindViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recommendationsBodyRecyclerView);
        bindProgressBar(view);
        dummyLayout = (RelativeLayout) view.findViewById(R.id.rellay_dummy);
        // Setting a click listener, even a null one, makes the overlay clickable, so it consumes
        // taps while it is visible.
        dummyLayout.setOnClickListener(null);
    }

    /**
     * Runs in onCreate. Without arguments supc stays null, no SUPC matches it in populateVariants,
     * and no variant is preselected.
     */
    private void readSupcArgument() {
        if (getArguments() != null) {
            supc = getArguments().getString("Key_Supc", null);
        }
    }

    /**
     * Removes every occurrence of the rupee_symbol string and every comma, then trims. A price
     * shown as the symbol followed by ' 1,299 ' becomes '1299'. Null or empty input returns null,
     * which checkAbsurdPricing and validateSelectedVariants test with TextUtils.isEmpty before
     * using the value.
     */
    public String stripCurrency(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        } else {
            return data.replace(getString(R.string.rupee_symbol), "").replace(",", "").trim();
        }
    }

    /**
     * Drops the listing at selectedIndex from both the list and the adapter, and sets the
     * variant's selected flag to action, which is false when called from onFlagChanged. When the
     * last listing goes, the footer is disabled and a toast asks for at least one variant.
     */
    private void removeVariant(int index, boolean action, int selectedIndex) {
        variants.get(index).setSelected(action);
        selectedVariants.remove(selectedIndex);
        selectedVariantAdapter.removeProductAt(selectedIndex);
        if (selectedVariants.size() == 0) {
            TextHelper.showLongToast(getActivity(), "Please choose atleast one variant, before adding them to catalog");
            selectedVariantAdapter.setFooterEnabled(false);
        }
    }

    /**
     * Rebuilds variants and selectedVariants from the response, skipping null entries. Each
     * variant's name and value join its attribute names and values with '-'. Example: attributes
     * Color=Red and Size=M give the name 'Color-Size' and the value 'Red-M'.
     */
    private void populateVariants(List<GetProductGroupInformationResponse.Payload.Body.Variants> data) {
        StringBuilder variantsName = new StringBuilder();
        StringBuilder variantsValue = new StringBuilder();
        Variant variant;

        // Starts true and is cleared by the first enabled variant found below, so it ends true
        // only when no variant is enabled.
        allVariantsSelected = true;
        variants = new ArrayList<>();
        selectedVariants = new ArrayList<>();

        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) != null) {
                    // The same builders are reused for every variant, so they are cleared at the
                    // start of each one.
                    variantsName.setLength(0);
                    variantsValue.setLength(0);
                    if (data.get(i).getAttributeList() != null && !data.get(i).getAttributeList().isEmpty()) {
                        for (int j = 0; j < data.get(i).getAttributeList().size(); j++) {
                            if (data.get(i).getAttributeList().get(j) != null) {
                                variantsName.append(data.get(i).getAttributeList().get(j).getName());
                                variantsValue.append(data.get(i).getAttributeList().get(j).getValue());
                                if (j != data.get(i).getAttributeList().size() - 1) {
                                    variantsName.append("-");
                                    variantsValue.append("-");
                                }
                            }
                        }
                    }

                    // A variant is enabled unless the response marks it disabled, and it always
                    // starts unselected. An empty SUPC or competitive price becomes an empty
                    // string.
                    variant = new Variant(TextUtils.isEmpty(variantsName.toString()) ? "" : variantsName.toString(),
                            TextUtils.isEmpty(variantsValue.toString()) ? "" : variantsValue.toString(),
                            !data.get(i).isDisabled(),
                            false,
                            TextUtils.isEmpty(data.get(i).getSupc()) ? "" : data.get(i).getSupc(),
                            TextUtils.isEmpty(data.get(i).getCompetitivePrice()) ? "" : data.get(i).getCompetitivePrice());
                    variants.add(variant);
                }
            }
        }

        for (Variant item : variants) {
            // Each enabled variant whose SUPC matches the argument, ignoring case, starts selected
            // and gets a listing.
            if (item.getSupc() != null && item.getSupc().equalsIgnoreCase(supc) && item.isEnabled()) {
                item.setSelected(true);
                selectedVariants.add(new ProductListing(item.getName(), item.getValue(), item.getSupc(), item.getCompetitivePrice(), false));
            }
            if (item.isEnabled()) {
                allVariantsSelected = false;
            }
        }

        // When there is exactly one variant and it is preselected, its listing is marked valid,
        // which makes validateSelectedVariants skip its field checks.
        if (!variants.isEmpty() && variants.size() == 1 && !selectedVariants.isEmpty()) {
            selectedVariants.get(0).setValid(true);
        }
    }

    /**
     * Called after the seller validation answer, once variants and productInfo exist. Unauthorized
     * sellers see every variant disabled and nothing selected, and authorized sellers with nothing
     * left to sell see a fixed message. The list is editable only when the seller is authorized
     * and at least one variant is enabled.
     */
    private void setupRecyclerView() {
        if (!authorized) {
            selectedVariants.clear();
            for (Variant variant : variants) {
                variant.setEnabled(false);
            }
        } else if (allVariantsSelected) {
            SpannableString description = new SpannableString("You are already selling all the variants of this product.");
            productInfo.setDescription(description);
        }
        variantAdapter = new VariantsAdapter(getActivity(), variants, this);
        // The adapter receives the selected listings, the header, the variant adapter and this
        // fragment for callbacks; its last argument is the total variant count.
        selectedVariantAdapter = new RecommendationsAdapter(getActivity(), selectedVariants, productInfo, variantAdapter, this, authorized & !allVariantsSelected, variants.size());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(selectedVariantAdapter);
    }

    /**
     * Local check that runs before any network call. It returns false when nothing is selected;
     * otherwise it checks each listing not flagged valid and writes an error text per field,
     * clearing that text when the field passes. Every listing is visited, so all errors appear at
     * once.
     */
    private boolean validateSelectedVariants() {
        if (selectedVariants == null || selectedVariants.isEmpty()) {
            return false;
        } else {
            boolean valid = true;
            boolean isValid;
            for (ProductListing data : this.selectedVariants) {
                if (!data.isValid()) {
                    // isValid tracks this listing alone and becomes its checked flag, while valid
                    // covers the whole list and is the method's result.
                    isValid = true;
                    if (TextUtils.isEmpty(data.getSku())) {
                        data.getErrors().getSkuError().setLength(0);
                        data.getErrors().getSkuError().append(getString(R.string.provide_sku));
                        isValid = false;
                        valid = false;
                    } else {
                        data.getErrors().getSkuError().setLength(0);
                    }
                    // The getCostPrice field is checked here, and its error goes into the
                    // inventory error slot; prepareUploadProducts sends the same field as
                    // inventory.
                    if (TextUtils.isEmpty(data.getCostPrice())) {
                        data.getErrors().getInventoryError().setLength(0);
                        data.getErrors().getInventoryError().append(getString(R.string.error_sep_quantity));
                        isValid = false;
                        valid = false;
                    } else {
                        data.getErrors().getInventoryError().setLength(0);
                    }
                    // getInventory is checked with the selling price error. It fails when empty,
                    // or when it is exactly '0' after stripping currency. Example: the symbol
                    // followed by '1,200' strips to '1200' and passes.
                    if (TextUtils.isEmpty(data.getInventory()) || TextUtils.isEmpty(stripCurrency(data.getInventory().toString())) || stripCurrency(data.getInventory().toString()).equals("0")) {
                        data.getErrors().getSellingPriceError().setLength(0);
                        data.getErrors().getSellingPriceError().append(getString(R.string.error_sep_sp));
                        isValid = false;
                        valid = false;
                    } else {
                        data.getErrors().getSellingPriceError().setLength(0);
                    }
                    // The MRP gets the same empty-or-zero test, using the MRP error.
                    if (TextUtils.isEmpty(data.getMrp()) || TextUtils.isEmpty(stripCurrency(data.getMrp().toString())) || stripCurrency(data.getMrp().toString()).equals("0")) {
                        data.getErrors().getMrpError().setLength(0);
                        data.getErrors().getMrpError().append(getString(R.string.error_sep_mrp));
                        isValid = false;
                        valid = false;
                    } else {
                        data.getErrors().getMrpError().setLength(0);
                    }
                    // getSla is checked with the dispatch SLA error. It fails when empty or when
                    // it is any run of zeros, such as '0' or '000'.
                    if (TextUtils.isEmpty(data.getSla()) || data.getSla().toString().matches("(0)+")) {
                        data.getErrors().getSlaError().setLength(0);
                        data.getErrors().getSlaError().append(getString(R.string.error_sep_dispatch_sla));
                        isValid = false;
                        valid = false;
                    } else {
                        data.getErrors().getSlaError().setLength(0);
                    }
                    data.setChecked(isValid);
                }
            }
            return valid;
        }
    }

    /**
     * Maps a variant index to its listing's index by exact SUPC match, returning -1 when the
     * variant has no listing. Example: with listings for SUPCs A and C, the variant with SUPC C
     * gives 1.
     */
    private int findSelectedIndex(int index) {
        int i;
        for (i = 0; i < selectedVariants.size(); i++) {
            if (selectedVariants.get(i).getSupc().toString().equals(variants.get(index).getSupc())) {
                break;
            }
        }
        if (i == selectedVariants.size()) {
            i = -1;
        }
        return i;
    }

    /**
     * Starts a remote check for each listing whose SKU or pricing has not been confirmed since its
     * last edit; listings already confirmed send nothing. If no request was counted, the round
     * completes at once.
     */
    private void validateAndSubmitVariants() {
        showLoading();

        for (int index = 0; index < selectedVariants.size(); index++) {
            if (!selectedVariants.get(index).isSkuValid()) {
                pendingRequests++;
                checkSkuAlreadyPresent(selectedVariants.get(index).getSku().toString(), index);
            }

            // The SKU check above always adds to the counter, while the pricing check adds to it
            // only when it actually sends a request.
            if (!selectedVariants.get(index).isAbsurdValid()) {
                checkAbsurdPricing(selectedVariants.get(index).getInventory().toString(), selectedVariants.get(index).getMrp().toString(), selectedVariants.get(index).getSupc().toString(), index);
            }
        }

        if (pendingRequests == 0) {
            onValidationComplete();
        }
    }

    /**
     * Reached once every check of the round has answered. It refreshes the list so error texts
     * written by the callbacks appear, and it uploads only when every listing has both its SKU and
     * its pricing confirmed.
     */
    private void onValidationComplete() {
        hideLoading();
        selectedVariantAdapter.notifyDataSetChanged();

        boolean valid = true;

        for (ProductListing data : selectedVariants) {
            if (!data.isAbsurdValid() || !data.isSkuValid()) {
                valid = false;
            }
        }

        if (valid) {
            prepareUploadProducts();
        }
    }

    /**
     * Builds one upload entry per listing. getCostPrice goes out as inventory, getInventory as
     * selling price, getMrp as MRP and getSla as dispatch SLA, with currency stripped from the two
     * prices. A value that does not parse as an int, such as '12.5', or a null from stripCurrency,
     * simply skips that setter.
     */
    private void prepareUploadProducts() {
        uploadProducts = new ArrayList<>();
        UploadProduct uploadProductData;
        for (ProductListing data : selectedVariants) {
            uploadProductData = new UploadProduct();
            uploadProductData.setSupc(data.getSupc().toString());
            uploadProductData.setSellerSku(data.getSku().toString());
            try {
                uploadProductData.setInventory(Integer.parseInt(data.getCostPrice().toString()));
            } catch (NumberFormatException e) {

            }

            try {
                uploadProductData.setSellingPrice(Integer.parseInt(stripCurrency(data.getInventory().toString())));
            } catch (NumberFormatException e) {

            }

            try {
                uploadProductData.setMrp(Integer.parseInt(stripCurrency(data.getMrp().toString())));
            } catch (NumberFormatException e) {

            }

            try {
                uploadProductData.setDispatchSLA(Integer.parseInt(data.getSla().toString()));
            } catch (NumberFormatException e) {

            }
            uploadProducts.add(uploadProductData);
        }
        // uploadProducts stays in the field, so onActivityResult can send it again.
        submitProductsToCatalog();
    }

    /**
     * First request of the screen. Loading stays visible through the seller validation call that
     * follows, and it ends in validateListener or on an error.
     */
    private void fetchProductGroupInformation() {
        showLoading();
        ProductGroupInfoApi.ProductGroupInfoBuilder builder = new ProductGroupInfoApi.ProductGroupInfoBuilder();
        builder.setOwner(this);
        builder.setSupc(supc);
        builder.setListener(RecommendationsStartSellingFragment.this);
        builder.build().execute();
    }

    /**
     * Asks whether this SKU is free for the listing at index. The anonymous callback stores index
     * through setIndex because its own field named index shadows the parameter. On any failure the
     * listing's SKU stays unconfirmed, and the callback that brings pendingRequests to zero
     * finishes the round.
     */
    private void checkSkuAlreadyPresent(String sku, final int index) {
        final SkuAlreadyPresentApi.SkuAlreadyPresentBuilder builder = new SkuAlreadyPresentApi.SkuAlreadyPresentBuilder();
        builder.setTag(this);
        builder.setSku(sku);
        ResponseCallback<SKUAlreadyPresentResponse> skuAlreadyPresentResponseResponseCallback = new ResponseCallback<SKUAlreadyPresentResponse>() {
            int index = 0;

            @Override
            public void onResponse(SKUAlreadyPresentResponse response) {
                pendingRequests--;
                if (response != null && response.isSuccessful() && response.getPayload() != null) {
                    // A payload reporting failure puts its message into the SKU error; success
                    // clears that error and confirms the SKU.
                    if (!response.getPayload().isSuccessful()) {
                        selectedVariants.get(index).setSkuValid(false);
                        selectedVariants.get(index).getErrors().getSkuError().setLength(0);
                        selectedVariants.get(index).getErrors().getSkuError().append(AppUtils.valueOrNotApplicable(getActivity(), response.getPayload().getMessage()));
                    } else {
                        selectedVariants.get(index).getErrors().getSkuError().setLength(0);
                        selectedVariants.get(index).setSkuValid(true);
                    }
                } else {
                    // An unsuccessful response leaves the SKU unconfirmed, so this round will not
                    // upload.
                    selectedVariants.get(index).setSkuValid(false);
                    if (!errorShown) {
                        TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.oops));
                        errorShown = true;
                    }
                }
                if (pendingRequests == 0) {
                    onValidationComplete();
                }
            }

            public ResponseCallback<SKUAlreadyPresentResponse> setIndex(int index) {
                this.index = index;
                return this;
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                pendingRequests--;
                if (!errorShown) {
                    if (error instanceof NoConnectionError) {
                        TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.no_network));
                    } else {
                        TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.oops));
                    }
                    errorShown = true;
                }
                selectedVariants.get(index).setSkuValid(false);
                if (pendingRequests == 0) {
                    onValidationComplete();
                }
            }
        }.setIndex(index);

        builder.setListener(skuAlreadyPresentResponseResponseCallback);

        builder.build().execute();
    }

    /**
     * Parses both prices after stripping currency, treating empty as 0. A pricing request is sent
     * and counted only when the selling price is at most the MRP; otherwise the high selling price
     * error is written locally and pendingRequests is left unchanged. Example: 500 and 999 send a
     * request, while 1200 and 999 only set the error.
     */
    private void checkAbsurdPricing(String sellingPrice, String mrp, String supc, final int index) {
        try {
            long mSellingPrice = TextUtils.isEmpty(stripCurrency(sellingPrice)) ? 0 : Long.parseLong(stripCurrency(sellingPrice));
            long mMrp = TextUtils.isEmpty(stripCurrency(mrp)) ? 0 : Long.parseLong(stripCurrency(mrp));

            if (mSellingPrice <= mMrp) {
                pendingRequests++;
                AbsurdPricingValidation.Builder builder = new AbsurdPricingValidation.Builder();
                builder.withTag(this);
                ResponseCallback<AbsurdPricingValidationResponse> listener = new ResponseCallback<AbsurdPricingValidationResponse>() {
                    int index = 0;

                    @Override
                    public void onResponse(AbsurdPricingValidationResponse response) {
                        pendingRequests--;
                        if (response != null && response.isSuccessful() && response.getPayload() != null) {
                            // A price that is not absurd clears the selling price error and
                            // confirms pricing. An absurd one writes the server's message, or a
                            // default text when that message is empty.
                            if (!response.getPayload().isAbsurdPricing()) {
                                selectedVariants.get(index).getErrors().getSellingPriceError().setLength(0);
                                selectedVariants.get(index).setAbsurdValid(true);
                            } else {
                                selectedVariants.get(index).setAbsurdValid(false);
                                if (!TextUtils.isEmpty(response.getPayload().getShieldErrorMsg())) {
                                    selectedVariants.get(index).getErrors().getSellingPriceError().setLength(0);
                                    selectedVariants.get(index).getErrors().getSellingPriceError().append(response.getPayload().getShieldErrorMsg());
                                } else {
                                    selectedVariants.get(index).getErrors().getSellingPriceError().setLength(0);
                                    selectedVariants.get(index).getErrors().getSellingPriceError().append(getString(R.string.error_shield_failed));
                                }
                            }
                        } else {
                            selectedVariants.get(index).setAbsurdValid(false);
                            if (!errorShown) {
                                TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.oops));
                                errorShown = true;
                            }
                        }

                        if (pendingRequests == 0) {
                            onValidationComplete();
                        }
                    }

                    public ResponseCallback<AbsurdPricingValidationResponse> setIndex(int index) {
                        this.index = index;
                        return this;
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pendingRequests--;
                        if (!errorShown) {
                            if (error instanceof NoConnectionError) {
                                TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.no_network));
                            } else {
                                TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.oops));
                            }
                            errorShown = true;
                        }
                        selectedVariants.get(index).setAbsurdValid(false);
                        if (pendingRequests == 0) {
                            onValidationComplete();
                        }
                    }
                }.setIndex(index);
                builder.withListener(listener);
                // withPrice receives the MRP, and the shipping charges are sent as null.
                builder.withPrice(mMrp);
                builder.withSellingPrice(mSellingPrice);
                builder.withSupc(supc);
                builder.withBrandName(brandName);
                builder.withBucketName(bucketName);
                builder.withShippingCharges(null);
                builder.build().execute();
            } else {
                // In this branch absurdValid keeps its earlier value; edits to either price reset
                // it to false.
                selectedVariants.get(index).getErrors().getSellingPriceError().setLength(0);
                selectedVariants.get(index).getErrors().getSellingPriceError().append(getString(R.string.error_sep_high_sp));
            }
        } catch (NumberFormatException e) {
            // A value that is not a whole number, such as '12.50', ends up here before any request
            // is sent, so nothing is added to the counter.
            if (!errorShown) {
                TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.oops));
                errorShown = true;
            }
        }
    }

    /**
     * Uploads whatever uploadProducts currently holds. It is called from prepareUploadProducts and
     * again from onActivityResult.
     */
    private void submitProductsToCatalog() {
        showLoading();
        AddProductToCatalogApi.Builder builder = new AddProductToCatalogApi.Builder();
        builder.withTag(this);
        builder.withUploadProducts(uploadProducts);
        builder.withListener(addProductListener);
        builder.build().execute();
    }

    /**
     * Sends the same breakup request either way; showBreakup only chooses the listener, which
     * either shows the breakup dialog or updates the seller payable. An empty or unparseable price
     * is sent as 0. Example: '1299' is sent as 1299, and '12.5' as 0.
     */
    private void fetchSellerPayable(String sellingPrice, boolean showBreakup, String supc) {
        int mSellingPrice = 0;
        if (!TextUtils.isEmpty(sellingPrice)) {
            try {
                mSellingPrice = Integer.parseInt(sellingPrice);
            } catch (NumberFormatException e) {

            }
        }
        if(showBreakup) {
            SepPriceBreakup.Builder builder = new SepPriceBreakup.Builder();
            builder.setTag(this);
            builder.setSellingPrice(mSellingPrice);
            builder.setBrandId(brandId);
            builder.setSubCategoryId(subCategoryId);
            builder.setSupc(supc);
            builder.setListener(priceBreakupListener);
            builder.build().execute();
        } else {
            SepPriceBreakup.Builder builder = new SepPriceBreakup.Builder();
            builder.setTag(this);
            builder.setSellingPrice(mSellingPrice);
            builder.setBrandId(brandId);
            builder.setSubCategoryId(subCategoryId);
            builder.setSupc(supc);
            builder.setListener(sellerPayableListener);
            builder.build().execute();
        }
    }

    /**
     * Rows start at index 1 because entry 0, the selling price, goes into the title instead. The
     * last row, the net seller payable, is drawn in dark grey, and a null or empty name or value
     * shows 'N/A'. A null list shows no dialog.
     */
    private void showPriceBreakupDialog(List<AddProductDetailsActivity.PriceBreakUp> data, String sellingPrice) {
        if (data != null) {
            LinearLayout dialogView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_show_breakup, null);
            TextView name;
            TextView value;
            LinearLayout nestedView;
            for (int index = 1; index < data.size(); index++) {
                nestedView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.row_breakup_dialog, null, false);
                name = (AppFontTextView) nestedView.findViewById(R.id.row_name);
                value = (AppFontTextView) nestedView.findViewById(R.id.row_value);
                if (data.get(index).getName() == null || data.get(index).getName().length() == 0) {
                    name.setText("N/A");
                } else {
                    name.setText(data.get(index).getName());
                }
                if (data.get(index).getValue() == null || data.get(index).getValue().length() == 0) {
                    value.setText("N/A");
                } else {
                    value.setText(data.get(index).getValue());
                }

                if (index == data.size() - 1) {
                    name.setTextColor(ContextCompat.getColor(getContext(), R.color.color_dark_grey));
                    value.setTextColor(ContextCompat.getColor(getContext(), R.color.color_dark_grey));
                }
                dialogView.addView(nestedView);
            }
            new MaterialDialog.Builder(getActivity())
                    .title(getString(R.string.selling_price) + " " + getString(R.string.rupee_symbol) + sellingPrice)
                    .customView(dialogView, true)
                    .positiveText(getString(R.string.button_ok))
                    .typeface(TextHelper.getMediumFont(getActivity()), TextHelper.getRegularFont(getActivity()))
                    .build().show();
        }
    }

    // The screen is closed when the dialog is confirmed, whatever the outcome
    private void showResultDialog(String title, String content, boolean success) {
        new MaterialDialog.Builder(getActivity())
                .title(title)
                .content(content)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        getActivity().finish();
                    }
                })
                .positiveText(R.string.button_ok)
                .typeface(TextHelper.getMediumFont(getActivity()), TextHelper.getRegularFont(getActivity()))
                .build().show();
    }

    /**
     * Also requires the payload's own success flag. It then updates the row at selectedPosition
     * and lists the selling price, each payment detail and the net seller payable for the dialog.
     * A payload without success shows its error message instead.
     */
    private void handlePriceBreakup(SEPPriceBreakupResponse response) {
        if (response != null && response.isSuccessful()) {
            if (response.getPayload() != null && response.getPayload().isSuccessful() && response.getPayload().getBody() != null) {
                String sellerPayable = AppUtils.formatRupee(getActivity(), response.getPayload().getBody().getSellerPayable() + "");
                selectedVariants.get(selectedPosition).getSellerPrice().setLength(0);
                selectedVariants.get(selectedPosition).getSellerPrice().append(sellerPayable);
                selectedVariantAdapter.notifyProductChanged(selectedPosition);

                List<AddProductDetailsActivity.PriceBreakUp> dialogContents = new ArrayList<>();
                dialogContents.add(new AddProductDetailsActivity.PriceBreakUp(getString(R.string.hint_prod_sp), AppUtils.formatCurrency(getActivity(), stripCurrency(response.getPayload().getBody().getSellingPrice() + ""), true)));

                for (SEPPriceBreakupResponse.Payload.Body.PaymentDetails item : response.getPayload().getBody().getPaymentDetails()) {
                    dialogContents.add(new AddProductDetailsActivity.PriceBreakUp(item.getName(), AppUtils.formatCurrency(getActivity(), item.getValue(), true)));
                }

                // The net payable row reuses the formatted seller payable, stripped of its symbol
                // and commas and then formatted again by formatRupee.
                dialogContents.add(new AddProductDetailsActivity.PriceBreakUp(getString(R.string.net_seller_payable), AppUtils.formatRupee(getActivity(), stripCurrency(sellerPayable).trim())));
                showPriceBreakupDialog(dialogContents, response.getPayload().getBody().getSellingPrice() + "");
            } else if (response.getPayload() != null) {
                showToast(response.getPayload().getErrorMessage());
            }
        } else {
            showToast(response.getErrorMessage());
        }
    }

    /**
     * Builds brand and sub-category selections from the ids and names kept in onResponse, widening
     * the ids to long, and opens AddNewBrandActivity with them.
     */
    private void openBrandPage() {
        BravoMobileBrandsResponse.BrandsSRO brandSRO = new BravoMobileBrandsResponse.BrandsSRO();
        brandSRO.setId((long) brandId);
        brandSRO.setName(brandName);

        BravoMobileSubCategoriesResponse.BrandsSubCategoriesSRO subCategory = new BravoMobileSubCategoriesResponse.BrandsSubCategoriesSRO();
        subCategory.setId((long) subCategoryId);
        subCategory.setName(subCategoryName);

        getActivity().startActivity(AddNewBrandActivity.newIntentWithSelection(getActivity(), brandSRO, subCategory));
    }


    /**
     * index is the position captured when the span was built. A link highlight opens its URL, or
     * shows a toast when the URL is empty. Any other highlight opens the brand page only when it
     * carries query content, and otherwise nothing happens.
     */
    private void onHighlightClicked(ValidateProductForSellerResponse.Payload.FailureMessage payload, int index) {
        ValidateProductForSellerResponse.Payload.FailureMessage.Highlights highlight = payload.getHighlights().get(index);
        if (highlight.isLink()) {
            String link = highlight.getLinkURL();
            if (TextUtils.isEmpty(link) && getActivity() != null) {
                TextHelper.showShortToast(getActivity(), "Link is not available");
            } else {
                openUrl(Uri.parse(link));
            }
        } else if (highlight.getQueryContent() != null) {
            openBrandPage();
        }
    }

    /**
     * Starts a view intent for the URI from the host activity.
     */
    private void openUrl(Uri uri) {
        Intent openUrl = new Intent(Intent.ACTION_VIEW,uri);
        getActivity().startActivity(openUrl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recommendations_start_selling_body, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    /**
     * onCreate runs before the views exist, so only the arguments are read here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readSupcArgument();
    }

    /**
     * Runs after onViewCreated, so recyclerView is already bound. The adapter is cleared before
     * the fetch so that no earlier list shows while the new data loads.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        clearAdapter();
        fetchProductGroupInformation();
    }

    private void clearAdapter() {
        recyclerView.setAdapter(null);
    }

    private void showDummyLayout() {
        dummyLayout.setVisibility(View.VISIBLE);
    }

    private void hideDummyLayout() {
        dummyLayout.setVisibility(View.GONE);
    }

    /**
     * The overlay and the progress bar always change together; loading ends only through
     * hideLoading.
     */
    private void showLoading() {
        showDummyLayout();
        showProgress();
    }

    private void hideLoading() {
        hideDummyLayout();
        hideProgress();
    }

    /**
     * Fills productInfo from the body and rebuilds the variants, then moves on to the seller
     * validation request without hiding loading. productInfo's code, title and status text receive
     * the product name, the competitive price and the large image URL.
     */
    @Override
    public void onResponse(GetProductGroupInformationResponse response) {
        if (response != null && response.getPayload() != null && response.getPayload().getBody() != null && response.isSuccessful()) {
            productInfo = new ListingItemData();
            productInfo.setCode(response.getPayload().getBody().getProductName());
            productInfo.setTitle(response.getPayload().getBody().getCompetitivePrice());
            productInfo.setStatusText(response.getPayload().getBody().getImgUrl().getLarge());
            List<String> highlights = response.getPayload().getBody().getHighlights();
            if (highlights != null && !highlights.isEmpty()) {
                // The first two highlights become the subtitle and any further ones become the
                // price text. Example: four highlights give two bullets in each. With two or
                // fewer, all go into the subtitle and the price text is left unset.
                if (highlights.size() > 2) {
                    productInfo.setSubtitle(buildBulletList(highlights, 0, 2));
                    productInfo.setPriceText(buildBulletList(highlights, 2, highlights.size()));
                } else {
                    productInfo.setSubtitle(buildBulletList(highlights, 0, highlights.size()));
                }
            }
            populateVariants(response.getPayload().getBody().getVariants());
            response.getPayload().getBody().getBucketId();
            bucketName = response.getPayload().getBody().getBucketName();
            brandId = response.getPayload().getBody().getBrandId();
            brandName = response.getPayload().getBody().getBrandName();
            subCategoryId = response.getPayload().getBody().getSubCategoryId();
            subCategoryName = response.getPayload().getBody().getSubCategoryName();

            if (response.getPayload().getBody().getDeepLinkUrl() != null) {
                deepLinkUrl = response.getPayload().getBody().getDeepLinkUrl().getUrl();
            }

            // These values are read again from the body rather than from the fields just set; both
            // hold the same data.
            validateProductForSeller(response.getPayload().getBody().getBucketName(),
                    response.getPayload().getBody().getBrandName(),
                    response.getPayload().getBody().getSupc());
        } else {
            // A missing body or an unsuccessful response ends loading with a toast, and no list is
            // built.
            TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.oops));
            hideLoading();
        }
    }

    private void validateProductForSeller(String bucketName, String brandName, String supc) {
        ValidateProductForSeller.Builder builder = new ValidateProductForSeller.Builder();
        builder.setTag(this);
        builder.setBucketName(bucketName);
        builder.setSupc(supc);
        builder.setBrandName(brandName);
        builder.setListener(validateListener);
        builder.build().execute();
    }

    /**
     * A transport failure of the group request ends loading with a toast, and the list is never
     * built.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        if (error instanceof NoConnectionError) {
            TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.no_network));
        } else {
            TextHelper.showShortToast(getActivity(), getActivity().getString(R.string.oops));
        }
        hideLoading();
    }

    /**
     * position indexes variants, as findSelectedIndex and the dialog handlers show. Selecting a
     * variant appends a fresh listing, and deselecting it removes that listing, asking first when
     * the listing has been edited. Any change flags unsaved changes on an
     * AddProductDetailsActivity2 host.
     */
    @Override
    public void onFlagChanged(int position, boolean selected) {
        if (isAdded()) {
            if (getActivity() != null && getActivity() instanceof AddProductDetailsActivity2) {
                ((AddProductDetailsActivity2) getActivity()).hasUnsavedChanges = true;
            }
            if (selected) {
                // The footer is enabled again when the first listing is added after the list was
                // empty.
                if (selectedVariants.size() == 0) {
                    selectedVariantAdapter.setFooterEnabled(true);
                }
                variants.get(position).setSelected(selected);
                selectedVariants.add(new ProductListing(variants.get(position).getName(),
                        variants.get(position).getValue(),
                        variants.get(position).getSupc(),
                        variants.get(position).getCompetitivePrice(),
                        false));
                selectedVariantAdapter.notifyFooterInserted();
            } else {
                // A variant without a listing gives -1, and the change is ignored.
                final int selectedIndex = findSelectedIndex(position);
                if (selectedIndex != -1) {
                    // The edit callbacks set expanded, so it marks a listing that holds typed
                    // data.
                    if (selectedVariants.get(selectedIndex).isExpanded()) {
                        new MaterialDialog.Builder(getActivity())
                                .title("Do you want to discard changes for this variant?")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        removeVariant(position, selected, selectedIndex);
                                    }
                                })
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        // Declining restores the checkbox by selecting the variant
                                        // again and refreshing its row.
                                        variants.get(position).setSelected(true);
                                        variantAdapter.notifyItemChanged(position);
                                    }
                                })
                                .positiveText(R.string.yes)
                                .negativeText(R.string.no)
                                .typeface(TextHelper.getMediumFont(getActivity()), TextHelper.getRegularFont(getActivity()))
                                .build().show();
                    } else {
                        removeVariant(position, selected, selectedIndex);
                    }
                }
            }
        }
    }

    /**
     * Stores the text in the listing's getSla buffer, which validateSelectedVariants checks
     * against zeros and prepareUploadProducts sends as the dispatch SLA. The edit marks the
     * listing expanded, unchecked and not reserved, and flags unsaved changes on an
     * AddProductDetailsActivity2 host.
     */
    @Override
    public void onVariantNameChanged(int position, String variantName) {
        if (isAdded() && position >= 0 && position < selectedVariants.size()) {
            if (getActivity() != null && getActivity() instanceof AddProductDetailsActivity2) {
                ((AddProductDetailsActivity2) getActivity()).hasUnsavedChanges = true;
            }
            selectedVariants.get(position).setExpanded(true);
            selectedVariants.get(position).getSla().setLength(0);
            selectedVariants.get(position).setChecked(false);
            selectedVariants.get(position).reserved(false);
            if (!TextUtils.isEmpty(variantName)) {
                selectedVariants.get(position).getSla().append(variantName);
            }
        }
    }

    /**
     * The valid flag set here makes validateSelectedVariants skip this listing's field checks.
     */
    @Override
    public void onToggleEnabled(int position, boolean enabled) {
        if (isAdded()) {
            selectedVariants.get(position).setValid(enabled);
        }
    }

    /**
     * Writes the MRP text and drops the pricing confirmation, so the next submit checks pricing
     * again. The listing is marked expanded, and changes flagged, only when digits remain after
     * stripping currency, so clearing the field does not count as an edit.
     */
    @Override
    public void onPriceChanged(int position, String enteredMrp) {
        if (isAdded() && position >= 0 && position < selectedVariants.size()) {
            if (!TextUtils.isEmpty(stripCurrency(enteredMrp))) {
                if (getActivity() != null && getActivity() instanceof AddProductDetailsActivity2) {
                    ((AddProductDetailsActivity2) getActivity()).hasUnsavedChanges = true;
                }
                selectedVariants.get(position).setExpanded(true);
            }
            selectedVariants.get(position).getMrp().setLength(0);
            selectedVariants.get(position).setAbsurdValid(false);
            selectedVariants.get(position).setChecked(false);
            selectedVariants.get(position).reserved(false);
            if (!TextUtils.isEmpty(enteredMrp)) {
                selectedVariants.get(position).getMrp().append(enteredMrp);
            }
        }
    }

    /**
     * Leaves the screen through the host's back handling; onReset below does the same.
     */
    @Override
    public void onMultiVariantOpened() {
        if (isAdded()) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Requests the seller payable for the row together with the breakup dialog. selectedPosition
     * is stored first so the listener can find the row, and an out-of-range position sends a null
     * SUPC.
     */
    @Override
    public void onFieldFilled(int position, String price) {
        if (isAdded()) {
            selectedPosition = position;
            showLoading();
            String supc = null;
            if (position >= 0 && position < selectedVariants.size()) {
                supc = selectedVariants.get(position).getSupc().toString();
            }
            fetchSellerPayable(stripCurrency(price), true, supc);
        }
    }

    /**
     * Writes the SKU text and drops the SKU confirmation, so the next submit checks the SKU with
     * the server again.
     */
    @Override
    public void onTitleChanged(int position, String price) {
        if (isAdded() && position >= 0 && position < selectedVariants.size()) {
            if (getActivity() != null && getActivity() instanceof AddProductDetailsActivity2) {
                ((AddProductDetailsActivity2) getActivity()).hasUnsavedChanges = true;
            }
            selectedVariants.get(position).setExpanded(true);
            selectedVariants.get(position).getSku().setLength(0);
            selectedVariants.get(position).setSkuValid(false);
            selectedVariants.get(position).setChecked(false);
            selectedVariants.get(position).reserved(false);
            if (!TextUtils.isEmpty(price)) {
                selectedVariants.get(position).getSku().append(price);
            }
        }
    }

    /**
     * Serves as the submit trigger. The local field check runs first, and only a passing list
     * starts the remote round, with the counter and the toast flag reset. A failing list is
     * redrawn to show its error texts.
     */
    @Override
    public void onCancelled() {
        if (isAdded()) {
            if (validateSelectedVariants()) {
                pendingRequests = 0;
                errorShown = false;
                validateAndSubmitVariants();
            } else {
                selectedVariantAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Writes into getCostPrice, which validateSelectedVariants requires and prepareUploadProducts
     * sends as inventory. Unlike the price callbacks, any edit here marks the listing expanded.
     */
    @Override
    public void onTextChanged(int position, String noOfDays) {
        if (isAdded() && position >= 0 && position < selectedVariants.size()) {
            if (getActivity() != null && getActivity() instanceof AddProductDetailsActivity2) {
                ((AddProductDetailsActivity2) getActivity()).hasUnsavedChanges = true;
            }
            selectedVariants.get(position).setExpanded(true);
            selectedVariants.get(position).getCostPrice().setLength(0);
            selectedVariants.get(position).setChecked(false);
            selectedVariants.get(position).reserved(false);
            if (!TextUtils.isEmpty(noOfDays)) {
                selectedVariants.get(position).getCostPrice().append(noOfDays);
            }
        }
    }

    /**
     * Writes the selling price into getInventory and drops the pricing confirmation. The expanded
     * and unsaved flags follow the same rule as in onPriceChanged.
     */
    @Override
    public void onValueChanged(int position, String qty) {
        if (isAdded() && position >= 0 && position < selectedVariants.size()) {
            if (!TextUtils.isEmpty(stripCurrency(qty))) {
                if (getActivity() != null && getActivity() instanceof AddProductDetailsActivity2) {
                    ((AddProductDetailsActivity2) getActivity()).hasUnsavedChanges = true;
                }
                selectedVariants.get(position).setExpanded(true);
            }
            selectedVariants.get(position).getInventory().setLength(0);
            selectedVariants.get(position).setAbsurdValid(false);
            selectedVariants.get(position).setChecked(false);
            selectedVariants.get(position).reserved(false);
            if (!TextUtils.isEmpty(qty)) {
                selectedVariants.get(position).getInventory().append(qty);
            }
        }
    }

    /**
     * Opens the deep link stored from the group response only when some activity can handle it.
     * Without a link, nothing happens.
     */
    @Override
    public void onCompleted() {
        if (!TextUtils.isEmpty(deepLinkUrl)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUrl));
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(intent);
            } else {
                TextHelper.showShortToast(getActivity(), "No application found on device to open view");
            }
        }
    }

    @Override
    public void onReset() {
        if (isAdded()) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Only request code 1113 is handled. RESULT_OK sends the already prepared upload list again,
     * and super is called only for this code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1113) {
            if (resultCode == Activity.RESULT_OK) {
                submitProductsToCatalog();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Works like onFieldFilled, but only updates the row's seller payable without a dialog, and it
     * is skipped while the fragment is being removed.
     */
    @Override
    public void onUnitChanged(int position, String price) {
        if (isAdded() && !isRemoving()) {
            selectedPosition = position;
            showLoading();
            String supc = null;
            if (position >= 0 && position < selectedVariants.size()) {
                supc = selectedVariants.get(position).getSupc().toString();
            }
            fetchSellerPayable(stripCurrency(price), false, supc);
        }
    }
}
