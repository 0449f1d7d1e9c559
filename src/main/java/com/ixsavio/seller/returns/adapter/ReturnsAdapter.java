/*
 * Shows one status category of seller returns as a paged list of cards, and lets the seller accept
 * delivered returns from that list. For each page the paging base class calls buildRequest, then
 * countItems and extractItems on the response, then bindItem for each card. The rmsIndex and
 * rtoIndex cursors read in countItems go back out with the next page request, and they reset when
 * page 0 is requested. Accepting a return stores it in selectedReturn, shows the home progress
 * overlay and posts to the buyer or courier accept API; the matching callback hides the overlay,
 * reports the outcome and clears selectedReturn. For the DELIVERED category a tooltip header is
 * inserted after the base header until the seller dismisses it.
 */
package com.ixsavio.seller.returns.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.network.api.BuyerReturnAcceptApi;
import com.ixsavio.seller.network.api.CourierReturnAccept;
import com.ixsavio.seller.network.api.GetReturnsList;
import com.ixsavio.seller.network.api.TrackMetricApi;
import com.ixsavio.seller.network.model.request.CourierReturnAcceptRequest.ReturnItemActionSRO;
import com.ixsavio.seller.network.model.request.GenericFilter;
import com.ixsavio.seller.network.model.response.BuyerReturnAcceptResponse;
import com.ixsavio.seller.network.model.response.BuyerReturnAcceptResponse.ResultAgainstSuborders;
import com.ixsavio.seller.network.model.response.CourierReturnAcceptResponse;
import com.ixsavio.seller.network.model.response.CourierReturnAcceptResponse.EntityResponsesList;
import com.ixsavio.seller.network.model.response.GetReturnsListAPIRes;
import com.ixsavio.seller.network.model.response.GetReturnsListAPIRes.Payload.Returns;
import com.ixsavio.seller.network.model.response.GetReturnsListAPIRes.Payload.Returns.Attribute;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.returns.activity.ReturnsDetailActivity;
import com.ixsavio.seller.dispute.details.ReturnsListFragment;
import com.ixsavio.seller.dispute.details.ReturnsListingFragment;
import com.ixsavio.seller.returns.ReturnStatusResources;
import com.ixsavio.seller.returns.ReturnsAnalytics;
import com.ixsavio.seller.returns.ReturnsUtils;
import com.ixsavio.seller.twoFactorAuth.OtpLauncher;
import com.ixsavio.seller.utils.AppPreferences;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReturnsAdapter extends NetworkListAdapter<GetReturnsListAPIRes, Returns> implements ReturnStatusResources {

    /**
     * Holds the views of one return card. The accept row starts hidden, and bindItem decides per
     * item whether to show it.
     */
    public static class CardViewHolder extends ViewHolder {
        final View cardView;
        final GlideImageView productIcon;
        final AppFontTextView productName;
        final AppFontTextView productAttribute;
        final AppFontTextView date1Label;
        final AppFontTextView returnTypeView;
        final AppFontTextView date2Label;
        final AppFontTextView date1Value;
        final AppFontTextView date2Value;
        private ImageView sdPlusIcon;
        private LinearLayout acceptLayout;
        private Button acceptButton;

        CardViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.card_view);
            productIcon = (GlideImageView) view.findViewById(R.id.niv_product_icon);
            productName = (AppFontTextView) view.findViewById(R.id.tv_product_name);
            productAttribute = (AppFontTextView) view.findViewById(R.id.tv_product_attribute);
            date1Label = (AppFontTextView) view.findViewById(R.id.tv_date1_label);
            returnTypeView = (AppFontTextView) view.findViewById(R.id.tv_return_type);
            date2Label = (AppFontTextView) view.findViewById(R.id.tv_date2_label);
            date1Value = (AppFontTextView) view.findViewById(R.id.tv_date1_val);
            date2Value = (AppFontTextView) view.findViewById(R.id.tv_date2_val);
            sdPlusIcon = (ImageView) view.findViewById(R.id.imageViewSdPlus);
            acceptLayout = (LinearLayout) view.findViewById(R.id.linearLayoutAccept);
            // The accept button is looked up inside the accept row, so that row's layout must
            // contain btnAccept.
            acceptButton = ((Button) acceptLayout.findViewById(R.id.btnAccept));
            acceptLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Tooltip header shown at position 1 while showTooltipHeader is set. It is an inner class
     * because it needs the adapter's context and state.
     */
    public class HeaderViewHolder extends ViewHolder implements View.OnClickListener {
        View gotItView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            gotItView = itemView.findViewById(R.id.textViewGotIt);
            gotItView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The dismissal is persisted because the constructor reads this preference, so later
            // adapters for DELIVERED do not show the tooltip again.
            AppPreferences.setReturnsItemTooltip(context, true);
            // The flag is cleared before the removal is announced so that getHeaderCount already
            // reports one header fewer when the recycler view asks.
            setShowTooltipHeader(false);
            ReturnsAdapter.this.notifyItemRemoved(getAdapterPosition());
            ReturnsAnalytics.trackGotIt();
        }
    }


    /**
     * View type returned by getHeaderViewType for the tooltip row and matched in
     * createOtherViewHolder.
     */
    private static final int POPUP_HEADER = 501;
    private Context context;
    private GenericFilter.Filter filter;
    private ReturnsListingFragment returnsFragment;
    private ReturnsListFragment listFragment;
    private String category = null;
    private SuperRecyclerView superRecyclerView;
    private boolean showTooltipHeader;
    /**
     * Paging cursors copied from the last response in countItems and sent with the next page
     * request; both go back to zero whenever page 0 is requested.
     */
    private int rmsIndex = 0;
    private int rtoIndex = 0;
    /**
     * SLA values from the latest response; bindItem combines them with a return's dates to show
     * the dispute date for buyer and courier returns.
     */
    private String buyerSlaForDisputes;
    private String courierSlaForDisputes;
    private ReturnsActionListener listener;
    /**
     * The return being accepted, set by acceptReturn and cleared by both callbacks of either API;
     * the accept metric is tracked only while it is set.
     */
    private Returns selectedReturn = null;

    /**
     * Seeds the list with the given returns and enables the base header. For DELIVERED it also
     * adds a scan-barcode action button. The tooltip shows only for DELIVERED when the stored
     * tooltip flag is false. category must be non-null, because equalsIgnoreCase is called on it
     * directly.
     */
    public ReturnsAdapter(Context context, ArrayList<Returns> returnsList, String category, SuperRecyclerView superRecyclerView) {
        super(context, superRecyclerView);
        this.context = context;
        this.category = category;
        this.addReturns(returnsList);
        this.superRecyclerView = superRecyclerView;
        setShowHeader(true);
        if ("DELIVERED".equalsIgnoreCase(this.category)) {
            setActionButton(true, this.context.getString(R.string.scan_barcode_returns), null);
        }
        this.showTooltipHeader = this.category.equalsIgnoreCase("DELIVERED")
                && AppPreferences.isReturnsItemTooltip(context)==false;
    }

    private void addReturns(ArrayList<Returns> returnsList) {
        // Appends to the existing items rather than replacing them, then redraws the whole list.
        items.addAll(returnsList);
        notifyDataSetChanged();
    }

    /**
     * Joins the values of at most the first two list entries with commas, skipping null entries,
     * then removes the trailing comma. Example: Red, XL, Cotton gives "Red,XL"; [null, XL, Cotton]
     * gives "XL", because only indexes 0 and 1 are checked; a null list gives an empty string.
     */
    private String joinAttributes(List<Attribute> attributes) {
        StringBuilder joiner = new StringBuilder();
        if (attributes != null) {
            for (int i = 0; i < attributes.size() && i < 2; i++) {
                if (attributes.get(i) != null) {
                    joiner.append(attributes.get(i).getValue());
                    joiner.append(",");
                }
            }
            if (!TextUtils.isEmpty(joiner)) {
                joiner.deleteCharAt(joiner.length() - 1);
            }
        }
        return joiner.toString();
    }

    /**
     * Creates the filter on first use. On every call it sets the delivery status from the
     * normalized category, so a filter passed to applyFilter also carries this tab's status. The
     * else branch is taken whenever a filter already exists or category is null.
     */
    private GenericFilter.Filter buildFilter() {
        if (filter == null && category != null) {
            filter = new GenericFilter.Filter();
            filter.setDeliveryStatus(ReturnsUtils.normalizeStatus(category));
            return filter;
        } else {
            filter.setDeliveryStatus(ReturnsUtils.normalizeStatus(category));
            return filter;
        }
    }

    /**
     * Called after either accept API returns a response, whether the accept succeeded or failed;
     * it is not called when the request itself errors.
     */
    public interface ReturnsActionListener {

        void onActionComplete();

    }

    /**
     * Reads only the last entry of resultAgainstSuborders, which matches the single suborder code
     * acceptReturn sends. On success it shows the accepted dialog and tracks the metric. On
     * failure it shows the server message with no title. An empty or missing result gives the
     * generic toast.
     */
    private ResponseCallback<BuyerReturnAcceptResponse> buyerAcceptListener = new ResponseCallback<BuyerReturnAcceptResponse>() {

        @Override
        public void onResponse(BuyerReturnAcceptResponse response) {
            ((HomeActivity) context).findViewById(R.id.transaparent_progress_home).setVisibility(View.GONE);
            if (response != null && response.getResultAgainstSuborders() != null && response.getResultAgainstSuborders().size() > 0) {
                ResultAgainstSuborders itemResponse = response.getResultAgainstSuborders().get(response.getResultAgainstSuborders().size() - 1);
                if (itemResponse.isSuccessfullyUpdated()) {
                    showMessageDialog(context, context.getString(R.string.success_accpeted_returns), context.getString(R.string.accept_return_title));
                    if (selectedReturn != null) {
                        TrackMetricApi.create("Returns : Accept", selectedReturn.getSupc(), selectedReturn.getReturnId(), null).execute();
                    }
                } else {
                    showMessageDialog(context, itemResponse.getResponseMessage(), "");
                }
            } else {
                Toast.makeText(context, context.getString(R.string.oops), Toast.LENGTH_SHORT).show();
            }
            // The owner is notified on every delivered response, even a failed accept, so it can
            // reload the list.
            listener.onActionComplete();
            selectedReturn = null;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            ((HomeActivity) context).findViewById(R.id.transaparent_progress_home).setVisibility(View.GONE);
            // In Volley, NoConnectionError is a subclass of NetworkError, so offline failures get
            // the no-network toast and everything else gets the generic one.
            if (error instanceof NetworkError) {
                Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, context.getString(R.string.oops), Toast.LENGTH_SHORT).show();
            }
            selectedReturn = null;
        }
    };

    /**
     * Follows the same flow as the buyer callback, with one extra case: when the entity list is
     * empty and the response reports failure, its top-level message is shown.
     */
    private ResponseCallback<CourierReturnAcceptResponse> courierAcceptListener = new ResponseCallback<CourierReturnAcceptResponse>() {

        @Override
        public void onResponse(CourierReturnAcceptResponse response) {
            ((HomeActivity) context).findViewById(R.id.transaparent_progress_home).setVisibility(View.GONE);
            if (response != null && response.getEntityResponsesList() != null && response.getEntityResponsesList().size() > 0) {
                // Only the last entity response is checked, matching the single
                // ReturnItemActionSRO that acceptReturn sends.
                EntityResponsesList itemResponse = response.getEntityResponsesList().get(response.getEntityResponsesList().size() - 1);
                if (itemResponse.isSuccessfull()) {
                    showMessageDialog(context, context.getString(R.string.success_accpeted_returns), context.getString(R.string.accept_return_title));
                    if (selectedReturn != null) {
                        TrackMetricApi.create("Returns : Accept", selectedReturn.getSupc(), selectedReturn.getReturnId(), null).execute();
                    }
                } else {
                    showMessageDialog(context, itemResponse.getMessage(), "");
                }
            } else if (response != null && !response.isSuccessful()) {
                showMessageDialog(context, response.getMessage(), "");
            } else {
                Toast.makeText(context, context.getString(R.string.oops), Toast.LENGTH_SHORT).show();
            }
            listener.onActionComplete();
            selectedReturn = null;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            ((HomeActivity) context).findViewById(R.id.transaparent_progress_home).setVisibility(View.GONE);
            if (error instanceof NetworkError) {
                Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, context.getString(R.string.oops), Toast.LENGTH_SHORT).show();
            }
            // The owner is not notified here, so the list keeps its current contents after a
            // failed request.
            selectedReturn = null;
        }
    };

    /**
     * Network requests are tagged with the list fragment when one is set, and otherwise with the
     * listing fragment.
     */
    private Object getAcceptSource() {
        return listFragment != null ? listFragment : returnsFragment;
    }

    /**
     * Builds a dialog that cannot be cancelled and has one OK button. An empty or null title
     * leaves it without a title.
     */
    private void showMessageDialog(Context context, String message, String title) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).content(message).cancelable(false).positiveText(context.getString(android.R.string.ok));
        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }
        builder.show();
    }

    /**
     * Chooses the API by comparing the return type, ignoring case, with the buyer and courier
     * return strings; a type matching neither sends no request. Seller code and email come from
     * stored preferences and default to empty strings.
     */
    private void acceptReturn(Returns returns) {
        ((HomeActivity) context).findViewById(R.id.transaparent_progress_home).setVisibility(View.VISIBLE);
        String sellerCode = PrefManager.getString("sellerCode", "");
        String email = PrefManager.getString("sellerEmail", "");
        String itemId = returns.getReturnId();
        // Kept so that the success callback can track the metric against this return's supc and
        // id.
        selectedReturn = returns;
        if (context.getString(R.string.buyer_returns).equalsIgnoreCase(returns.getReturnType())) {
            BuyerReturnAcceptApi.BuyerReturnAcceptBuilder builder = new BuyerReturnAcceptApi.BuyerReturnAcceptBuilder();
            builder.setRequestProtocol("PROTOCOL_JSON");
            builder.setResponseProtocol("PROTOCOL_JSON");
            builder.setStatusToBeMarked("ACCEPT");
            // The return id is sent as the single suborder code, and the seller email is sent as
            // the updater.
            builder.setSuborderCodes(Collections.singletonList(itemId));
            builder.setUpdatedBy(email);
            builder.setVendorCode(sellerCode);
            builder.setTag(getAcceptSource());
            builder.setListener(buyerAcceptListener);
            builder.build().execute();

        } else if (context.getString(R.string.courier_returns).equalsIgnoreCase(returns.getReturnType())) {
            ReturnItemActionSRO sro = new ReturnItemActionSRO();
            sro.setSuborderCode(itemId);
            // The courier action carries an empty URL array together with the suborder code.
            sro.setUrls(new String[]{});
            CourierReturnAccept.Builder builder = new CourierReturnAccept.Builder();
            builder.setRequestProtocol("PROTOCOL_JSON");
            builder.setResponseProtocol("PROTOCOL_JSON");
            builder.setReturnItemActionSRO(Collections.singletonList(sro));
            builder.setSellerCode(sellerCode);
            builder.setCourierReturnAction("ACCEPT");
            builder.setTag(getAcceptSource());
            builder.setListener(courierAcceptListener);
            builder.build().execute();
        }

    }

    /**
     * Drops the references to the context, listing fragment, filter, recycler view and listener.
     * bindItem and the accept callbacks dereference these, so call this only once the list no
     * longer binds items or receives responses.
     */
    public void releaseViews() {
        this.context = null;
        this.returnsFragment = null;
        this.filter = null;
        this.superRecyclerView = null;
        this.listener = null;
    }

    @Override
    protected ApiRequest buildRequest(int pageNumber, int pageSize, ResponseCallback<GetReturnsListAPIRes> listener, boolean forced) {
        // Pagination is tracked once pageNumber reaches pageSize. Example: with pageSize 10,
        // pageNumber 0 is not tracked and 10 is.
        if (pageNumber >= pageSize) {
            ReturnsAnalytics.trackPagination(category);
        }
        // Requesting page 0 restarts both cursors, so a refresh starts from the first results
        // instead of continuing from the last cursor.
        if (pageNumber == 0) {
            rmsIndex = 0;
            rtoIndex = 0;
        }
        // ACCEPTED queries by its own normalized status and passes the filter as it is, which may
        // be null. Every other category queries INPROCESS with the filter from buildFilter, whose
        // delivery status is the category.
        if (category.equalsIgnoreCase("ACCEPTED")) {
            GetReturnsList.Builder builder = new GetReturnsList.Builder();
            builder.setTag(getAcceptSource());
            builder.setListener(listener);
            builder.setRmsIndex(rmsIndex);
            builder.setRtoIndex(rtoIndex);
            builder.setPageSize(pageSize);
            builder.setShowResults(true);
            builder.setFilter(filter);
            builder.setReturnStatus(ReturnsUtils.normalizeStatus(category));
            return builder.build();
        }
        GetReturnsList.Builder builder = new GetReturnsList.Builder();
        builder.setTag(getAcceptSource());
        builder.setListener(listener);
        builder.setRmsIndex(rmsIndex);
        builder.setRtoIndex(rtoIndex);
        builder.setPageSize(pageSize);
        builder.setShowResults(true);
        builder.setFilter(buildFilter());
        builder.setReturnStatus("INPROCESS");
        return builder.build();
    }

    @Override
    public int countItems(GetReturnsListAPIRes response) {
        int total = 0;
        if (response != null && response.getPayload() != null) {
            rmsIndex = response.getPayload().getRmsIndex();
            rtoIndex = response.getPayload().getRtoIndex();
            buyerSlaForDisputes = response.getPayload().getBuyerSLAForDisputes();
            courierSlaForDisputes = response.getPayload().getCourierSLAForDisputes();
            total = response.getPayload().getTotalResultCount();
        }
        if (ReturnsUtils.normalizeStatus(category).equalsIgnoreCase("DELIVERED")) {
            if (returnsFragment != null) {
                // Search is hidden only when no filter is applied and nothing was found. With a
                // filter applied it stays visible even when the filter matched nothing, so the
                // seller can change it.
                if (filter == null && total <= 0) {
                    returnsFragment.setSearchVisibility(false);
                } else {
                    returnsFragment.setSearchVisibility(true);
                }
            }
        }
        // When the recycler view is in its zero state, search is hidden. This uses returnsFragment
        // without a null check.
        if (superRecyclerView != null && superRecyclerView.isZeroState()) {
            returnsFragment.setSearchVisibility(false);
        }
        return total;
    }

    @Override
    protected void bindItem(ViewHolder viewHolder, final Returns returns, int position) {
        CardViewHolder holder = (CardViewHolder) viewHolder;
        holder.cardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ReturnsAnalytics.trackTap(category, returns.getReturnType());
                Intent intent = new Intent(context, ReturnsDetailActivity.class);
                intent.putExtra("return_type", returns.getReturnType());
                intent.putExtra("subordercode", returns.getReturnId());
                intent.putExtra("IS_SDPULUS", returns.getSdPlus());
                intent.putExtra("return_status", ReturnsUtils.normalizeStatus(category));
                intent.putExtra("category",category);
                // The detail screen is started from the listing fragment, so that fragment
                // receives the result for request code 8054.
                returnsFragment.startActivityForResult(intent, 8054);
            }
        });

        if (returns.getProductName() != null) {
            holder.productName.setText(returns.getProductName());
        } else {
            holder.productName.setText(context.getString(R.string.not_applicable_string));
        }

        holder.productAttribute.setText(joinAttributes(returns.getAttributes()));

        if (!TextUtils.isEmpty(returns.getReturnType())) {
            holder.returnTypeView.setText(ReturnsUtils.stripReturnsPrefix(returns.getReturnType()));
        } else {
            holder.returnTypeView.setText(context.getString(R.string.not_applicable_string));
        }

        // ACCEPTED shows the initiated and delivered dates and never shows the accept row. Buyer
        // returns hide the delivered date.
        if (category.equalsIgnoreCase("ACCEPTED")) {
            holder.date1Label.setText(context.getString(R.string.return_list_initiated_on));
            holder.date2Label.setText(context.getString(R.string.return_list_delivered_on));
            holder.date1Value.setText(DateFormatter.formatDate(context, returns.getReturnInitiatedOn()));
            holder.date2Value.setText(DateFormatter.formatDate(context, returns.getReturnDeliveredOn()));
            if (returns.getReturnType()!=null && returns.getReturnType().equalsIgnoreCase(context.getResources().getString(R.string.buyer_returns))) {
                holder.date2Label.setVisibility(View.GONE);
                holder.date2Value.setVisibility(View.GONE);
            } else {
                holder.date2Label.setVisibility(View.VISIBLE);
                holder.date2Value.setVisibility(View.VISIBLE);
            }
            holder.acceptLayout.setVisibility(View.GONE);
            holder.sdPlusIcon.setVisibility((returns.getSdPlus()!=null&&returns.getSdPlus()) ?
                    View.VISIBLE : View.GONE);
        } else {
            // Both spellings of the in-transit tab show the promise date. Other tabs show an SLA
            // date computed from the delivered-on date for buyer returns or the updated-on date
            // for courier returns, and "not applicable" when the type matches neither.
            if (category.equalsIgnoreCase("INTRANSIT") || category.equalsIgnoreCase("IN TRANSIT")) {
                holder.date2Label.setVisibility(View.VISIBLE);
                holder.date2Value.setVisibility(View.VISIBLE);
                holder.date2Label.setText(context.getString(R.string.return_promise_date_label));
                holder.date2Value.setText(DateFormatter.formatDate(context, returns.getReturnPromiseDate()));
            } else {
                String deliveredDate = null;
                if (returns!=null && context.getResources().getString(R.string.buyer_returns)
                        .equalsIgnoreCase(returns.getReturnType())) {
                    deliveredDate = DateFormatter.getSlaDate(context, returns.getReturnDeliveredOn(), buyerSlaForDisputes);
                } else if (returns!=null && context.getResources().getString(R.string.courier_returns)
                        .equalsIgnoreCase(returns.getReturnType())) {
                    deliveredDate = DateFormatter.getSlaDate(context, returns.getReturnUpdatedOn(), courierSlaForDisputes);
                }
                holder.date2Value.setText(AppUtils.valueOrNotApplicable(context, deliveredDate));
            }
            holder.date1Value.setText(DateFormatter.formatDate(context, returns.getOrderDate()));
            holder.sdPlusIcon.setVisibility((returns.getSdPlus()!=null&&returns.getSdPlus()) ? View.VISIBLE : View.GONE);
            // The accept row shows only when the delivery status is DELIVERED, and it stays hidden
            // for courier returns flagged sdPlus. Example: a DELIVERED buyer return shows it, a
            // DELIVERED sdPlus courier return hides it, and an empty status hides it.
            if ((returns.getSdPlus() != null && returns.getSdPlus() && context.getString(R.string.courier_returns).equalsIgnoreCase(returns.getReturnType())) || TextUtils.isEmpty(returns.getDeliveryStatus()) || !returns.getDeliveryStatus().equalsIgnoreCase(GenericFilter.DeliverStatusValues.DELIVERED.toString())) {
                holder.acceptLayout.setVisibility(View.GONE);
            } else {
                holder.acceptLayout.setVisibility(View.VISIBLE);
            }
            // The listener is replaced on every bind, so a recycled holder accepts the return it
            // now shows.
            holder.acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReturnsAnalytics.trackDeliveredAccept();
                    acceptReturn(returns);
                }
            });
        }

        String imageUrl = returns.getImageUrl();
        // The default and error images are set on each bind before the product image is requested.
        holder.productIcon.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
        holder.productIcon.setErrorImageResId(com.google.zxing.client.android.R.drawable.default_img);
        holder.productIcon.loadImage(context, imageUrl);
    }

    @Override
    public List<Returns> extractItems(GetReturnsListAPIRes response) {
        if (response == null) {
            return null;
        }
        if (response.isSuccessful()) {
            returnsFragment.updateTabCount(category, response.getPayload().getTotalResultCount());
            return response.getPayload().getReturnList();
        } else {
            if (ReturnsUtils.normalizeStatus(category).equalsIgnoreCase(returnsFragment.getDeliveryStatus())) {
                OtpLauncher.launchOtpActivityFromFragment(returnsFragment, context, response,
                        context.getString(R.string.nav_returns));
            }
            return null;
        }
    }


    /**
     * This only drops the filter and does not refresh the list. The next non-ACCEPTED request gets
     * a new status-only filter from buildFilter.
     */
    public void clearFilter() {
        filter = null;
    }

    /**
     * Cancels the in-flight request for the old filter before refreshing, so the list reloads with
     * the new one.
     */
    public void applyFilter(GenericFilter.Filter filter) {
        this.filter = filter;
        this.cancelRequest();
        superRecyclerView.refresh();
    }

    public void setListener(ReturnsActionListener listener) {
        this.listener = listener;
    }

    /**
     * The tooltip counts as an extra header only while it is enabled and the list has data, so an
     * empty list shows no tooltip.
     */
    @Override
    protected int getHeaderCount() {
        int count = super.getHeaderCount();
        if (showTooltipHeader && getDataCount() > 0) {
            count++;
        }
        return count;
    }

    /**
     * With the tooltip shown, it takes position 1, after the base header at 0. Later positions
     * shift down by one before the base class resolves them. Example: position 2 is resolved as
     * base position 1.
     */
    @Override
    protected int getHeaderViewType(int position) {
        if (showTooltipHeader && getDataCount() > 0) {
            if (position == 1) {
                return POPUP_HEADER;
            } else {
                position--;
            }
        }
        return super.getHeaderViewType(position);
    }

    public void setFragment(ReturnsListingFragment fragment) {
        this.returnsFragment = fragment;
    }

    public void setListFragment(ReturnsListFragment fragment) {
        this.listFragment = fragment;
    }

    public void setShowTooltipHeader(boolean showTooltipHeader) {
        this.showTooltipHeader = showTooltipHeader;
    }

    /**
     * The tooltip header needs no per-bind work, because its click handler is attached in its
     * constructor.
     */
    @Override
    protected void bindOtherView(ViewHolder viewHolder, int position) {
        if (viewHolder instanceof HeaderViewHolder) {

        }
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup viewGroup) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.return_card_item, viewGroup, false);
        return new CardViewHolder(v);
    }

    @Override
    protected ViewHolder createOtherViewHolder(ViewGroup viewGroup, int type) {
        ViewHolder viewHolder = null;
        switch (type) {
            case POPUP_HEADER:
                View v = LayoutInflater.from(context).inflate(R.layout.returns_header_layout, viewGroup, false);
                viewHolder = new HeaderViewHolder(v);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    protected void onLoadError(VolleyError volleyError) {
        if (volleyError instanceof NoConnectionError) {// No network connectivity
            Logger.debug("In returns Network error");
        } else if (volleyError instanceof ServerError) {// Server Error
            Logger.debug("In returns Server error");
        }
    }

    @Override
    protected int getItemsPluralRes() {
        return R.plurals.showing_returns;
    }
}
