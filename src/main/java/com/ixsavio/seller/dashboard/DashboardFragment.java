/*
 * Runs the seller dashboard screen: a pull-to-refresh layout whose refresh builds a batch of
 * network requests and renders server-configured widgets into a container. A refresh starts in
 * refreshData, which records in pendingRefresh whether it was asked for with isRefreshshortly
 * false; onRefresh copies that into cachePending, and the negation of cachePending goes to every
 * request's setRetained and to widget rendering. Seller details chain into the widget config
 * request, ads config chains into the CPT ads summary, and app status can force a logout or show
 * an update dialog. Widget loading ends in handleWidgetLoadResult, which stops the spinner, marks
 * widgets loaded, sends the dashboard-loaded event and may ask for a rating. A local broadcast
 * keeps the unread badge current, and releaseViews, run from both onDestroy and onDetach,
 * unregisters it and drops view and listener references.
 */
package com.ixsavio.seller.dashboard;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.ToolbarFragment;
import com.ixsavio.seller.dao.ContentContract;
import com.ixsavio.seller.dao.prefs.PrefKeys;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.dashboard.widget.DashboardWidgetManager;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.home.helper.AnalyticsEvents;
import com.ixsavio.seller.instant.util.InstantDateUtils;
import com.ixsavio.seller.login.activity.LoginActivity;
import com.ixsavio.seller.ApiListener;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.network.api.AdsConfig;
import com.ixsavio.seller.network.api.AdsSummaryApi;
import com.ixsavio.seller.network.api.AppConfigApi;
import com.ixsavio.seller.network.api.AppStatusApi;
import com.ixsavio.seller.network.api.LogoutApi;
import com.ixsavio.seller.network.api.SellerDetailsRequest;
import com.ixsavio.seller.network.api.WidgetConfigApi;
import com.ixsavio.seller.network.model.response.AdsConfigResponse;
import com.ixsavio.seller.network.model.response.AdsSummaryResponse;
import com.ixsavio.seller.network.model.response.AppConfigResponse;
import com.ixsavio.seller.network.model.response.AppStatusResponse;
import com.ixsavio.seller.network.model.response.LogOutResponse;
import com.ixsavio.seller.network.model.response.SellerDetailsResponse;
import com.ixsavio.seller.profile.activity.UploadSignatureAfterLogin;
import com.ixsavio.seller.network.model.response.WidgetConfigResponse;
import com.ixsavio.seller.notification.activity.NotificationActivity;
import com.ixsavio.seller.performance.GetPerformanceTabResponse;
import com.ixsavio.seller.performance.PerformanceTabRequest;
import com.ixsavio.seller.tracking.TrackingUtils;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.utils.AnalyticsTracker;
import com.ixsavio.seller.utils.AppDialogs;
import com.ixsavio.seller.utils.AppPreferences;
import com.ixsavio.seller.utils.UserRepository;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.SwipeRefreshLayout;

/**
 * Acts as its own click, refresh and scroll listener; implementing PrefKeys lets keys such as
 * UNREAD_COUNT_KEY be used unqualified.
 */
public class DashboardFragment extends ToolbarFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, PrefKeys, ViewTreeObserver.OnScrollChangedListener {

    private SwipeRefreshLayout refreshLayout;
    private NestedScrollView scrollView;
    private AppFontButton retryButton;

    /**
     * Toggled only by showMaterialLayout and hideMaterialLayout; hidden as soon as it is bound.
     */
    private LinearLayout materialLayoutWrapper;
    private View notificationContainer;
    private LinearLayout disableAccountLayout;
    private View announcementContainer;
    private View storeHolidayView;
    private LinearLayout widgetContainer;
    private LinearLayout cptAdsWidget;

    private AppFontTextView notificationCountView;
    private AppFontTextView disableAccountText;
    private AppFontTextView serverErrorText;
    /**
     * Replaced in showWidgets whenever a widget config response carries a non-empty list;
     * releaseViews asks it to clear its references.
     */
    private DashboardWidgetManager widgetAdapter;

    /**
     * Static, so one count is shared by every instance for the life of the process.
     * onCreateOptionsMenu increments it before showTutorial compares it with 2, so the tutorial
     * can appear only on the first menu creation.
     */
    private static Integer menuCreateCount=0; //To track the number of times menu was created

    private String statusMessage = "";
    /**
     * Order and product counts are set from outside through the public setters and are read only
     * for the dashboard-loaded analytics event.
     */
    private int orderCount = 0;
    private int productCount = 0;
    /**
     * Seeded from the UNREAD_COUNT_KEY preference in bindViews and reset to zero when the badge is
     * tapped.
     */
    private int notificationCount = 0;
    /**
     * Picks the "StoreClosed" or "StoreOpen" label of the dashboard-loaded event.
     */
    private boolean storeClosed=false;
    /**
     * Makes the widget-scrolled event fire once per trip to the bottom; cleared when the scroll
     * returns to the top.
     */
    private boolean tagSent = false;
    /**
     * Set by handleWidgetLoadResult after a result with nothing pending and no error; it gates the
     * scroll event and showRetryButton.
     */
    private boolean widgetsLoaded = false;
    /**
     * Stamped by refreshData and startRefresh; otherwise it is only logged.
     */
    private long lastRefreshTime=0;
    /**
     * Copied from pendingRefresh at each onRefresh; its negation is passed to setRetained on every
     * dashboard request and as the second argument of renderWidgets.
     */
    private boolean cachePending=false;
    /**
     * Set by refreshData: true when isRefreshshortly is false. It is consumed and cleared in onRefresh().
     */
    private boolean pendingRefresh=false;

