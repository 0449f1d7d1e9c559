/*
 * Builds the seller dashboard. renderWidgets sorts a list of widget configs, creates a holder and
 * a view in one LinearLayout for each widget type whose navigation panel is enabled, and starts
 * one network request per widget. Each request callback binds or hides its holder, then passes the
 * shared pendingRequests and loadedWidgetCount counters to the DashboardFragment so it can track
 * how far loading has got. Every render also sets up a store-holiday check, navigation badge
 * counts and a buyer-chat prompt card. Clicks on widget views come back to onClick, which
 * dispatches on the view's tag.
 */
package com.ixsavio.seller.dashboard.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.activity.CustomerRatingsActivity;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.chat.helper.ChatAnalytics;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.dashboard.DashboardFragment;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.home.helper.AnalyticsEvents;
import com.ixsavio.seller.home.helper.BadgeCountState;
import com.ixsavio.seller.home.helper.NavigationHelper;
import com.ixsavio.seller.instant.util.InstantDateUtils;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.AdsWidgetApi;
import com.ixsavio.seller.network.api.AnnouncementApi;
import com.ixsavio.seller.network.api.CatalogWidgetApi;
import com.ixsavio.seller.network.api.NavigationCount;
import com.ixsavio.seller.network.api.NextPayableWidgetApi;
import com.ixsavio.seller.network.api.OrdersWidget;
import com.ixsavio.seller.network.api.PaymentsWidgetApi;
import com.ixsavio.seller.network.api.RatingWidgetApi;
import com.ixsavio.seller.network.api.RecentQueriesWidgetRequest;
import com.ixsavio.seller.network.api.RecommendationsAPI;
import com.ixsavio.seller.network.api.ReturnsWidgetApi;
import com.ixsavio.seller.network.api.SellerHolidaysApi;
import com.ixsavio.seller.network.api.SellerPerformanceWidgetApi;
import com.ixsavio.seller.network.api.SellerRatingWidgetApi;
import com.ixsavio.seller.network.api.UpdateBscSettingsApi;
import com.ixsavio.seller.network.model.response.AdsWidgetResponse;
import com.ixsavio.seller.network.model.response.AnnouncementResponse;
import com.ixsavio.seller.network.model.response.CatalogWidgetResponse;
import com.ixsavio.seller.network.model.response.GetNavigationCountResponse;
import com.ixsavio.seller.network.model.response.GetSellerHolidaysResponse;
import com.ixsavio.seller.network.model.response.NextPayableWidgetResponse;
import com.ixsavio.seller.network.model.response.OrdersWidgetResponse;
import com.ixsavio.seller.network.model.response.PaymentsWidgetResponse;
import com.ixsavio.seller.network.model.response.RatingsNewWidgetResponse;
import com.ixsavio.seller.network.model.response.RatingsWidgetResponse;
import com.ixsavio.seller.network.model.response.RecentQueriesWidgetResponse;
import com.ixsavio.seller.network.model.response.RecommendationsResponse;
import com.ixsavio.seller.network.model.response.ReturnsWidgetResponse;
import com.ixsavio.seller.network.model.response.SellerPerformanceResponse;
import com.ixsavio.seller.network.model.response.UpdateBSCSettingsResponse;
import com.ixsavio.seller.network.model.response.WidgetConfigResponse;
import com.ixsavio.seller.performance.SellerPerformanceActivity;
import com.ixsavio.seller.profile.activity.StoreSettingsActivity;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.utils.AppPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance is the click listener for every widget view and for both BSC card buttons created
 * by a render, so a single onClick has to tell them apart by tag.
 */
public class DashboardWidgetManager implements View.OnClickListener {

    /**
     * Host activity. It is used to build holders, read strings and start screens, and onClick
     * casts it to HomeActivity for the navigation tags, so it must be a HomeActivity when those
     * widgets are clicked. It is null after clearReferences.
     */
    private Activity activity;
    /**
     * Parent layout that every holder is built against. renderWidgets removes its children only
     * when the layout hash of the config positions changes.
     */
    private LinearLayout container;
    /**
     * Fragment that receives load progress, store-closed state, counts and toasts, and the tag or
     * owner object given to most widget requests. It is null after clearReferences, which is why
     * the callbacks test it before reporting.
     */
    private DashboardFragment view;
    /**
     * Passed unchanged to most holders, to OrderReturnsWidget and to RatingsWidgetView. Nothing in
     * this class reads it.
     */
    private final String source;
    /**
     * Store setting holder from the latest render. The holiday response shows or hides it.
     */
    private StoreSettingWidget storeSettingsWidget;
    /**
     * Handed to the BSC card, store setting, announcement and recommendation holders, the only
     * ones that take a fragment manager.
     */
    private androidx.fragment.app.FragmentManager fragmentManager;
    /**
     * Number of SD_PLUS and NON_SDPLUS configs requested in the current render. renderWidgets
     * resets it to zero. Rating responses bind only while it is at least one and report it through
     * setProductCount.
     */
    int ratingRequestCount = 0;
    /**
     * Buyer-chat prompt card of the latest render. The Later button and the two accepted update
     * codes hide it; a null check guards both, because clicks and callbacks can arrive before any
     * render.
     */
    private BscCardHolder bscCard;

    /**
     * Pending widget requests count
     */
    private int pendingRequests = 0;

    /**
     * Count of widgets loaded successfully
     */
    private int loadedWidgetCount = 0;

    /**
     * Holds the last rating list received. Each rating response overwrites it before looping, so
     * when two rating requests are in flight it ends up holding whichever answered last.
     */
    private List<RatingsWidgetResponse.Payload.Rating> ratingList;
    /**
     * Holiday dates as Long values. A holiday response that carries a list replaces this one, and
     * each entry is tested against today with OrderUtils.isSameDay.
     */
    private ArrayList<Long> annualHolidays = new ArrayList<Long>();

    /**
     * Rating configs keyed by their widget type string, rebuilt on each render. A rating response
     * looks up each rating's own type here, so a type that was not requested in this render binds
     * with a null config.
     */
    Map<String, WidgetConfigResponse.Payload.WidgetConfig> widgetConfigsByType;
    /**
     * Stored email of the seller, read from preferences each time buyer chat is turned on and sent
     * as the updater of the setting.
     */
    private String sellerEmail;

