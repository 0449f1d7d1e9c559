/*
 * Lists price recommendations as editable product cards under a header row that tells when the
 * alert was generated, and lets the seller check, preview and save a new selling price for each
 * card. Loading is a chain: buildRequest fetches recommendations, recommendationInterceptor
 * collects their SUPCs and chains a favourites call, and favouriteListener merges each favourite's
 * product details with the recommendation at the same index into view models for the base adapter.
 * An update click checks the entered price against the MRP, then validates it with the
 * absurd-pricing API, saves it and reports it, and clearData runs when the report succeeds.
 * attachFragment must run before loading or any click, because the fragment supplies the request
 * tag, progress and messages; release nulls the shared state.
 */
package com.ixsavio.seller.pricing.recommendation;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.network.ChainedResponseHandler;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.AbsurdPricingValidation;
import com.ixsavio.seller.network.api.FavoritesApi;
import com.ixsavio.seller.network.api.PriceBreakUpApi;
import com.ixsavio.seller.network.api.PriceRecommendation;
import com.ixsavio.seller.network.api.PriceRecommendationReport;
import com.ixsavio.seller.network.api.SaveProductDetailsApi;
import com.ixsavio.seller.network.model.response.AbsurdPricingValidationResponse;
import com.ixsavio.seller.network.model.response.FavouriteResponse;
import com.ixsavio.seller.network.model.response.PriceBreakUpResponse;
import com.ixsavio.seller.network.model.response.PriceRecommendationResponse;
import com.ixsavio.seller.network.model.response.ReportingPriceRecommendationResponse;
import com.ixsavio.seller.network.model.response.SaveProductDetailsResponse;
import com.ixsavio.seller.pricereco.model.PriceRecoViewModel;
import com.ixsavio.seller.pricereco.ui.PriceRecoFragment;
import com.ixsavio.seller.recommendation2.RecommendationAnalytics;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontEditText;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;

import app.ui.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Items are PriceRecoItemViewModel rows built by favouriteListener, and the page model is
 * PriceRecoViewModel, whose results list is what countItems and extractItems read.
 */