    public String getStatusMessage() {
        return statusMessage;
    }

    private int getOrderCount() {
        return orderCount;
    }

    private int getProductCount() {
        return productCount;
    }

    private int getNotificationCount() {
        return notificationCount;
    }

    public boolean isStoreClosed() {
        return storeClosed;
    }

    public void setOrderCount(int count) {
        orderCount = count;
    }

    public void setStatusMessage(String msg) {
        statusMessage = msg;
    }

    public void setProductCount(int count) {
        productCount = count;
    }

    public void setStoreClosed(boolean storeClosed) {
        this.storeClosed = storeClosed;
    }

    /**
     * Shows a two-step coach mark, first on the toolbar's first child and then on the host's menu
     * button, and blocks all other touches meanwhile. Hiding it by either button clears the
     * first-launch flag, and onTutorialDismissed runs, only while that flag was still set.
     */
    void showTutorial() {
        ViewGroup toolbar = getToolbar();

        final ShowcaseView showcase;
        ViewTarget target = new ViewTarget(toolbar.getChildAt(0));
        // menuCreateCount was already incremented by onCreateOptionsMenu, so this passes only on
        // the first menu creation in the process.
        if(getActivity() != null && menuCreateCount<2) {
            ShowcaseView.Builder builder = new ShowcaseView.Builder(getActivity());
            builder.setTarget(target).withMaterialShowcase().blockAllTouches();
            builder.setContentTitle(R.string.ch_notification_title);
            builder.setContentText(R.string.ch_notification);
            builder.setStyle(R.style.sv_background);
            showcase = builder.build();
            showcase.show();
            showcaseView = showcase;
            showcase.overrideButtonClick(new View.OnClickListener() {
                // Kept in the listener, so each showcase counts its own clicks.
                int clickCount = 0;

                @Override
                public void onClick(View v) {
                    // Ignores clicks once the fragment is detached, since getString and
                    // getActivity below need a host.
                    if (!isAdded())
                        return;

                    clickCount++;

                    if (clickCount == 1) {
                        // The cast requires the host to be a HomeActivity; if it returns no menu
                        // button, the first click falls through and hides the tutorial.
                        View button = ((HomeActivity) getActivity()).getMenuButton();
                        if (button != null) {
                            showcase.setShowcase(new ViewTarget(button), true);
                            showcase.setContentText(getString(R.string.ch_left_menu));
                            showcase.setContentTitle(getString(R.string.ch_left_menu_title));
                            showcase.setButtonText(getString(R.string.ch_got_it));
                            // Returning keeps the showcase open for the second step; the next
                            // click reaches the hide below.
                            return;
                        }
                        
                    }

                    showcase.hide();
                    if (AppPreferences.isFirstLaunch(getActivity())) {
                        AppPreferences.setFirstLaunch(getActivity(), false);
                        onTutorialDismissed();
                    }
                }
            });
            // The skip button ends the tutorial at once, with the same first-launch handling as
            // the last step.
            if (showcase.getSkipButton() != null) {
                showcase.getSkipButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showcase.hide();
                        if (AppPreferences.isFirstLaunch(getActivity())) {
                            AppPreferences.setFirstLaunch(getActivity(), false);
                            onTutorialDismissed();
                        }
                    }
                });
            }
        }
    }

    private void onTutorialDismissed() {
    }

    /**
     * Must run before anything reads the view fields. Besides finding views, it loads the stored
     * unread count, hides the retry button and the material wrapper, and ends in setupRefresh,
     * which asks for the first refresh.
     */
    private void bindViews(View view) {

        notificationCount = PrefManager.getInt(UNREAD_COUNT_KEY, 0);
        refreshLayout =  view.findViewById(R.id.newdashboard_swipe_refresh_layout);
        scrollView = view.findViewById(R.id.scrollView);
        retryButton = view.findViewById(R.id.view_network_error_retry);
        notificationContainer = view.findViewById(R.id.frmNotificationContainer);
        disableAccountLayout =  view.findViewById(R.id.linDisableAccount);
        announcementContainer = view.findViewById(R.id.linAnnouncementContainer);
        storeHolidayView = view.findViewById(R.id.ll_store_holiday);
        widgetContainer =  view.findViewById(R.id.linWidgetContainer);
        cptAdsWidget = view.findViewById(R.id.cpt_ads_widget);
        notificationCountView = view.findViewById(R.id.notification_count);
        disableAccountText = view.findViewById(R.id.linDisableAccountText);
        serverErrorText = view.findViewById(R.id.viewServerErrorRetry);
        retryButton.setOnClickListener(this);
        retryButton.setVisibility(View.GONE);
        materialLayoutWrapper = view.findViewById(R.id.llMaterialLayoutWr);
        materialLayoutWrapper.setVisibility(View.GONE);
        setupRefresh();
    }

    /**
     * Expects a non-null payload, which the caller checks. Only a non-empty widget list creates a
     * new manager; a null or empty list leaves the container as it was. The response time is
     * formatted for display and handed over with the container, announcement and holiday views.
     */
    private void showWidgets(WidgetConfigResponse response) {
        WidgetConfigResponse.Payload payload = response.getPayload();
        if (payload.getWidgetConfigList() != null && payload.getWidgetConfigList().size() > 0) {
            this.widgetAdapter = new DashboardWidgetManager(getActivity(), widgetContainer, announcementContainer, DateFormatter.formatTime(getActivity(), response.getResponseTime()), this, getChildFragmentManager(), storeHolidayView);
            this.widgetAdapter.renderWidgets(payload.getWidgetConfigList(), !cachePending);
        }
    }

    /**
     * Builds the dashboard requests only when the "dashboardActive" preference is true (default
     * false), hiding the retry and server error views first. Otherwise the spinner stops and a
     * message dialog says the panel is disabled.
     */
    private void applyDashboardState() {
        if (PrefManager.getBoolean("dashboardActive", false)) {
            if (retryButton != null) {
                retryButton.setVisibility(View.GONE);
            }

            if (serverErrorText != null) {
                serverErrorText.setVisibility(View.GONE);
            }

            requestDashboardData();
        } else {
            refreshLayout.setRefreshing(false);
            showDisabledPanel();
        }

    }

    /**
     * Broadcasts that arrive while the fragment is not added are ignored. A count of zero or less
     * hides the badge with INVISIBLE, which keeps its space in the layout.
     */
    private void updateNotificationCount(int count) {
        Logger.debug("setNotificationCount called");
        if (isAdded()) {
            notificationContainer.setVisibility(View.VISIBLE);
            notificationCount = count;
            if (notificationCount <= 0) {
                notificationCountView.setVisibility(View.INVISIBLE);
            } else {
                notificationCountView.setVisibility(View.VISIBLE);
                notificationCountView.setText(String.valueOf(notificationCount));
            }

            // Each call replaces the container's click listener. Tapping zeroes the count in
            // memory and in the UNREAD_COUNT_KEY preference before opening the notification
            // screen, so the stored count and the badge agree.
            notificationContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Logger.debug("clicked notification");
                    notificationCount = 0;
                    notificationCountView.setVisibility(View.INVISIBLE);
                    PrefManager.putInt(UNREAD_COUNT_KEY, 0);
                    openNotifications();
                }
            });
        }
    }

    /**
     * Registered for the local action UNREAD_COUNT_KEY in onActivityCreated and unregistered in
     * releaseViews; the count is read from an extra under the same key, and a missing extra gives
     * 0, which hides the badge.
     */
    private final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug("mMessageReceiver UNREAD_NOTIFICATION_COUNT: " + intent.getIntExtra(UNREAD_COUNT_KEY, 0));
            updateNotificationCount(intent.getIntExtra(UNREAD_COUNT_KEY, 0));
        }
    };

    /**
     * Hides the up arrow and the title; the dashboard label is set as a subtitle in
     * onActivityCreated.
     */
    @Override
    public void setupToolbar() {
        super.setupToolbar();
        getActionBarCompat().setDisplayHomeAsUpEnabled(false);
        getActionBarCompat().setDisplayShowTitleEnabled(false);
    }



    /**
     * Called from bindViews, so the layout exists but its height is whatever getHeight reports at
     * that moment.
     */
    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);

        refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.theme_red), ContextCompat.getColor(getActivity(), R.color.theme_blue));

        // The spinner's end offset is 24dp converted to pixels for the current screen density.
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        refreshLayout.setNestedScrollingEnabled(false);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Trigger distance is 60% of the layout height, capped at 220dp: a 1000 px height at
        // density 2 gives min(600, 440) = 440 px.
        int distanceToTriggerSync = Math.min((int) (refreshLayout.getHeight() * 0.6f), (int) (220 * metrics.density));
        refreshLayout.setDistanceToTriggerSync(distanceToTriggerSync);

        // Passing false sets pendingRefresh, so the first onRefresh runs with cachePending true.
        refreshData(false);
    }

    /**
     * Formats disable_panle with the home label as its argument.
     */
    private void showDisabledPanel() {
        AppDialogs.showMessageDialog(getActivity(),
                getResources().getString(R.string.disable_panle,
                        getResources().getString(R.string.nav_home)));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarSubtitle(getString(R.string.dashboard));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(notificationReceiver,
                new IntentFilter(UNREAD_COUNT_KEY));
        // Runs on every onActivityCreated, so a recreated fragment counts another NPS visit.
        AppPreferences.incrementAppNpsVisitCount(getActivity());
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.frmNotificationContainer:
                Logger.debug("clicked notification");
                openNotifications();
                break;
            case R.id.view_network_error_retry:
                // Retry only shows the spinner through startRefresh and leaves pendingRefresh as
                // it is; the requests are built only when onRefresh runs.
                startRefresh();
                break;
        }
    }

    /**
     * Stops the spinner, then picks one toast: the no-network text for NoConnectionError, the
     * error's own message for ServerError, or else the status message when it is non-empty. The
     * callbacks pass "", so other errors show no toast. A non-null error also shows the retry
     * button through showErrorDetailed, and any exception is printed and swallowed so the caller
     * never sees it.
     */
    private void handleError(VolleyError volleyError, String statusMessage) {

        try {
            if (refreshLayout != null)
                refreshLayout.setRefreshing(false);
            if (volleyError instanceof NoConnectionError) {
                showToast(getString(com.ixsavio.seller.R.string.no_network));
            } else if (volleyError instanceof ServerError) {
                showToast(volleyError.getMessage());
            } else if (String.valueOf(statusMessage).length() > 0) {
                showToast(String.valueOf(statusMessage));
            }

            if (volleyError != null)
                showErrorDetailed(volleyError);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Makes the retry button visible and labels it serverError for a ServerError and pull_retry
     * for anything else, null included; exceptions are printed, not thrown.
     */
    @Override
    public void showErrorDetailed(VolleyError volleyError) {

        try {
            if (refreshLayout != null)
                refreshLayout.setRefreshing(false);
            if (retryButton != null) {
                retryButton.setVisibility(View.VISIBLE);

                if (volleyError != null && volleyError instanceof ServerError) {
                    retryButton.setText(getResources().getString(
                            R.string.serverError));
                } else {
                    retryButton.setText(getResources().getString(
                            R.string.pull_retry));
                }

            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Clears existing items before handing the menu to the superclass, because onResume
     * invalidates the menu and this runs again. The tutorial and screen tracking run only while
     * the fragment is visible and the "chdashboard" flag read through TrackingUtils is set, which
     * defaults to true.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if(menu!= null)
            menu.clear();

        super.onCreateOptionsMenu(menu, inflater);

        menuCreateCount++; // Increment each time menu is created.
        if (getActivity() != null && isVisible() && TrackingUtils.readFlag(getActivity(), "chdashboard", true)) {
            showTutorial();
            TrackingUtils.trackScreen(DashboardFragment.this, null);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated without attaching it to the container, as fragments require; the
        // fragment manager adds it.
        View view = inflater.inflate(R.layout.fragment_dashboard, container,
                false);
        bindViews(view);
        bindProgressBar(view);
        Logger.debug("dashboard view created");
        // Added after bindViews so the scroll view exists; removed in releaseViews.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(this);
        setHasOptionsMenu(true);
        // Draws the badge from the count that bindViews loaded from the preference.
        updateNotificationCount(notificationCount);
        return view;
    }

    @Override
    public void onDestroy() {
        // Cancels through NetworkManager with this fragment, the object each request is registered
        // with through setCaller, before views and listeners are released.
        NetworkManager.cancelRequests(this);
        releaseViews();
        super.onDestroy();
    }

    /**
     * Consumes pendingRefresh: a refresh asked for with refreshData(false) runs once with
     * cachePending true, and later refreshes run with false until refreshData sets it again.
     */
    @Override
    public void onRefresh() {
        cachePending=pendingRefresh;
        pendingRefresh=false;
        applyDashboardState();
    }

    @Override
    public void onDetach() {
        // releaseViews also runs from onDestroy, so it may run twice; its removals sit in a try
        // block and its checks skip fields already nulled.
        releaseViews();
        super.onDetach();
    }

    /**
     * Called from both the seller details and the widget config responses, so the one that arrives
     * later decides the banner. A null reason keeps whatever text the banner already showed.
     */
    private void updateSellerStatus(boolean isEnabled, String reason) {
        if (isEnabled) {
            disableAccountLayout.setVisibility(View.GONE);
        } else {
            disableAccountLayout.setVisibility(View.VISIBLE);
            if (reason != null) {
                disableAccountText.setText(String.valueOf(reason));
            }
        }
    }

    /**
     * Removes the broadcast receiver and the scroll listener, then drops the view references and
     * five of the response listener fields so the fragment stops holding them.
     */
    private void releaseViews() {
        try {
            if (getActivity() != null && notificationReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(notificationReceiver);
            }

            if (scrollView!=null) {
                scrollView.getViewTreeObserver().removeOnScrollChangedListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        refreshLayout = null;
        scrollView = null;

        retryButton = null;
        notificationContainer = null;
        disableAccountLayout = null;
        announcementContainer = null;
        storeHolidayView = null;
        widgetContainer = null;
        disableAccountText = null;
        serverErrorText = null;

        logoutCallback = null;
        widgetConfigCallback = null;
        appConfigCallback = null;
        sellerDetailsCallback = null;
        appStatusCallback = null;

        // widgetAdapter exists only after a non-empty widget list has been rendered.
        if (widgetAdapter != null) {
            widgetAdapter.clearReferences();
        }
    }


    /**
     * Builds five independent requests: ads config, app status, seller details, app config and the
     * performance tab. Each gets this fragment as caller, its listener field and !cachePending
     * through setRetained. Seller details and ads config start follow-up requests from their
     * callbacks.
     */
    private void requestDashboardData() {
        AdsConfig.Builder builder = new AdsConfig.Builder();
        builder.setCaller(this);
        builder.setListener(adsConfigCallback);
        builder.build().setRetained(!cachePending);

        AppStatusApi.AppStatusBuilder appStatusBuilder = new AppStatusApi.AppStatusBuilder();
        appStatusBuilder.setCaller(this);
        appStatusBuilder.setListener(appStatusCallback);
        appStatusBuilder.build().setRetained(!cachePending);

        SellerDetailsRequest.SellerDetailsBuilder sellerDetailsBuilder = new SellerDetailsRequest.SellerDetailsBuilder();
        sellerDetailsBuilder.setCaller(this);
        sellerDetailsBuilder.setListener(sellerDetailsCallback);
        sellerDetailsBuilder.build().setRetained(!cachePending);

        AppConfigApi.AppConfigBuilder appConfigBuilder = new AppConfigApi.AppConfigBuilder();
        appConfigBuilder.setCaller(this);
        appConfigBuilder.setListener(appConfigCallback);
        appConfigBuilder.build().setRetained(!cachePending);

        PerformanceTabRequest.Builder performanceTabBuilder = new PerformanceTabRequest.Builder();
        performanceTabBuilder.setCaller(this);
        performanceTabBuilder.setListener(performanceCallback);
        performanceTabBuilder.build().setRetained(!cachePending);

    }

    /**
     * Renders widgets from a successful response with a payload and applies the seller-enabled
     * state carried in its seller details.
     */
    private ApiListener<WidgetConfigResponse> widgetConfigCallback = new ApiListener<WidgetConfigResponse>() {
        @Override
        public void onResponse(WidgetConfigResponse response) {
            // A missing payload or an unsuccessful response is reported as a load result with no
            // requests pending and a widget count of -1, and the server error text is shown if
            // widgets never loaded.
            if (response != null && response.isSuccessful()) {
                if(response.getPayload()!=null) {
                    showWidgets(response);
                    // The payload's seller details must be non-null here; its flag and reason
                    // replace those set by the seller details response that requested this config.
                    updateSellerStatus(response.getPayload().getSellerDetails().isSellerEnabled(), response.getPayload().getSellerDetails().getDisableReason());
                } else {
                    handleWidgetLoadResult(0, null, -1);
                    showRetryButton();
                }
            } else {
                handleWidgetLoadResult(0, null, -1);
                showRetryButton();
            }
        }

        // handleError gets an empty status message, so only network and server errors show a
        // toast. It shows the retry button, and showRetryButton then swaps it for the server error
        // text if widgets never loaded.
        @Override
        public void onErrorResponse(VolleyError error) {
            try {
                handleError(error, "");
                Logger.error("WidgetConfigResponse", error);
                showRetryButton();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Works through the app-status body in priority order: a changed force-logout number logs out,
     * then the status string picks a forced upgrade, an OS update prompt or an update reminder.
     */
    private ApiListener<AppStatusResponse> appStatusCallback = new ApiListener<AppStatusResponse>() {
        @Override
        public void onResponse(AppStatusResponse appStatusResponse) {

            if (appStatusResponse != null && appStatusResponse.isSuccessful() && appStatusResponse.getPayload().getBody() != null) {
                boolean appForceUpdateDateCheck = false;
                // A reminder needs both dates positive and the status UPDATEREMINDER_APP; the two
                // dates then choose between the blocking and the optional dialog.
                if (appStatusResponse.getPayload().getBody().getAppForceUpdateDate() > 0 && appStatusResponse.getPayload().getBody().getCurrentDate() > 0 && String.valueOf(appStatusResponse.getPayload().getBody().getStatus()).equalsIgnoreCase("UPDATEREMINDER_APP")) {
                    appForceUpdateDateCheck = true;
                }


                // Compared with the stored "sellerLogoutNo" (default 0) before any status is read,
                // so a logout wins over every update prompt.
                if (appStatusResponse.getPayload().getBody().getForceLogoutNumber() != PrefManager.getLong("sellerLogoutNo", 0L)) {
                    requestLogout();
                } else if (appStatusResponse.getPayload().getBody().getStatus() != null && String.valueOf(appStatusResponse.getPayload().getBody().getStatus()).length() > 0) {
                    if (appStatusResponse.getPayload().getBody().getStatus().equalsIgnoreCase("FORCEUPGRADE_APP")) {
                        AppDialogs.showUpdateDialog(getActivity(), getResources().getString(R.string.force_upgrade));
                        hideRefreshing();
                    } else if (appStatusResponse.getPayload().getBody().getStatus().equalsIgnoreCase("OSUPDATE_APP")) {
                        AppDialogs.showOsUpdateDialog(getActivity());
                        hideRefreshing();
                    } else if (appForceUpdateDateCheck && appStatusResponse.getPayload().getBody().getCurrentDate() >= appStatusResponse.getPayload().getBody().getAppForceUpdateDate()) {
                        hideRefreshing();
                        AppDialogs.showUpdateDialog(getActivity(), appStatusResponse.getPayload().getBody().getMessage());
                    } else if (appForceUpdateDateCheck && appStatusResponse.getPayload().getBody().getCurrentDate() < appStatusResponse.getPayload().getBody().getAppForceUpdateDate()) {
                        if (AppDialogs.isForceUpdateRequired()) {
                            AppDialogs.showOptionalUpdateDialog(getActivity(), appStatusResponse.getPayload().getBody().getMessage(), new DashboardCallback() {

                                @Override
                                public void onUpdate() {
                                    try {
                                        hideRefreshing();
                                        AppUtils.openPlayStore(getActivity(), getActivity().getPackageName());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onLater() {
                                    // Choosing later stores the current time under
                                    // "appForceUpdateDate".
                                    PrefManager.putLong("appForceUpdateDate", System.currentTimeMillis());
                                }
                            });
                        }
                    }
                }
            } else if (appStatusResponse == null || !appStatusResponse.isSuccessful() || appStatusResponse.getPayload().getBody() != null) {
                hideRefreshing();
                if (appStatusResponse != null && appStatusResponse.getErrorMessage() != null) {
                    handleError(null, appStatusResponse.getErrorMessage());
                }
            }
        }

        @Override
        public void onErrorResponse(VolleyError appStatusResponse) {
            // Network failures show a toast and the retry button through handleError.
            handleError(appStatusResponse, "");
            Logger.error("AppStatusResponse", appStatusResponse);
        }
    };

    private ApiListener<GetPerformanceTabResponse> performanceCallback = new ApiListener<GetPerformanceTabResponse>() {
        @Override
        public void onResponse(GetPerformanceTabResponse response) {

        }

        @Override
        public void onErrorResponse(VolleyError error) {

        }
    };

    /**
     * On success it syncs the payload into the user store under the stored seller code, may open
     * signature upload, updates the banner and requests the widget config with the stored ads
     * account id (default 0). An error still requests the widget config, with account id 0; an
     * unsuccessful response requests nothing more.
     */
    private ApiListener<SellerDetailsResponse> sellerDetailsCallback = new ApiListener<SellerDetailsResponse>() {
        @Override
        public void onResponse(SellerDetailsResponse response) {
            if (response != null && response.isSuccessful()) {

                UserRepository.syncSellerDetails(response.getPayload(), PrefManager.getString("sellerCode", ""));
                // Starts signature upload only while attached, since the Intent needs the
                // activity.
                if (response.getPayload().isSignatureRequired() && getActivity() != null) {
                    startActivity(new Intent(getActivity(), UploadSignatureAfterLogin.class));
                }
                updateSellerStatus(response.getPayload().isSellerEnabled(), response.getPayload().getDisableReason());

                long adsAcountId = PrefManager.getLong("ads_account_id", 0L);
                requestWidgetConfig(adsAcountId);

                UserRepository.saveUserDetails(getContext());

                PrefManager.putString("payment_disbale_reason", response.getPayload().getPaymentDisableReason());
                PrefManager.putString("payemnt_help_text", response.getPayload().getPaymentHelpText());

                PrefManager.putBoolean("isChineseSeller", response.getPayload().isChineseImporter());
                // Only a live response writes "bscCurrentStatus"; cached payloads leave the stored
                // value as it was.
                if (!response.isCachedResponse()) {
                    PrefManager.putBoolean("bscCurrentStatus", response.getPayload().isBuyerChatEnabled());
                }

                // App config success also calls onConfigLoaded, so the tracker may hear it twice
                // in one refresh.
                AnalyticsTracker.getInstance().onConfigLoaded();

                // The flag is cleared only while it is set and a mobile number is stored;
                // otherwise it waits for a later response.
                if (PrefManager.getBoolean("update_moe_attr_mobile_num", false) &&
                        !TextUtils.isEmpty(PrefManager.getString("mobileNumber", null))) {
                    PrefManager.putBoolean("update_moe_attr_mobile_num", false);
                }

            }
        }

        @Override
        public void onErrorResponse(VolleyError appStatusResponse) {
            Logger.error("SellerDetailsResponse", appStatusResponse);
            requestWidgetConfig(0L);
        }
    };

    /**
     * Only marks the analytics config as loaded on success; errors go through handleError with an
     * empty message.
     */
    private ApiListener<AppConfigResponse> appConfigCallback = new ApiListener<AppConfigResponse>() {
        @Override
        public void onResponse(AppConfigResponse response) {
            Logger.debug("AppConfigResponse" + response);

            if (response != null && response.isSuccessful()) {
                AnalyticsTracker.getInstance().onConfigLoaded();
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            Logger.error("AppConfigResponse", error);
            handleError(error, "");
        }
    };

    /**
     * Any response, even null, triggers the CPT ads summary; the account id comes from the
     * "adsCPTAccountId" preference (default 0), not from this response. Errors are only logged, so
     * no summary is requested.
     */
    private ApiListener<AdsConfigResponse> adsConfigCallback = new ApiListener<AdsConfigResponse>() {
        @Override
        public void onResponse(AdsConfigResponse response) {
            Logger.debug("AdsConfigResponse" + response);

            AdsSummaryApi.AdsSummaryApiBuilder builder = new AdsSummaryApi.AdsSummaryApiBuilder();
            builder.setAccountId(PrefManager.getLong("adsCPTAccountId", 0L));
            builder.setCaller(DashboardFragment.this);
            builder.setAdType("CPT");
            builder.setListener(adsSummaryCallback);
            builder.build().setRetained(!cachePending);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            Logger.debug("AdsConfigResponse" + error);
        }
    };

    /**
     * Reveals the CPT ads widget and writes sales and spends into its top-left and top-right
     * values; nothing changes when the payload or the widget view is null, and errors are only
     * logged.
     */
    private ApiListener<AdsSummaryResponse> adsSummaryCallback = new ApiListener<AdsSummaryResponse>() {
        @Override
        public void onResponse(AdsSummaryResponse response) {
            Logger.debug("AdsSummaryResponse" + response);

            if (response != null && response.getPayload() != null && cptAdsWidget != null) {
                cptAdsWidget.setVisibility(View.VISIBLE);
                TextView salesView = cptAdsWidget.findViewById(R.id.top_left_value);
                TextView spendsView = cptAdsWidget.findViewById(R.id.top_right_value);
                salesView.setText(String.valueOf(response.getPayload().getSales()));
                spendsView.setText(String.valueOf(response.getPayload().getSpends()));
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            Logger.debug("AdsSummaryResponse" + error);
        }
    };

    /**
     * Uses the same retained flag as the rest of the refresh; seller details pass the stored ads
     * account id, or 0 after an error.
     */
    private void requestWidgetConfig(Long adsAcountId) {
        WidgetConfigApi.WidgetConfigBuilder builder = new WidgetConfigApi.WidgetConfigBuilder();
        builder.setCaller(DashboardFragment.this);
        builder.setAccountId(adsAcountId);
        builder.setListener(widgetConfigCallback);
        builder.build().setRetained(!cachePending);
    }

    private void showRatingDialog() {
        // Not cancelable, so back presses and outside touches leave it open and only its buttons
        // act.
        new MaterialDialog.Builder(getActivity())
                .content(getResources().getString(com.ixsavio.seller.R.string.app_rate_msg))
                .positiveText(com.ixsavio.seller.R.string.rate_now)
                .cancelable(false)
                .negativeText(com.ixsavio.seller.R.string.later)
                .negativeColorRes(com.ixsavio.seller.R.color.color_dark_grey)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        if (getActivity() != null) {
                            if (getActivity() instanceof HomeActivity) {
                            }
                        }
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        // Resets "no_visit" to 0, which fails the noVisit > 0 test in
                        // handleWidgetLoadResult until the counter grows again.
                        PrefManager.putInt("no_visit", 0);
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Logs out locally whether the server call succeeds or fails.
     */
    private ApiListener<LogOutResponse> logoutCallback = new ApiListener<LogOutResponse>() {
        @Override
        public void onResponse(LogOutResponse response) {
            performLogout();
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            performLogout();
        }
    };

    /**
     * Clears local state first: system notifications, stored notification rows, all preferences
     * and the network layer. Any failure there is printed and skipped so the move to login still
     * happens.
     */
    private void performLogout() {
        try {
            ((NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
            getActivity().getContentResolver().delete(ContentContract.NOTIFICATIONS_URI, null, null);
            PrefManager.clearAll(getActivity());
            NetworkManager.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a LoginActivity already in the task and closes the
        // activities above it; finish then closes the host.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        showToast(getString(R.string.logout_sucessful));
        getActivity().finish();
    }

    /**
     * Unlike the dashboard requests it is started with execute() rather than setRetained.
     */
    private void requestLogout() {
        LogoutApi.Builder builder = new LogoutApi.Builder();
        builder.setCaller(DashboardFragment.this);
        builder.setDeviceId(AppUtils.getDeviceId(getActivity()));
        // The push registration's endpoint, which the logout unregisters; empty when none was made.
        builder.setEndpointArn(PrefManager.getString("push_endpoint_arn", ""));
        builder.setListener(logoutCallback);
        builder.build().execute();
    }

    /**
     * Sends the current count to analytics before opening the notification screen with request
     * code 7001. When reached from the badge listener, the count was already zeroed, so 0 is
     * reported.
     */
    private void openNotifications() {
        AnalyticsEvents.trackNotificationClick(notificationCount);
        Intent intent = new Intent(getActivity(), NotificationActivity.class);
        startActivityForResult(intent, 7001);
    }

    /**
     * Until widgets have loaded, hides the retry button and shows the server error text in its
     * place; after a load it does nothing.
     */
    private void showRetryButton() {
        if (!widgetsLoaded) {
            if (retryButton != null)
                retryButton .setVisibility(View.GONE);

            if(serverErrorText!=null)
                serverErrorText.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Needs bound views, so call it only after onCreateView; it pairs the wrapper's visibility
     * with the inherited progress indicator, as hideMaterialLayout does in reverse.
     */
    public void showMaterialLayout(){
        materialLayoutWrapper.setVisibility(View.VISIBLE);
        showProgress();
    }

    public void hideMaterialLayout(){
        materialLayoutWrapper.setVisibility(View.GONE);
        hideProgress();
    }

    /**
     * Null-safe, so late responses after releaseViews leave the spinner alone.
     */
    private void hideRefreshing(){
        try {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the spinner and stamps the time; the requests themselves are built only when onRefresh
     * reaches applyDashboardState.
     */
    private void startRefresh(){
        lastRefreshTime=System.currentTimeMillis();
        refreshLayout.setRefreshing(true);
    }

    /**
     * Does nothing while more than one fragment is on the back stack, or before the views are
     * bound. Otherwise it clears InstantDateUtils.instantActive so onResume asks again only after
     * something sets it once more, stamps the time, stores the negation of isRefreshshortly in
     * pendingRefresh (false comes from setupRefresh, true from onResume) and shows the spinner.
     */
    public void refreshData(boolean isRefreshshortly) {

        //IF there are any open fragments, donot refresh
        FragmentManager fm = getFragmentManager();
        int count = fm.getBackStackEntryCount();
        Logger.debug("FragmentManager  fragment count  ::" + count + " ");
        if (count > 1) {
            return;
        }

        Logger.debug("Compare value ::" + lastRefreshTime + " ");

        if (refreshLayout != null) {
            InstantDateUtils.instantActive = false;
            lastRefreshTime = System.currentTimeMillis();
            pendingRefresh=!(isRefreshshortly);
            refreshLayout.setRefreshing(true);
        }
    }


    /**
     * Used by the optional update dialog: onUpdate opens the store listing and onLater records
     * when the seller postponed.
     */
    public interface DashboardCallback {
        public void onUpdate();

        public void onLater();
    }

    /**
     * Drops null or empty messages, so callers may pass blank server text.
     */
    @Override
    public void showToast(String message) {
        if(!TextUtils.isEmpty(message))
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Invalidating the options menu runs onCreateOptionsMenu again, which raises
        // menuCreateCount.
        getActivity().invalidateOptionsMenu();
        if(InstantDateUtils.instantActive){
            refreshData(true);
        }
    }

    /**
     * diff is the gap between the viewport's bottom edge and the last child's bottom: with a
     * bottom of 2000, a height of 1200 and scrollY 796, diff is 4, inside the 5 px threshold.
     * There, once widgets have loaded, the tag of the last widget in the container is sent once,
     * and tagSent clears when scrollY is back at 0. Any exception, such as from an empty scroll
     * view, is logged rather than thrown.
     */
    @Override
    public void onScrollChanged() {
        if(this.scrollView!=null) {
            try {
                View view = this.scrollView.getChildAt(this.scrollView.getChildCount() - 1);
                int diff = (view.getBottom() - (this.scrollView.getHeight() + this.scrollView.getScrollY()));
                if (this.scrollView.getScrollY() == 0) {
                    tagSent=false;
                }
                if (diff <= 5 && !tagSent && widgetsLoaded) {
                    int childCount = widgetContainer.getChildCount();
                    if (childCount > 0) {
                        View child = widgetContainer.getChildAt(childCount - 1);
                        AnalyticsEvents.trackWidgetScrolled(String.valueOf(child.getTag()));
                        tagSent = true;
                    }
                }
            } catch (Exception ex) {
                Logger.error("",ex);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Takes the widget load outcome as the number of requests still pending, the last error and
     * the number of widgets loaded, with -1 for a failed load. Only a result with nothing pending,
     * no error and a count of 0 or more counts as a finished load.
     */
    public void handleWidgetLoadResult(int pendingRequests, VolleyError volleyError, int loadedWidgetCount) {
        try {
            // With no requests pending the spinner always stops, whatever the error.
            if (pendingRequests == 0 || volleyError instanceof NoConnectionError) {
                if (refreshLayout != null)
                    refreshLayout.setRefreshing(false);
            } else if (pendingRequests == 0 && volleyError != null) {
                showErrorDetailed(volleyError);
            }

            if (pendingRequests == 0 && volleyError == null && loadedWidgetCount >= 0) {
                try {
                    // Set before the sub-header search and the rating check that follow.
                    widgetsLoaded = true;
                    if (widgetContainer != null) {
                        // Shows the sub-header of the first visible widget whose tag is not
                        // STORESETTING, ANNOUNCEMENTS or BSCCARDVIEW, then stops, so at most one
                        // sub-header is revealed.
                        for (int i = 0; i < widgetContainer.getChildCount(); i++) {
                            View child = widgetContainer.getChildAt(i);
                            if (child != null && child.getVisibility() == View.VISIBLE && (!String.valueOf(child.getTag()).equalsIgnoreCase("STORESETTING") && !String.valueOf(child.getTag()).equalsIgnoreCase("ANNOUNCEMENTS")) && !String.valueOf(child.getTag()).equalsIgnoreCase("BSCCARDVIEW")) {
                                if (child.findViewById(R.id.txtvSubHeader) != null) {
                                    child.findViewById(R.id.txtvSubHeader).setVisibility(View.VISIBLE);
                                }
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (isStoreClosed()) {
                /* Store Open/Close */
                    AnalyticsEvents.trackDashboardLoaded(getOrderCount(), getProductCount(), getNotificationCount(), "StoreClosed");
                } else {
                    AnalyticsEvents.trackDashboardLoaded(getOrderCount(), getProductCount(), getNotificationCount(), "StoreOpen");
                }

                int noVisit = PrefManager.getInt("no_visit", 0);
                boolean isShowRating = PrefManager.getBoolean("seller_has_rated", false);
                // Every fifth visit asks for a rating unless the seller has rated: with no_visit
                // at 10 the counter becomes 11 and the dialog opens, while 0 or 7 shows nothing.
                if (noVisit > 0 && noVisit % 5 == 0 && !isShowRating) {
                    PrefManager.putInt("no_visit", noVisit + 1);
                    showRatingDialog();
                }

                if (pendingRequests == 0 && loadedWidgetCount == 0 && !widgetsLoaded) {
                    showRetryButton();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
