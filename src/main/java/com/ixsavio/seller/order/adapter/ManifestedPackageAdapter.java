/*
 * Shows the packages of one manifest in a paged RecyclerView list, with pages fetched from the
 * manifested-packages API through the NetworkListAdapter base class. buildRequest builds each page
 * request from the manifest id, the courier name and an optional suborder-code search.
 * extractItems takes the package list and any dispute details from the response, and countItems
 * reports the total to the base class. When the response carries a dispute case id, a dispute card
 * is placed ahead of the packages through getHeaderCount, getHeaderViewType and
 * createOtherViewHolder. The owning ManifestedPackagesFragment is shared throughout: it tags
 * requests, shows the subtitle and the remove dialog, starts activities and holds the showcase
 * view.
 */
package com.ixsavio.seller.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.network.api.ManifestedPackages;
import com.ixsavio.seller.network.model.response.GetManifestedPackagesResponse;
import com.ixsavio.seller.network.model.response.GetManifestedPackagesResponse.Payload.DispteDetailsSRO;
import com.ixsavio.seller.network.model.response.GetManifestedPackagesResponse.Payload.PackageDetail;
import com.ixsavio.seller.network.model.response.GetManifestedPackagesResponse.Payload.PackageDetail.Suborder;
import com.ixsavio.seller.network.model.response.GetOrderPackagesResponse.Payload.Package.Item.Attribute;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.order.activity.OrderDetailActivity;
import com.ixsavio.seller.order.activity.SplitOrderListActivity;
import com.ixsavio.seller.order.fragment.ManifestedPackagesFragment;
import com.ixsavio.seller.order.fragment.OrdersFragment;
import com.ixsavio.seller.order.helper.OrderSearchType;
import com.ixsavio.seller.order.helper.OrderTrackingEvents;
import com.ixsavio.seller.order.helper.OrderUtils;
import com.ixsavio.seller.qms.activity.QueryDetailActivity;
import com.ixsavio.seller.qms.helper.QMSResourceHelper;
import com.ixsavio.seller.tracking.TrackingUtils;
import com.ixsavio.seller.twoFactorAuth.OtpLauncher;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.CircleNetworkImageView;
import com.ixsavio.uimodule.views.GlideImageView;
import app.ui.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Items are PackageDetail entries kept in the base class's items list. The fragment passed in is
 * used directly by extractItems, the card click listeners and the showcase, so the adapter expects
 * to live inside that fragment.
 */
public class ManifestedPackageAdapter extends NetworkListAdapter<GetManifestedPackagesResponse, PackageDetail> {

    /**
     * manifestId, courierName and handoverStatus are fixed at construction; they go into every
     * page request and into the intents that open detail screens.
     */
    private final String manifestId;
    // context to carry out action in the activity
    private Context context;
    private final String courierName;
    private final String handoverStatus;
    private final String searchQuery;
    /**
     * Set to true in the constructor and cleared on the first successful extractItems, so the
     * manifested-listing tracking event fires once per adapter.
     */
    private boolean firstLoad = false;
    /**
     * Lets extractItems set the action bar subtitle only from the first successful page.
     */
    private boolean titleShown = false;
    private LayoutInflater inflater;
    private ManifestedPackagesFragment ordersFragment;


    /**
     * Holds the list from the constructor, then the most recent page returned by extractItems;
     * release sets it to null.
     */
    ArrayList<PackageDetail> packageList;

    /**
     * When showNewCount is true, the subtitle gets newCount appended, e.g. "(3 New)" for a
     * newCount of 3.
     */
    private boolean showNewCount = false;
    private int newCount;

    /**
     * Both fields are filled from each successful response in extractItems. hasDispute is only
     * ever set to true, so once a dispute is seen the dispute card stays for the adapter's life.
     */
    private DispteDetailsSRO disputeDetails;
    private boolean hasDispute = false;

