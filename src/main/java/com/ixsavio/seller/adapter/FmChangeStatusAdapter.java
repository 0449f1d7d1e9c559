/*
 * Shows a paged list of field-manager change requests for one status (pending, approved or
 * rejected) and fills in each row's product image, name and SKU from a second lookup. buildRequest
 * builds the page request for the chosen status and seller. extractItems takes the rows out of
 * each page response and starts a favourites request for their supcs. favouriteListener stores the
 * returned details in sroBySupc and copies them onto the rows with a matching supc. bindItem then
 * renders each row, and countItems tells the paging base whether more pages may follow.
 */
package com.ixsavio.seller.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.catalog.fragments.TrackFmChangeStatusFragment;
import com.ixsavio.seller.catalog.fragments.TrackFmChangeStatusFragment.FM_CHANGE_STATUS_CATEGORY;
import com.ixsavio.seller.catalog.fragments.TrackFmListFragment;
import com.ixsavio.seller.dao.prefs.PrefKeys;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.FMMigrationSupcListAPI;
import com.ixsavio.seller.network.api.FavoritesApi;
import com.ixsavio.seller.network.model.response.FavouriteResponse;
import com.ixsavio.seller.network.model.response.GetFMMigrationSupcListBySellerAndStatusResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;
import app.ui.util.TextHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FmChangeStatusAdapter extends NetworkListAdapter<GetFMMigrationSupcListBySellerAndStatusResponse, GetFMMigrationSupcListBySellerAndStatusResponse
        .MigratedSupcSro>
        implements PrefKeys {
    /**
     * The status tab shown, set only in the constructor. It picks the endpoint in buildRequest and
     * decides whether each holder shows the rejection reason.
     */
    private TrackFmChangeStatusFragment.FM_CHANGE_STATUS_CATEGORY changeStatusCategory = null;
    /**
     * The last page request built, kept so cancelRequest can cancel it.
     */
    private FMMigrationSupcListAPI gatewayRequest;
    /**
     * Product details keyed by supc, gathered from every favourites response and never cleared.
     * Details from earlier pages stay available, and a later response for the same supc overwrites
     * its entry.
     */
    private HashMap<String, GetFMMigrationSupcListBySellerAndStatusResponse.MigratedSupcSro> sroBySupc = new HashMap<>();
    /**
     * Rows of the most recent page, replaced on each extractItems call.
     */
    private ArrayList<GetFMMigrationSupcListBySellerAndStatusResponse.MigratedSupcSro> migratedSupcs;
    private
    TrackFmListFragment fragment;
    private Context context;
    /*
           *Used To Fetch Product Image and Product name using supc
           */
    private com.ixsavio.seller.network.ResponseCallback<FavouriteResponse> favouriteListener = new com.ixsavio.seller.network.ResponseCallback<FavouriteResponse>() {

        // Hides the progress shown by FetchSupcImages, then merges in two passes. First, each
        // returned product becomes a detail-only row keyed by its supc; then every held row takes
        // image map, SKU and name from its entry. A null payload, a null product list or an
        // unsuccessful response shows the oops toast and merges nothing.
        @Override
        public void onResponse(FavouriteResponse favouriteResponse) {
            fragment.hideProgressLayout();
            if (favouriteResponse == null || favouriteResponse.getPayload() == null
                    || favouriteResponse.getPayload().getProductSROs
                    () == null || !favouriteResponse.isSuccessful()) {
                TextHelper.showLongToast(context, context.getString(R.string
                        .oops));
                return;
            }

            for (int i = 0; i < favouriteResponse.getPayload().getProductSROs().size(); i++) {
                FavouriteResponse.Payload.ProductSRO item = favouriteResponse.getPayload()
                        .getProductSROs().get(i);
                // Products without a body are skipped, so their rows keep the not-applicable
                // placeholders.
                if (item.getBody() != null) {
                    GetFMMigrationSupcListBySellerAndStatusResponse.MigratedSupcSro product = new GetFMMigrationSupcListBySellerAndStatusResponse
                            .MigratedSupcSro();
                    product.setImgUrlMap(item.getBody().getImgUrlMap());
                    product.setProductName(item.getBody().getProductName());
                    product.setSku(item.getBody().getSellerSku());
                    // If one supc appears twice in a response, the later product wins.
                    sroBySupc.put(item.getBody().getSupc(), product);
                }
            }
            // the latest page sits at the end of items
            int count = items.size();
            for (int i = 0; i < count; i++) {
                // Every row held is matched against sroBySupc by supc, so rows of any page get
                // their details whichever order the responses arrive in.
                GetFMMigrationSupcListBySellerAndStatusResponse.MigratedSupcSro product = sroBySupc.get(items.get(i).getSupc());
                if (product != null) {
                    items.get(i).setImgUrlMap(product.getImgUrlMap());
                    items.get(i).setSku(product.getSku());
                    items.get(i).setProductName(product.getProductName());
                }
            }
            // Refreshes the whole list, since rows from any page may have changed.
            notifyDataSetChanged();
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Hides the progress in this path too; otherwise it would stay up after a failed
            // lookup.
            fragment.hideProgressLayout();
            if (error != null) {
                // Shows the error's own message, falling back to the oops string when no error
                // object is given.
                TextHelper.showLongToast(context, error.getMessage());
            } else {
                TextHelper.showLongToast(context, context.getString(R.string.oops));
            }

        }
    };

    /**
     * Seeds the list with the given rows and hides the header. The fragment is used for the
     * progress layout and as the tag of both the page and the favourites requests.
     */
    public FmChangeStatusAdapter(Context context, ArrayList<GetFMMigrationSupcListBySellerAndStatusResponse.MigratedSupcSro> list,
                                 FM_CHANGE_STATUS_CATEGORY changeStatusCategory, SuperRecyclerView listView, int tabNumber,
                                 String searchFilter, TrackFmListFragment fragment) {

        super(context, listView);
        this.context = context;
        this.changeStatusCategory = changeStatusCategory;
        LayoutInflater.from(context);
        this.fragment = fragment;
        addItems(list);
        setShowHeader(false);

    }

    /**
     * Asks for the large image size along with the product details of the given supcs. An empty
     * list sends nothing and does not show the progress layout, so the listener's hide call is
     * never needed for it.
     */
    private void FetchSupcImages(List<String> items) {


        List<String> imageSizes = Arrays.asList("large");
        if (!items.isEmpty()) {
            fragment.showProgressLayout();
            FavoritesApi.FavoritesApiBuilder builder = new FavoritesApi.FavoritesApiBuilder();
            builder.imgSizeList(imageSizes);
            builder.supcList(items);
            builder.listener(favouriteListener);
            builder.tag(fragment);


            builder.build().execute();
        }
    }

    /**
     * Appends without checking for duplicates, so a row passed twice is shown twice.
     */
    public void addItems(ArrayList<GetFMMigrationSupcListBySellerAndStatusResponse.MigratedSupcSro> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Cancels only the last page request built; the favourites request is not held here. The field
     * is cleared either way, so a second call does nothing.
     */
    public void cancelRequest() {
        if (gatewayRequest != null) {
            gatewayRequest.cancel();
        }
        gatewayRequest = null;
    }


    public void attachFragment(TrackFmChangeStatusFragment fragment) {
    }

    /**
     * Holds the views of one card. The reason divider and reason text are shown only for the
     * REJECTED category, and this is fixed when the holder is created because the category never
     * changes.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public GlideImageView productImage;
        public AppFontTextView productNameText;
        public AppFontTextView skuText;
        public AppFontTextView createdOnText;
        public AppFontTextView updatedOnText;
        public AppFontTextView originalFmText;
        public AppFontTextView appliedText;
        public AppFontTextView cancelledText;
        private View reasonDivider;

        ItemViewHolder(Context context, View view) {
            super(view);
            productImage = (GlideImageView) view.findViewById(R.id.niv_product_icon);
            productNameText = (AppFontTextView) view.findViewById(R.id.tv_product_name);
            skuText = (AppFontTextView) view.findViewById(R.id.tv_sku_id);
            createdOnText = (AppFontTextView) view.findViewById(R.id.tv_created_on_date_value);
            updatedOnText = (AppFontTextView) view.findViewById(R.id.tv_updated_date_value);
            appliedText = (AppFontTextView) view.findViewById(R.id.tv_applied_value);
            originalFmText = (AppFontTextView) view.findViewById(R.id.tv_original_fm_value);
            reasonDivider = view.findViewById(R.id.reason_divider);
            cancelledText = (AppFontTextView) view.findViewById(R.id.order_cancelled_listing);
            // Placeholder for rows without a URL and for failed loads.
            productImage.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
            productImage.setErrorImageResId(com.google.zxing.client.android.R.drawable.default_img);
            if (changeStatusCategory == FM_CHANGE_STATUS_CATEGORY.REJECTED) {
                reasonDivider.setVisibility(View.VISIBLE);
                cancelledText.setVisibility(View.VISIBLE);
            } else {
                reasonDivider.setVisibility(View.GONE);
                cancelledText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns Integer.MAX_VALUE to signal that more rows may follow, and the held row count
     * otherwise. With a page size of 20, a response of 20 rows or a null response gives MAX_VALUE,
     * while a response of 7 rows gives items.size(). A response with a null list also gives
     * items.size().
     */
    @Override
    public int countItems(GetFMMigrationSupcListBySellerAndStatusResponse data) {
        if (data == null || (data.getSupcSroList() != null && data.getSupcSroList().size() >= getPageSize())) {
            return Integer.MAX_VALUE;
        }
        return items == null ? 0 : items.size();
    }

    /**
     * Resets every field to the not-applicable text first, because holders are reused across rows.
     * Without the reset, a row missing a value would show the previous row's value. Present values
     * then overwrite the defaults one by one.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, GetFMMigrationSupcListBySellerAndStatusResponse.MigratedSupcSro item, int
            position) {
        ((ItemViewHolder) holder).productImage.loadImage(context, (String) null);
        ((ItemViewHolder) holder).skuText.setText(context.getString(R.string.not_applicable_string));
        ((ItemViewHolder) holder).productNameText.setText(context.getString(R.string.not_applicable_string));
        ((ItemViewHolder) holder).originalFmText.setText(context.getString(R.string.not_applicable_string));
        ((ItemViewHolder) holder).appliedText.setText(context.getString(R.string.not_applicable_string));
        ((ItemViewHolder) holder).createdOnText.setText(context.getString(R.string.not_applicable_string));
        ((ItemViewHolder) holder).updatedOnText.setText(context.getString(R.string.not_applicable_string));
        ((ItemViewHolder) holder).cancelledText.setText("Reason: " + context.getString(R.string.not_applicable_string));

        // Only the large URL is used, matching the single size requested in FetchSupcImages.
        if (item.getImgUrlMap() != null && item.getImgUrlMap().getLarge() != null) {
            ((ItemViewHolder) holder).productImage.loadImage(context,item.getImgUrlMap().getLarge());
        }

        if (item.getSku() != null) {
            ((ItemViewHolder) holder).skuText.setText(item.getSku());
        }

        if (item.getProductName() != null) {
            ((ItemViewHolder) holder).productNameText.setText(item.getProductName());
        }
        if (item.getCurrentFm() != null) {
            ((ItemViewHolder) holder).originalFmText.setText(item.getCurrentFm());
        }
        if (item.getRequestedFm() != null) {
            ((ItemViewHolder) holder).appliedText.setText(item.getRequestedFm());
        }
        if (item.getSupc() != null) {
            ((ItemViewHolder) holder).createdOnText.setText(item.getSupc());
        }

        // lastUpdated is shown through DateFormatter rather than as raw text.
        if (item.getLastUpdated() != null) {
            ((ItemViewHolder) holder).updatedOnText.setText(DateFormatter.formatDate(context, item.getLastUpdated()));
        }
        // A null or empty reason keeps "Reason: " followed by the not-applicable text. Otherwise
        // the full text is built, e.g. "Reason: Wrong FM", and the reason part alone is passed to
        // makeColorSpan with color_label.
        if (item.getRejectionReason() != null && !item.getRejectionReason().isEmpty()) {
            String actualString = "Reason: " + item.getRejectionReason();
            SpannableString spanText = AppUtils.makeColorSpan(actualString, item.getRejectionReason(), null, R.color
                    .color_label);

            ((ItemViewHolder) holder).cancelledText.setText(spanText);
        }

    }

    /**
     * With no context it returns null. Otherwise it collects the page's supcs in row order and
     * starts one favourites request per page, whose reply later fills those rows in place.
     */
    @Override
    protected List<GetFMMigrationSupcListBySellerAndStatusResponse.MigratedSupcSro> extractItems(GetFMMigrationSupcListBySellerAndStatusResponse
                                                                                                          fieldManagerChangeStatusResponse) {
        if (context == null) {
            return null;
        }
        // The cast needs getSupcSroList() to return an ArrayList; a null list yields an empty
        // page. migratedSupcs is kept as the latest page's rows.
        migratedSupcs = (ArrayList<GetFMMigrationSupcListBySellerAndStatusResponse.MigratedSupcSro>) fieldManagerChangeStatusResponse
                .getSupcSroList();
        // A page with no list skips the favourites request entirely.
        if (migratedSupcs == null) {
            return new ArrayList<>();
        }
        List<String> supcList = new ArrayList<>();
        for (int i = 0; i < migratedSupcs.size(); i++) {
            supcList.add(migratedSupcs.get(i).getSupc());
        }
        FetchSupcImages(supcList);
        return fieldManagerChangeStatusResponse.getSupcSroList();
    }

    /**
     * start and count come from the paging base and go straight into the request. The endpoint
     * depends on the category, and the seller code is read from preferences.
     */
    @Override
    protected PendingRequest buildRequest(int start, int count, ResponseCallback<GetFMMigrationSupcListBySellerAndStatusResponse>
                                                   listener, boolean isAutoRetry) {
        List<String> imageSizes = new ArrayList<>();
        imageSizes.add("large");
        imageSizes.add("small");

        GatewayAPIEndpoint gatewayAPIEndpoint = null;
        // A null category, or one not matched below, leaves the endpoint null.
        if (changeStatusCategory == null) {
            gatewayAPIEndpoint = null;
        } else if (changeStatusCategory == FM_CHANGE_STATUS_CATEGORY.REJECTED) {
            gatewayAPIEndpoint = GatewayAPIEndpoint.FM_CHANGE_REQUEST_REJECTED_STATUS;
        } else if (changeStatusCategory == FM_CHANGE_STATUS_CATEGORY.APPROVED) {
            gatewayAPIEndpoint = GatewayAPIEndpoint.FM_CHANGE_REQUEST_APPROVED_STATUS;
        } else if (changeStatusCategory == FM_CHANGE_STATUS_CATEGORY.PENDING) {
            gatewayAPIEndpoint = GatewayAPIEndpoint.FM_CHANGE_REQUEST_PENDING_STATUS;
        }

        FMMigrationSupcListAPI.FMMigrationSupcListRequestBuilder builder = new FMMigrationSupcListAPI.FMMigrationSupcListRequestBuilder();
        builder.withTag(fragment);
        builder.withListener(listener);
        builder.withStartIndex(start);
        builder.withPageSize(count);
        builder.withEndpoint(gatewayAPIEndpoint);
        // An empty seller code is sent when none is stored.
        builder.withSellerCode(PrefManager.getString("sellerCode", ""));

        // Each call replaces the held reference, so cancelRequest reaches only the newest page
        // request.
        gatewayRequest = builder.build();
        return gatewayRequest;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false, since RecyclerView attaches item views itself.
        View view = mInflater.inflate(R.layout.fm_change_status_card_item, parent, false);
        return new ItemViewHolder(context, view);
    }

    @Override
    protected int getItemsPluralRes() {
        return R.plurals.showing_orders;
    }

    /**
     * Only a ServerError shows the oops toast; other errors produce no message here.
     */
    @Override
    protected void onLoadError(VolleyError error) {

        if (context == null) {
            return;
        }
        if (error instanceof ServerError) {
            if (context != null) TextHelper.showShortToast(context,context
                    .getString(R.string.oops));
        }

    }
}
