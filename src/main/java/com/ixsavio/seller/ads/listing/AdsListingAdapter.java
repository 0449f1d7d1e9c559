/*
 * Drives a seller's ad-campaign list: it builds the network requests, parses the responses into a
 * header row and campaign cards, and reports user actions through an AdsShowcaseListener. A
 * first-page load has two paths chosen by the stored ads account id. With no account yet, a
 * chained handler first runs a sign-up call, then possibly a login call, saves the account id it
 * gets, and only then fetches the listing. With an account, a batch fetches the listing, plus
 * seller balance info for the list and filter sources. extractItems splits the batch results,
 * handleSellerInfo fills the balance fields that bindOtherView reads, and handleListResponse fixes
 * totalCount and the zero-state flag that bindItem reads.
 */
package com.ixsavio.seller.ads.listing;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.ads.helper.AdsShowcaseListener;
import com.ixsavio.seller.ads.helper.AdsTracker;
import com.ixsavio.seller.ads.helper.IAdsConstants;
import com.ixsavio.seller.ads.helper.IAdsConstants.LISTING_SOURCE;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.home.helper.BadgeCountState;
import com.ixsavio.seller.network.ChainedResponseHandler;
import com.ixsavio.seller.network.ChainedResponseHandler.ChainLink;
import com.ixsavio.seller.network.ChainedResponseHandler.GuardedListener;
import com.ixsavio.seller.network.ChainedResponseHandler.ResponseInterceptor;
import com.ixsavio.seller.network.LenientBatchRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.AdsListingCall;
import com.ixsavio.seller.network.api.AdsSellerInfoApi;
import com.ixsavio.seller.network.api.AdsSellerLogin;
import com.ixsavio.seller.network.api.AdsSellerSignUpApi;
import com.ixsavio.seller.network.model.response.AdsListingResponse;
import com.ixsavio.seller.network.model.response.AdsListingResponse.Data;
import com.ixsavio.seller.network.model.response.AdsSellerInfoLoginResponse;
import com.ixsavio.seller.network.model.response.AdsSellerInfoResponse;
import com.ixsavio.seller.network.model.response.AdsSellerSignUpResponse;
import com.ixsavio.seller.tracking.TrackingUtils;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;

import app.ui.util.TextHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * List adapter with a header row bound by bindOtherView, campaign rows bound by bindItem, and a
 * footer. The source field decides which filters go into the request and which header and
 * zero-state content is shown.
 */
public class AdsListingAdapter extends NetworkListAdapter {

    /**
     * Chooses between the LIST, FILTER and SEARCH behaviours in every getter and binder below;
     * updateFilters can change it after construction.
     */
    IAdsConstants.LISTING_SOURCE source;
    String searchKeyword;
    String searchType;
    /**
     * Raw status filter, sent to the server only when source is FILTER; empty or "all" both become
     * the single entry "all" in getStatusFilters.
     */
    String statusFilter = "";
    /**
     * Start and end dates in epoch milliseconds, with -1 meaning unset. getStartDate and
     * getEndDate use them only for FILTER and only when they are above zero; otherwise they use
     * the default window.
     */
    long startDate = -1;
    long endDate = -1;
    String recurringFilter = "";
    /**
     * GuardedListener wrapping this adapter. It is created once per account-setup chain and shared
     * by every request in that chain, including the ads batch built after a successful sign-up or
     * login.
     */
    GuardedListener listCallback;

    private final LayoutInflater inflater;
    private AdsShowcaseListener adsCallback;
    private Context context;

    /**
     * Number of campaigns in the last good listing response. It stays 0 for an empty list and is
     * reset to 0 when the response is rejected. countItems returns it.
     */
    private int totalCount;
    /**
     * Last numeric balance from seller info. It starts at -1, so the zero-balance message swap in
     * handleSellerInfo cannot fire before a real balance of 0 has arrived.
     */
    private double balance = -1;
    private String balanceText;
    private String balanceMessage;
    /**
     * Ads account id read from preferences. A value of 0 means no account, and buildRequest then
     * runs the sign-up or login chain. The chain parsers overwrite it and persist it under the
     * same key.
     */
    private Long accountId;

    /**
     * Makes the landing event fire only once: the first bound campaign card sends it and sets this
     * flag.
     */
    private boolean dataFetched;
    /**
     * Set by handleSellerInfo and cleared by markBalanceStale and updateFilters. While it is
     * false, bindOtherView shows no balance header for LIST or FILTER, and extractItems does not
     * start the funds showcase.
     */
    private boolean balanceLoaded;
    /**
     * Set when the listing comes back empty. bindItem then treats the null placeholder item as the
     * zero-state card, and the header hides its date range.
     */
    private boolean hasZeroState;
    /**
     * Set when the user taps Got It. After that, the header stops showing balanceMessage, even
     * after new seller info arrives.
     */
    private boolean headerDismissed;


    /**
     * Replaces the listener that receives all navigation, tracking and tutorial callbacks. Later
     * clicks and responses use the new listener.
     */
    public void setShowcaseListener(AdsShowcaseListener callback) {
        this.adsCallback = callback;
    }

    /**
     * Stores the initial source, search and filter values and reads the saved ads account id.
     * dataFetched is cleared so that the first bound card of this adapter sends the landing event.
     */
    public AdsListingAdapter(Context context, SuperRecyclerView recyclerView, AdsShowcaseListener callback,
                             IAdsConstants.LISTING_SOURCE source, String searchKeyword, String searchType,
                             String statusFilter, long startDate, long endDate, String recurringFilter) {
        super(context, recyclerView);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.adsCallback = callback;
        this.source = source;
        this.searchKeyword = searchKeyword;
        this.searchType = searchType;
        this.startDate = startDate;
        this.endDate = endDate;
        this.statusFilter = statusFilter;
        this.recurringFilter = recurringFilter;

        // A missing preference yields 0, which sends the first load through the account-setup
        // chain.
        accountId = PrefManager.getLong("ads_account_id", 0L);
        dataFetched = false;
    }