    /**
     * The given packages are appended to items right away through addPackages, so they show before
     * any network page arrives.
     */
    public ManifestedPackageAdapter(Context context, ArrayList<PackageDetail> packages, SuperRecyclerView superRecyclerView, String manifestId, String courierName, ManifestedPackagesFragment ordersFragment, int newCount, boolean showNewCount, String handoverStatus, String orderSearchQuery) {
        super(context, superRecyclerView);
        this.context = context;
        this.packageList = packages;
        this.manifestId = manifestId;
        this.courierName = courierName;
        this.handoverStatus = handoverStatus;
        addPackages(packages);
        setShowHeader(false);
        firstLoad = true;
        this.ordersFragment = ordersFragment;
        inflater = LayoutInflater.from(context);
        this.newCount = newCount;
        this.showNewCount = showNewCount;
        this.searchQuery = orderSearchQuery;


    }

    /**
     * Builds the cancelled-order warning from its string resource, with the "Order cancelled" part
     * colored in the theme's secondary red.
     */
    private CharSequence cancelledWarningText() {
        String text = context.getString(R.string.manifest_order_cancelled_warning);
        String subString = "Order cancelled";
        return TextHelper.colorSubstring(text, subString, ContextCompat.getColor(context, R.color.theme_secondary_red));
    }