public class PriceRecommendationAdapter extends NetworkListAdapter<PriceRecoViewModel,
        PriceRecoViewModel.PriceRecoItemViewModel> {
    /**
     * View type that getHeaderViewType returns for position 0 and that createOtherViewHolder
     * matches to inflate the header card.
     */
    private final static int HEAD_VIEW = 777;
    /**
     * Latest recommendation response, set by recommendationInterceptor; favouriteListener reads
     * its item list by index and bindOtherView reads the first item's alert time.
     */
    private PriceRecommendationResponse priceRecommendation = null;
    PriceRecoFragment fragment;
    /**
     * Replaced on every buildRequest; the same guard is the listener of both the recommendation
     * request and the favourites request chained after it.
     */
    private ChainedResponseHandler.GuardedListener pricingRequest;
    private Context context;
    /**
     * Inflated once in attachFragment, emptied and refilled on every breakup, and handed to each
     * new dialog as its custom view.
     */
    private LinearLayout breakupLayout;
    /**
     * Filled by showBreakup in display order: selling price first (used as the dialog title), then
     * one row per payment detail, then net seller payable last.
     */
    private List<BreakupRow> breakupRows = new ArrayList<>();
    /**
     * Set on every update click, before the input is checked; reportPriceUpdate reads the new
     * selling price from this holder's field.
     */
    private ProductViewHolder editingHolder = null;
    /**
     * Last breakup error text, also shown by showBreakup when only a single row was built.
     */
    private String message;
    private MaterialDialog breakupDialog;
    /**
     * Set to the clicked item's SUPC on a valid update; the save success message shows it and an
     * empty value suppresses that message.
     */
    private String productName = "";
    /**
     * SUPCs of the current recommendation batch, sent to the favourites API; rebuilt by the
     * interceptor and emptied by clearPendingLists.
     */
    private List<String> supcList = new ArrayList<>();
    /**
     * Item model of the last update that passed the MRP check; the report takes its competitive
     * price, old selling price and SUPC.
     */
    private PriceRecoViewModel.PriceRecoItemViewModel selectedHolder;
    /**
     * Built up by favouriteListener, passed to the base adapter as the page results and then
     * emptied through clearPendingLists.
     */
    List<PriceRecoViewModel.PriceRecoItemViewModel> recommendedItems = new ArrayList<>();

    @Override
    protected void bindOtherView(final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof HeaderViewHolder) {
            // Only the first recommendation's alert time is shown, taken as the time for the whole
            // batch; an empty item list leaves the header text as it was.
            if (priceRecommendation != null && priceRecommendation.getPayload() != null && priceRecommendation.getPayload().getItemList() != null &&
                    !priceRecommendation.getPayload().getItemList().isEmpty() && priceRecommendation.getPayload().getItemList().get(0) != null) {
                ((HeaderViewHolder) viewHolder).alertView.setText("Alert generated on " + priceRecommendation.getPayload().getItemList().get(0)
                        .getAlertCreated() + ". All prices mentioned are as of alert generation time");
            }
        }
    }

    /**
     * The first breakup row is the dialog title, so breakupRows must hold at least one row and
     * the context field must still be set.
     */
    private void buildBreakupDialog(Context context) {
        breakupDialog = new MaterialDialog.Builder(context)
                .title(breakupRows.get(0).getLabel() + " " + breakupRows.get(0).getValue())
                .customView(breakupLayout, true)
                .positiveText(this.context.getString(com.ixsavio.seller.R.string.button_ok))
                .typeface(TextHelper.getMediumFont(context),
                        TextHelper.getRegularFont(context))
                .build();
    }

    /**
     * Every data row uses the product card; header rows come from createOtherViewHolder.
     */
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.price_recom_card_item, parent, false);
        return new ProductViewHolder(view);
    }

    /**
     * Inflates with the adapter's stored context rather than the parent's; view types other than
     * HEAD_VIEW are left to the base adapter.
     */
    @Override
    protected RecyclerView.ViewHolder createOtherViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEAD_VIEW) {
            // inflate a layout called header_card_item.xml
            View view = LayoutInflater.from(context).inflate(R.layout.header_card_item, parent, false);
            RecyclerView.ViewHolder viewHolder = new HeaderViewHolder(view);
            return viewHolder;
        } else {
            return super.createOtherViewHolder(parent, viewType);
        }
    }

    /**
     * Card views for one recommendation plus the values the network calls need; bindItem refills
     * all of them whenever the holder is reused for another item.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder implements TextWatcher {
        final GlideImageView productIcon;
        final AppFontEditText priceEditText;
        final AppFontButton updateButton;
        final AppFontButton showBreakupButton;
        final AppFontTextView competitivePriceView;
        /**
         * Filled in bindItem from the item's SUPC and passed as the SUPC to the validation, save
         * and breakup requests.
         */
        public String productId;
        final AppFontTextView skuView, currentSpView, productNameView, nspSpView, nspCompetitivePriceView;
        /**
         * The item's recoCount, which favouriteListener fills from the favourite's MRP; when null,
         * validation sends 0 as the price.
         */
        public Integer mrp;

        /**
         * Filled in bindItem from priceSource and priceStatus respectively.
         */
        private String vendorSku;
        private String supc;

        final AppFontTextView spErrorView;

        public ProductViewHolder(final View view) {
            super(view);
            ImageView closeButtton = (ImageView) view.findViewById(R.id.cross_btn);
            productIcon = (GlideImageView) view.findViewById(R.id.prodIcon);

            priceEditText = (AppFontEditText) view.findViewById(R.id.price_et);

            updateButton = (AppFontButton) view.findViewById(R.id.update_btn);
            showBreakupButton = (AppFontButton) view.findViewById(R.id.show_bp_btn);
            competitivePriceView = (AppFontTextView) view.findViewById(R.id.cp_value);
            nspCompetitivePriceView = (AppFontTextView) view.findViewById(R.id.nsp_cp_value);
            currentSpView = (AppFontTextView) view.findViewById(R.id.curr_sp_val);
            skuView = (AppFontTextView) view.findViewById(R.id.sku_tv);
            productNameView = (AppFontTextView) view.findViewById(R.id.tv_prod_name);
            nspSpView = (AppFontTextView) view.findViewById(R.id.nsp_sp_value);
            spErrorView = (AppFontTextView) view.findViewById(R.id.sp_error_tv);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll);
            // The holder watches its own price field, so every edit, including bindItem's setText,
            // passes through afterTextChanged.
            priceEditText.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Text already starting with the sign is left unchanged; otherwise the field is rewritten
         * and the cursor moved to the end. For example, deleting the sign from "₹499" rewrites the
         * field to "₹" plus the digits AppUtils.stripNonDigits keeps, which re-enters this method
         * once and stops because the text now starts with the sign.
         */
        @Override
        public void afterTextChanged(Editable s) {
            // keep the rupee sign as the prefix of the price field
            if (!s.toString().startsWith("₹")) {
                priceEditText.setText("₹" + AppUtils.stripNonDigits(s.toString()));
                Selection.setSelection(priceEditText.getText(), priceEditText.getText()
                        .length());

            }
        }
    }

    /**
     * Sends the entered selling price and MRP to the absurd-pricing check and saves only when the
     * server says the price is not absurd. An empty price becomes 0. A response that is
     * unsuccessful or has no payload just hides the progress and shows nothing.
     */
    private void validateAbsurdPricing(final ProductViewHolder holder) {
        long sellingPrice = 0;
        long mrp = 0;
        // The same digits are parsed again by saveSellingPrice if this check passes.
        if (!TextUtils.isEmpty(AppUtils.stripNonDigits(holder.priceEditText.getText().toString())))
            sellingPrice = Long.parseLong(AppUtils.stripNonDigits(holder.priceEditText.getText().toString()));

        if (holder.mrp != null)
            mrp = holder.mrp;

        fragment.showProgress(true);
        AbsurdPricingValidation.Builder absPricingBuilder = new AbsurdPricingValidation.Builder();
        absPricingBuilder.withTag(fragment);
        // The progress shown above is hidden first in both callbacks, whatever the outcome.
        absPricingBuilder.withListener(new ResponseCallback<AbsurdPricingValidationResponse>() {
            @Override
            public void onResponse(AbsurdPricingValidationResponse response) {
                fragment.showProgress(false);
                if (response != null) {
                    if (response.isSuccessful()) {
                        if (response.getPayload() != null) {
                            if (!response.getPayload().isAbsurdPricing()) {
                                saveSellingPrice (holder);
                            } else {
                                // An absurd price counts as a failed update in analytics, and the
                                // server's shield message wins over the generic error string when
                                // present.
                                RecommendationAnalytics.trackPriceUpdate(false);
                                if (!TextUtils.isEmpty(response.getPayload().getShieldErrorMsg()))
                                    fragment.showMessage(response.getPayload().getShieldErrorMsg());
                                else
                                    fragment.showMessage(context.getString(R.string.error_shield_failed));


                            }
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                fragment.showProgress(false);
                // A failure while building or showing the message is only printed, so the callback
                // does not throw back into the network layer.
                try {
                    if (error instanceof NoConnectionError)
                        fragment.showMessage(context.getString(R.string.no_network));
                    else
                        fragment.showMessage(error.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        absPricingBuilder.withPrice(mrp);
        absPricingBuilder.withSellingPrice(sellingPrice);
        // productId holds the item's SUPC (set in bindItem), and vendorSku and supc hold the brand
        // and bucket names, so each value goes to the builder field its server name expects.
        absPricingBuilder.withSupc(holder.productId);
        absPricingBuilder.withBrandName(holder.vendorSku);
        absPricingBuilder.withBucketName(holder.supc);
        absPricingBuilder.withShippingCharges(null);
        AbsurdPricingValidation absurdPricingValidation = absPricingBuilder.build();
        absurdPricingValidation.execute(); // executes the network api
    }

    /**
     * Asks the server to split the entered selling price into its payment parts for this SUPC; the
     * answer is handled by priceBreakupListener. An empty field sends 0.
     */
    private void fetchPriceBreakup(final ProductViewHolder holder) {

        fragment.showProgress(true);

        int sellingPrice = 0;
        if (holder.priceEditText.getText() != null && AppUtils.stripNonDigits(holder.priceEditText.getText().toString()).length() > 0)
            sellingPrice = Integer.parseInt(AppUtils.stripNonDigits(holder.priceEditText.getText().toString()));
        PriceBreakUpApi.Builder builder = new PriceBreakUpApi.Builder();
        builder.withTag(fragment);
        builder.withSupc(holder.productId);
        builder.withSellingPrice(sellingPrice);
        builder.withListener(priceBreakupListener);
        PriceBreakUpApi priceBreakUpRequestApi = builder.build();
        priceBreakUpRequestApi.execute();// executes the network api

    }

    /**
     * Runs after a successful save and reports the change with the "PRM" context; on a successful
     * report clearData is called, and report errors are ignored. It needs both editingHolder and
     * selectedHolder, which the update click sets in that order.
     */
    private void reportPriceUpdate() {

        if (selectedHolder != null) {
            PriceRecommendationReport.PriceRecommendationReportBuilder builder = new PriceRecommendationReport.PriceRecommendationReportBuilder();
            builder.withCompetitivePrice(selectedHolder.getCompetitivePrice());
            builder.withContext("PRM");
            builder.withListener(new ResponseCallback<ReportingPriceRecommendationResponse>() {
                @Override
                public void onResponse(ReportingPriceRecommendationResponse response) {
                    if (response != null && response.getSuccess() != null && response.getSuccess()) {
                        clearData();

                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            // The new price is read from the field as it stands when the save succeeds, not when
            // the update button was clicked.
            builder.withNewSellingPrice(AppUtils.stripNonDigits(editingHolder.priceEditText.getText().toString()));
            builder.withOldSellingPrice(selectedHolder.getCurrentSellingPrice());
            builder.withSupc(selectedHolder.getSupc());
            PriceRecommendationReport priceRecommendationReport = builder.build();
            priceRecommendationReport.execute();
        }
    }

    /**
     * Turns a breakup response into the breakup dialog, or shows a no-network or error message
     * when the request fails.
     */
    private final ResponseCallback<PriceBreakUpResponse> priceBreakupListener = new ResponseCallback<PriceBreakUpResponse>() {
        @Override
        public void onResponse(PriceBreakUpResponse response) {
            fragment.showProgress(false);
            showBreakup(response);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            fragment.hideProgress();
            try {
                if (error instanceof NoConnectionError)
                    fragment.showMessage(context.getString(R.string.no_network));
                else
                    fragment.showMessage(error.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    };

    /**
     * A saved price counts as success only when both the response and its pricing part report
     * success; then analytics is tracked, the change is reported and the product's message is
     * shown. A failed pricing part shows the server's pricing message, and any other failure shows
     * the generic oops text.
     */
    private final ResponseCallback<SaveProductDetailsResponse> saveListener = new ResponseCallback<SaveProductDetailsResponse>() {
        @Override
        public void onResponse(SaveProductDetailsResponse response) {
            fragment.showProgress(false);
            if (response != null) {
                try {
                    if (response.isSuccessful() && response.getPayload() != null) {
                        boolean pricingDetailsSavedSuccessfully = (response.getPayload().getPricing() != null && response.getPayload().getPricing().isSuccessful());
                        if (pricingDetailsSavedSuccessfully) {
                            RecommendationAnalytics.trackPriceUpdate(true);
                            reportPriceUpdate();
                            // productName holds the SUPC set on the update click, so the success
                            // message names the product by its SUPC.
                            if (!TextUtils.isEmpty(productName))
                                fragment.showMessage("\"" + productName + "\" price update  successfully ");

                        } else {
                            RecommendationAnalytics.trackPriceUpdate(false);
                            fragment.showMessage(response.getPayload().getPricing().getMessage());
                        }
                    } else
                        fragment.showMessage(context.getString(R.string.oops));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            fragment.showProgress(false);
            try {
                if (error instanceof NoConnectionError)
                    fragment.showMessage(context.getString(R.string.no_network));
                else
                    fragment.showMessage(error.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    };

    /**
     * The context is kept for formatting and strings and stays valid until release nulls it.
     */
    public PriceRecommendationAdapter(Context context, SuperRecyclerView recyclerView) {
        super(context, recyclerView);
        this.context = context;
        setShowHeader(true);
    }

    // one extra row for the header once data exists
    @Override
    protected int getHeaderCount() {
        // Example: with 5 items and a base count of h, the count is h + 1; with no items it stays
        // h, so no header row shows for an empty list.
        return getDataCount() > 0 ? super.getHeaderCount() + 1 : super.getHeaderCount();
    }

    /**
     * After this the adapter cannot bind or handle responses: fields such as context, fragment
     * and the lists are null, and any later callback would throw.
     */
    public void release() {
        this.priceRecommendation = null;
        this.pricingRequest = null;
        this.fragment = null;
        this.context = null;
        this.recommendedItems = null;
        this.supcList = null;
        this.editingHolder = null;
        this.breakupDialog = null;
        this.breakupRows = null;
    }

    /**
     * Null data or a null results list count as 0 items.
     */
    @Override
    public int countItems(PriceRecoViewModel data) {
        return (data != null && data.getResults() != null) ? data.getResults().size() : 0;
    }

    /**
     * Each load builds a two-step chain: the recommendation request, then whatever link
     * recommendationInterceptor returns. A fresh guard wrapping favouriteListener is made every
     * time and is the final listener of the chain.
     */
    @Override
    protected PendingRequest buildRequest(int offset, int limit, ResponseCallback<PriceRecoViewModel> listener, boolean clearAll) {
        pricingRequest = new ChainedResponseHandler.GuardedListener(favouriteListener);
        PriceRecommendation.Builder priceRecommendationBuilder = new PriceRecommendation.Builder();
        priceRecommendationBuilder.setTag(fragment);
        priceRecommendationBuilder.setListener(pricingRequest);
        PriceRecommendation priceRecommendation = priceRecommendationBuilder.build();
        ChainedResponseHandler.ChainLink recommendationLink = new ChainedResponseHandler.ChainLink(priceRecommendation, recommendationInterceptor);
        return new ChainedResponseHandler(recommendationLink, pricingRequest);
    }

    /**
     * Gives the chain no further link, so the favourites call is the last request of a load.
     */
    private ChainedResponseHandler.ResponseInterceptor emptyParser = new ChainedResponseHandler.ResponseInterceptor() {

        @Override
        public ChainedResponseHandler.ChainLink intercept(Object response) throws VolleyError {
            return null;
        }

    };

    // after the recommendations arrive, chain a favourites request for their SUPCs
    private ChainedResponseHandler.ResponseInterceptor recommendationInterceptor = new ChainedResponseHandler.ResponseInterceptor() {
        @Override
        public ChainedResponseHandler.ChainLink intercept(Object response) throws VolleyError {
            if (response instanceof PriceRecommendationResponse && response != null) {
                PriceRecommendationResponse newPriceRecommendationResponse = (PriceRecommendationResponse) response;
                if (newPriceRecommendationResponse.getPayload().getItemList() != null) {
                    priceRecommendation = newPriceRecommendationResponse;
                    // Emptied first, so a round whose favourites call failed or was cancelled leaves
                    // no SUPCs behind to be sent again with this load.
                    supcList.clear();
                    for (PriceRecommendationResponse.Payload.Items item : priceRecommendation.getPayload().getItemList())
                        supcList.add(item.getSupc());

                    if (!(supcList.size() == 0)) {
                        FavoritesApi.FavoritesApiBuilder favoritesApiBuilder = new FavoritesApi.FavoritesApiBuilder();
                        favoritesApiBuilder.tag(fragment);
                        // Favourites results go to the same guard as the recommendation request,
                        // so favouriteListener receives the FavouriteResponse.
                        favoritesApiBuilder.listener(pricingRequest);
                        favoritesApiBuilder.supcList(supcList);
                        FavoritesApi favoritesApi = favoritesApiBuilder.build();
                        ChainedResponseHandler.ChainLink favoritesLink = new ChainedResponseHandler.ChainLink(favoritesApi, emptyParser);

                        return favoritesLink;
                    }
                }
            }
            return null;
        }
    };

    /**
     * Called after each favourites page is handed over, so the next load starts from empty lists.
     */
    void clearPendingLists() {
        supcList.clear();
        recommendedItems.clear();
    }

    /**
     * Final listener of the load chain; it turns whatever reaches it into a PriceRecoViewModel for
     * the base adapter, or into null.
     */
    ResponseCallback favouriteListener = new ResponseCallback() {

        @Override
        public void onErrorResponse(VolleyError error) {
            // Errors from either request of the chain go to the base adapter's error handling.
            PriceRecommendationAdapter.this.onErrorResponse(error);
        }

        @Override
        public void onResponse(Object response) {

            // A recommendation response arriving here is handled as an empty page: the adapter
            // gets a model with an empty result list.
            if (response instanceof PriceRecommendationResponse) {
                PriceRecoViewModel favouriteItems = new PriceRecoViewModel();
                favouriteItems.setResults(new ArrayList<>());
                PriceRecommendationAdapter.this.onResponse(favouriteItems);
            } else if (response != null && response instanceof FavouriteResponse) {
                FavouriteResponse favouriteResponse = (FavouriteResponse) response;
                if (favouriteResponse.isSuccessful()) {
                    List<FavouriteResponse.Payload.ProductSRO> favouriteResponseProductSROs = favouriteResponse.getPayload().getProductSROs();
                    if (favouriteResponseProductSROs != null) {
                        PriceRecoViewModel favouriteItems = new PriceRecoViewModel();
                        // The i-th favourite is paired with the i-th recommendation item, so both
                        // lists must share order. A favourite with a null body is skipped without
                        // shifting that pairing: with three favourites whose second body is null,
                        // items come from recommendations 0 and 2.
                        for (int i = 0; i < favouriteResponseProductSROs.size(); i++) {
                            if (favouriteResponseProductSROs.get(i) != null && favouriteResponseProductSROs.get(i).getBody() != null) {
                                PriceRecoViewModel.PriceRecoItemViewModel item = new PriceRecoViewModel.PriceRecoItemViewModel();
                                if (favouriteResponseProductSROs.get(i).getBody().getImgUrlMap() != null && favouriteResponseProductSROs.get(i)
                                        .getBody().getImgUrlMap().getLarge() != null)
                                    item.setImageUrl(favouriteResponseProductSROs.get(i).getBody().getImgUrlMap().getLarge());
                                // MRP is stored as recoCount, brand as priceSource and bucket as
                                // priceStatus; bindItem reads them back into the holder's mrp,
                                // vendorSku and supc.
                                item.setRecoCount(favouriteResponseProductSROs.get(i).getBody().getMrp());
                                item.setPriceSource(favouriteResponseProductSROs.get(i).getBody().getBrandName());
                                item.setPriceStatus(favouriteResponseProductSROs.get(i).getBody().getBucketName());
                                item.setProductName(favouriteResponseProductSROs.get(i).getBody().getProductName());
                                PriceRecommendationResponse.Payload.Items items = priceRecommendation.getPayload().getItemList().get(i);
                                item.setAlertCreated(items.getAlertCreated());
                                item.setAlertSent(items.getAlertSent());
                                item.setCompetitivePrice(items.getCompetitivePrice());
                                item.setCurrentNSP(items.getCurrentNSP());
                                item.setNewNSP(items.getNewNSP());
                                item.setSupc(items.getSupc());
                                item.setVendorSku(items.getVendorSku());
                                item.setCurrentSellingPrice(items.getCurrentSellingPrice());
                                recommendedItems.add(item);
                            }
                        }

                        favouriteItems.setResults(recommendedItems);
                        PriceRecommendationAdapter.this.onResponse(favouriteItems);
                        clearPendingLists();
                        return;

                    }
                }
                // An unsuccessful favourites response, or one without a product list, gives the
                // adapter null.
                PriceRecommendationAdapter.this.onResponse(null);
            }
        }
    };

    /**
     * Once data exists, position 0 becomes the header and later positions shift down by one for
     * the base class, matching the extra row from getHeaderCount.
     */
    @Override
    protected int getHeaderViewType(int position) {

        if (getDataCount() > 0) {
            if (position == 0) {
                return HEAD_VIEW;
            }
            position -= 1;
        }
        return super.getHeaderViewType(position);
    }

    @Override
    protected void onLoadError(final VolleyError error) {

        if (error instanceof NoConnectionError) {
            Logger.debug("Network error");
        } else if (error instanceof ServerError) {
            Logger.debug(" Server error");
        }
    }

    /**
     * Header row holding one text view that bindOtherView fills with the alert time.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final AppFontTextView alertView;


        public HeaderViewHolder(final View view) {
            super(view);
            alertView = (AppFontTextView) view.findViewById(R.id.alert);

        }
    }

    /**
     * Returns the results list itself, so any later change to that list changes the adapter's
     * items; null data gives null.
     */
    @Override
    protected List<PriceRecoViewModel.PriceRecoItemViewModel> extractItems(PriceRecoViewModel data) {
        if (data != null) {
            if (data.getResults() != null && data.getResults().size() > 0 && data.getResults().get(0) != null &&
                    data.getResults().get(0).getProductName() != null) {
                String productName = data.getResults().get(0).getProductName();
            }
            return data.getResults();
        }
        return null;
    }

    /**
     * Must be called before the first load or click, because the fragment is the request tag and
     * shows progress and messages. The breakup layout is inflated here with no parent, once per
     * attach.
     */
    public void attachFragment(PriceRecoFragment parentFragment) {
        this.fragment = parentFragment;
        breakupLayout = (LinearLayout) parentFragment.getActivity().getLayoutInflater().inflate(R.layout.dialog_show_breakup, null);
    }

    /**
     * Reused holders are fully reset here: the SP error is hidden, every text is refilled and the
     * click listeners are replaced so they capture the current item. A null item leaves the holder
     * showing whatever it held before.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final PriceRecoViewModel.PriceRecoItemViewModel item, int position) {
        final ProductViewHolder holders = (ProductViewHolder) holder;
        if (item != null) {
            // The holder's productId is the SUPC that the validation, save and breakup APIs take.
            holders.productId = item.getSupc();
            holders.spErrorView.setVisibility(View.GONE);
            holders.currentSpView.setText(AppUtils.formatCurrency(context, item.getCurrentSellingPrice(), false));
            holders.competitivePriceView.setText(AppUtils.formatCurrency(context, item.getCompetitivePrice(), false));
            holders.nspSpView.setText(AppUtils.formatCurrency(context, item.getCurrentNSP() + "", false));
            holders.nspCompetitivePriceView.setText(AppUtils.formatCurrency(context, item.getNewNSP() + "", false));
            holders.productNameView.setText(AppUtils.valueOrNotApplicable(context, item.getProductName()));
            holders.productIcon.loadImage(context, item.getImageUrl());

            holders.skuView.setText(AppUtils.valueOrNotApplicable(context, item.getVendorSku()));

            // The field starts at the competitive price; this setText runs afterTextChanged, which
            // puts the sign in front if the formatted text lacks it.
            holders.priceEditText.setText(AppUtils.formatCurrency(context, item.getCompetitivePrice() + "", false));

            holders.showBreakupButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fetchPriceBreakup(holders);
                }
            });

            holders.updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editingHolder = holders;
                    try {
                        String priceEnteredText = AppUtils.stripNonDigits(holders.priceEditText.getText().toString());
                        if (!TextUtils.isEmpty(priceEnteredText)) {
                            Long enteredPrice = Long.valueOf(Long.parseLong(priceEnteredText));
                            // Example: with an MRP of 999, entering "₹1200" parses to 1200, which
                            // is greater, so the error shows and no request is sent; entering 999
                            // is allowed because only a greater price is refused.
                            if (enteredPrice > item.getRecoCount()) {
                                holders.spErrorView.setVisibility(View.VISIBLE);
                                holders.spErrorView.setText("SP should be less than MRP : " + AppUtils.formatCurrency(context, item.getRecoCount() + "", false));
                            } else {
                                holders.spErrorView.setVisibility(View.GONE);
                                productName = item.getSupc();
                                selectedHolder = item;
                                validateAbsurdPricing(holders);
                            }
                        } else {
                            fragment.showMessage("Please enter Selling Price");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // These values feed validateAbsurdPricing on the next update click.
            holders.mrp = item.getRecoCount();
            holders.vendorSku = item.getPriceSource();
            holders.supc = item.getPriceStatus();

        }
    }

    /**
     * Reached only through validateAbsurdPricing after the update click found digits in the field;
     * the save request takes just the selling price and SUPC, and its result goes to saveListener.
     */
    private void saveSellingPrice(final ProductViewHolder holder) {
        if (!TextUtils.isEmpty(holder.priceEditText.getText()) && holder.priceEditText.getText().toString().length() > 0) {

            fragment.showProgress(true);
            int selling_price = Integer.parseInt(AppUtils.stripNonDigits(holder.priceEditText.getText().toString()));
            SaveProductDetailsApi.SaveProductDetailsBuilder builder = new SaveProductDetailsApi.SaveProductDetailsBuilder();
            builder.setOwner(fragment);
            builder.setMaxRetailPrice(null);
            builder.setQuantity(null);
            builder.setSellingPrice(selling_price);
            builder.setSupc(holder.productId);
            builder.setListener(saveListener);
            SaveProductDetailsApi addCardApi = builder.build();
            addCardApi.execute();// executes the network api
        }
    }

    /**
     * A successful payload with a body becomes rows and a fresh dialog; a payload flagged
     * unsuccessful shows its own error message; a missing payload shows the response-level error
     * message. A null response is ignored.
     */
    private void showBreakup(PriceBreakUpResponse priceBreakUpResponse) {

        if (priceBreakUpResponse == null) {
            return;
        }
        if ((priceBreakUpResponse.getPayload() != null) && (priceBreakUpResponse.getPayload().isSuccessful()) && (priceBreakUpResponse.getPayload().getBody() != null)) {
            if (breakupRows != null) {
                breakupRows.clear();
            }
            PriceBreakUpResponse.Payload.Body.PaymentDetails paymentDetails;
            breakupRows.add(new BreakupRow(context.getString(R.string.hint_prod_sp), AppUtils.formatCurrency(context, " " + priceBreakUpResponse.getPayload().getBody().getSellingPrice() + "", false)));

            for (PriceBreakUpResponse.Payload.Body.PaymentDetails payment : priceBreakUpResponse.getPayload().getBody().getPaymentDetails()) {
                paymentDetails = payment;
                // Payment values are formatted with the third flag set to true, unlike the selling
                // price and net payable rows.
                breakupRows.add(new BreakupRow(paymentDetails.getName(), AppUtils.formatCurrency(context, paymentDetails.getValue() + "", true)));
            }

            breakupRows.add(new BreakupRow(context.getString(R.string.net_seller_payable), AppUtils.formatCurrency(context, priceBreakUpResponse.getPayload().getBody().getSellerPayable() + "", false)));
            // Old rows are removed before the new ones are added; rows added after the dialog is
            // built still show, because the dialog holds this same layout.
            breakupLayout.removeAllViewsInLayout();
            buildBreakupDialog(context);
            addBreakupRows();
            if (breakupRows != null && breakupRows.size() == 1) {
                fragment.showMessage(message);
            } else {
                if (breakupDialog != null)
                    breakupDialog.show();
            }
        } else if (priceBreakUpResponse.getPayload() != null && !priceBreakUpResponse.getPayload().isSuccessful()) {
            message = priceBreakUpResponse.getPayload().getErrorMessage();
            fragment.showMessage(message);
        } else {
            message = priceBreakUpResponse.getErrorMessage();
            fragment.showMessage(message);
        }
    }

    /**
     * Inflates one label and value row per breakup entry after the title row; an empty or null
     * label or value shows the not-applicable string. Example: rows [selling price, commission,
     * fee, net payable] give three views, and the last one, net payable, is drawn in dark grey.
     */
    private void addBreakupRows() {

        if (breakupRows != null) {
            // the first row is shown as the dialog title
            for (int i = 1; i < breakupRows.size(); i++) {
                LinearLayout breakupRow = (LinearLayout) fragment.getActivity().getLayoutInflater().inflate(R.layout.row_breakup_dialog, null);
                TextView rowLabelView = (AppFontTextView) breakupRow.findViewById(R.id.row_name);
                TextView rowValueView = (AppFontTextView) breakupRow.findViewById(R.id.row_value);
                if (breakupRows.get(i).getLabel() != null && breakupRows.get(i).getLabel().length() != 0) {
                    rowLabelView.setText(breakupRows.get(i).getLabel());
                } else {
                    rowLabelView.setText(R.string.string_na);
                }
                if (breakupRows.get(i).getValue() != null && breakupRows.get(i).getValue().length() != 0) {
                    rowValueView.setText(breakupRows.get(i).getValue());
                } else {
                    rowValueView.setText(R.string.string_na);
                }
                if (i == breakupRows.size() - 1) {
                    rowLabelView.setTextColor(ContextCompat.getColor(context, R.color.color_dark_grey));
                    rowValueView.setTextColor(ContextCompat.getColor(context, R.color.color_dark_grey));
                }
                breakupLayout.addView(breakupRow);
            }
        }
    }

    /**
     * One label and value pair of the breakup dialog; the value is already formatted as currency
     * by showBreakup.
     */
    public class BreakupRow {
        private String label;
        private String value;

        public BreakupRow(String label, String value) {
            this.label = label;
            this.value = value;
        }

        public String getLabel() {
            return this.label;
        }

        public String getValue() {
            return this.value;
        }
    }
}