    /**
     * Only stores references. No view is created and no request is sent until renderWidgets runs.
     * The view and dashboardBadgeView arguments are not kept.
     */
    public DashboardWidgetManager(Activity context,
                                  LinearLayout container,
                                  View view,
                                  String source,
                                  DashboardFragment dashboard,
                                  androidx.fragment.app.FragmentManager fragmentManager,
                                  View dashboardBadgeView)

    {
        this.activity = context;
        this.container = container;
        this.source = source;
        this.view = dashboard;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Opened from a click on the PERFORMANCE widget. The launch carries source "homescreen" in its
     * extras bundle.
     */
    private void openSellerPerformance() {
        Intent intent = new Intent(activity, SellerPerformanceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("source", "homescreen");
        intent.putExtras(bundle);
        activity.startActivity(intent);

    }

    /**
     * Turns buyer chat on for this seller. It shows the fragment's progress layout, then sends the
     * seller code from preferences with enable set to true and the stored email as the updater.
     * bscSettingsCallback hides the layout again on both success and error, so this show must stay
     * paired with that callback.
     */
    private void updateBscSettings() {
        view.showMaterialLayout();
        sellerEmail = PrefManager.getString("sellerEmail", "");
        UpdateBscSettingsApi.Builder updateBscSettings=new UpdateBscSettingsApi.Builder();
        updateBscSettings.setContext(view);
        updateBscSettings.setSellerCode(PrefManager.getString("sellerCode", ""));
        updateBscSettings.setEnableBuyerChat(true);
        updateBscSettings.setUpdatedBy(sellerEmail);
        updateBscSettings.setListener(bscSettingsCallback);
        // Unlike the widget loaders, this request is sent with execute() and is not counted in
        // pendingRequests, so it never changes what the fragment's load tracking sees.
        updateBscSettings.build().execute();
    }

    /**
     * Ads loader. Like the other widget loaders, it counts the request before building it, lowers
     * the count in whichever callback fires, binds or hides the holder, and reports both counters.
     * Success here means response code "200" (compared ignoring case) with non-null data, not
     * isSuccessful.
     */
    private void loadAdsWidget(final AdsWidgetHolder adsHolder,final View adsWidget,final WidgetConfigResponse.Payload.WidgetConfig config,final boolean resetCache) {
        // Counted before the request is built. If another widget's callback arrives first, it
        // therefore does not report zero while this widget is still outstanding.
        pendingRequests++;
       
        AdsWidgetApi.Builder adsWidgetApiBuilder = new AdsWidgetApi.Builder();
        adsWidgetApiBuilder.withTag(view);
        adsWidgetApiBuilder.withListener(new ResponseCallback<AdsWidgetResponse>() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Lowered before reporting, so the number the fragment gets already leaves out
                // this finished request. For example, with three requests outstanding, this error
                // reports 2.
                pendingRequests--;

                // The try keeps an exception from the fragment call or from hide from escaping the
                // network callback. Anything thrown is only printed.
                try
                {
                    if (view != null) {
                        // Error reports pass the VolleyError and leave the success count
                        // unchanged. The fragment decides what to show from the error and the
                        // remaining count.
                        view.handleWidgetLoadResult(pendingRequests, error, loadedWidgetCount);
                    }
                    if(adsHolder != null) {
                        adsHolder.hide();
                    }
                    Logger.debug(error.getMessage());
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(AdsWidgetResponse response) {
                pendingRequests--;
                try
                {
                    if(response!=null) {

                        // Only a non-null response with code 200 and data counts as loaded. Any
                        // other response leaves the holder as it is; it is neither bound nor
                        // hidden.
                        if(response.getCode().equalsIgnoreCase("200") && response.getData()!=null) {
                            loadedWidgetCount++;
                            adsHolder.bind(response,adsWidget,config);
                        }

                    }
                }
                catch(Exception e)
                {
                    // A failing bind is only printed, so the fragment notification below still
                    // runs for this response.
                    e.printStackTrace();
                }
                // Placed outside the try so that every response, good or bad, is reported once
                // with a null error.
                if (view != null) {
                    view.handleWidgetLoadResult(pendingRequests, null, loadedWidgetCount);
                }
            }
        });
        // The built request gets resetCache through setRetained instead of execute(), which is the
        // call the holiday, navigation-count and BSC requests use.
        adsWidgetApiBuilder.build().setRetained(resetCache);
    }

    /**
     * Announcements loader, built in cache-only mode. On success the announcement count goes to
     * the fragment through setOrderCount before the holder binds the list.
     */
    private void loadAnnouncementWidget(final View announcementWidget,final AnnouncementHolder announcementHolder, final WidgetConfigResponse.Payload.WidgetConfig config,final boolean resetCache) {
        pendingRequests++;
        
        AnnouncementApi.Builder announcementApiBuilder = new AnnouncementApi.Builder();
        announcementApiBuilder.setContext(view);
        // Cache-only is set only for this widget. Every other loader builds its request without
        // it.
        announcementApiBuilder.setCacheOnly(true);
        announcementApiBuilder.setListener(new ResponseCallback<AnnouncementResponse>() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pendingRequests--;

                try
                {
                    if (view != null) {
                        view.handleWidgetLoadResult(pendingRequests, error, loadedWidgetCount);
                    }
                    if(announcementHolder != null) {
                        announcementHolder.hide();
                    }
                    Logger.error(error.getMessage());
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(AnnouncementResponse response) {
                pendingRequests--;
                try
                {
                    if(response!=null) {

                        // Success needs isSuccessful and a non-null announcement list. The payload
                        // is read without its own null check, so an exception there falls into the
                        // catch, and the response is still reported as finished.
                        if(response.isSuccessful() && response.getPayload().getAnnouncements()!=null) {
                            loadedWidgetCount++;
                            if (view != null) {
                                // The size of the bound list is what the fragment receives. For
                                // example, three announcements lead to setOrderCount(3).
                                int count = response.getPayload().getAnnouncements().size();
                                view.setOrderCount(count);
                            }

                            announcementHolder.bind(announcementWidget,response.getPayload().getAnnouncements(),config);

                        }

                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                if (view != null) {
                    view.handleWidgetLoadResult(pendingRequests, null, loadedWidgetCount);
                }
            }
        });
        announcementApiBuilder.build().setRetained(resetCache);
    }

    /**
     * Catalog loader. It registers the fragment through setOwner rather than a tag. Success needs
     * isSuccessful and a payload.
     */
    private void loadCatalogWidget(CatalogHolder catalogHolder, final View catalogWidget, final WidgetConfigResponse.Payload.WidgetConfig config,boolean resetCache) {
        pendingRequests++;
        
        CatalogWidgetApi.CatalogWidgetBuilder catalogWidgetBuilder = new CatalogWidgetApi.CatalogWidgetBuilder();
        catalogWidgetBuilder.setOwner(view);
        catalogWidgetBuilder.setListener(new ResponseCallback<CatalogWidgetResponse>() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pendingRequests--;

                try
                {
                    if (view != null) {
                        view.handleWidgetLoadResult(pendingRequests, error, loadedWidgetCount);
                    }
                    if(catalogHolder != null) {
                        catalogHolder.hide();
                    }
                    Logger.error(error.getMessage());
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(CatalogWidgetResponse response) {
                pendingRequests--;
                try
                {
                    if(response!=null) {

                        if(response.isSuccessful() && response.getPayload()!=null) {
                            loadedWidgetCount++;
                            // The holder binds the whole response together with its config, in the
                            // same shape the ads holder uses.
                            catalogHolder.bind(response,catalogWidget,config);

                        }

                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                if (view != null) {
                    view.handleWidgetLoadResult(pendingRequests, null, loadedWidgetCount);
                }
            }
        });
        catalogWidgetBuilder.build().setRetained(resetCache);
    }

    /**
     * Orders loader. A successful response is shown through display rather than bind.
     */
    private void loadOrdersWidget(final OrderReturnsWidget ordersWidget,final View orderWidgetView, final WidgetConfigResponse.Payload.WidgetConfig config,boolean resetCache) {
        pendingRequests++;
       
        OrdersWidget.OrdersWidgetBuilder builder = new OrdersWidget.OrdersWidgetBuilder();
        builder.withTag(view);
        builder.withListener(new ResponseCallback<OrdersWidgetResponse>() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pendingRequests--;

                try
                {
                    if (view != null) {
                        view.handleWidgetLoadResult(pendingRequests, error, loadedWidgetCount);
                    }
                    if(ordersWidget != null) {
                        ordersWidget.hide();
                    }
                    Logger.error(error.getMessage());
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(OrdersWidgetResponse response) {
                pendingRequests--;
                try
                {
                    if(response!=null) {

                        if(response.isSuccessful() && response.getPayload()!=null) {
                            loadedWidgetCount++;
                            ordersWidget.display(response,orderWidgetView,config);

                        }

                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                if (view != null) {
                    view.handleWidgetLoadResult(pendingRequests, null, loadedWidgetCount);
                }
            }
        });
        builder.build().setRetained(resetCache);
    }

    /**
     * Payments loader. renderWidgets hands it a view already set to GONE. On success, bind gets
     * the config's widget name, position and help text as separate values rather than the config
     * object, so config is dereferenced here.
     */
    private void loadPaymentsWidget(PaymentsHolder paymentsHolder, final View paymentsView,final WidgetConfigResponse.Payload.WidgetConfig config, boolean resetCache) {
        pendingRequests++;
        PaymentsWidgetApi.Builder paymnentsApiBuilder = new PaymentsWidgetApi.Builder();
        paymnentsApiBuilder.setTag(view);
        paymnentsApiBuilder.setListener(new ResponseCallback<PaymentsWidgetResponse>() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pendingRequests--;

                try
                {	
                    if (view != null) {
                        view.handleWidgetLoadResult(pendingRequests, error, loadedWidgetCount);
                    }
                    if(paymentsHolder != null) {
                        paymentsHolder.hide();
                    }
                    Logger.error(error.getMessage());
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(PaymentsWidgetResponse response) {
                pendingRequests--;
                try
                {
                    if(response!=null) {

                        if(response.isSuccessful() && response.getPayload()!=null) {
                            loadedWidgetCount++;
                        // This bind is the only step in this loader that passes the config's
                        // position, which renderWidgets also uses to build its layout hash.
                        paymentsHolder.bind(paymentsView,config.getWidgetName(),response,config.getPosition(),config.getHelpText());

                        }

                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                if (view != null) {
                    view.handleWidgetLoadResult(pendingRequests, null, loadedWidgetCount);
                }
            }
        });
        paymnentsApiBuilder.build().setRetained(resetCache);
    }

    /**
     * Recent queries loader. renderWidgets gives this view no click listener, so the QUERY branch
     * of onClick is reached only if something else registers this manager on it.
     */
    private void loadRecentQueriesWidget(final RecentQueriesWidgetView recentQueriesWidget,final View recentQueriesWidgetView,final WidgetConfigResponse.Payload.WidgetConfig config, boolean resetCache) {
        pendingRequests++;
        
        RecentQueriesWidgetRequest.RecentQueriesWidgetBuilder recentQueriesWidgetBuilder = new RecentQueriesWidgetRequest.RecentQueriesWidgetBuilder();
        recentQueriesWidgetBuilder.setTag(view);
        recentQueriesWidgetBuilder.setListener(new ResponseCallback<RecentQueriesWidgetResponse>() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pendingRequests--;
                try
                {	if (view != null) {
                    view.handleWidgetLoadResult(pendingRequests, error, loadedWidgetCount);
                }
                    if(recentQueriesWidget != null) {
                        recentQueriesWidget.hide();
                    }
                    Logger.error(error.getMessage());
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(RecentQueriesWidgetResponse response) {
                pendingRequests--;
                try
                {
                    if(response!=null) {

                        if(response.isSuccessful() && response.getPayload()!=null) {
                            loadedWidgetCount++;
                            recentQueriesWidget.bindData(response,recentQueriesWidgetView,config);

                        }

                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                if (view != null) {
                    view.handleWidgetLoadResult(pendingRequests, null, loadedWidgetCount);
                }
            }
        });
        recentQueriesWidgetBuilder.build().setRetained(resetCache);
    }

    /**
     * Rating loader, called once for each rating type. The ratingCode list holds just that type,
     * for example ["SD_PLUS"]. Rating views are resolved from the shared RatingsWidgetView per
     * rating rather than passed in, and each one binds with the config stored for that rating's
     * own type.
     */
    private void loadRatingsWidget(List<String> ratingCode,RatingsWidgetView ratingsWidget, boolean resetCache) {
        pendingRequests++;
        
        RatingWidgetApi.RatingWidgetBuilder builder = new RatingWidgetApi.RatingWidgetBuilder();
        builder.tag(view);
        builder.ratingList(ratingCode);
        builder.listener(new ResponseCallback<RatingsWidgetResponse>() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pendingRequests--;

                try
                {
                    if (view != null) {
                        view.handleWidgetLoadResult(pendingRequests, error, loadedWidgetCount);
                    }
                    if(ratingsWidget != null) {
                        ratingsWidget.hide();
                    }
                    Logger.error(error.getMessage());
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(RatingsWidgetResponse response) {
                pendingRequests--;
                try
                {
                    if(response!=null) {

                        if(response.isSuccessful() && response.getPayload()!=null) {
                            // Stored in the shared field and then iterated, so the list the loop
                            // reads is the one this response just set.
                            ratingList = response.getPayload().getRatingList();
                            if(ratingList!=null && ratingList.size()>0) {
                                if (view != null) {
                                    // Reports the number of rating requests, not the number of
                                    // ratings. With both SD_PLUS and NON_SDPLUS configured, this
                                    // is 2 even if a response holds one rating.
                                    view.setProductCount(ratingRequestCount);
                                }
                                for (int i = 0; i < ratingList.size(); i++) {
                                    RatingsWidgetResponse.Payload.Rating rating = ratingList.get(i);
                                    // Every rating in the list is bound and counted as one loaded
                                    // widget, so one response with three ratings adds 3 to
                                    // loadedWidgetCount.
                                    if (ratingRequestCount >= 1) {
                                        loadedWidgetCount++;
                                        // Asks the shared RatingsWidgetView for its RATING view
                                        // once for each rating in the list.
                                        final View ratingView = ratingsWidget.getView("RATING");
                                        // The config comes from widgetConfigsByType keyed by the
                                        // rating's own type, not by the type that was requested.
                                        ratingsWidget.bindData(rating, ratingView, widgetConfigsByType.get(rating.getWidgetType()));

                                    }
                                }
                            }
                        }
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                if (view != null) {
                    view.handleWidgetLoadResult(pendingRequests, null, loadedWidgetCount);
                }
            }
        });
        builder.build().setRetained(resetCache);
    }

    /**
     * Recommendations loader. Success needs isSuccessful and a non-null item list. On error the
     * holder is hidden with hideWidget rather than hide.
     */
    private void loadRecommendationsWidget(final View recomWidget,final RecommendationWidget reccomendationWidget, final WidgetConfigResponse.Payload.WidgetConfig config,boolean resetCache) {
        pendingRequests++;
        RecommendationsAPI.RecommendationsRequestBuilder recommendationWidgetBuilder = new RecommendationsAPI.RecommendationsRequestBuilder();
        recommendationWidgetBuilder.withTag(view);
        recommendationWidgetBuilder.withListener(new ResponseCallback<RecommendationsResponse>() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pendingRequests--;
                try
                {	if (view != null) {
                    view.handleWidgetLoadResult(pendingRequests, error, loadedWidgetCount);
                }
                    if(reccomendationWidget != null) {
                        reccomendationWidget.hideWidget();
                    }

                    Logger.error(error.getMessage());
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(RecommendationsResponse response) {
                pendingRequests--;
                try
                {
                    if(response!=null) {

                        // The payload is read before its item list without a separate check, so a
                        // response with no payload reaches the catch below and is still reported.
                        if(response.isSuccessful() && response.getPayload().getItemList()!=null) {
                            loadedWidgetCount++;
                            reccomendationWidget.bindRecommendations(recomWidget,response.getPayload().getItemList(),config);

                        }

                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                if (view != null) {
                    view.handleWidgetLoadResult(pendingRequests, null, loadedWidgetCount);
                }
            }
        });
        recommendationWidgetBuilder.build().setRetained(resetCache);
    }

    /**
     * Returns loader. Success binds through bindReturns, and an error calls hideWidget.
     */
    private void loadReturnsWidget(final ReturnsWidget returnsWidget,final View returnsWidgetView,final WidgetConfigResponse.Payload.WidgetConfig config,boolean resetCache) {
        pendingRequests++;
      
        ReturnsWidgetApi.Builder returnsWidgetBuilder = new ReturnsWidgetApi.Builder();
        returnsWidgetBuilder.withTag(view);
        returnsWidgetBuilder.withListener(new ResponseCallback<ReturnsWidgetResponse>() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pendingRequests--;
                try
                {	if (view != null) {
                    view.handleWidgetLoadResult(pendingRequests, error, loadedWidgetCount);
                }
                    if(returnsWidget != null) {
                        returnsWidget.hideWidget();
                    }
                    Logger.error(error.getMessage());
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(ReturnsWidgetResponse response) {
                pendingRequests--;
                try
                {
                    if(response!=null) {

                        if(response.isSuccessful() && response.getPayload()!=null) {
                            loadedWidgetCount++;
                            returnsWidget.bindReturns(response,returnsWidgetView,config);

                        }

                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                if (view != null) {
                    view.handleWidgetLoadResult(pendingRequests, null, loadedWidgetCount);
                }
            }
        });
        returnsWidgetBuilder.build().setRetained(resetCache);
    }
    
    /**
     * Fetches sidebar badge counts and copies them into BadgeCountState. It is not counted in
     * pendingRequests and touches no widget view or fragment, so it never affects the fragment's
     * load tracking.
     */
    private void loadNavigationCounts() {
        ResponseCallback<GetNavigationCountResponse> listener = new ResponseCallback<GetNavigationCountResponse>() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged. The badge state keeps whatever values it had before.
                Logger.error("GetNavigationCountResponse",error);
            }

            @Override
            public void onResponse(GetNavigationCountResponse response) {
                Logger.debug("GetNavigationCountResponse" + response);
                // Badge state changes only on a successful response with a payload, and then all
                // four values are written together.
                if (response != null && response.isSuccessful() && response.getPayload() != null) {
                    Logger.debug("GetNavigationCountResponse" +",catalog count "+response.getPayload().getCatalogCount());
                    // The catalog count feeds the active badge, the order count the pending badge
                    // and the return count the unread badge. The order-state flag turns the badges
                    // on or off.
                    BadgeCountState.setActiveCount(response.getPayload().getCatalogCount());

                    Logger.debug("GetNavigationCountResponse" +",order count "+response.getPayload().getOrderCount());
                    BadgeCountState.setPendingCount(response.getPayload().getOrderCount());

                    Logger.debug("GetNavigationCountResponse" + ",return count " + response.getPayload().getReturnCount());
                    BadgeCountState.setUnreadCount(response.getPayload().getReturnCount());

                    BadgeCountState.setEnabled(response.getPayload().isOrderState());
                }


            }
        };


        NavigationCount.NavigationCountBuilder navigationCountBuilder = new NavigationCount.NavigationCountBuilder();
        navigationCountBuilder.withTag(view);
        navigationCountBuilder.withListener(listener);
        NavigationCount builder = navigationCountBuilder.build();
        // Sent with execute(), unlike the widget loaders, which hand the request resetCache
        // through setRetained.
        builder.execute();
    }

    /**
     * Next-payable loader. bind gets only the widget name from the config, so config must be
     * non-null when the response succeeds.
     */
    private void loadNextPayableWidget(final NextPayableHolder nextPayableHolder,final View nextPayView,final WidgetConfigResponse.Payload.WidgetConfig config,boolean resetCache) {
        pendingRequests++;
        
        NextPayableWidgetApi.NextPayableWidgetBuilder builder = new NextPayableWidgetApi.NextPayableWidgetBuilder();

        builder.tag(view);
        builder.listener(new ResponseCallback<NextPayableWidgetResponse>() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pendingRequests--;
                try
                {	if (view != null) {
                    view.handleWidgetLoadResult(pendingRequests, error, loadedWidgetCount);
                }
                    if(nextPayableHolder != null) {
                        nextPayableHolder.hide();
                    }
                    Logger.error(error.getMessage());
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(NextPayableWidgetResponse response) {
                pendingRequests--;
                try
                {	
                	if(response!=null) {
                        if(response.isSuccessful() && response.getPayload()!=null) {
                            loadedWidgetCount++;
                            nextPayableHolder.bind(nextPayView,config.getWidgetName(),response);
                        }
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                if (view != null) {
                    view.handleWidgetLoadResult(pendingRequests, null, loadedWidgetCount);
                }
            }
        });
        // The request is kept in a local variable only long enough to receive resetCache through
        // setRetained.
        final NextPayableWidgetApi api = builder.build();
        api.setRetained(resetCache);
    }
    
    /**
     * Performance loader. renderWidgets always passes a null config, so display receives null for
     * it.
     */
    private void loadPerformanceWidget(final PerformanceWidget performanceWidget, final View rootView,final WidgetConfigResponse.Payload.WidgetConfig config,boolean resetCache) {
        pendingRequests++;
        
        SellerPerformanceWidgetApi.Builder sellerrFulfillmentWidget=new SellerPerformanceWidgetApi.Builder();
        sellerrFulfillmentWidget.setTag(view);
        sellerrFulfillmentWidget.setListener(new ResponseCallback<SellerPerformanceResponse>() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pendingRequests--;
                try {
                    if (view != null) {
                        view.handleWidgetLoadResult(pendingRequests, error, loadedWidgetCount);
                    }
                    if(performanceWidget != null) {
                        performanceWidget.hide();
                    }
                    Logger.debug(error.getMessage());
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(SellerPerformanceResponse response) {
                pendingRequests--;
                try {
                    if(response != null) {
                        if(response.isSuccessful() && response.getPayload()!=null) {
                            loadedWidgetCount++;
                            // The rootView given here is the view tagged PERFORMANCE, whose click
                            // opens the full performance screen.
                            performanceWidget.display(response,rootView,config);

                        }
                    }
                }
                catch(Exception e) {
                    e.printStackTrace();
                    }
                if (view != null) {
                    view.handleWidgetLoadResult(pendingRequests, null, loadedWidgetCount);
                }
                            
            }

        });
        sellerrFulfillmentWidget.build().setRetained(resetCache);
    }
    
    /**
     * Seller rating loader. Its error callback only lowers the pending count and does not report
     * to the fragment or hide the widget.
     */
    private void loadSellerRatingWidget(final RatingsNewWidgetView widget, final View rootView,final WidgetConfigResponse.Payload.WidgetConfig config,boolean resetCache) {
        pendingRequests++;
        
        SellerRatingWidgetApi.SellerRatingWidgetBuilder sellerRatingWidget=new SellerRatingWidgetApi.SellerRatingWidgetBuilder();
        sellerRatingWidget.tag(view);
        sellerRatingWidget.listener(new ResponseCallback<RatingsNewWidgetResponse>() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pendingRequests--;
            }

            @Override
            public void onResponse(RatingsNewWidgetResponse response) {
                pendingRequests--;
                // A successful response counts as loaded even when its payload is missing, before
                // the payload is checked.
                if(response!=null && response.isSuccessful()){
                    {
                        loadedWidgetCount++;
                        if(response.getPayload() != null) {
                            // Binds only for a rating above zero. A zero rating is counted as
                            // loaded but leaves the view unbound.
                            if(response.getPayload().getSellerRating()>0)
                                widget.bindData(response,rootView,config);

                        }
                    }
                }
                if (view != null) {
                    view.handleWidgetLoadResult(pendingRequests, null, loadedWidgetCount);
                }

            }

        });
        sellerRatingWidget.build().setRetained(resetCache);
    }
    
    /**
     * Checks whether today is one of the seller's annual holidays. It is counted in
     * pendingRequests like a widget and sent with execute(). The result marks the fragment's store
     * as closed or open, shows or hides the store setting widget, and records the state on
     * BaseActivity.
     */
    private void loadHolidayStatus(final View rootView,final StoreSettingWidget widget) {
        pendingRequests++;

        SellerHolidaysApi.SellerHolidaysBuilder builder = new SellerHolidaysApi.SellerHolidaysBuilder();
        // The seller code comes from InstantDateUtils here, whereas the BSC update reads it from
        // PrefManager.
        builder.setSellerCode(InstantDateUtils.getSellerCode());
        builder.setListener(new ResponseCallback<GetSellerHolidaysResponse>() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pendingRequests--;
                try {
                    if (view != null) {
                        view.handleWidgetLoadResult(pendingRequests, error, loadedWidgetCount);
                    }
                    if(widget != null) {
                        widget.hideView();
                    }
                    Logger.error(error.getMessage());
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(GetSellerHolidaysResponse response) {
                pendingRequests--;
                // This response is reported to the fragment before it is checked or counted,
                // unlike the widget loaders, which report after binding.
                if (view != null) {
                    view.handleWidgetLoadResult(pendingRequests, null, loadedWidgetCount);
                }
                try {
                    if (response != null && response.isSuccessful()) {
                        // Counted as loaded on any successful response, whether or not a holiday
                        // list was included.
                        loadedWidgetCount++;
                        boolean isHoliday = false;
                        // With no list in the response, isHoliday stays false and the open-store
                        // branch runs.
                        if ( response.getAnnualHolidays() != null) {
                            annualHolidays = response.getAnnualHolidays();
                            if (annualHolidays.size() > 0) {
                                // Stops at the first date that falls on today. For example, with
                                // [yesterday, today, next week], the loop breaks at index 1 with
                                // isHoliday true.
                                for (int i = 0; i < annualHolidays.size(); i++) {

                                    Long holidayDate = annualHolidays.get(i);
                                    Logger.debug("date is" + DateFormatter.formatDate(activity,1459407604533l));
                                    isHoliday = com.ixsavio.seller.order.helper.OrderUtils.isSameDay(holidayDate);
                                    if (isHoliday == true)
                                        break;
                                }
                            }
                        }
                        // A holiday closes the store: the fragment is told, the store setting
                        // widget is shown in rootView, and BaseActivity records the holiday.
                        if (isHoliday) {
                            view.setStoreClosed(true);
                            widget.showView(rootView);
                            BaseActivity.setStoreHoliday(activity,true);
                        }else{
                            view.setStoreClosed(false);
                            widget.hideContainer();
                            BaseActivity.setStoreHoliday(activity, false);
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        final SellerHolidaysApi api = builder.build();
        api.execute();
    }

    /**
     * Breaks the links to the activity, the layout, the fragment and the fragment manager.
     * Counters, bscCard and holders are left as they are. Afterwards most callbacks skip their
     * fragment calls, onClick returns at once, and renderWidgets does nothing, because no setter
     * can restore these fields.
     */
    public void clearReferences() {
        activity = null;
        container = null;
        view = null;
        fragmentManager = null;
    }

    /**
     * Opened from a click on a view tagged RATING. It starts the customer ratings screen with no
     * extras.
     */
    void openCustomerRatings() {
        Intent intent = new Intent(activity, CustomerRatingsActivity.class);
        activity.startActivity(intent);

    }

    /**
     * Opened from the store setting widget. It records an analytics event and passes the current
     * instant status and the instant-offered flag as extras to the store settings screen.
     */
    void openStoreSettings() {
        AnalyticsEvents.trackDashboardChangeSettings();
        Intent intent = new Intent(activity, StoreSettingsActivity.class);
        intent.putExtra("sd_instant_turned_on_by_seller",InstantDateUtils.isInstantCurrentStatus());
        intent.putExtra("sd_instant_offered",InstantDateUtils.isInstantOffered());
        activity.startActivity(intent);
    }

    /**
     * Render widget container as per given config
     */
    public void renderWidgets(List<WidgetConfigResponse.Payload.WidgetConfig> configList,boolean resetCache) {
        // Does nothing after clearReferences, or if constructed without an activity or layout. An
        // empty or null config list also leaves the container untouched.
        if(container!=null && activity!=null) {
            if(configList!=null && configList.size()!=0) {
                container.setVisibility(View.VISIBLE);
                // The configs must be Comparable, and their sort order decides the order in which
                // holders are created and requests are started.
                Collections.sort(configList);
                // Builds a layout signature by joining the sorted positions as text and hashing
                // the result. For example, positions 1, 3 and 5 give "135", which is then passed
                // to AppUtils.md5.
                String md5 = "";
                for(int j=0;j<configList.size();j++) {
                    md5 = md5 + String.valueOf(configList.get(j).getPosition());
                }
                md5= AppUtils.md5(md5);
                if(view!=null) {
                    // The fragment's status message stores the last signature. Only a different,
                    // non-null hash clears the container and replaces the stored value. With the
                    // same hash, existing children stay in place for the holders below.
                    if (md5 != null && !md5.equalsIgnoreCase(view.getStatusMessage())) {
                        if (container.getChildCount() > 0) {
                            container.removeAllViews();
                        }
                        view.setStatusMessage(md5);
                    }
                }
                /*
                 * Initialize pendingRequests to 0
                 */
                pendingRequests = 0;
                // Both counters restart for this render, and every request started below adds to
                // pendingRequests again.
                ratingRequestCount = 0;
                // Starts an empty map for this render, so rating types from an earlier config list
                // are not reused.
                widgetConfigsByType = new HashMap<String, WidgetConfigResponse.Payload.WidgetConfig>();
                // Used below to skip any widget whose navigation panel is disabled. A skipped
                // widget gets no view and sends no request.
                NavigationHelper navigationHelper=new NavigationHelper(activity);
                // One RatingsWidgetView is shared by the SD_PLUS and NON_SDPLUS requests of this
                // render.
                RatingsWidgetView ratingsWidget=new RatingsWidgetView(activity,container,source);

                // The buyer-chat card is created on every render, before the configured widgets,
                // and both of its buttons report to onClick.
                bscCard=new BscCardHolder(activity,container,fragmentManager);
                View bscCardView=bscCard.attachView("BSCCARDVIEW");
                bscCardView.findViewById(R.id.btnDashBSCLater).setOnClickListener(this);
                bscCardView.findViewById(R.id.btnDashBSCYes).setOnClickListener(this);

                // The card is shown only when the BSC preference is on and buyer chat is not
                // already enabled. Both card buttons turn that preference off.
                if(AppPreferences.isBscEnabled(activity,false) && !PrefManager.getBoolean("bscCurrentStatus",false)) {
                    bscCardView.setVisibility(View.VISIBLE);
                } else {
                    bscCardView.setVisibility(View.GONE);
                }


                // Store setting and holiday handling do not depend on the config list. They run on
                // every render that gets this far.
                storeSettingsWidget = new StoreSettingWidget(activity,container,fragmentManager);
                View storeSettingWidgetView = storeSettingsWidget.findOrCreateView("STORESETTING");
                storeSettingWidgetView.setOnClickListener(this);
                // The holiday request is counted in pendingRequests, but the badge count request
                // after it is not.
                loadHolidayStatus(storeSettingWidgetView,storeSettingsWidget);
                loadNavigationCounts();
                // Types are matched ignoring case. Null entries, entries without a type and
                // unknown types are skipped.
                for(int i=0;i<configList.size();i++) {
                    final WidgetConfigResponse.Payload.WidgetConfig config=configList.get(i);
                    if(config!=null && config.getWidgetType()!=null) {
                        if(config.getWidgetType().equalsIgnoreCase("ORDERS")) {

                            // The orders view gets its click listener before its request is sent.
                            if(navigationHelper.isPanelEnabled(activity.getString(R.string.nav_orders))) {
                             	OrderReturnsWidget orderWidget = new OrderReturnsWidget(activity,container,source);
                                final View ordersView = orderWidget.getOrCreateView("ORDERS");
                                ordersView.setOnClickListener(this);
                                loadOrdersWidget(orderWidget,ordersView, config,resetCache);
                            }


                        } else if(config.getWidgetType().equalsIgnoreCase("PAYMENTSUMMARY")) {
                            // This view is created and hidden even when the payments panel is
                            // disabled. It is loaded and made clickable only when the panel is
                            // enabled.
                            PaymentsHolder paymentsHolder = new PaymentsHolder(activity,container,source);
                            View paymentsView = paymentsHolder.attachView("PAYMENTSUMMARY");
                            paymentsView.setVisibility(View.GONE);
                        	if(navigationHelper.isPanelEnabled(activity.getString(R.string.nav_payments))) {
                        		loadPaymentsWidget(paymentsHolder,paymentsView,config,resetCache);
                        		paymentsView.setOnClickListener(this);
                        	}
                        	

                        } else if(config.getWidgetType().equalsIgnoreCase("NEXTPAYMENTAMOUNT")) {
                        	// Shares the payments panel switch with PAYMENTSUMMARY, and a click on
                        	// it leads to the same payments screen.
                        	if(navigationHelper.isPanelEnabled(activity.getString(R.string.nav_payments))) {
                        		NextPayableHolder nextPayWidget = new NextPayableHolder(activity,container,source);
                            	final View nextPayWidgetView = nextPayWidget.attachView("NEXTPAYMENTAMOUNT");
                            	loadNextPayableWidget(nextPayWidget,nextPayWidgetView,config,resetCache);
                            	nextPayWidgetView.setOnClickListener(this);
                        	}
                            
                        } else if(config.getWidgetType().equalsIgnoreCase("RETURNS")) {
                        	// The returns view is registered for clicks after its request has
                        	// started.
                        	if(navigationHelper.isPanelEnabled(activity.getString(R.string.nav_returns))) {
                        		ReturnsWidget returnWidget=new ReturnsWidget(activity,container,source);
                                View returnsWidgetView=returnWidget.findOrCreateView("RETURNS");
                                loadReturnsWidget(returnWidget,returnsWidgetView,config,resetCache);
                                returnsWidgetView.setOnClickListener(this);
                        	}
                            
                        } else if(config.getWidgetType().equalsIgnoreCase("CATALOG")) {
                            // The catalog view gets its listener after its request has started,
                            // and its click opens the catalog panel.
                            if(navigationHelper.isPanelEnabled(activity.getString(R.string.nav_catalog))) {
                            	CatalogHolder catalogHolder = new CatalogHolder(activity,container,source);
	                            View catalogWidget = catalogHolder.attachView("CATALOG");
	                            loadCatalogWidget(catalogHolder,catalogWidget,config,resetCache);
	                            catalogWidget.setOnClickListener(this);
                            }
                            
                        } else if(config.getWidgetType().equalsIgnoreCase("RATING")) {
                               // The RATING type uses RatingsNewWidgetView and the single seller
                               // rating request, not the shared RatingsWidgetView.
                               if (navigationHelper.isPanelEnabled(activity.getResources().getString(R.string.nav_seller_rating))) {

                            RatingsNewWidgetView ratingNewWidget = new RatingsNewWidgetView(activity, container, source);
                            final View ratingNewWidgetView = ratingNewWidget.getView("RATING");
                            ratingNewWidgetView.setOnClickListener(this);
                            loadSellerRatingWidget(ratingNewWidget, ratingNewWidgetView, config, resetCache);
                        }
                        } else if(config.getWidgetType().equalsIgnoreCase("NON_SDPLUS")) {
                            // NON_SDPLUS and SD_PLUS are gated by the same seller rating panel
                            // string as RATING.
                            if(navigationHelper.isPanelEnabled(activity.getResources().getString(R.string.nav_seller_rating))) {
                                ratingsWidget.getView("RATING");
                                List<String> widgetTypes=new ArrayList<>();
                                widgetTypes.add("NON_SDPLUS");
                                // The config is stored under its type and the rating count is
                                // raised before the request starts, because the response reads
                                // both.
                                widgetConfigsByType.put(config.getWidgetType(),config);
                                ratingRequestCount++;
                                loadRatingsWidget(widgetTypes,ratingsWidget,resetCache);
                            }
                        } else if(config.getWidgetType().equalsIgnoreCase("SD_PLUS")) {
                            // Same steps as NON_SDPLUS with the type SD_PLUS. If both are
                            // configured, ratingRequestCount ends at 2 and two separate requests
                            // are sent.
                            if(navigationHelper.isPanelEnabled(activity.getResources().getString(R.string.nav_seller_rating))) {
                                ratingsWidget.getView("RATING");
                                widgetConfigsByType.put(config.getWidgetType(),config);
                                ratingRequestCount++;
                                List<String> widgetTypes=new ArrayList<>();
                                widgetTypes.add("SD_PLUS");
                                loadRatingsWidget(widgetTypes,ratingsWidget,resetCache);
                            }
                        } else if(config.getWidgetType().equalsIgnoreCase("QUERY")) {
                            // The query view gets no click listener here.
                            if(navigationHelper.isPanelEnabled(activity.getString(R.string.nav_raise_query))) {
                                RecentQueriesWidgetView recentQueriesWidget = new RecentQueriesWidgetView(activity,container,source);
                                View recentQueriesWidgetView = recentQueriesWidget.getView("QUERY");
                                loadRecentQueriesWidget(recentQueriesWidget,recentQueriesWidgetView,config,resetCache);
                            }
                            
                        } else if(config.getWidgetType().equalsIgnoreCase("ANNOUNCEMENTS")) {
                            // The announcement holder takes the fragment manager instead of
                            // source, and its view gets no click listener here.
                            if(navigationHelper.isPanelEnabled(activity.getString(R.string.nav_announcements))) {
                              	AnnouncementHolder announcementHolder = new AnnouncementHolder(activity,container,fragmentManager);
                                View announementView = announcementHolder.attachView("ANNOUNCEMENTS");
                                loadAnnouncementWidget(announementView,announcementHolder,config,resetCache);
                            }


                        } else if(config.getWidgetType().equalsIgnoreCase("RECOMMENDATION")) {
                        	// The recommendation holder takes both the fragment manager and
                        	// source, and its view gets no click listener.
                        	if(navigationHelper.isPanelEnabled(activity.getString(R.string.nav_recommendations))) {
                            	RecommendationWidget reccomendationWidget = new RecommendationWidget(activity,container,fragmentManager,source);
	                            View reccWidget = reccomendationWidget.findOrCreateView("RECOMMENDATION");
	                            loadRecommendationsWidget(reccWidget,reccomendationWidget,config,resetCache);
                        	}


                        } else if(config.getWidgetType().equalsIgnoreCase("CAMPAIGN")) {
                           // The CAMPAIGN view is made clickable, but onClick has no action for
                           // its tag.
                           if(navigationHelper.isPanelEnabled(activity.getString(R.string.nav_ads))) {
                              	AdsWidgetHolder adsWidgetHolder=new AdsWidgetHolder(activity,container,source);
                                final View adsWidgetView=adsWidgetHolder.attachView("CAMPAIGN");
                                adsWidgetView.setOnClickListener(this);
                                loadAdsWidget(adsWidgetHolder,adsWidgetView, config,resetCache);
                            }
                        }else if(config.getWidgetType().equalsIgnoreCase("PERFORMANCE")) {
                            // The performance widget is gated by the seller_performance_widget
                            // string rather than a nav_ string, and it is loaded with a null
                            // config.
                            if(navigationHelper.isPanelEnabled(activity.getString(R.string.seller_performance_widget))) {
                                PerformanceWidget performanceWidget = new PerformanceWidget(activity,container,source);
                                View performanceView = performanceWidget.getOrCreateView("PERFORMANCE");
                                performanceView.setOnClickListener(this);
                                loadPerformanceWidget(performanceWidget,performanceView,null,resetCache);
                            }
                        }
                        
                    }


                }
            }
        }
    }

    /**
     * Inside this method, the parameter named view is the clicked View and hides the fragment
     * field of the same name. Every registered view must carry a non-null tag, because
     * getTag().equals is called on it directly.
     */
    @Override
    public void onClick(View view) {
        // Clicks after clearReferences are ignored, because every branch needs the activity.
        if(activity==null){
            return;
        }
        // Tags are compared exactly, ignoring no case, against the same strings renderWidgets
        // passes when it creates each widget view.
        if (view.getTag().equals("ORDERS")) {
            AnalyticsEvents.trackDashboardOrder();
            ((HomeActivity) activity).onNavItemSelected(activity.getString(R.string.nav_orders), null);
        } else if (view.getTag().equals("PAYMENTSUMMARY")) {
            AnalyticsEvents.trackDashboardPayment();
            ((HomeActivity) activity).onNavItemSelected(activity.getString(R.string.nav_payments),null);
        } else if (view.getTag().equals("NEXTPAYMENTAMOUNT")) {
            AnalyticsEvents.trackDashboardPayment();
            ((HomeActivity) activity).onNavItemSelected(activity.getString(R.string.nav_payments),null);
        } else if (view.getTag().equals("RETURNS")) {
            AnalyticsEvents.trackDashboardReturn();
            ((HomeActivity) activity).onNavItemSelected(activity.getString(R.string.nav_returns),null);
        } else if (view.getTag().equals("RATING")) {
            // Views from both rating holders answer to RATING, and both open the customer ratings
            // screen.
            AnalyticsEvents.trackDashboardRating();
            openCustomerRatings();
        } else if (view.getTag().equals("CATALOG")) {
            AnalyticsEvents.trackDashboardCatalog();
            ((HomeActivity) activity).onNavItemSelected(activity.getString(R.string.nav_catalog),null);

        } else if (view.getTag().equals("QUERY")) {
            ((HomeActivity)activity).onNavItemSelected(activity.getString(R.string.nav_raise_query),null);
        } else if(view.getTag().equals("STORESETTING")){
            // The store setting view tagged STORESETTING opens the settings screen with the
            // instant flags.
            openStoreSettings();
        }else if (view.getTag().equals("CAMPAIGN")) {
            // campaign widget clicks have no action
        }
        else if(view.getTag().equals("BSCCARDVIEW_LATER")){
            // Later records a declined prompt, switches the BSC preference off so later renders
            // keep the card hidden, and hides the card now.
            ChatAnalytics.trackSettingPrompt(false);
            AppPreferences.setBscEnabled(activity,false);

            if(bscCard!=null){
                bscCard.hide();
            }
        }
        else if(view.getTag().equals("BSCCARDVIEW_YES")){
            // Yes records an accepted prompt and also switches the preference off. The card itself
            // is hidden only after the server accepts the update in bscSettingsCallback.
            ChatAnalytics.trackSettingPrompt(true);
            AppPreferences.setBscEnabled(activity,false);
            updateBscSettings();

        }else if (view.getTag().equals("PERFORMANCE")) {
            // PERFORMANCE opens the seller performance screen directly rather than through
            // HomeActivity navigation.
            openSellerPerformance();
        }
    }

    /**
     * Handles the result of updateBscSettings. Both callbacks first hide the progress layout that
     * updateBscSettings showed.
     */
    private final ResponseCallback<UpdateBSCSettingsResponse> bscSettingsCallback = new ResponseCallback<UpdateBSCSettingsResponse>() {
        @Override
        public void onResponse(UpdateBSCSettingsResponse response) {

            // A cleared fragment makes hideMaterialLayout throw. The catch only logs it, so the
            // card is left as it was.
            try {
                view.hideMaterialLayout();
                if (response != null) {
                    // Two response codes count as accepted and hide the card. Any other code shows
                    // the server's message as a toast and leaves the card visible.
                    if("0.PS.NC".equalsIgnoreCase(response.getCode())){
                        if (bscCard != null) {
                            bscCard.hide();
                        }
                    }else if ("0".equalsIgnoreCase(response.getCode())) {
                        if (bscCard != null) {
                            bscCard.hide();
                        }
                    } else {
                        // The toast text comes straight from the response message.
                        view.showToast(response.getMessage());
                    }
                }
            } catch (Exception e) {
                Logger.debug(e.getMessage());
            }
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // Skipped entirely after clearReferences. Errors other than a lost connection or a
            // server error only hide the progress layout, with no toast.
            if(view!=null) {
                view.hideMaterialLayout();
                // The no-network text is read through the fragment, whereas the server error text
                // below is read through the activity.
                if (volleyError instanceof NoConnectionError) {
                    view.showToast(view.getString(R.string.no_network));
                } else if (volleyError instanceof ServerError) {
                    view.showToast(activity.getString(R.string.oops));
                }
            }
        }
    };
}