    /**
     * Puts a coach mark over the remove button that blocks every touch until its "Got it" button
     * hides it. The view is stored on the fragment so the fragment can reach it.
     */
    private void showRemovePackageShowcase(View buttonView) {
        final com.github.amlcurran.showcaseview.targets.ViewTarget pointTarget = new com.github.amlcurran.showcaseview.targets.ViewTarget(
                buttonView);
        final ShowcaseView.Builder builder = new ShowcaseView.Builder(
                ordersFragment.getActivity());
        builder.withMaterialShowcase();
        builder.setScaleToView(true, 1.5f, buttonView);
        builder.setTarget(pointTarget);
        builder.blockAllTouches();
        builder.setContentText(R.string.ch_remPkg);
        builder.setContentTitle(R.string.ch_remPkg_title);
        builder.setStyle(R.style.sv_background);
        final ShowcaseView showcaseView = builder.build();
        showcaseView.setButtonText(context.getString(R.string.ch_got_it));
        ordersFragment.showcaseView = showcaseView;
        showcaseView.overrideButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showcaseView.hide();
            }
        });
    }

    /**
     * Appends to the existing items instead of replacing them, then redraws the whole list.
     */
    public void addPackages (ArrayList <PackageDetail> packages) {
        items.addAll(packages);
        notifyDataSetChanged();
    }

    /**
     * Drops the inflater and the package list. bindItem inflates suborder thumbnails through
     * inflater, so call this only once the list will no longer be bound.
     */
    public void release() {
        inflater = null;
        packageList = null;
    }
    /**
     * Joins the values of at most the first two attribute slots with commas, skips null slots and
     * removes the trailing comma. For example, "Red", "XL", "Cotton" gives "Red,XL", and [null,
     * "Red", "XL"] gives "Red" because the null still uses one of the two slots. A null or
     * all-null list gives "".
     */
    public String joinAttributeValues(List<Attribute> attributes) {
        StringBuilder builder = new StringBuilder();
        if (attributes != null) {
            for (int i = 0; i < attributes.size() && i < 2; i++) {
                if (attributes.get(i) != null) {
                    builder.append(attributes.get(i).getValue());
                    builder.append(",");
                }
            }

            if (!TextUtils.isEmpty(builder))
                builder.deleteCharAt(builder.length() - 1);
        }

        return builder.toString();


    }




    /**
     * The base class calls this for every page. skipCount and count become the start offset and
     * page size. Pagination is tracked only for requests that skip at least 10 items.
     */
    @Override
    protected ApiRequest buildRequest(int skipCount, int count, ResponseCallback<GetManifestedPackagesResponse> callback, boolean isMore) {
        // build the request that fetches the manifested packages
        if (skipCount >= 10) {
            OrderTrackingEvents.trackPagination(OrdersFragment.ORDER_CATEGORY.MANIFESTED);
        }
        ArrayList<String> additionalImageType = new ArrayList<>();
        additionalImageType.add("large");
        // The search type is SUBORDERCODE only when a query is present. With no query, the type
        // goes out as null and the value as the empty or null query.
        String orderSearchType = TextUtils.isEmpty(searchQuery) ? null : OrderSearchType.SUBORDERCODE.name();

        ApiRequest apiRequest;
        ManifestedPackages.ManifestedPackagesBuilder manifestedPackagesBuilder = new ManifestedPackages.ManifestedPackagesBuilder();
        // The fragment is used as the request's tag.
        manifestedPackagesBuilder.withTag(ordersFragment);
        manifestedPackagesBuilder.withFulfillmentMode(courierName);
        manifestedPackagesBuilder.withManifestId(manifestId);
        manifestedPackagesBuilder.withListener(callback);
        manifestedPackagesBuilder.withStart(skipCount);
        manifestedPackagesBuilder.withPageSize(count);
        manifestedPackagesBuilder.withSearchFieldValue(searchQuery);
        manifestedPackagesBuilder.withSearchFieldType(orderSearchType);
        apiRequest = manifestedPackagesBuilder.build();
        return apiRequest;
    }

    /**
     * When the payload exists, the server's getTotalPackages is returned at once, so the fallback
     * and subtitle code below only runs for responses without a payload.
     */
    @Override
    public int countItems(GetManifestedPackagesResponse response) {
        int totalCount = 0;
        if (response != null) {
            if (response.getPayload() != null) {
                try {
                    totalCount =  Integer.MAX_VALUE;
                    return response.getPayload().getTotalPackages();

                } catch (NumberFormatException e) {
                    Logger.error("unbale to parse order item counnnt", e);
                }

            }

            // The header stays off here; the dispute card is added through getHeaderCount instead.
            setShowHeader(false);

            // For a successful response with no payload or a short page, the total falls back to
            // the number of items already loaded. For example, 23 items loaded gives 23.
            if (response.isSuccessful() && (response.getPayload() == null || response.getPayload().getPackageDetailList()== null || response
                    .getPayload().getPackageDetailList().size() < getPageSize())) {
                if (items != null) {
                    totalCount = items.size();
                } else {
                    totalCount = 0;
                }
            }
        }

        // getResources needs the fragment to be attached, so the subtitle is updated only while
        // isAdded is true.
        if (ordersFragment != null && ordersFragment.isAdded()) {
            //update action bar subtitle
            if(showNewCount)   {
                ordersFragment.setActionBarSubtitle(ordersFragment.getResources().getQuantityString(R.plurals.packages, totalCount, totalCount)+"("+newCount+" New)");
            } else{
                ordersFragment.setActionBarSubtitle(ordersFragment.getResources().getQuantityString(R.plurals.packages, totalCount, totalCount));
            }

        }

        return totalCount;
    }

    /**
     * Called last from bindItem. resetCardViews runs first because holders are recycled, and a
     * card for a PRINTED manifest must not keep a remove button or a cancelled label from an
     * earlier package.
     */
    public void bindPackageCard(PackageViewHolder icvh, final PackageDetail detail) {

        resetCardViews(icvh, detail);
        // The comparison ignores case. A null handoverStatus counts as not printed, so the remove
        // button is shown.
        if(!"PRINTED".equalsIgnoreCase(handoverStatus)) {
            icvh.removeButton.setVisibility(View.VISIBLE);
            if (ordersFragment != null && ordersFragment.isAdded()) {
                // The coach mark is shown while the "remPkg" flag reads true, with true as the
                // default. The event is then tracked under the same key.
                if (TrackingUtils.readFlag(context, "remPkg",true)) {
                    showRemovePackageShowcase(icvh.removeButton);
                    TrackingUtils.trackEvent(ordersFragment.getActivity(), "remPkg");
                }
            }
            icvh.removeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Passes the package reference code and fulfilment mode to the fragment, which
                    // shows the confirmation dialog and does the removal.
                    ordersFragment.showRemovePackageDialog(detail.getPackageReferenceCode(), detail.getFulfilmentModeEnumName());
                }
            });
        }
        // The cancelled label is shown if any suborder has status CLD, compared ignoring case. The
        // loop stops at the first match.
        for(Suborder suborder: detail.getSuborderList()){
            if("CLD".equalsIgnoreCase(suborder.getSiStatusCode())){
                icvh.cldLabel.setVisibility(View.VISIBLE);
                icvh.cldLabel.setText(cancelledWarningText());
                break;
            }
        }

    }

    /**
     * The first suborder drives the card's image, name, attributes, SKU and dates, so every
     * package needs at least one suborder.
     */
    @Override
        protected void bindItem(RecyclerView.ViewHolder holder, final PackageDetail packageDetail, final int position) {
            PackageViewHolder icvh = (PackageViewHolder) holder;
            final Suborder suborder  = packageDetail.getSuborderList().get(0);
            // A package with one suborder opens OrderDetailActivity. A package with more reuses
            // the same extras, adds the whole package and opens SplitOrderListActivity from the
            // fragment for a result with request code 1116, so the fragment's onActivityResult
            // gets the result.
            icvh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent  = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("siStatusCode", suborder.getSiStatusCode());
                    intent.putExtra("subOrderCode", suborder.getSuborderCode());
                    intent.putExtra("packageReferenceCode", packageDetail.getPackageReferenceCode());
                    intent.putExtra("subOrderPosition", position);
                    intent.putExtra("manifestId", manifestId);
                    intent.putExtra("order_category", OrdersFragment.ORDER_CATEGORY.MANIFESTED);
                    // The extra key includes a trailing colon, so any reader of this extra must
                    // use exactly "HandoverStatus:".
                    intent.putExtra("HandoverStatus:", handoverStatus);
                    intent.putExtra("fulfillmentModeEnumName", packageDetail.getFulfilmentModeEnumName());
                    if(packageDetail.getSuborderList().size() > 1){
                        intent.putExtra("key_package", packageDetail);
                        intent.setClass(context,SplitOrderListActivity.class);
                        ordersFragment.startActivityForResult(intent , 1116);
                    }

                    else
                        context.startActivity(intent);
                }

            });

            int subOrderCount = packageDetail.getSuborderList().size();

            String imageUrl = suborder.getImageUrl().getLarge();
            icvh.productImage.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
            icvh.productImage.setErrorImageResId(com.google.zxing.client.android.R.drawable.default_img);
            icvh.productImage.loadImage(context, imageUrl);

            icvh.productName.setText(suborder.getProductName());

            // A package with several suborders shows a count string such as the one for 3 items
            // instead of a product name.
            if(subOrderCount > 1){
                icvh.productName.setText(context.getString(R.string.orderlist_packages,subOrderCount));
            }else{
                icvh.productName.setText(suborder.getProductName());
            }

            String attributes =   joinAttributeValues(suborder.getAttributes());
            // INVISIBLE keeps the row's space when there are no attributes. The multi-suborder
            // branch below hides the row completely with GONE.
            if (!TextUtils.isEmpty(attributes)) {
                icvh.productAttribute.setVisibility(View.VISIBLE);

                icvh.productAttribute.setText(joinAttributeValues(suborder.getAttributes()));
            } else {
                icvh.productAttribute.setVisibility(View.INVISIBLE);
            }

            // A missing SKU shows the not-applicable string.
            if (suborder.getSku() != null) {
                icvh.skuId.setText(suborder.getSku());
            } else{
                icvh.skuId.setText(context.getString(R.string.not_applicable_string));
            }
        icvh.productImage.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
        // An order placed today shows its time followed by the "today" suffix under the time
        // label. Any other order shows the formatted date under the date label.
        if (OrderUtils.isSameDay(suborder.getOrderDate())) {
            icvh.orderDateValue.setText(DateFormatter.formatTime(context, suborder.getOrderDate())+context.getString(R.string.order_today));
            icvh.orderDateLabel.setText(context.getString(R.string.orders_time));
        } else {
            icvh.orderDateLabel.setText(context.getString(R.string.order_date));
            icvh.orderDateValue.setText(DateFormatter.formatDate(context, suborder.getOrderDate()));
        }
        icvh.handoverDateValue.setText(DateFormatter.formatDate(context, packageDetail.getHandOverDate()));


        // For several suborders, index 0 is already shown as the main image, so thumbnails start
        // at index 1. The container is emptied first because a recycled holder may still hold the
        // thumbnails of another package.
        if (subOrderCount > 1) {
            int i;
            icvh.suborderLayout.setVisibility(View.GONE);
            icvh.productAttribute.setVisibility(View.GONE);
            icvh.itemsContainer.setVisibility(View.VISIBLE);
            if(icvh.itemsContainer.getChildCount() > 0 ) {
                icvh.itemsContainer.removeAllViews();
            }
            for(i=1; i<subOrderCount; i++){
                Suborder subOrder = packageDetail.getSuborderList().get(i);
                // Up to four thumbnails are shown, for indices 1 to 4. For 8 suborders, index 5
                // becomes a "+3" circle (8 − 5) and the loop stops. For 6 suborders it becomes
                // "+1". With 5 or fewer suborders, only thumbnails are added.
                if(subOrderCount > 5 &&  i == 5){
                    // show 4 rounded image and + count of the rest
                    View textItem = inflater.inflate(R.layout.circle_order_text_item, null);
                    if (textItem != null) {
                        AppFontTextView circlesCount = (AppFontTextView) textItem.findViewById(R.id.textview);
                        if(subOrderCount > 5) {
                            circlesCount.setText("+"+ (subOrderCount-5));
                            icvh.itemsContainer.addView(textItem);
                            break;
                        }

                    }

                }
                else {
                    View subItem = inflater.inflate(R.layout.circle_order_image_item, null);
                    if (subItem != null) {
                        CircleNetworkImageView circleImageView = (CircleNetworkImageView) subItem
                                .findViewById(R.id.circleNetworkImageView);
                        String mobileUrl = subOrder.getImageUrl().getSmall();
                        circleImageView.loadImage(ordersFragment, mobileUrl);
                        icvh.itemsContainer.addView(subItem);
                    }

                }


            }
        }
        else{
            // A single-suborder card shows the suborder details row and hides the thumbnail strip.
            // This reverses the visibility a recycled multi-suborder holder may have set.
            icvh.suborderLayout.setVisibility(View.VISIBLE);
            icvh.itemsContainer.setVisibility(View.GONE);

        }
        bindPackageCard(icvh, packageDetail);
    }


    /**
     * Runs for each page response. The subtitle is set only the first time, the dispute details
     * are refreshed on every successful page, and the first page's size is tracked once. The
     * payload list is cast to ArrayList, so the response model must hold one.
     */
    @Override
    public List<PackageDetail> extractItems(GetManifestedPackagesResponse response) {
        if (response != null) {
            if (response.isSuccessful() && response.getPayload() != null) {

                if (!titleShown) {
                    if(showNewCount) {
                        ordersFragment.setActionBarSubtitle(ordersFragment.getResources().getQuantityString(R.plurals.packages, response.getPayload().getTotalPackages(),
                                response.getPayload().getTotalPackages())+"( "+newCount+" New )");
                    }else{
                    ordersFragment.setActionBarSubtitle(ordersFragment.getResources().getQuantityString(R.plurals.packages, response.getPayload().getTotalPackages(),
                            response.getPayload().getTotalPackages()));}
                    titleShown = true;
                }
                disputeDetails = response.getPayload().getDispteDetailsSRO();

                if (disputeDetails != null && disputeDetails.getDisputeCaseId() != null) {
                    hasDispute = true;
                }

                packageList = (ArrayList<PackageDetail>) response.getPayload().getPackageDetailList();
                if (firstLoad) {
                    OrderTrackingEvents.trackManifestedListing(packageList.size());
                    firstLoad = false;
                }
                return packageList;
            } else {
                // If the response failed or has no payload, the OTP launcher gets the response
                // with the orders title, and null is returned for this page.
                if (ordersFragment != null)
                    OtpLauncher.launchOtpActivityFromFragment(ordersFragment, context, response, context.getString(R.string.nav_orders));
            }

        }
        return null;
    }

    /**
     * Removes the first item whose reference code matches; a null code returns at once. The item
     * index is turned into an adapter position through getAdapterPosition so header rows such as
     * the dispute card are counted. When the last package is removed, the whole list is redrawn,
     * because the dispute header also disappears once getDataCount reaches zero.
     */
    public void removePackage(String packageRefID) {
        if(packageRefID == null)
            return;

        int idx = -1;
        int i = -1;
        for(PackageDetail packageDetail : items){
            i++;
            if(packageRefID.equals(packageDetail.getPackageReferenceCode())){
                idx = i;
                break;
            }
        }
        if(idx >= 0 && idx < getDataCount()){
            items.remove(idx);
            if (items.size() > 0) {
                notifyItemRemoved(getAdapterPosition(idx));
            } else {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Restores the default hidden state of the per-card extras and drops the old click listener,
     * so a recycled card cannot remove the package it showed before.
     */
    public void resetCardViews(PackageViewHolder icvh, PackageDetail detail){
        icvh.cldLabel.setVisibility(View.GONE);
            icvh.removeButton.setVisibility(View.GONE);
            icvh.removeButton.setOnClickListener(null);
    }

    /**
     * Adds one header row for the dispute card, but only when a dispute exists and at least one
     * package is loaded.
     */
    @Override
    protected int getHeaderCount() {
        int defaultHeaderCount =  super.getHeaderCount();
        if (hasDispute && getDataCount() > 0) {
            return defaultHeaderCount + 1;
        } else {
            return defaultHeaderCount;
        }

    }

    /**
     * The dispute card takes adapter position 0 with view type 501. Later header positions shift
     * down by one before going to the base class, so position 1 is passed on as 0.
     */
    @Override
    protected int getHeaderViewType(int position) {
        if (hasDispute && getDataCount() > 0 ) {
            // the dispute card takes the first position
            if (position == 0)
                return 501;
            else
                position = position - 1;
        }
        return super.getHeaderViewType(position);

    }

    /**
     * Fills the dispute card. The case id and status fall back to the not-applicable string when
     * empty, and the status color comes from QMSResourceHelper. The remarks row starts hidden in
     * the holder and is shown only when remarks exist.
     */
    @Override
    protected void bindOtherView(RecyclerView.ViewHolder holder, int viewType) {
        if (holder instanceof DisputeViewHolder) {
            DisputeViewHolder disputeViewHolder = (DisputeViewHolder) holder;
            if (disputeDetails != null) {

                String disputeCaseId = disputeDetails.getDisputeCaseId();

                if (!TextUtils.isEmpty(disputeCaseId)) {
                    disputeViewHolder.queryIdText.setText(disputeCaseId);
                } else {

                    disputeViewHolder.queryIdText.setText(context.getString(R.string.not_applicable_string));
                }
                String disputeStatus = disputeDetails.getDisputeStatus();
                if (!TextUtils.isEmpty(disputeStatus)) {
                    disputeViewHolder.statusText.setText(disputeStatus);

                    disputeViewHolder.statusText.setTextColor(ContextCompat.getColor(context, QMSResourceHelper.getStatusColor(context, disputeStatus)));
                } else {

                    disputeViewHolder.statusText.setText(context.getString(R.string.not_applicable_string));
                }

                String disputeRemarks = disputeDetails.getDisputeRemarks();
                if (!TextUtils.isEmpty(disputeRemarks)) {
                    disputeViewHolder.remarkLayout.setVisibility(View.VISIBLE);
                    disputeViewHolder.remarksText.setText(disputeRemarks);
                }

            }
        }
    }


    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.manifested_list_order_card_item, parent, false);
        return new PackageViewHolder(v);
    }

    /**
     * Only view type 501, the dispute card, is built here; any other type returns null.
     */
    @Override
    protected RecyclerView.ViewHolder createOtherViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 501) {
            View v = LayoutInflater.from(context)
                    .inflate(R.layout.dispute_raised_manifest_package, parent, false);
            return new DisputeViewHolder(v);
        }
        return null;
    }

    /**
     * Only server errors show the "oops" toast; other Volley errors get no message from this
     * adapter.
     */
    @Override
    protected void onLoadError(VolleyError error) {
        if (error instanceof ServerError) {
            TextHelper.showShortToast(context, context.getString(R.string.oops));
        }
    }

    @Override
    protected int getItemsPluralRes() {
        return R.plurals.showing_order_packages;
    }

    /**
     * The dispute card. Its "view details" text acts as the button that opens the query detail
     * screen.
     */
    private class DisputeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        final AppFontTextView queryIdText, viewDetailsButton, statusText;
        final LinearLayout remarkLayout;
        final AppFontTextView remarksText;

        public DisputeViewHolder(View v) {
            super(v);
            LinearLayout disputeLayout = (LinearLayout) v.findViewById(R.id.dispute_layout);
            remarkLayout = (LinearLayout) v.findViewById(R.id.remark_layout);
            remarkLayout.setVisibility(View.GONE);
            remarksText = (AppFontTextView) v.findViewById(R.id.remarks_detail);
            statusText = (AppFontTextView) v.findViewById(R.id.query_status);

            viewDetailsButton = (AppFontTextView) v.findViewById(R.id.view_detailsId);

            queryIdText = (AppFontTextView) v.findViewById(R.id.query_id_value);
            viewDetailsButton.setOnClickListener(this);
        }

        /**
         * The query id is read back from the text on screen, and the screen is started from the
         * fragment with the pick-up dispute title.
         */
        private void openQueryDetail() {
            Intent intent = new Intent(context, QueryDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("QUERY_ID", queryIdText.getText().toString());
            bundle.putBoolean("manifest_package_dispute", true);
            bundle.putString("query_title", context.getString(R.string.pick_up_dispute_case));
            intent.putExtras(bundle);
            ordersFragment.startActivity(intent);
        }

        @Override
        public void onClick(View v) {
            // An empty id text shows the "oops" toast instead of opening the detail screen.
            if (!TextUtils.isEmpty(queryIdText.getText().toString())) {
                openQueryDetail();
            } else {
                TextHelper.showShortToast(context, context.getString(R.string.oops));
            }

        }
    }

    /**
     * Card views for one package. bindItem sets the core fields on every bind; resetCardViews and
     * bindPackageCard manage the remove button and the cancelled label.
     */
    private class PackageViewHolder extends RecyclerView.ViewHolder {

        GlideImageView productImage;
        final AppFontTextView productName;
        private final ImageButton removeButton;
        final AppFontTextView productAttribute;
        final AppFontTextView skuId;
        final AppFontTextView orderDateLabel;
        final AppFontTextView orderDateValue;
        final AppFontTextView handoverDateValue;
        // holds the circle thumbnails of the other suborders
        private final LinearLayout itemsContainer;
        private final View suborderLayout;
        private final TextView cldLabel;

        PackageViewHolder(View v) {
            super(v);
            View cardView = v.findViewById(R.id.card_view);
            productImage = (GlideImageView) v.findViewById(R.id.niv_product_icon);
            productName = (AppFontTextView) v.findViewById(R.id.tv_product_name);
            productAttribute = (AppFontTextView) v.findViewById(R.id.tv_product_attribute);
            skuId = (AppFontTextView) v.findViewById(R.id.tv_sku_id);
            AppFontTextView skuIdLabel = (AppFontTextView) v.findViewById(R.id.tv_sku_label);
            orderDateLabel = (AppFontTextView) v.findViewById(R.id.tv_order_date_label);
            AppFontTextView handOverDateLabel = (AppFontTextView) v.findViewById(R.id.tv_handover_date_label);
            orderDateValue = (AppFontTextView) v.findViewById(R.id.tv_order_date_value);
            handoverDateValue = (AppFontTextView) v.findViewById(R.id.tv_handover_date_value);
            View viewDivider = v.findViewById(R.id.seller_suborder_divider_small);
            View llDateLabels = v.findViewById(R.id.llDateRowLable);
            View llDateValues = v.findViewById(R.id.llDateRowValue);
            suborderLayout = v.findViewById(R.id.llSuborder);
            itemsContainer = (LinearLayout) v.findViewById(R.id.itemsContainer);
            // Button to remove the package from the manifest
            removeButton = (ImageButton) v.findViewById(R.id.manifest_remove_package);
            // Hidden by resetCardViews on every bind and shown again by bindPackageCard only when
            // a suborder has status CLD.
            cldLabel = (TextView) v.findViewById(R.id.manifest_package_order_cld_tv);

        }
    }
}