    /**
     * Builds a lenient batch that carries the listing request and, for LIST or FILTER only, the
     * seller-info request that supplies the balance. Both requests share one LenientBatchListener
     * wrapping the given callback. SEARCH batches therefore hold only the listing, so
     * balanceLoaded stays unchanged on searches.
     */
    private PendingRequest buildAdsRequest(ResponseCallback callback) {
        LenientBatchRequest.LenientBatchListener listener = new LenientBatchRequest.LenientBatchListener(callback);
        List<PendingRequest> requestList = new ArrayList<>();

        requestList.add(buildListingRequest(listener));
        // The stats request is what feeds handleSellerInfo. Without it the header balance, the
        // message and the funds showcase do not appear.
        if (source == LISTING_SOURCE.FILTER || source == LISTING_SOURCE.LIST) {
            // only on List or Filter
            requestList.add(buildStatsRequest(listener));
        }

        // The batch is returned unsent; the caller decides when to run it.
        return new LenientBatchRequest(requestList, listener);
    }

    /**
     * Loads everything in one page. Any page after the first returns null, and the first page
     * picks the setup chain or the direct ads batch from accountId. The listener's onCancel is
     * called first on every first-page load.
     */
    @Override
    protected PendingRequest buildRequest(int pageNo, int pageCount, ResponseCallback callback, boolean fromAutoRefresh) {
        // The listing call has no paging parameters, so page 0 already holds every campaign and
        // later pages request nothing.
        if (pageNo > 0) {
            return null;
        }

        // Runs before the request is built, so it fires even when the setup chain is chosen.
        this.adsCallback.onCancel();

        // The account id comes from preferences or from an earlier chain that stored it. Only a 0
        // value triggers sign-up.
        if (accountId == 0) {
            return buildAccountSetupRequest();
        } else {
            return buildAdsRequest(this);
        }
    }

    /**
     * Starts the account chain with the sign-up request, whose response signUpParser checks to
     * pick the next link. A fresh GuardedListener is stored in listCallback first, because the
     * parsers build their follow-up requests with that same listener.
     */
    private PendingRequest buildAccountSetupRequest() {
        listCallback = new GuardedListener(this);

        // The ChainLink is kept in a field as well as passed to the handler.
        sellerInfoRequest = new ChainLink(buildSellerInfoRequest(listCallback), signUpParser);
        return new ChainedResponseHandler(sellerInfoRequest, listCallback);
    }


    /**
     * Makes bindOtherView hide the balance header and makes extractItems skip the funds showcase
     * until seller info is parsed again.
     */
    public void markBalanceStale() {
        this.balanceLoaded = false;
    }

    /**
     * Changes the source and filters that the next request reads. The balance is marked stale so
     * the old header is not shown for the new filter set. The search keyword and search type are
     * left as they were.
     */
    public void updateFilters(LISTING_SOURCE source, String status, long startDate, long endDate, String recurrFilter) {
        this.balanceLoaded = false;
        this.source = source;
        this.statusFilter = status;
        this.startDate = startDate;
        this.endDate = endDate;
        this.recurringFilter = recurrFilter;
    }

    /**
     * Changes the status and sub-status of the campaign object at position and stores it back in
     * the list. It then asks the view to refresh using the type argument.
     */
    public void updateCampaignStatus(int position, int type, String newStatus, String newSubStatus) {
        Data campaign = (Data) items.get(position);
        campaign.setStatus(newStatus);
        campaign.setSubStatus(newSubStatus);

        items.set(position, campaign);
        notifyItemChanged(type);
    }

    /**
     * Binds the header row. The balance, the message and the date range show only once seller info
     * has loaded and the source is not SEARCH. SEARCH shows the header with only the date text
     * set. When neither case applies, the header stays hidden after resetViews.
     */
    @Override
    protected void bindOtherView(RecyclerView.ViewHolder holder, int position) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        headerViewHolder.resetViews();

        // Every branch starts from resetViews, so parts not set here stay hidden on a recycled
        // header.
        if (balanceLoaded && this.source != IAdsConstants.LISTING_SOURCE.SEARCH) {
            // A message appears only if handleSellerInfo kept one for its listed codes and the
            // user has not tapped Got It. lastEventLabel keeps the text for the Got It tracking
            // event.
            if (!TextUtils.isEmpty(balanceMessage) && !headerDismissed) {
                headerViewHolder.lowRatingLayout.setVisibility(View.VISIBLE);
                headerViewHolder.errorText.setText("" + balanceMessage);
                headerViewHolder.lastEventLabel = balanceMessage;
            }
            // balanceText is the raw balance string from seller info, handed to the rupee
            // formatter. A null or empty value falls back to the not-applicable string.
            if (!TextUtils.isEmpty(balanceText)) {
                headerViewHolder.availableFundsText.setText(AppUtils.formatRupeeDecimal(context, balanceText));
            } else {
                headerViewHolder.availableFundsText.setText(context.getString(R.string.not_applicable_string));
            }

            headerViewHolder.addFundsLayout.setVisibility(View.VISIBLE);
            // When the listing is empty, the date range is hidden, because the zero-state card
            // replaces the campaigns it would describe.
            if (!hasZeroState) {
                headerViewHolder.dateRangeText.setVisibility(View.VISIBLE);
                headerViewHolder.dateRangeText.setText(formatDateRange());
            } else {
                headerViewHolder.dateRangeText.setVisibility(View.GONE);
            }
            headerViewHolder.headerLayout.setVisibility(View.VISIBLE);
        } else if (this.source == IAdsConstants.LISTING_SOURCE.SEARCH) {
            // For search, the range comes from getStartDate and getEndDate, which means the last
            // 30 days up to now.
            headerViewHolder.dateRangeText.setText(formatDateRange());
            headerViewHolder.headerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ignores the model and returns the campaign count fixed by the last handleListResponse.
     */
    @Override
    public int countItems(Object model) {
        return totalCount;
    }

    /**
     * Always asks the base adapter for a footer row.
     */
    @Override
    protected boolean hasFooter() {
        return true;
    }

    /**
     * Binds one row: a Data object becomes a campaign card, and a null item becomes the zero-state
     * card when hasZeroState is set. Any other non-null object, or a null item without the zero
     * state, shows only an "oops" toast and leaves the row reset and hidden.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final Object object, int position) {
        CampaignViewHolder viewHolder = (CampaignViewHolder) holder;
        viewHolder.resetViews();

        // The null case matters: handleListResponse adds a single null item to an empty list, and
        // that item is the zero-state row.
        if (object != null) {
            if (object instanceof Data) {
                viewHolder.cardRelative.setVisibility(View.VISIBLE);
                viewHolder.zeroStateLayout.setVisibility(View.GONE);

                // Sends the landing event only for the first campaign card this adapter binds.
                // LIST sends it with the data count, SEARCH sends the search-landing event, and
                // FILTER sends nothing.
                if (!dataFetched) {
                    dataFetched = true;
                    if (source == IAdsConstants.LISTING_SOURCE.LIST) {
                        AdsTracker.trackAdsLanding(getDataCount());
                    } else if (source == IAdsConstants.LISTING_SOURCE.SEARCH) {
                        AdsTracker.trackInProcessSerpLanding();
                    }
                }


                Data model = (Data) object;
                viewHolder.nameText.setText(AppUtils.valueOrNotApplicable(context, model.getCampaignName()));
                // actionType and position are kept on the holder so that the footer buttons can
                // pass them back through the listener.
                viewHolder.actionType = getAdapterPosition(position);
                viewHolder.position = position;

                if (model.getCampaignId() != null) {
                    viewHolder.campaignId = model.getCampaignId();
                }

                String status = model.getStatus();
                String subStatus = model.getSubStatus();
                String recurringType = model.getRecurringType();
                // The recurring label shows only when the recurring type is neither empty nor
                // "NONE", compared without case. For example "WEEKLY" shows it and "none" hides
                // it.
                boolean isValid = !(TextUtils.isEmpty(recurringType) || "NONE".equalsIgnoreCase(recurringType));
                if (isValid) {
                    viewHolder.statusText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.statusText.setVisibility(View.GONE);
                }

                // The status decides the holder's status string, which later picks the
                // right-button action in onClick. If status or sub-status is empty, status stays
                // "" from resetViews' caller state and the footer is hidden.
                if (!TextUtils.isEmpty(status) && !TextUtils.isEmpty(subStatus)) {
                    // Paused means both fields equal "inactive". A status of "inactive" with any
                    // other sub-status falls through to the active branch.
                    if (status.equalsIgnoreCase("inactive") && subStatus.equalsIgnoreCase("inactive")) {
                        viewHolder.status = "inactive";

                        viewHolder.stateText.setText(context.getString(R.string.ads_paused));
                        viewHolder.stateText.setTextColor(ContextCompat.getColor(context, R.color.ads_listing_paused_txt));
                        viewHolder.stateText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ads_listing_paused, 0, 0, 0);
                        viewHolder.statusIndicator.setBackgroundResource(R.color.ads_listing_paused_indicator);

                        viewHolder.footerLayout.setVisibility(View.VISIBLE);
                        viewHolder.footerView.setVisibility(View.VISIBLE);

                        viewHolder.leftButton.setVisibility(View.VISIBLE);
                        viewHolder.separatorView.setVisibility(View.VISIBLE);
                        viewHolder.rightButton.setText(context.getString(R.string.ads_start));
                        viewHolder.rightButton.setVisibility(View.VISIBLE);
                    } else if (status.equalsIgnoreCase("deleted")) { // deleted
                        viewHolder.status = "deleted";
                        viewHolder.stateText.setText(context.getString(R.string.ads_deleted));
                        viewHolder.stateText.setTextColor(ContextCompat.getColor(context, R.color.ads_listing_deleted_txt));
                        viewHolder.stateText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ads_listing_deleted, 0, 0, 0);
                        viewHolder.statusIndicator.setBackgroundResource(R.color.ads_listing_deleted_indicator);

                        viewHolder.bodyLayout.setBackgroundResource(R.color.notification_background);
                        viewHolder.cardLayout.setBackgroundResource(R.color.notification_background);
                        viewHolder.salesText.setTextColor(ContextCompat.getColor(context, R.color.black_overlay));
                        viewHolder.spendsText.setTextColor(ContextCompat.getColor(context, R.color.black_overlay));
                        viewHolder.impressionsText.setTextColor(ContextCompat.getColor(context, R.color.black_overlay));
                        viewHolder.clicksText.setTextColor(ContextCompat.getColor(context, R.color.black_overlay));
                        viewHolder.conversionText.setTextColor(ContextCompat.getColor(context, R.color.black_overlay));

                        viewHolder.footerLayout.setVisibility(View.VISIBLE);
                        viewHolder.footerView.setVisibility(View.VISIBLE);
                        viewHolder.deletedText.setVisibility(View.VISIBLE);
                    } else if (status.equalsIgnoreCase("draft") && subStatus.equalsIgnoreCase("draft")) {
                        // A draft needs both fields to be "draft". The right button then reads as
                        // the draft action and maps to onAdActivated in onClick.
                        viewHolder.status = "draft";
                        viewHolder.stateText.setText(context.getString(R.string.ads_drafted));
                        viewHolder.stateText.setTextColor(ContextCompat.getColor(context, R.color.ads_listing_drafted_txt));
                        viewHolder.stateText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ads_listing_draft, 0, 0, 0);
                        viewHolder.statusIndicator.setBackgroundResource(R.color.ads_listing_drafted_indicator);

                        viewHolder.footerLayout.setVisibility(View.VISIBLE);
                        viewHolder.footerView.setVisibility(View.VISIBLE);
                        viewHolder.leftButton.setVisibility(View.VISIBLE);
                        viewHolder.separatorView.setVisibility(View.VISIBLE);
                        viewHolder.rightButton.setText(context.getString(R.string.ads_draft));
                        viewHolder.rightButton.setVisibility(View.VISIBLE);
                    } else {
                        // consider active
                        viewHolder.status = "active";
                        // Any other pair of non-empty values, such as "active" with "running", is
                        // shown as running, with a right button that maps to onAdDeleted.
                        viewHolder.stateText.setText(context.getString(R.string.ads_running));
                        viewHolder.stateText.setTextColor(ContextCompat.getColor(context, R.color.ads_listing_running_txt));
                        viewHolder.stateText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ads_listing_running, 0, 0, 0);
                        viewHolder.statusIndicator.setBackgroundResource(R.color.ads_listing_running_indicator);

                        viewHolder.footerLayout.setVisibility(View.VISIBLE);
                        viewHolder.footerView.setVisibility(View.VISIBLE);

                        viewHolder.leftButton.setVisibility(View.VISIBLE);
                        viewHolder.separatorView.setVisibility(View.VISIBLE);
                        viewHolder.rightButton.setText(context.getString(R.string.ads_pause));
                        viewHolder.rightButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Without both status fields the footer and the recurring label are hidden, so
                    // the card has no action buttons.
                    viewHolder.statusText.setVisibility(View.GONE);
                    viewHolder.footerLayout.setVisibility(View.GONE);
                    viewHolder.footerView.setVisibility(View.GONE);
                }

                // Sales and spend go through the currency formatter and the counts through the
                // amount formatter. Each result passes through valueOrNotApplicable, so a missing
                // value shows the not-applicable text.
                viewHolder.salesText.setText(AppUtils.valueOrNotApplicable(context, AppUtils.formatCurrency(context, model.getGmv(), false)));
                viewHolder.spendsText.setText(AppUtils.valueOrNotApplicable(context, AppUtils.formatCurrency(context, model.getAmountSpent(), false)));

                viewHolder.impressionsText.setText(AppUtils.valueOrNotApplicable(context, AppUtils.formatAmount(context, model.getImpressions(), false)));
                viewHolder.clicksText.setText(AppUtils.valueOrNotApplicable(context, AppUtils.formatAmount(context, model.getClicks(), false)));
                viewHolder.conversionText.setText(AppUtils.valueOrNotApplicable(context, AppUtils.formatAmount(context, model.getConversions(), false)));
            } else {
                TextHelper.showShortToast(context, context.getString(R.string.oops));
            }
        } else {
            // The zero-state content depends on source. LIST varies with the active badge count,
            // FILTER offers a retry that calls onTutorialSkipped, and SEARCH offers a retry that
            // passes the current searchKeyword to onCategorySelected.
            if (hasZeroState) {
                viewHolder.cardRelative.setVisibility(View.GONE);

                if (source == LISTING_SOURCE.LIST) {
                    viewHolder.emptyImage.setImageResource(com.google.zxing.client.android.R.drawable.zero_ads);

                    // With active items counted by BadgeCountState, the card offers a
                    // create-campaign button. Otherwise it explains that no stock is available and
                    // shows the tab action button from the stub.
                    if (BadgeCountState.getActiveCount() > 0) {
                        viewHolder.zeroHeaderText.setText(context.getString(R.string.grow_ur_sales));
                        viewHolder.zeroBodyText.setText(context.getString(R.string.promote_prods));
                        viewHolder.zeroActionButton.setText(context.getString(R.string.create_campaign));
                        viewHolder.zeroActionButton.setVisibility(View.VISIBLE);
                        viewHolder.zeroActionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                adsCallback.onRetry();
                            }
                        });
                    } else {
                        viewHolder.zeroHeaderText.setText(context.getString(R.string.ads_zero_no_instock_title));
                        viewHolder.zeroBodyText.setText(context.getString(R.string.ads_zero_no_instock));
                        viewHolder.zeroActionButton.setVisibility(View.GONE);

                        // A ViewStub still has a parent only before its first inflate. After that,
                        // the reference is used as it is and findViewById may return null, so the
                        // button lookup below is guarded.
                        if (viewHolder.fabStub != null) {
                            View layout;
                            if (viewHolder.fabStub.getParent() != null) {
                                layout = viewHolder.fabStub.inflate();
                            } else {
                                layout = viewHolder.fabStub;
                            }

                            if (null != layout) {
                                viewHolder.fabContainer.setVisibility(View.VISIBLE);
                                View nextButton = layout.findViewById(R.id.btnTabActionButton);
                                if (null != nextButton) {
                                    nextButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            adsCallback.onNextClicked();
                                        }
                                    });
                                }
                            }
                        }
                    }
                } else if (source == LISTING_SOURCE.FILTER) {
                    // INVISIBLE rather than GONE keeps the container's space in the layout for
                    // filter and search zero states.
                    viewHolder.fabContainer.setVisibility(View.INVISIBLE);
                    viewHolder.emptyImage.setImageResource(com.google.zxing.client.android.R.drawable.zero_filter);
                    viewHolder.zeroHeaderText.setText(context.getString(R.string.string_zero_catalog_filter_head));
                    viewHolder.zeroBodyText.setText(context.getString(R.string.string_zero_catalog_filter));
                    viewHolder.zeroActionButton.setText(context.getString(R.string.zero_try_again));
                    viewHolder.zeroActionButton.setVisibility(View.VISIBLE);
                    viewHolder.zeroActionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adsCallback.onTutorialSkipped();
                        }
                    });
                } else if (source == LISTING_SOURCE.SEARCH) {
                    viewHolder.fabContainer.setVisibility(View.INVISIBLE);
                    viewHolder.emptyImage.setImageResource(com.google.zxing.client.android.R.drawable.zero_search);
                    viewHolder.zeroHeaderText.setText(context.getString(R.string.string_zero_catalog_search_result_head));
                    viewHolder.zeroBodyText.setText(context.getString(R.string.string_zero_catalog_search_result));
                    viewHolder.zeroActionButton.setVisibility(View.VISIBLE);
                    viewHolder.zeroActionButton.setText(context.getString(R.string.zero_try_again));
                    viewHolder.zeroActionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adsCallback.onCategorySelected(searchKeyword);
                        }
                    });
                }
                // Applies to all three sources. For any other source the card becomes visible with
                // whatever text it already had.
                viewHolder.zeroStateLayout.setVisibility(View.VISIBLE);
            } else {
                // A null item without the zero-state flag is unexpected, so only the error toast
                // is shown.
                TextHelper.showShortToast(context, context.getString(R.string.oops));
            }
        }
    }

    /**
     * Every campaign and zero-state row uses one card layout. createOtherViewHolder gives the
     * header its own layout.
     */
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.ads_listing_card, parent, false);
        return new CampaignViewHolder(view);
    }

    /**
     * viewType is ignored, so every non-item row the base adapter asks for becomes a
     * HeaderViewHolder.
     */
    @Override
    protected RecyclerView.ViewHolder createOtherViewHolder(ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.ads_listing_header, parent, false);
        return new HeaderViewHolder(view);
    }

    /**
     * Only server errors show a toast. Other Volley errors pass without any message from this
     * adapter.
     */
    @Override
    protected void onLoadError(VolleyError error) {
        if (error instanceof ServerError) {
            TextHelper.showShortToast(context, context.getString(R.string.oops));
        }
    }

    /**
     * Takes a List of batch or chain results and returns the campaign items. Seller-info results
     * update the header state, and the last listing result in the list is the one parsed. A null
     * or non-List input returns null without touching totalCount.
     */
    @Override
    protected List extractItems(Object data) {
        if (data != null && data instanceof List) {
            List resultsList = (List) data;
            AdsListingResponse model = null;
            // The order of results in the list does not matter; handleSellerInfo runs inline for
            // each seller-info entry.
            for (Object response : resultsList) {
                if (response instanceof AdsSellerInfoResponse) {
                    handleSellerInfo((AdsSellerInfoResponse) response);
                } else if (response instanceof AdsListingResponse) {
                    model = (AdsListingResponse) response;
                }
            }

            // The funds showcase runs only on the LIST source, after this response set loaded the
            // balance, and when the "ch_ads" flag read through TrackingUtils is true.
            if (source == LISTING_SOURCE.LIST && balanceLoaded
                    && TrackingUtils.readFlag(context, "ch_ads", true)) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        showFundsShowcase();
                    }
                };

                // The Handler is created on the calling thread's looper and posts the showcase 50
                // ms later rather than running it inline.
                new Handler().postDelayed(r, 50);
                // Casts context to HomeActivity, so the LIST showcase path needs the adapter to
                // live in that activity.
                TrackingUtils.trackScreen(null, (HomeActivity) context);
            }

            // A null model, when the list held no listing result, gives a null result and sets
            // totalCount to 0.
            return handleListResponse(model);
        }
        return null;
    }

    /**
     * The seller code saved in preferences, with "" as the default when none is saved. The stats
     * request sends it.
     */
    private String getApiKey() {
        return PrefManager.getString("sellerCode", "");
    }

    /**
     * Builds the listing call from the current source. The getters below supply the date window,
     * status list, optional SUPC search term and optional recurring flag, together with accountId.
     */
    private AdsListingCall buildListingRequest(LenientBatchRequest.LenientBatchListener listener) {
        AdsListingCall.AdsListingBuilder builder = new AdsListingCall.AdsListingBuilder();
        // The listener object is also the request tag, used alike for every request built here.
        builder.tag(adsCallback);
        builder.startDate(getStartDate());
        builder.endDate(getEndDate());
        builder.statusList(getStatusFilters());
        builder.searchTerm(getSearchKeyword());
        builder.recurring(getRecurringFilter());
        builder.accountId(accountId);
        builder.listener(listener);

        return builder.build();
    }

    /**
     * Links of the account-setup chain. Each parser builds the next link, stores it here and
     * returns it to the ChainedResponseHandler.
     */
    private ChainLink sellerInfoRequest;
    private ChainLink signUpRequest;
    private ChainLink loginRequest;


    /**
     * Ends the chain after the final ads batch by returning no next link, so the batch result goes
     * to the guarded listener.
     */
    private ResponseInterceptor noOpParser = new ResponseInterceptor() {
        @Override
        public ChainLink intercept(Object response) throws VolleyError {
            return null;
        }
    };

    /**
     * Checks the login response. A null response, a code other than "200", a status other than
     * "OK" (case ignored), a missing data or account id, or an id of 0 all throw ServerError. On
     * success it saves the id and chains the ads batch.
     */
    private ResponseInterceptor<AdsSellerInfoLoginResponse> loginParser = new ResponseInterceptor<AdsSellerInfoLoginResponse>() {
        @Override
        public ChainLink intercept(AdsSellerInfoLoginResponse response) throws VolleyError {
            if (null == response) {
                throw new ServerError();
            } else {
                // For example, code "200", status "ok" and accountId 42 pass. Code "200" with
                // accountId 0 throws.
                if (TextUtils.isEmpty(response.getCode()) || !response.getCode().equalsIgnoreCase("200")
                        || TextUtils.isEmpty(response.getStatus()) || !response.getStatus().equalsIgnoreCase("OK")
                        || null == response.getData() || null == response.getData().getAccountId()
                        || response.getData().getAccountId() == 0) {
                    throw new ServerError();
                } else {
                    // all fine
                    // fetch the data
                    accountId = response.getData().getAccountId();
                    PrefManager.putLong("ads_account_id", accountId);
                }
            }

            // The follow-up batch reports to listCallback, so its results reach extractItems
            // through the same guarded listener as the rest of the chain.
            loginRequest = new ChainLink(buildAdsRequest(listCallback), noOpParser);
            return loginRequest;
        }
    };

    /**
     * Checks the sign-up response and picks one of three outcomes. A valid "200"/"OK" response
     * with a non-zero account id saves the id and chains the ads batch. Code "515" chains the
     * login request parsed by loginParser. Anything else, including null, throws ServerError.
     */
    private ResponseInterceptor<AdsSellerSignUpResponse> signUpParser = new ResponseInterceptor<AdsSellerSignUpResponse>() {
        @Override
        public ChainLink intercept(AdsSellerSignUpResponse response) throws VolleyError {
            if (null == response) {
                throw new ServerError();
            } else {
                if (TextUtils.isEmpty(response.getCode()) || !response.getCode().equalsIgnoreCase("200")
                        || TextUtils.isEmpty(response.getStatus()) || !response.getStatus().equalsIgnoreCase("OK")
                        || null == response.getData() || null == response.getData().getAccountId()
                        || response.getData().getAccountId() == 0) {
                    // Code "515" is matched only when the success checks above fail. A "515"
                    // response with a valid id would take the success branch instead.
                    if (TextUtils.isEmpty(response.getCode()) || !response.getCode().equalsIgnoreCase("515")) {
                        throw new ServerError();
                    } else {
                        // sign-up answered 515, so log in instead
                        signUpRequest = new ChainLink(buildBalanceRequest(listCallback), loginParser);
                        // The login request comes from buildBalanceRequest and uses the shared
                        // listCallback.
                        return signUpRequest;
                    }
                } else {
                    // signup done
                    accountId = response.getData().getAccountId();
                    // Persisting the id makes the next buildRequest skip the setup chain and send
                    // the ads batch directly.
                    PrefManager.putLong("ads_account_id", accountId);

                    loginRequest = new ChainLink(buildAdsRequest(listCallback), noOpParser);
                    return loginRequest;
                }
            }
        }
    };

    /**
     * Builds the first request of the setup chain, the sign-up call, tagged with the listener and
     * reporting to the given guarded listener.
     */
    private PendingRequest buildSellerInfoRequest(GuardedListener listener) {

        AdsSellerSignUpApi.AdsSellerSignUpBuilder sellerBuilder = new AdsSellerSignUpApi.AdsSellerSignUpBuilder();
        sellerBuilder.tag(adsCallback);
        sellerBuilder.listener(listener);

        return sellerBuilder.build();
    }


    /**
     * Builds the seller-info call that carries the saved seller code. Its response feeds
     * handleSellerInfo and so the balance header.
     */
    private AdsSellerInfoApi buildStatsRequest(LenientBatchRequest.LenientBatchListener listener) {
        AdsSellerInfoApi.AdsSellerInfoBuilder infoBuilder = new AdsSellerInfoApi.AdsSellerInfoBuilder();
        infoBuilder.tag(adsCallback);
        infoBuilder.listener(listener);
        infoBuilder.sellerCode(getApiKey());

        return infoBuilder.build();
    }

    /**
     * Builds the login call used after a "515" sign-up reply. It takes no parameters besides the
     * tag and listener.
     */
    private PendingRequest buildBalanceRequest(GuardedListener listener) {
        AdsSellerLogin.Builder builder = new AdsSellerLogin.Builder();
        builder.setTag(adsCallback);
        builder.setListener(listener);
        return builder.build();
    }

    /**
     * Start of the request window in milliseconds: now minus 30 days of the calendar year for LIST
     * and SEARCH. FILTER uses the stored startDate when it is above zero and falls back to the
     * same default otherwise. The result is never null.
     */
    private Long getStartDate() {
        Calendar startDate = Calendar.getInstance();
        // Calendar.add rolls across year ends. A day 10 of the year minus 30 lands in the previous
        // year.
        startDate.add(Calendar.DAY_OF_YEAR, -30);
        if (source == LISTING_SOURCE.LIST || source == LISTING_SOURCE.SEARCH) {
            return startDate.getTimeInMillis();
        } else if (source == LISTING_SOURCE.FILTER) {
            // The -1 or 0 values both count as unset, so a FILTER with no chosen start still gets
            // the 30-day default.
            if (this.startDate > 0) {
                return this.startDate;
            }
            return startDate.getTimeInMillis();
        } else {
            return startDate.getTimeInMillis();
        }
    }

    /**
     * End of the request window: the current time, except for FILTER with a stored endDate above
     * zero. Each call reads the clock again, so two calls can differ by a few milliseconds.
     */
    private Long getEndDate() {
        Calendar endDate = Calendar.getInstance();
        if (source == LISTING_SOURCE.LIST || source == LISTING_SOURCE.SEARCH) {
            return endDate.getTimeInMillis();
        } else if (source == LISTING_SOURCE.FILTER) {
            if (this.endDate > 0) {
                return this.endDate;
            }
            return endDate.getTimeInMillis();
        } else {
            return endDate.getTimeInMillis();
        }
    }

    /**
     * Recurring flag for the listing call. Only FILTER sends a value: "recurring" gives true and
     * "non_recurring" gives false, compared without case. Every other filter value or source gives
     * null.
     */
    private Boolean getRecurringFilter() {
        if (source == LISTING_SOURCE.LIST || source == LISTING_SOURCE.SEARCH) {
            return null;
        } else if (source == LISTING_SOURCE.FILTER) {
            if (!TextUtils.isEmpty(this.recurringFilter)) {
                if (recurringFilter.equalsIgnoreCase("recurring")) {
                    return true;
                } else if (recurringFilter.equalsIgnoreCase("non_recurring")) {
                    return false;
                }
            }
        }
        return null;
    }

    /**
     * Search term for the listing call. It is sent only for SEARCH with search type "SUPC",
     * compared without case; other search types and other sources send null, so those searches
     * list by date and status only.
     */
    private String getSearchKeyword() {
        if (source == LISTING_SOURCE.LIST || source == LISTING_SOURCE.FILTER) {
            return null;
        } else if (source == LISTING_SOURCE.SEARCH) {
            if (!TextUtils.isEmpty(this.searchType) && this.searchType.equalsIgnoreCase("SUPC")) {
                return this.searchKeyword;
            }
        }
        return null;
    }

    /**
     * Fills the header fields from one seller-info response and always ends with the balance
     * marked loaded and the header row refreshed. This holds even for a null response, which
     * leaves no text and no message.
     */
    private void handleSellerInfo(AdsSellerInfoResponse sellerInfo) {
        // balance is updated only with balanceText. When the balance is missing, balanceText
        // becomes null while balance keeps its previous value.
        if (null != sellerInfo && null != sellerInfo.getData() && null != sellerInfo.getData().getBalance()
                && !TextUtils.isEmpty(sellerInfo.getData().getBalance().toString())) {
            this.balance = sellerInfo.getData().getBalance();
            this.balanceText = sellerInfo.getData().getBalance().toString();
        } else {
            this.balanceText = null;
        }

        // A message is kept only for codes "535", "536" or "570" that come with a non-empty
        // message. Any other code clears it, so an earlier warning disappears on the next good
        // response.
        if (null != sellerInfo && null != sellerInfo.getData() && !TextUtils.isEmpty(sellerInfo.getData().getMessage())
                && (!TextUtils.isEmpty(sellerInfo.getCode())) && (sellerInfo.getCode().equalsIgnoreCase("535")
                || sellerInfo.getCode().equalsIgnoreCase("536")
                || sellerInfo.getCode().equalsIgnoreCase("570"))) {
            this.balanceMessage = sellerInfo.getData().getMessage();
            // For "536", a numeric balance of exactly 0 replaces the server text with the local
            // zero-balance string. With the initial -1, the server text is kept.
            if (sellerInfo.getCode().equalsIgnoreCase("536") && balance == 0) {
                this.balanceMessage = context.getString(R.string.ads_zero_balance_text);
            }
        } else {
            this.balanceMessage = null;
        }
        balanceLoaded = true;
        // The header is row 0, so it is rebound with the new balance.
        notifyItemChanged(0);
    }

    /**
     * Turns the listing response into list items and sets totalCount, the zero state and the
     * action button. It needs code 200 and a status of "OK" (case ignored). A failed check sets
     * totalCount to 0 and returns null; a passing response with null data returns null and leaves
     * totalCount unchanged.
     */
    private List handleListResponse(AdsListingResponse stores) {
        if (null != stores && stores.getCode() == 200 && !TextUtils.isEmpty(stores.getStatus())
                && stores.getStatus().equalsIgnoreCase("OK")) {
            if (null != stores.getData()) {
                // totalCount is taken before the placeholder is added, so an empty response keeps
                // a count of 0 while the returned list holds one item.
                totalCount = stores.getData().size();
                if (totalCount > 0) {
                    adsCallback.onPageChanged(totalCount);

                    setActionButtonEnabled(true);
                    setActionText(context.getString(R.string.create_campaign));
                } else {
                    // Adds a single null to the response's own data list. That null is what
                    // bindItem draws as the zero-state card.
                    stores.getData().add(null);
                    hasZeroState = true;
                    // For an empty LIST with active badge items, the bottom action is disabled,
                    // since the zero-state card has its own create-campaign button. Otherwise the
                    // action is enabled with the create-campaign text.
                    if (source == LISTING_SOURCE.LIST && BadgeCountState.getActiveCount() > 0) {
                        setActionButtonEnabled(false);
                    } else {
                        setActionButtonEnabled(true);
                        setActionText(context.getString(R.string.create_campaign));
                    }

                    // The tutorial start runs only for empty lists. onDraftDiscarded below runs
                    // for both the empty and the non-empty case.
                    adsCallback.onTutorialStart();
                }
                adsCallback.onDraftDiscarded();
                return stores.getData();
            }
        } else {
            // totalCount is reset here, but hasZeroState is left as it was.
            totalCount = 0;
        }
        return null;
    }

    /**
     * Holds one card row, either a campaign or the zero state, plus the campaign id, status and
     * position that bindItem writes and onClick passes to the listener. The body and both footer
     * buttons use this holder as their click listener.
     */
    public class CampaignViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // Item View
        final LinearLayout cardLayout;
        final RelativeLayout cardRelative;

        final LinearLayout zeroStateLayout;
        final ImageView emptyImage;
        final AppFontTextView zeroHeaderText;
        final AppFontTextView zeroBodyText;
        ViewStub fabStub;
        RelativeLayout fabContainer;
        final AppFontButton zeroActionButton;

        final LinearLayout bodyLayout;
        final AppFontTextView nameText;
        final AppFontTextView salesText;
        final AppFontTextView spendsText;
        final AppFontTextView impressionsText;
        final AppFontTextView clicksText;
        final AppFontTextView conversionText;

        final AppFontTextView stateText;
        final AppFontTextView statusText;
        final AppFontTextView deletedText;

        final AppFontTextView leftButton;
        final View separatorView;
        final AppFontTextView rightButton;
        final View footerView;
        final LinearLayout footerLayout;
        final View statusIndicator;

        // Local variable
        String status = "";
        /**
         * Defaults used when bindItem never sets them. A card whose model has no campaign id keeps
         * the id from the previous campaign bound to this holder.
         */
        long campaignId = 0;
        int position = 0;
        /**
         * Set by bindItem from getAdapterPosition and passed unchanged to the listener by the
         * footer buttons.
         */
        int actionType = 1;

        /**
         * Looks up every view once. The zero-state views are searched inside zeroStateLayout, so
         * the layout must nest them there.
         */
        public CampaignViewHolder(View view) {
            super(view);

            cardLayout = (LinearLayout) view.findViewById(R.id.ll_parent_card);
            cardRelative = (RelativeLayout) view.findViewById(R.id.rl_ads_card);
            zeroStateLayout = (LinearLayout) view.findViewById(R.id.ads_zero_state);

            emptyImage = (ImageView) zeroStateLayout.findViewById(R.id.ads_empty_view_image);
            zeroHeaderText = (AppFontTextView) zeroStateLayout.findViewById(R.id.ads_zero_state_textView_header);
            zeroActionButton = (AppFontButton) zeroStateLayout.findViewById(R.id.tv_zero_state_ads_action);
            zeroBodyText = (AppFontTextView) zeroStateLayout.findViewById(R.id.ads_zero_state_textView);
            fabStub = (ViewStub) zeroStateLayout.findViewById(R.id.fab_view_stub_temp);
            fabContainer = (RelativeLayout) zeroStateLayout.findViewById(R.id.temp_fab_view);

            bodyLayout = (LinearLayout) view.findViewById(R.id.ll_body);

            nameText = (AppFontTextView) view.findViewById(R.id.txtv_name);
            salesText = (AppFontTextView) view.findViewById(R.id.txtv_sales);
            spendsText = (AppFontTextView) view.findViewById(R.id.txtv_spends);
            impressionsText = (AppFontTextView) view.findViewById(R.id.txtv_impressions);
            clicksText = (AppFontTextView) view.findViewById(R.id.txtv_clicks);
            conversionText = (AppFontTextView) view.findViewById(R.id.txtv_conversion);

            stateText = (AppFontTextView) view.findViewById(R.id.txtv_ads_state);
            statusText = (AppFontTextView) view.findViewById(R.id.txtv_status);
            deletedText = (AppFontTextView) view.findViewById(R.id.txtv_ad_deleted);

            leftButton = (AppFontTextView) view.findViewById(R.id.txtv_left_btn);
            separatorView = view.findViewById(R.id.view_separator);
            rightButton = (AppFontTextView) view.findViewById(R.id.txtv_right_btn);
            footerView = view.findViewById(R.id.view_footer);
            footerLayout = (LinearLayout) view.findViewById(R.id.ll_footer);
            statusIndicator = view.findViewById(R.id.view_status_indicator);

            // Clicks are wired once here. bindItem only changes visibility and the holder fields
            // that onClick reads.
            bodyLayout.setOnClickListener(this);
            leftButton.setOnClickListener(this);
            rightButton.setOnClickListener(this);
        }

        /**
         * Hides both card variants and every optional footer part, and puts back the white
         * backgrounds and dark grey metric text. bindItem calls it first so that a recycled
         * deleted card does not keep its grey look.
         */
        public void resetViews() {
            cardRelative.setVisibility(View.GONE);
            zeroStateLayout.setVisibility(View.GONE);

            statusText.setVisibility(View.GONE);
            deletedText.setVisibility(View.GONE);

            leftButton.setVisibility(View.GONE);
            separatorView.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);

            bodyLayout.setBackgroundResource(R.color.white);
            cardLayout.setBackgroundResource(R.color.white);
            salesText.setTextColor(ContextCompat.getColor(context, R.color.color_dark_grey));
            spendsText.setTextColor(ContextCompat.getColor(context, R.color.color_dark_grey));
            impressionsText.setTextColor(ContextCompat.getColor(context, R.color.color_dark_grey));
            clicksText.setTextColor(ContextCompat.getColor(context, R.color.color_dark_grey));
            conversionText.setTextColor(ContextCompat.getColor(context, R.color.color_dark_grey));
        }

        /**
         * Sends the card's actions to the listener using the holder's campaignId, status, position
         * and actionType. The body sends the id and status; the left button sends the save action
         * whatever the status.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The braces only scope the case; the break after them ends it.
                case R.id.ll_body: {
                    adsCallback.onAdNamed(campaignId, status);
                }
                break;
                case R.id.txtv_left_btn:
                    adsCallback.onAdSaved(campaignId, position, actionType);
                    break;
                // The right-button action follows the status set by bindItem. A "deleted" card or
                // an empty status matches no branch and does nothing, and deleted cards never show
                // this button.
                case R.id.txtv_right_btn: {
                    if (status.equalsIgnoreCase("active")) { // pause
                        adsCallback.onAdDeleted(campaignId, position, actionType);
                    } else if (status.equalsIgnoreCase("inactive")) { // start
                        adsCallback.onAdEdited(campaignId, position, actionType);
                    } else if (status.equalsIgnoreCase("draft")) { // draft
                        adsCallback.onAdActivated(campaignId, position, actionType);
                    }
                }
                break;
                default:
                    break;
            }
        }
    }


    /**
     * Header row showing the balance, the optional warning message and the date range. Add Funds
     * sends onDismiss to the listener, and Got It hides the message for good.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Keeps the message text last shown so that it can label the Got It tracking event.
         */
        String lastEventLabel = "";

        final LinearLayout headerLayout;
        final LinearLayout addFundsLayout;
        final AppFontButton addFundsButton;
        final AppFontTextView availableFundsText;
        final AppFontTextView gotItButton;

        final LinearLayout lowRatingLayout;
        final AppFontTextView errorText;
        final AppFontTextView dateRangeText;

        /**
         * The Add Funds button found here, by the btnAddFunds id, is the view that
         * showFundsShowcase later looks up from the activity.
         */
        public HeaderViewHolder(View view) {
            super(view);

            headerLayout = (LinearLayout) view.findViewById(R.id.llHeader);
            lowRatingLayout = (LinearLayout) view.findViewById(R.id.lowRatingWidget);
            addFundsLayout = (LinearLayout) view.findViewById(R.id.addFundsHeader);
            addFundsButton = (AppFontButton) view.findViewById(R.id.btnAddFunds);
            availableFundsText = (AppFontTextView) view.findViewById(R.id.txtvAvailableFunds);
            gotItButton = (AppFontTextView) view.findViewById(R.id.txtvGotIt);
            errorText = (AppFontTextView) view.findViewById(R.id.txtvErrorMessage);
            dateRangeText = (AppFontTextView) view.findViewById(R.id.txtvDateRange);

            addFundsButton.setOnClickListener(this);
            gotItButton.setOnClickListener(this);
        }

        /**
         * Hides every part of the header so that bindOtherView shows only what its current branch
         * sets.
         */
        public void resetViews() {
            headerLayout.setVisibility(View.GONE);
            lowRatingLayout.setVisibility(View.GONE);
            addFundsLayout.setVisibility(View.GONE);
            dateRangeText.setVisibility(View.GONE);
        }

        /**
         * The Got It branch sets headerDismissed on the outer adapter and rebinds row 0. That
         * rebind is what hides the message, since bindOtherView checks the flag.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btnAddFunds) {
                adsCallback.onDismiss();
            } else if (id == R.id.txtvGotIt) {
                headerDismissed = true;
                AdsListingAdapter.this.notifyItemChanged(0);

                // ads tracking
                AdsTracker.trackDisabledGotIt("Got It", this.lastEventLabel);
            }
        }
    }

    /**
     * Builds a material showcase that blocks touches and points at the Add Funds button found
     * through the activity. The listener receives it before it is shown. It needs context to be a
     * HomeActivity, and the button lookup needs the header to be laid out.
     */
    public void showFundsShowcase() {
        // show up showcase
        HomeActivity homeActivity = (HomeActivity) context;
        ViewTarget viewTarget = new ViewTarget(((HomeActivity) context).findViewById(R.id.btnAddFunds));
        // The cast and findViewById above already run before this check, so the check only guards
        // the builder.
        if (homeActivity != null) {

            ShowcaseView.Builder ToTBuilder = new ShowcaseView.Builder(homeActivity)
                    .withMaterialShowcase()
                    .blockAllTouches()
                    .setTarget(viewTarget)
                    .setContentTitle(R.string.ch_add_funds_help_text_title)
                    .setContentText(R.string.ch_add_funds_help_text)
                    .setStyle(R.style.sv_background);

            ShowcaseView showcaseView = ToTBuilder.build();
            // The listener receives the view before the button text is set and before show is
            // called.
            this.adsCallback.showTutorial(showcaseView);
            showcaseView.setButtonText(context.getString(R.string.ch_got_it));
            showcaseView.show();
        }
    }

    /**
     * Formats the request window as "dd MMM, yyyy" strings in the default locale and inserts both
     * into the date-range resource. It reads getStartDate and getEndDate again, so the text
     * matches the range sent with the request for the current source and filters.
     */
    private String formatDateRange() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy");
        String startDateString = "";
        String endDateString = "";
        // Both getters return a Long that is never null, so the not-applicable fallbacks are not
        // reached by them.
        if (getStartDate() != null) {
            try {
                startDateString = sdf.format(getStartDate());
            } catch (Exception e) {
                startDateString = context.getString(R.string.not_applicable_string);
            }
        } else {
            startDateString = context.getString(R.string.not_applicable_string);
        }

        if (getEndDate() != null) {
            try {
                endDateString = sdf.format(getEndDate());
            } catch (Exception e) {
                endDateString = sdf.format(getEndDate());
            }
        } else {
            endDateString = context.getString(R.string.not_applicable_string);
        }

        // The resource string takes the start text first and the end text second.
        return context.getString(R.string.ads_date_range_metric, startDateString, endDateString);
    }

    /**
     * Status list for the listing call. LIST and SEARCH always send ["all"], and FILTER sends
     * ["all"] for an empty or "all" filter. For example, a FILTER status of "paused" gives
     * ["paused"], while any other source gives an empty list.
     */
    private List<String> getStatusFilters() {
        List<String> statusList = new ArrayList<>();
        if (source == LISTING_SOURCE.LIST) {
            statusList.add("all");
        } else if (source == LISTING_SOURCE.SEARCH) {
            statusList.add("all");
        } else if (source == LISTING_SOURCE.FILTER) {
            // The "all" check ignores case, so "ALL" becomes the lower-case "all" and is not
            // passed through as it is.
            if (TextUtils.isEmpty(statusFilter)) {
                statusList.add("all");
            } else if (statusFilter.equalsIgnoreCase("all")) {
                statusList.add("all");
            } else {
                statusList.add(statusFilter);
            }
        }
        return statusList;
    }

}
